/*
 * Edits one note and saves it together with a background colour, a body font size and an optional
 * alarm. onCreate fills the form from intent extras and builds three popup menus for colour, font
 * size and alarm type. Their listeners write shared fields that Save later reads. The alarm dialog
 * stores a chosen date and time in the year to minute fields and raises isAlarmSet. Save then
 * schedules a wake-up alarm that opens the alert with the header, body and alarm type, and it
 * writes the note through the store. An alarm is scheduled only when a time was picked in the
 * dialog before Save.
 */
package com.dalvatix.notes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Date;
import java.util.GregorianCalendar;

public class EditNotes extends Activity {

	/**
	 * This is the activity itself, used by the listeners for toasts and intents.
	 */
	Context context;
	EditText etHeader, etBody;
	TextView tvCurrentTime, tvColorMenu, tvFontMenu, tvAlarmMenu;
	Button bnSave, bnAlarmSettings;
	LinearLayout llmain;
	SharedPreferences appPreferences;
	/**
	 * These hold the alarm date and time picked in the dialog and are unset until its Set button
	 * runs. The month is 0-based as DatePicker returns it, which is also what GregorianCalendar
	 * expects, so it is passed through unchanged.
	 */
	int year, month, day, hour, minute;
	/**
	 * This colour name is saved with the note and read back from the Color extra. The menu writes
	 * pink, blue, green, yellow or white.
	 */
	String strbackgroundColor = "white";
	/**
	 * This font size is kept as text and matched literally when the note is reopened. The menu
	 * writes 12.0f, 16.0f, 24.0f or 42.0f, and 14.0f is only the starting value.
	 */
	String strFontSize = "14.0f";
	/**
	 * The note's record id is passed to the store on every save and hashed into the alarm's
	 * request code.
	 */
	String strRecordID = "";
	/**
	 * This is the stored alarm time in epoch milliseconds as text, or the marker "alarm" when the
	 * note has none. Save writes it back unchanged when no new time was picked.
	 */
	String strAlarmTime = "alarm";
	boolean isAppInstalled = false;
	/**
	 * This is set only by the alarm dialog's Set button and cleared after Save schedules the
	 * alarm.
	 */
	boolean isAlarmSet = false;
	/**
	 * This value is sent as the alarmtype extra. Its three possible values are the exact strings
	 * the alert compares without regard to case, and Voice is the default.
	 */
	String AlarmType = "Voice";
	String strFoldername="";

	ReceiptsStore database;

	StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Item ids only need to be unique within one popup, so the colour, font and alarm-type ids
	 * reuse the same numbers.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.notes_create);
		startAppAd.showAd(); // show the ad
		startAppAd.loadAd(); // load the next ad

		tvCurrentTime = (TextView) findViewById(R.id.tvcurrenttime);
		etHeader = (EditText) findViewById(R.id.etHeader);
		etBody = (EditText) findViewById(R.id.etbody);
		llmain = (LinearLayout) findViewById(R.id.llmain);
		tvColorMenu = (TextView) findViewById(R.id.tvColorMenu);
		tvFontMenu = (TextView) findViewById(R.id.tvFontMenu);
		tvAlarmMenu = (TextView) findViewById(R.id.tvAlarmMenu);
		

		bnSave = (Button) findViewById(R.id.bnsave);
		bnAlarmSettings = (Button) findViewById(R.id.bnAlarmSettings);
		// The alarm-type button stays hidden until the note has a stored alarm time or a time is
		// picked in the dialog.
		bnAlarmSettings.setVisibility(View.GONE);
		context = EditNotes.this;

		database = new ReceiptsStore(EditNotes.this);
		// Every read goes through getExtras(), so callers must start this activity with an extras
		// bundle.
		if(getIntent().getExtras().getString("FolderName")!=null)
		{
			strFoldername =getIntent().getExtras().getString("FolderName");
		}
		if (getIntent().getExtras().getString("Header") != null) {
			etHeader.setText(getIntent().getExtras().getString("Header"));
			// Moves the cursor to the end of the restored header.
			etHeader.setSelection(etHeader.getText().length());
		}
		if (getIntent().getExtras().getString("Body") != null) {
			etBody.setText(getIntent().getExtras().getString("Body"));

		}
		if (getIntent().getExtras().getString("RecordID") != null) {
			strRecordID = getIntent().getExtras().getString("RecordID");

		}

		if (getIntent().getExtras().getString("AlarmTime") != null) {
			strAlarmTime = getIntent().getExtras().getString("AlarmTime");
			// Any value other than the "alarm" marker means the note already has an alarm, so the
			// button for choosing its type is shown.
			if (!strAlarmTime.equalsIgnoreCase("alarm")) {
				bnAlarmSettings.setVisibility(View.VISIBLE);
			}
		}

		if (getIntent().getExtras().getString("Color") != null) {
			String strColor = getIntent().getExtras().getString("Color");
			// Unknown names are still copied. Such a name leaves the layout's own background in
			// place and is saved back as it is.
			strbackgroundColor = strColor;
			if (strColor.equalsIgnoreCase("pink")) {
				llmain.setBackgroundResource(R.drawable.style_pink_bg);
			} else if (strColor.equalsIgnoreCase("blue")) {

				llmain.setBackgroundResource(R.drawable.style_blue_bg);

			} else if (strColor.equalsIgnoreCase("green")) {

				llmain.setBackgroundResource(R.drawable.style_green_bg);

			} else if (strColor.equalsIgnoreCase("yellow")) {
				llmain.setBackgroundResource(R.drawable.style_yellow_bg);

			} else if (strColor.equalsIgnoreCase("white")) {
				llmain.setBackgroundResource(R.drawable.style_white_bg);

			}

		}
		if (getIntent().getExtras().getString("Time") != null) {
			tvCurrentTime.setText(getIntent().getExtras().getString("Time"));

		}
		if (getIntent().getExtras().getString("Font") != null) {
			String strFont = getIntent().getExtras().getString("Font");
			strFontSize = strFont;
			// Each recognised size resizes the body and rewrites it trimmed. An unknown value
			// keeps the layout's text size but is still saved back in strFontSize.
			String strbody = etBody.getText().toString().trim();
			if (strFont.equalsIgnoreCase("12.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(12.0f);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("16.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(16.0f);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("24.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(24.0f);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("42.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(42.0f);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("14.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(14.0f);
				etBody.setText(strbody);
			}

		}

		ActionItem vibration = new ActionItem(ID_VIBRATION,
				getResources().getDrawable(R.drawable.menu_vibrate));
		ActionItem voice = new ActionItem(ID_VOICE,
				getResources().getDrawable(R.drawable.menu_voice));
		ActionItem ring = new ActionItem(ID_RING, getResources().getDrawable(
				R.drawable.menu_ring));
		final QuickAction AlaramAction = new QuickAction(this, 0);
		AlaramAction.addActionItem(vibration);
		AlaramAction.addActionItem(voice);
		AlaramAction.addActionItem(ring);

		// Choosing an item only changes the type sent with the next scheduled alarm and does not
		// schedule anything by itself.
		AlaramAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {

				if (actionId == ID_VIBRATION) {

					AlarmType = "Vibration";

				} else if (actionId == ID_VOICE) {

					AlarmType = "Voice";

				} else if (actionId == ID_RING) {

					AlarmType = "RingTone";

				}

			}
		});

		ActionItem pink = new ActionItem(ID_PINK, getResources().getDrawable(
				R.drawable.pink_32));
		ActionItem blue = new ActionItem(ID_BLUE, getResources().getDrawable(
				R.drawable.blue_32));
		ActionItem green = new ActionItem(ID_GREEN, getResources().getDrawable(
				R.drawable.green_32));
		ActionItem yellow = new ActionItem(ID_YELLOW, getResources()
				.getDrawable(R.drawable.yellow_32));
		ActionItem white = new ActionItem(ID_WHITE, getResources()
				.getDrawable(R.drawable.white_32));

		pink.setSticky(true);
		blue.setSticky(true);
		green.setSticky(true);
		yellow.setSticky(true);
		white.setSticky(true);

		final QuickAction quickAction = new QuickAction(this, 0);
		quickAction.addActionItem(pink);
		quickAction.addActionItem(blue);
		quickAction.addActionItem(green);
		quickAction.addActionItem(yellow);
		quickAction.addActionItem(white);

		ActionItem small = new ActionItem(ID_SMALL, getResources().getDrawable(
				R.drawable.font_small));
		ActionItem medium = new ActionItem(ID_MEDIUM, getResources()
				.getDrawable(R.drawable.font_medium));
		ActionItem large = new ActionItem(ID_LARGE, getResources().getDrawable(
				R.drawable.font_large));
		ActionItem extralarge = new ActionItem(ID_EXTRALARGE, getResources()
				.getDrawable(R.drawable.font_extra));

		small.setSticky(true);
		medium.setSticky(true);
		large.setSticky(true);
		extralarge.setSticky(true);

		final QuickAction StyleAction = new QuickAction(this, 0);
		StyleAction.addActionItem(small);
		StyleAction.addActionItem(medium);
		StyleAction.addActionItem(large);
		StyleAction.addActionItem(extralarge);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {

						// Each choice repaints the layout and records the name that Save stores
						// and the Color branch above reads back.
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
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {

						// These sizes are the same numbers the Font branch recognises, so a saved
						// size is restored on reopen. For example, Large sets 24 and stores
						// "24.0f", which reopening matches to setTextSize(24.0f).
						if (actionId == ID_SMALL) {
							String strbody = etBody.getText().toString().trim();
							etBody.setTextSize(12);
							etBody.setText(strbody);
							etBody.setSelection(etBody.getText().length());
							strFontSize = "12.0f";
						} else if (actionId == ID_MEDIUM) {
							String strbody = etBody.getText().toString().trim();
							etBody.setTextSize(16);
							etBody.setText(strbody);
							etBody.setSelection(etBody.getText().length());
							strFontSize = "16.0f";
						} else if (actionId == ID_LARGE) {
							String strbody = etBody.getText().toString().trim();
							etBody.setTextSize(24);
							etBody.setText(strbody);
							etBody.setSelection(etBody.getText().length());
							strFontSize = "24.0f";
						} else if (actionId == ID_EXTRALARGE) {
							String strbody = etBody.getText().toString().trim();
							etBody.setTextSize(42);
							etBody.setText(strbody);
							etBody.setSelection(etBody.getText().length());
							strFontSize = "42.0f";
						}

					}
				});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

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
				// Opens the date and time dialog, which only records the choice; scheduling waits
				// for Save.
				showalarmpopup();
			}
		});

		bnAlarmSettings.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Opens the alarm-type menu built above.
				AlaramAction.show(v);				
			}
		});
		

		bnSave.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				 
				// The header is checked first and then the body, each trimmed. If either is empty,
				// a toast is shown and nothing is saved or scheduled.
				if (etHeader.getText().toString().trim().length() != 0) {
					if (etBody.getText().toString().trim().length() != 0) {
						// SAVE the notes in database
						String strheader = etHeader.getText().toString()
								.trim();
						String strbody = etBody.getText().toString().trim();
						System.out.println(strheader);
						System.out.println(strbody);
						System.out.println(strbackgroundColor);
						System.out.println(strFontSize);
						
						Toast.makeText(context, "Saved",
								Toast.LENGTH_LONG).show();
						// set alarm with above settings
						if (isAlarmSet) {
							// The extra keys Header, Body and alarmtype must match what the alert
							// dialog reads from its intent.
							Intent i = new Intent(
									"com.example.notes.demoactivity");
							i.putExtra("Header", strheader);
							i.putExtra("Body", strbody);
							i.putExtra("alarmtype", AlarmType);

							// The request code comes from the record id. Rescheduling the same
							// note builds a matching pending intent, and FLAG_CANCEL_CURRENT
							// cancels the earlier one, so only the latest alarm for that note
							// fires.
							PendingIntent operation = PendingIntent
									.getActivity(getBaseContext(), strRecordID.hashCode(), i,
											PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

							AlarmManager alarmManager = (AlarmManager) getBaseContext()
									.getSystemService(ALARM_SERVICE);

							// The calendar is built in the default time zone with seconds at zero.
							// Picking the fourth month gives month 3 from the picker, and the
							// calendar reads it as the fourth month as well.
							GregorianCalendar calendar = new GregorianCalendar(
									year, month, day, hour, minute);

							long alarm_time = calendar.getTimeInMillis();

							// The millisecond value is stored as text, which is the form
							// showalarmpopup parses back when this note is edited again.
							database.update(strheader, strbody,
									strbackgroundColor, strFontSize,
									strRecordID, String.valueOf(alarm_time));

							Date currentDate = new Date(alarm_time);
							System.out.println("current Date: "
									+ currentDate);

							DateFormat df = new SimpleDateFormat(
									"yy:MM:dd:HH:mm");

							System.out.println("Milliseconds to Date: "
									+ df.format(currentDate));
							// RTC_WAKEUP wakes the device at that wall-clock time. A time already
							// in the past makes AlarmManager fire at once.
							alarmManager.set(AlarmManager.RTC_WAKEUP,
									alarm_time, operation);

							Toast.makeText(getBaseContext(),
									"Alarm is set successfully",
									Toast.LENGTH_SHORT).show();
							// Clearing the flag sends a later save that has no newly picked time
							// to the branch that keeps the stored value.
							isAlarmSet = false;
						} else {
							// A save without choosing a time in this session keeps the stored value.
							database.update(strheader, strbody,
									strbackgroundColor, strFontSize,
									strRecordID, strAlarmTime);
						}
						// Goes back to the notes list for the same folder by passing its name on.
						Intent main = new Intent(context,NotesImages.class);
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
	

		super.onCreate(savedInstanceState);

	}

	/**
	 * Shows the date and time dialog, pre-filled from the note's stored alarm when it has one. Set
	 * copies the picker values into the fields that Save reads.
	 */
	protected void showalarmpopup() {
		try {
			final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
			dialog.setContentView(R.layout.time_dialog);

			Button btnsetAlarm = (Button) dialog.findViewById(R.id.btn_set_alarm);
			Button btnQuitAlarm = (Button) dialog.findViewById(R.id.btn_quit_alarm);

			final DatePicker dpDate = (DatePicker) dialog.findViewById(R.id.datePicker);
			final TimePicker tpTime = (TimePicker) dialog.findViewById(R.id.timePicker);

			// Any value other than "alarm" must parse as a long. Without an AlarmTime extra the
			// value stays "alarm", so the pickers keep today's date and time.
			if (!strAlarmTime.equalsIgnoreCase("alarm")) {

				long alarm_time = Long.parseLong(strAlarmTime);

				Date currentDate = new Date(alarm_time);
				System.out.println("current Date: " + currentDate);

				// The fields are read in the default time zone, matching the zone
				// GregorianCalendar used when the value was built.
				SimpleDateFormat dfyear = new SimpleDateFormat("yyyy");
				SimpleDateFormat dfmonth = new SimpleDateFormat("MM");
				SimpleDateFormat dfdate = new SimpleDateFormat("dd");
				SimpleDateFormat dfhour = new SimpleDateFormat("HH");
				SimpleDateFormat dfmints = new SimpleDateFormat("mm");

				int years=Integer.parseInt(dfyear.format(currentDate));
				int month=Integer.parseInt(dfmonth.format(currentDate));
				int date=Integer.parseInt(dfdate.format(currentDate));
				int hour=Integer.parseInt(dfhour.format(currentDate));
				int mints=Integer.parseInt(dfmints.format(currentDate));
				
				// The "MM" format is 1-based and the picker is 0-based. A stored time in the
				// fourth month formats as "04", becomes 4, and is passed to the picker as 3.
				dpDate.updateDate(years,month-1,date);
				tpTime.setCurrentHour(hour);
				tpTime.setCurrentMinute(mints);
				
			}
			// Set copies the picker values into the fields and raises isAlarmSet without
			// scheduling anything. Save does the scheduling.
			btnsetAlarm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					year = dpDate.getYear();
					month = dpDate.getMonth();
					day = dpDate.getDayOfMonth();
					hour = tpTime.getCurrentHour();
					minute = tpTime.getCurrentMinute();
					isAlarmSet = true;
					dialog.dismiss();
					bnAlarmSettings.setVisibility(View.VISIBLE);
				}
			});

			btnQuitAlarm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Quitting leaves the fields and isAlarmSet as they were, so an earlier pick
					// still applies.
					dialog.dismiss();

				}
			});

			dialog.show();
		} catch (Exception e) {
			// If the stored time is not a number, parsing throws, the error is printed here and no
			// dialog appears.
			e.printStackTrace();
		}

	}
}
