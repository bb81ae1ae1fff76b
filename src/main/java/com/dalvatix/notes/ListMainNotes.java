/*
 * Lets the user write a new note with a header and body, choose a background colour, a body text
 * size and optionally an alarm, then saves it through ReceiptsStore and opens ListMenu for the
 * same folder. onCreate builds three QuickAction popups whose listeners only write the chosen
 * values into fields (strbackgroundColor, strFontSize, AlarmType), while showalarmpopup fills the
 * date and time fields and raises isAlarmSet. The save button reads all of these fields at once,
 * so choices take effect only when saving. The creation time in milliseconds serves both as the
 * stored record ID and as the source of the alarm's request code. An alarm is scheduled only if
 * the alarm dialog was confirmed before saving.
 */
package com.dalvatix.notes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/* Create Note */
public class ListMainNotes extends Activity {
 
	LinearLayout llmain;
	Button bnsave,bnAlarmSettings;
	/**
	 * Colour name saved with the note; it stays "white" when the colour menu is never used.
	 */
	String strbackgroundColor="white";
	EditText etbody,etheader;
	TextView tvColorMenu,tvFontMenu,tvCurrentTime,tvAlarmMenu;
	
	/**
	 * Saved as text; the size menu writes only "12.0f", "16.0f", "24.0f" or "42.0f", so "14.0f" is
	 * stored only when that menu is never used.
	 */
	String strFontSize="14.0f";
	private static final int ID_PINK = 1;
	private static final int ID_BLUE = 2;
	private static final int ID_GREEN = 3;
	private static final int ID_YELLOW= 4;
	private static final int ID_WHITE= 5;
	
	/**
	 * These ids reuse the values 1 to 4 of the colour ids without clashing, because each
	 * QuickAction has its own listener that checks them.
	 */
	private static final int ID_EXTRALARGE = 4;
	private static final int ID_LARGE = 3;
	private static final int ID_MEDIUM = 2;
	private static final int ID_SMALL = 1;
	
	
	ReceiptsStore entry;
	
	Context context;
	
	/**
	 * Set once in onCreate from the creation time in milliseconds; used as the record ID and
	 * hashed for the PendingIntent request code.
	 */
	String strRecordID="";
	
	/**
	 * Becomes true only when the alarm dialog is confirmed, and is cleared again after the alarm
	 * is scheduled on save.
	 */
	boolean isAlarmSet=false;

	/* variable for time */
	int hour;
	/**
	 * The date and time fields are filled by the alarm dialog; month is zero-based as DatePicker
	 * returns it, which is what the GregorianCalendar constructor expects.
	 */
	int year;
	int month;
	int day;
	int minute;
	
	/* alarm type variable */
	private static final int ID_VOICE = 2;
	private static final int ID_RING = 3;
	private static final int ID_VIBRATION = 1;
	/**
	 * Sent as the "alarmtype" extra; stays "Voice" if the user never picks from the alarm type
	 * menu.
	 */
	String AlarmType="Voice";
	
	/**
	 * Folder of the new note; stays empty when the starting intent has no FolderName, and is
	 * passed back to ListMenu on save and on back.
	 */
	String strFoldername="";
	
