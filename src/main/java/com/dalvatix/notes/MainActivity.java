/*
 * Lets the user write a new note with a header and body, a background colour, a body font size and
 * an optional one-shot alarm, then saves it through ReceiptsStore and opens NotesImages for the
 * same folder. The three popup menus and the date/time dialog only write fields of the activity.
 * The save button's handler reads those fields when it is pressed. The record ID is the creation
 * time in milliseconds, and its hash is also the alarm's request code. An alarm is scheduled only
 * if the dialog's Set button ran before Save.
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

public class MainActivity extends Activity {
	LinearLayout llmain;
	TextView tvColorMenu, tvFontMenu, tvAlarmMenu;
	Button bnsave, bnAlarmSettings;
	EditText etbody, etheader;
	TextView tvCurrentTime;
	/**
	 * Name of the chosen background, saved with the note. The colour menu changes it together with
	 * llmain's drawable, and it stays "white" if that menu is never used.
	 */
	String strbackgroundColor = "white";
	/**
	 * Body size saved with the note as text. Each font choice stores the same number it passes to
	 * setTextSize, e.g. "24.0f" for 24.
	 */
	String strFontSize = "14.0f";
	/**
	 * Set once in onCreate to the creation time in milliseconds, so every save from one open
	 * screen uses the same record ID.
	 */
	String strRecordID = "";
	Context context;
	/**
	 * Set by the dialog's Set button and cleared once an alarm is scheduled. While it is false,
	 * save stores "alarm" instead of a time.
	 */
	boolean isAlarmSet = false;
	/**
	 * Sent to the alarm's target as the alarmtype extra. It stays "Voice" unless the alarm-type
	 * menu picks another.
	 */
	String AlarmType = "Voice";
	// alarm time
	int year, month, day, hour, minute;
	/**
	 * Store opened in onCreate. Each save that passes both text checks calls insert once.
	 */
	ReceiptsStore entry;
	/**
	 * Folder the note belongs to, handed back to NotesImages. It stays empty when the starting
	 * intent has no FolderName extra.
	 */
	String strFoldername = "";

	/**
	 * IDs only need to be unique within one menu. The colour, font and alarm IDs all reuse 1 and
	 * up because each menu has its own listener.
	 */
	private static final int ID_PINK = 1;
	private static final int ID_BLUE = 2;
	private static final int ID_GREEN = 3;
	private static final int ID_YELLOW = 4;
	private static final int ID_WHITE = 5;

	private static final int ID_SMALL = 1;
	private static final int ID_MEDIUM = 2;
	private static final int ID_LARGE = 3;
	private static final int ID_EXTRALARGE = 4;

	private static final int ID_VIBRATION = 1;
	private static final int ID_VOICE = 2;
	private static final int ID_RING = 3;
	/**
	 * Built with this during field initialisation, before onCreate. showAd and loadAd are only
	 * called after the SDK is initialised in onCreate.
	 */
	StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.notes_create);
		startAppAd.showAd(); //create and(play & display) ad
		startAppAd.loadAd(); //load next ad if possible

		// initialisation part here
		tvColorMenu = (TextView) findViewById(R.id.tvColorMenu);
		llmain = (LinearLayout) findViewById(R.id.llmain);
		bnsave = (Button) findViewById(R.id.bnsave);
		etbody = (EditText) findViewById(R.id.etbody);
		etheader = (EditText) findViewById(R.id.etHeader);
		tvCurrentTime = (TextView) findViewById(R.id.tvcurrenttime);
		tvFontMenu = (TextView) findViewById(R.id.tvFontMenu);
		tvAlarmMenu = (TextView) findViewById(R.id.tvAlarmMenu);
		bnAlarmSettings = (Button) findViewById(R.id.bnAlarmSettings);
		bnAlarmSettings.setVisibility(View.GONE);
		// Both checks are needed, since the activity may start with no extras at all, or with
		// extras but no folder name.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("FolderName") != null) {
			strFoldername = getIntent().getExtras().getString("FolderName");
		}
		context = this;
		entry = new ReceiptsStore(this);

		// get the current time
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());
		System.out.println("Milliseconds" + c.getTimeInMillis());
		// The ID and the displayed time come from the same Calendar, so they describe the same
		// instant.
		strRecordID = String.valueOf(c.getTimeInMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate = df.format(c.getTime());
		// This text is read back on save as the note's time, so it records when the screen opened,
		// not when Save was pressed.
		tvCurrentTime.setText(formattedDate);

		// Create action Color section
		ActionItem Pinkitem = new ActionItem(ID_PINK, getResources()
				.getDrawable(R.drawable.pink_32));
		ActionItem Blueitem = new ActionItem(ID_BLUE, getResources()
				.getDrawable(R.drawable.blue_32));
		ActionItem Greenitem = new ActionItem(ID_GREEN, getResources()
				.getDrawable(R.drawable.green_32));
		ActionItem Yellowitem = new ActionItem(ID_YELLOW, getResources()
				.getDrawable(R.drawable.yellow_32));
		ActionItem Whiteitem = new ActionItem(ID_WHITE, getResources()
				.getDrawable(R.drawable.white_32));
		// The colour and font items are made sticky; the alarm-type items below are not.
		Pinkitem.setSticky(true);
		Blueitem.setSticky(true);
		Greenitem.setSticky(true);
		Yellowitem.setSticky(true);
		Whiteitem.setSticky(true);
		final QuickAction quickAction = new QuickAction(this, 0);
		quickAction.addActionItem(Pinkitem);
		quickAction.addActionItem(Blueitem);
		quickAction.addActionItem(Greenitem);
		quickAction.addActionItem(Yellowitem);
		quickAction.addActionItem(Whiteitem);

		// Create action Font Size section
		ActionItem smallSize = new ActionItem(ID_SMALL, "% 10");
		ActionItem mediumSize = new ActionItem(ID_MEDIUM, "% 20");
		ActionItem largeSize = new ActionItem(ID_LARGE, "% 30");
		ActionItem extralargeSize = new ActionItem(ID_EXTRALARGE, "% 40");
		smallSize.setSticky(true);
		mediumSize.setSticky(true);
		largeSize.setSticky(true);
		extralargeSize.setSticky(true);
		final QuickAction StyleAction = new QuickAction(this, 1);
		StyleAction.addActionItem(smallSize);
		StyleAction.addActionItem(mediumSize);
		StyleAction.addActionItem(largeSize);
		StyleAction.addActionItem(extralargeSize);
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						if (actionId == ID_PINK) {
							llmain.setBackgroundResource(R.drawable.style_pink_bg);
							strbackgroundColor = "pink";
						} else if (actionId == ID_BLUE) {
							strbackgroundColor = "blue";
							llmain.setBackgroundResource(R.drawable.style_blue_bg);
						} else if (actionId == ID_GREEN) {
							llmain.setBackgroundResource(R.drawable.style_green_bg);
							strbackgroundColor = "green";
						} else if (actionId == ID_YELLOW) {
							llmain.setBackgroundResource(R.drawable.style_yellow_bg);
							strbackgroundColor = "yellow";
						} else if (actionId == ID_WHITE) {
							llmain.setBackgroundResource(R.drawable.style_white_bg);
							strbackgroundColor = "white";
						}
					}
				});
		StyleAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						if (actionId == ID_SMALL) {
							// The body is trimmed and written back, so a size change also drops
							// leading and trailing spaces. Moving the selection to the text's
							// length keeps the cursor at the end, where it would not otherwise be
							// after setText.
							String strbody = etbody.getText().toString().trim();
							// These int sizes are in scaled pixels, the default unit of
							// setTextSize.
							etbody.setTextSize(12);
							etbody.setText(strbody);
							etbody.setSelection(etbody.getText().length());
							strFontSize = "12.0f";
						} else if (actionId == ID_MEDIUM) {
							String strbody = etbody.getText().toString().trim();
							etbody.setTextSize(16);
							etbody.setText(strbody);
							etbody.setSelection(etbody.getText().length());
							strFontSize = "16.0f";
						} else if (actionId == ID_LARGE) {
							String strbody = etbody.getText().toString().trim();
							etbody.setTextSize(24);
							etbody.setText(strbody);
							etbody.setSelection(etbody.getText().length());
							strFontSize = "24.0f";
						} else if (actionId == ID_EXTRALARGE) {
							String strbody = etbody.getText().toString().trim();
							etbody.setTextSize(42);
							etbody.setText(strbody);
							etbody.setSelection(etbody.getText().length());
							strFontSize = "42.0f";
						}
					}
				});

		// Create action Alarm Type section
		ActionItem virationItem = new ActionItem(ID_VIBRATION, getResources()
				.getDrawable(R.drawable.menu_vibrate));
		ActionItem voiceItem = new ActionItem(ID_VOICE, getResources()
				.getDrawable(R.drawable.menu_voice));
		ActionItem ringItem = new ActionItem(ID_RING, getResources()
				.getDrawable(R.drawable.menu_ring));
		final QuickAction AlaramAction = new QuickAction(this, 0);
		AlaramAction.addActionItem(virationItem);
		AlaramAction.addActionItem(voiceItem);
		AlaramAction.addActionItem(ringItem);
		AlaramAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						if (actionId == ID_VIBRATION) {
							AlarmType = "Vibration";
						} else if (actionId == ID_VOICE) {
							AlarmType = "Voice";
						} else if (actionId == ID_RING) {
							AlarmType = "RingTone";
						}
					}
				});

		// create on click listner
		tvColorMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quickAction.show(v);
			}
		});
		tvFontMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StyleAction.show(v);
			}
		});
		tvAlarmMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showalarmpopup();
			}
		});
		// This button is hidden until the dialog's Set button makes it visible, so the type menu
		// is only reachable after a date and time are chosen.
		bnAlarmSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlaramAction.show(v);
			}
		});
		// on save button press
		bnsave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// check for the text box values
				if (etheader.getText().toString().trim().length() != 0) {
					if (etbody.getText().toString().trim().length() != 0) {
						// get all the text values here
						String strheader = etheader.getText().toString()
								.trim();
						String strbody = etbody.getText().toString().trim();
						String strtime = tvCurrentTime.getText().toString()
								.trim();
						// if alarm is checked in this activity
						if (isAlarmSet) {
							// create an alarm intent
							Intent i = new Intent(
									"com.example.notes.demoactivity");
							i.putExtra("Header", strheader);
							i.putExtra("Body", strbody);
							i.putExtra("alarmtype", AlarmType);
							// FLAG_CANCEL_CURRENT drops any earlier pending intent with this
							// request code and intent, so two saves from one screen leave only the
							// newest alarm. FLAG_IMMUTABLE keeps its extras from being changed by
							// whoever receives it.
							PendingIntent operation = PendingIntent
									.getActivity(
											MainActivity.this.getBaseContext(),
											strRecordID.hashCode(), i,
											PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							// get the alarm manager instance
							AlarmManager alarmManager = (AlarmManager) MainActivity.this
									.getBaseContext().getSystemService(
											Context.ALARM_SERVICE);
							// DatePicker months are zero-based, as GregorianCalendar expects.
							// Picking 5 March at 14:30 gives (year, 2, 5, 14, 30) with zero
							// seconds, read in the device's default time zone.
							long alarm_time = new GregorianCalendar(year,
									month, day, hour, minute)
									.getTimeInMillis();
							// Save the data in table
							entry.insert(strheader, strbody, strtime,
									strbackgroundColor, strFontSize,
									strRecordID, String.valueOf(alarm_time),
									strFoldername);

							// Note:set, the alram will be set only once.
							// repeatition is not supported here
							// set the alarm time
							Date currentDate = new Date(alarm_time);
							System.out.println("current Date: "
									+ currentDate);
							DateFormat df = new SimpleDateFormat(
									"yy:MM:dd:HH:mm");
							System.out.println("Milliseconds to Date: "
									+ df.format(currentDate));
							// The request code comes from the record ID, so each note keeps an alarm
							// of its own. The alarm fires only once.
							alarmManager.set(AlarmManager.RTC_WAKEUP,
									alarm_time, operation);
							Toast.makeText(MainActivity.this.getBaseContext(),
									"Alarm is set successfully",
									Toast.LENGTH_SHORT).show();
							// default values for this activity
							isAlarmSet = false;
						} else {
							// Save the data in table
							entry.insert(strheader, strbody, strtime,
									strbackgroundColor, strFontSize,
									strRecordID, "alarm", strFoldername);
						}
						// NotesImages is started after both kinds of save, and this activity is
						// not finished here.
						Intent main = new Intent(context,
								NotesImages.class);
						main.putExtra("FolderName", strFoldername);
						startActivity(main);
					} else {
						Toast.makeText(context, "Body is Empty",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(context, "Please Enter Header for Notes",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Opens the date and time dialog. Set copies the picked values into the fields that the save
	 * handler reads. Cancel only closes the dialog, leaving earlier values and isAlarmSet
	 * unchanged. Any exception while building the dialog is printed, and then no dialog appears.
	 */
	protected void showalarmpopup() {
		try {
			final Dialog alarmdialog = new Dialog(this, R.style.CustomAlertDialog);
			alarmdialog.setContentView(R.layout.time_dialog);
			Button btnsetAlarm = (Button) alarmdialog
					.findViewById(R.id.btn_set_alarm);
			Button btnQuitAlarm = (Button) alarmdialog
					.findViewById(R.id.btn_quit_alarm);
			final DatePicker dpDate = (DatePicker) alarmdialog
					.findViewById(R.id.datePicker);
			final TimePicker tpTime = (TimePicker) alarmdialog
					.findViewById(R.id.timePicker);
			
			btnsetAlarm.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					year = dpDate.getYear();
					month = dpDate.getMonth();
					day = dpDate.getDayOfMonth();
					// getCurrentHour gives 0 to 23 whatever the picker shows, which matches
					// GregorianCalendar's hour-of-day argument.
					hour = tpTime.getCurrentHour();
					minute = tpTime.getCurrentMinute();
					// set true to alarm checker
					isAlarmSet = true;
					alarmdialog.dismiss();
					// The alarm-type button is revealed only now, so a type can only be chosen
					// after a date and time.
					bnAlarmSettings.setVisibility(View.VISIBLE);
				}
			});
			btnQuitAlarm.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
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
		 // NotesImages is reopened with the same folder before this screen finishes, so going back
		 // leaves the note unsaved but returns to the folder's notes.
		 Intent main = new Intent(context, NotesImages.class);
			// The same folder name is passed back as when saving, so NotesImages opens on the
			// folder this note was started from.
			main.putExtra("FolderName", strFoldername);
			startActivity(main);
	    super.onBackPressed();
	  }
}