	StartAppAd startAppAd = new StartAppAd(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The SDK is initialised before the ad object is asked to show or load anything below.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");

		setContentView(R.layout.notes_create);

		startAppAd.showAd();
        startAppAd.loadAd();
		
		tvColorMenu=(TextView)findViewById(R.id.tvColorMenu);
		llmain=(LinearLayout)findViewById(R.id.llmain);
		bnsave=(Button)findViewById(R.id.bnsave);
		etbody=(EditText)findViewById(R.id.etbody);
		etheader=(EditText)findViewById(R.id.etHeader);
		tvCurrentTime=(TextView)findViewById(R.id.tvcurrenttime);
		tvFontMenu=(TextView)findViewById(R.id.tvFontMenu);
		tvAlarmMenu=(TextView)findViewById(R.id.tvAlarmMenu);
		
		bnAlarmSettings=(Button)findViewById(R.id.bnAlarmSettings);
		// Hidden until an alarm date and time are confirmed in the dialog, which is the only place
		// that shows it.
		bnAlarmSettings.setVisibility(View.GONE);
		
		 // Requires the starting intent to carry an extras bundle; only the FolderName string is
		 // read from it.
		 if (getIntent().getExtras().getString("FolderName") != null) {
			 strFoldername= getIntent().getExtras().getString("FolderName");
			}
		context=this;
		
		entry=new ReceiptsStore(this);
		
		/* get Date and Time */
		  Calendar c = Calendar.getInstance(); 
		  System.out.println("Current time => "+c.getTime());
		  System.out.println("Milliseconds"+c.getTimeInMillis());
		  strRecordID=String.valueOf(c.getTimeInMillis());
		  
		  // This text is both shown and later saved as the note's time, read back from
		  // tvCurrentTime at save, so it records creation time rather than save time.
		  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  String formattedDate = df.format(c.getTime());
		  tvCurrentTime.setText(formattedDate);
		  
		
		  /* Background color menu */
		
		  ActionItem pink    = new ActionItem(ID_PINK, getResources().getDrawable(R.drawable.pink_32));
	        ActionItem blue   = new ActionItem(ID_BLUE, getResources().getDrawable(R.drawable.blue_32));
	        ActionItem green   = new ActionItem(ID_GREEN, getResources().getDrawable(R.drawable.green_32));
	        ActionItem yellow  = new ActionItem(ID_YELLOW, getResources().getDrawable(R.drawable.yellow_32));
	        ActionItem white  = new ActionItem(ID_WHITE, getResources().getDrawable(R.drawable.white_32));
	        
	    
	        pink.setSticky(true);
	        blue.setSticky(true);
	        green.setSticky(true);
	        yellow.setSticky(true);
	        white.setSticky(true);
	        
	        final QuickAction quickAction    = new QuickAction(this,0);   
	       
	        quickAction.addActionItem(pink);
	        quickAction.addActionItem(blue);
	        quickAction.addActionItem(green);
	        quickAction.addActionItem(yellow);
	        quickAction.addActionItem(white);
	        
	        
	        
	        /* Font size menu */
	        
	     ActionItem small= new ActionItem(ID_SMALL, getResources().getDrawable(R.drawable.font_small));
	     ActionItem medium= new ActionItem(ID_MEDIUM, getResources().getDrawable(R.drawable.font_medium));
	     ActionItem large= new ActionItem(ID_LARGE, getResources().getDrawable(R.drawable.font_large));
	     ActionItem extralarge= new ActionItem(ID_EXTRALARGE, getResources().getDrawable(R.drawable.font_extra));
	     
	     small.setSticky(true);
	     medium.setSticky(true);
	     large.setSticky(true);
	     extralarge.setSticky(true);
	     
	     final QuickAction StyleAction    = new QuickAction(this,0);
	        
	     StyleAction.addActionItem(small);
	     StyleAction.addActionItem(medium);
	     StyleAction.addActionItem(large);
	     StyleAction.addActionItem(extralarge);
	        
	        //setup the action item click listener
	        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					
					// Each branch changes both the visible background and the colour name that is
					// saved, keeping the two in step.
					if (actionId == ID_PINK) {
						
						llmain.setBackgroundResource(R.drawable.style_pink_bg);
						strbackgroundColor="pink";
						
					}
					else if(actionId == ID_BLUE)
					{
						strbackgroundColor="blue";
						llmain.setBackgroundResource(R.drawable.style_blue_bg);
					}				
					else if(actionId == ID_GREEN)
					{
						llmain.setBackgroundResource(R.drawable.style_green_bg);
						strbackgroundColor="green";
					}
					else if(actionId == ID_YELLOW)
					{
						llmain.setBackgroundResource(R.drawable.style_yellow_bg);
						strbackgroundColor="yellow";
					}
					else if(actionId == ID_WHITE)
					{
						llmain.setBackgroundResource(R.drawable.style_white_bg);
						strbackgroundColor="white";
					}
					
				}
			});
	        
	        /* font size */
	   
	        
	        StyleAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {		
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					
					if (actionId == ID_SMALL) {
						
						 
						        // The body is trimmed and set again so the new size applies to it;
						        // trimming drops leading and trailing whitespace from the body.
						        String strbody=etbody.getText().toString().trim();
						        
						        // setTextSize with a plain number uses scaled pixels (sp).
						        etbody.setTextSize(12);
						        etbody.setText(strbody);
						        // setText moves the cursor, so it is put back at the end of the
						        // text.
						        etbody.setSelection(etbody.getText().length());
						        // The stored string mirrors the size passed to setTextSize just
						        // above.
						        strFontSize="12.0f";
						        
					}
					else if(actionId == ID_MEDIUM)
					{			  
						  	String strbody=etbody.getText().toString().trim();
						        
					        etbody.setTextSize(16);
					        etbody.setText(strbody);
					        etbody.setSelection(etbody.getText().length());
					        strFontSize="16.0f";
						  	
					}				
					else if(actionId == ID_LARGE)
					{
						  	String strbody=etbody.getText().toString().trim();
						        
					         etbody.setTextSize(24);
					        etbody.setText(strbody);
					        etbody.setSelection(etbody.getText().length());
					        strFontSize="24.0f";
					}
					else if(actionId == ID_EXTRALARGE)
					{
						 String strbody=etbody.getText().toString().trim();
					    
					        etbody.setTextSize(42);
					        etbody.setText(strbody);
					        etbody.setSelection(etbody.getText().length());
					        strFontSize="42.0f";
					}
					
				}
			});
	        
	        /* AlarmAction */
	        
	         ActionItem vibration= new ActionItem(ID_VIBRATION, getResources().getDrawable(R.drawable.menu_vibrate));
		     ActionItem voice= new ActionItem(ID_VOICE, getResources().getDrawable(R.drawable.menu_voice));
		     ActionItem ring= new ActionItem(ID_RING, getResources().getDrawable(R.drawable.menu_ring));
		     
		    
		     
		     final  QuickAction AlaramAction    = new  QuickAction(this,0);
		        
		     AlaramAction.addActionItem(vibration);
		     AlaramAction.addActionItem(voice);
		     AlaramAction.addActionItem(ring);
	        
	        
	     AlaramAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {		
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					
					// Only the type string changes here; nothing is scheduled until save, and only
					// if an alarm was set.
					if (actionId == ID_VIBRATION) {
						
						AlarmType="Vibration";
						 
					}
					else if(actionId ==ID_VOICE)
					{			  
						AlarmType="Voice";
						  	
					}				
					else if(actionId == ID_RING)
					{
						  	AlarmType="RingTone";
					}					
				}
			});
	     
	     	tvColorMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				quickAction.show(v);
			}
		});
	     	
	     	/* Font size Menu */
        tvFontMenu.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				StyleAction.show(v);
			}
		});	     	
	     	
	     	/* button for AlaramSetting*/
	     	
	     	tvAlarmMenu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// This menu opens the date and time dialog; the alarm type menu is reached
					// only through bnAlarmSettings once it becomes visible.
					showalarmpopup();
				}
			});
	     	
	     	/* click listener for settings popup*/
	     	
	     	bnAlarmSettings.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					AlaramAction.show(v);
				}
			});
		
			bnsave.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The header is checked before the body, so with both empty only the header
					// message appears.
					if(etheader.getText().toString().trim().length()!=0)
					{
						
						if(etbody.getText().toString().trim().length()!=0)
						{
							
							String strheader=etheader.getText().toString().trim();
							String strbody=etbody.getText().toString().trim();
							String strtime=tvCurrentTime.getText().toString().trim();
							
							if(isAlarmSet)
							{
								
								// The intent names its target by action string and carries Header,
								// Body and alarmtype to the activity that handles it when the
								// alarm fires.
								Intent i = new Intent("com.example.notes.demoactivity");
								
								i.putExtra("Header", strheader);
								i.putExtra("Body", strbody);
								i.putExtra("alarmtype", AlarmType);
								
						         // The request code comes from the record ID, so each note gets a
						         // PendingIntent, and so an alarm, of its own.
						         PendingIntent operation = PendingIntent.getActivity(getBaseContext(), strRecordID.hashCode(),i,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

						         AlarmManager alarmManager = (AlarmManager) getBaseContext()

						         .getSystemService(ALARM_SERVICE);

						         /* alarm time from the date and time chosen in the popup */

						         long alarm_time = (new GregorianCalendar(year, month, day, hour,minute)).getTimeInMillis();

						         /* save the note together with its alarm time */
									
									entry.insert(strheader, strbody, strtime, strbackgroundColor, strFontSize, strRecordID,String.valueOf(alarm_time),strFoldername);
							
					/* Make a print to know the alarm time */

					          Date currentDate = new Date(alarm_time);
					          System.out.println("current Date: " + currentDate);
					          DateFormat df = new SimpleDateFormat("yy:MM:dd:HH:mm");

					          System.out.println("Milliseconds to Date: " + df.format(currentDate));
					          
					          // alarm_time is read as wall-clock milliseconds, and the device
					          // wakes to fire it.
					          alarmManager.set(AlarmManager.RTC_WAKEUP,alarm_time, operation);
					          
					          Toast.makeText(getBaseContext(), "Alarm is set successfully" , Toast.LENGTH_SHORT).show();
					          // Cleared so a later save from this same screen does not schedule
					          // the alarm again.
					          isAlarmSet=false;
								
							}
							else
							{
								// The literal "alarm" marks a note saved without any alarm time.
								entry.insert(strheader, strbody, strtime, strbackgroundColor, strFontSize, strRecordID,"alarm",strFoldername);
							}
							
							
							// ListMenu is started with the folder name; this activity is not
							// finished here.
							Intent main=new Intent(context, ListMenu.class);
							main.putExtra("FolderName", strFoldername);
							startActivity(main);
							
						}
						else
						{
							Toast.makeText(context, "Body is Empty", Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						Toast.makeText(context, "Please Enter Header for Notes", Toast.LENGTH_LONG).show();
					}
					
					
				}
			});
	
	        
	}
	
	/**
	 * Opens a dialog with date and time pickers; only the Set button copies their values into the
	 * fields, while Quit leaves the earlier values and isAlarmSet unchanged. Any exception while
	 * building the dialog is printed and the dialog is not shown.
	 */
	protected void showalarmpopup() {

		try {

			final Dialog alarmdialog = new Dialog(ListMainNotes.this,
					R.style.CustomAlertDialog);

			alarmdialog.setContentView(R.layout.time_dialog);

			
			Button btnsetAlarm = (Button) alarmdialog.findViewById(R.id.btn_set_alarm);
			Button btnQuitAlarm = (Button) alarmdialog.findViewById(R.id.btn_quit_alarm);

			final DatePicker dpDate = (DatePicker) alarmdialog
					.findViewById(R.id.datePicker);
			final TimePicker tpTime = (TimePicker) alarmdialog
					.findViewById(R.id.timePicker);

			btnsetAlarm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					year = dpDate.getYear();
					month= dpDate.getMonth();
		            day = dpDate.getDayOfMonth();
		            // getCurrentHour returns the hour on a 24-hour scale, 0 to 23, whatever the
		            // picker displays.
		            hour = tpTime.getCurrentHour();
		            minute = tpTime.getCurrentMinute();
		            
		            // Read by the save button, which schedules the alarm only while this is true.
		            isAlarmSet=true;
		            
		        	alarmdialog.dismiss();
		        	// Reveals the button that opens the alarm type menu, which only makes sense
		        	// once an alarm is set.
		        	bnAlarmSettings.setVisibility(View.VISIBLE);
				}
			});
			btnQuitAlarm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					alarmdialog.dismiss();
				}
			});

			alarmdialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
			
	@Override
	public void onBackPressed() {
		 // Going back opens ListMenu for the same folder without saving, and the super call then
		 // finishes this activity, so an unsaved note is dropped.
		 Intent main=new Intent(context, ListMenu.class);
		 main.putExtra("FolderName", strFoldername);
		startActivity(main);
		
        super.onBackPressed();
}

}
