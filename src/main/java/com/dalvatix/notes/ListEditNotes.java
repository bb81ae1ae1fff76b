/*
 * Edits one note. onCreate fills the header, body, background and font size from the launching
 * intent's extras, and three pop-up menus change the background, the body font size and the alarm
 * type. The date/time dialog from showalarmpopup stores the chosen moment in the day..minute
 * fields and raises isAlarmSet. The save button reads those fields, writes the note through
 * ReceiptsStore.update and, when isAlarmSet is true, schedules an AlarmManager wake-up. Saving and
 * Back both start ListMenu with the folder name from the FolderName extra.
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

/**
 * Expects a non-null extras bundle, since every getExtras() lookup in onCreate dereferences it
 * directly.
 */
public class ListEditNotes extends Activity {

	TextView tvCurrentTime, tvColorMenu, tvFontMenu, tvAlarmMenu;
	EditText etHeader, etBody;
	Button bnSave, bnAlarmSettings;
	/**
	 * Set to this activity in onCreate and used by the listeners for toasts and for the ListMenu
	 * intent.
	 */
	Context context;
	LinearLayout llmain;

	/**
	 * Created in onCreate. The save button writes every note through its update method.
	 */
	ReceiptsStore database;
	SharedPreferences appPreferences;

	/**
	 * The Color and Font extras set these two, and the colour and font menus change them.
	 */
	String strbackgroundColor = "white", strFontSize = "14.0f",
			strRecordID = "", strAlarmTime = "alarm";

	/**
	 * Alarm moment chosen in the dialog. month is 0-based as DatePicker.getMonth() returns it,
	 * which matches GregorianCalendar. These values matter only while isAlarmSet is true.
	 */
	int day, month, year, hour, minute;

	/**
	 * Action ids of the font menu. The colour and alarm menus reuse the values 1 to 5, but each
	 * menu has its own listener, so the overlaps never clash.
	 */
	private static final int ID_SMALL = 1;
	private static final int ID_MEDIUM = 2;
	private static final int ID_LARGE = 3;
	private static final int ID_EXTRALARGE = 4;

	/**
	 * Colour menu ids, each mapped in its listener to a background drawable and to the colour name
	 * that is saved.
	 */
	private static final int ID_PINK = 1;
	private static final int ID_BLUE = 2;
	private static final int ID_GREEN = 3;
	private static final int ID_YELLOW = 4;
	private static final int ID_WHITE = 5;

	/**
	 * Alarm menu ids, each mapped to one AlarmType string.
	 */
	private static final int ID_VOICE = 2;
	private static final int ID_VIBRATION = 1;
	private static final int ID_RING = 3;

	/**
	 * isAlarmSet is raised by the dialog's set button and cleared once the alarm is scheduled.
	 */
	boolean isAppInstalled = false, isAlarmSet = false;

	/**
	 * AlarmType is sent as the alarmtype extra of the alarm intent. It starts as Voice and changes
	 * only through the alarm menu.
	 */
	String AlarmType = "Voice", strFoldername = "";
	StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.notes_create);
		startAppAd.showAd();
		startAppAd.loadAd();
		tvCurrentTime = (TextView) findViewById(R.id.tvcurrenttime);
		etHeader = (EditText) findViewById(R.id.etHeader);
		etBody = (EditText) findViewById(R.id.etbody);
		llmain = (LinearLayout) findViewById(R.id.llmain);
		tvColorMenu = (TextView) findViewById(R.id.tvColorMenu);
		tvFontMenu = (TextView) findViewById(R.id.tvFontMenu);
		tvAlarmMenu = (TextView) findViewById(R.id.tvAlarmMenu);
		bnSave = (Button) findViewById(R.id.bnsave);
		bnAlarmSettings = (Button) findViewById(R.id.bnAlarmSettings);
		// Stays hidden until a stored alarm or a newly chosen one exists. It opens the alarm type
		// menu.
		bnAlarmSettings.setVisibility(View.GONE);

		context = this;

		database = new ReceiptsStore(this);

		// The folder name is used only to send it back to ListMenu on save or Back.
		if (getIntent().getExtras().getString("FolderName") != null) {
			strFoldername = getIntent().getExtras().getString("FolderName");
		}

		if (getIntent().getExtras().getString("Header") != null) {
			etHeader.setText(getIntent().getExtras().getString("Header"));
			// Puts the cursor after the header text.
			etHeader.setSelection(etHeader.getText().length());
		}
		if (getIntent().getExtras().getString("Body") != null) {
			etBody.setText(getIntent().getExtras().getString("Body"));
		}
		if (getIntent().getExtras().getString("RecordID") != null) {
			// Stays empty when the extra is absent. It is passed to database.update and hashed
			// into the alarm's request code.
			strRecordID = getIntent().getExtras().getString("RecordID");
		}

		if (getIntent().getExtras().getString("AlarmTime") != null) {
			strAlarmTime = getIntent().getExtras().getString("AlarmTime");

			// "alarm" marks a note without a scheduled alarm
			if (strAlarmTime.equalsIgnoreCase("alarm")) {
			} else {
				// Any value other than "alarm" is a stored alarm time, so the alarm type button is
				// shown.
				bnAlarmSettings.setVisibility(View.VISIBLE);
			}
		}

		if (getIntent().getExtras().getString("Color") != null) {
			String strColor = getIntent().getExtras().getString("Color");
			// An unrecognised colour name is still kept and saved, while the layout keeps its
			// default background.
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
			// As with colour, an unrecognised size string is saved unchanged and leaves the body
			// at its layout size.
			strFontSize = strFont;

			// The body is trimmed and set again after resizing, so leading and trailing whitespace
			// from the Body extra is dropped.
			String strbody = etBody.getText().toString().trim();

			if (strFont.equalsIgnoreCase("12.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(12);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("16.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(16);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("24.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(24);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("42.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(42);
				etBody.setText(strbody);
			} else if (strFont.equalsIgnoreCase("14.0f")) {
				etBody.setSelection(etBody.getText().length());
				etBody.setTextSize(14);
				etBody.setText(strbody);
			}

		}

		// Alarm Actions
		ActionItem vibrationItem = new ActionItem(ID_VIBRATION,
				getResources().getDrawable(R.drawable.menu_vibrate));
		ActionItem voiceItem = new ActionItem(ID_VOICE, getResources()
				.getDrawable(R.drawable.menu_voice));
		ActionItem ringItem = new ActionItem(ID_RING,
				getResources().getDrawable(R.drawable.menu_ring));

		// Alarm type menu, opened by bnAlarmSettings. It only changes AlarmType, which takes
		// effect at the next save after a time is chosen.
		final QuickAction AlaramAction = new QuickAction(ListEditNotes.this, 0);
		AlaramAction.addActionItem(vibrationItem);
		AlaramAction.addActionItem(voiceItem);
		AlaramAction.addActionItem(ringItem);

		// set listnener for action item clicked
		AlaramAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						if (actionId == ID_VIBRATION) {
							AlarmType = "Vibration";
						} else if (actionId == ID_VOICE) {
							AlarmType = "Voice";
						} else if (actionId == ID_RING) {
							AlarmType = "RingTone";
						}
					}
				});

		// Color Actions
		ActionItem pinkItem = new ActionItem(ID_PINK, getResources()
				.getDrawable(R.drawable.pink_32));
		ActionItem blueItem = new ActionItem(ID_BLUE, getResources()
				.getDrawable(R.drawable.blue_32));
		ActionItem greenItem = new ActionItem(ID_GREEN, getResources()
				.getDrawable(R.drawable.green_32));
		ActionItem yellowItem = new ActionItem(ID_YELLOW, getResources()
				.getDrawable(R.drawable.yellow_32));
		ActionItem whiteItem = new ActionItem(ID_WHITE, getResources()
				.getDrawable(R.drawable.white_32));
		pinkItem.setSticky(true);
		blueItem.setSticky(true);
		greenItem.setSticky(true);
		yellowItem.setSticky(true);
		whiteItem.setSticky(true);

		// Colour menu, shown anchored to tvColorMenu.
		final QuickAction quickAction = new QuickAction(ListEditNotes.this, 0);
		quickAction.addActionItem(pinkItem);
		quickAction.addActionItem(blueItem);
		quickAction.addActionItem(greenItem);
		quickAction.addActionItem(yellowItem);
		quickAction.addActionItem(whiteItem);

		// Font Actions
		ActionItem smallItem = new ActionItem(ID_SMALL, getResources()
				.getDrawable(R.drawable.font_small));
		ActionItem mediumItem = new ActionItem(ID_MEDIUM, getResources()
				.getDrawable(R.drawable.font_medium));
		ActionItem largeItem = new ActionItem(ID_LARGE, getResources()
				.getDrawable(R.drawable.font_large));
		ActionItem extralargeItem = new ActionItem(ID_EXTRALARGE, getResources()
				.getDrawable(R.drawable.font_extra));
		smallItem.setSticky(true);
		mediumItem.setSticky(true);
		largeItem.setSticky(true);
		extralargeItem.setSticky(true);

		// Font menu, shown anchored to tvFontMenu.
		final QuickAction StyleAction = new QuickAction(ListEditNotes.this, 0);
		StyleAction.addActionItem(smallItem);
		StyleAction.addActionItem(mediumItem);
		StyleAction.addActionItem(largeItem);
		StyleAction.addActionItem(extralargeItem);

		// set listnener for action item clicked
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						if (actionId == ID_PINK) {

							// Each branch sets the drawable and the name that save stores, using
							// the same names onCreate recognises in the Color extra.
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

		// set listnener for action item clicked
		StyleAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// here we can filter which action item was clicked with
						// pos or actionId parameter
						if (actionId == ID_SMALL) {

							// Each branch trims, resizes, resets the text and moves the cursor to
							// the end. strFontSize gets the same string the Font extra uses, e.g.
							// ID_LARGE gives 24 sp and "24.0f".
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

		// set listnener for on dismiss event
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		tvColorMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				quickAction.show(v);
			}
		});

		tvFontMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StyleAction.show(v);
			}
		});

		tvAlarmMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showalarmpopup();
			}
		});

		bnAlarmSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				AlaramAction.show(view);
			}
		});

		bnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The header is checked before the body, so with both empty only the header toast
				// appears. Whitespace-only text counts as empty after trim.
				if (etHeader.getText().toString().trim().length() != 0) {
					if (etBody.getText().toString().trim().length() != 0) {

						String strheader = etHeader.getText().toString().trim();
						String strbody = etBody.getText().toString().trim();

						System.out.println(strheader);
						System.out.println(strbody);
						System.out.println(strbackgroundColor);
						System.out.println(strFontSize);

						// The toast is shown before the database is written.
						Toast.makeText(context, "Saved", Toast.LENGTH_LONG)
								.show();

						if (isAlarmSet) {

							// Targets whatever activity answers this action string, carrying the
							// header, the body and the chosen alarm type as extras.
							Intent i = new Intent(
									"com.example.notes.demoactivity");
							i.putExtra("Header", strheader);
							i.putExtra("Body", strbody);
							i.putExtra("alarmtype", AlarmType);

							// The request code comes from the record ID, so each note has an alarm
							// of its own, and a new alarm on this note replaces its earlier one.
							PendingIntent operation = PendingIntent
									.getActivity(getBaseContext(), strRecordID.hashCode(), i,
											PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

							AlarmManager alarmManager = (AlarmManager) getBaseContext()
									.getSystemService(Context.ALARM_SERVICE);
							// Built in the device's default time zone from the dialog fields, with
							// zero seconds. A July pick gives month 6, which GregorianCalendar
							// also reads as July.
							GregorianCalendar calendar = new GregorianCalendar(
									year, month, day, hour, minute);

							long alarm_time = calendar.getTimeInMillis();

							// The alarm time is stored as decimal millisecond text, the same form
							// showalarmpopup parses back with Long.parseLong.
							database.update(strheader, strbody,
									strbackgroundColor, strFontSize,
									strRecordID, String.valueOf(alarm_time));

							Date currentDate = new Date(alarm_time);
							System.out.println("current Date: " + currentDate);
							DateFormat df = new SimpleDateFormat("yy:MM:dd:HH:mm");
							System.out.println("Milliseconds to Date: "
									+ df.format(currentDate));

							// RTC_WAKEUP takes wall-clock milliseconds and wakes the device at
							// that moment. A time already in the past fires at once.
							alarmManager.set(AlarmManager.RTC_WAKEUP,
									alarm_time, operation);

							Toast.makeText(getBaseContext(),
									"Alarm is set successfully", Toast.LENGTH_SHORT)
									.show();
							// Cleared so that a further save takes the other branch unless the
							// dialog sets a time again.
							isAlarmSet = false;
						} else {
							// Saving without picking a time in this session keeps the stored value.
							database.update(strheader, strbody,
									strbackgroundColor, strFontSize,
									strRecordID, strAlarmTime);
						}

						// Finally redirect to Main Menu page with all notes
						// list
						Intent main = new Intent(context, ListMenu.class);
						// Returns the list to the folder this note was opened from.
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
	 * Shows a date/time dialog, preset from strAlarmTime when a time is stored. Its set button
	 * copies the pickers into the alarm fields and raises isAlarmSet, and the quit button only
	 * dismisses. Any exception, such as a strAlarmTime that is neither "alarm" nor numeric, is
	 * printed and the dialog is not shown.
	 */
	protected void showalarmpopup() {
		try {

			final Dialog dialog = new Dialog(ListEditNotes.this,
					R.style.CustomAlertDialog);
			dialog.setContentView(R.layout.time_dialog);

			Button btnsetAlarm = (Button) dialog.findViewById(R.id.btn_set_alarm);
			Button btnQuitAlarm = (Button) dialog
					.findViewById(R.id.btn_quit_alarm);
			final DatePicker dpDate = (DatePicker) dialog
					.findViewById(R.id.datePicker);
			final TimePicker tpTime = (TimePicker) dialog
					.findViewById(R.id.timePicker);

			// preset the pickers with the stored alarm time, if any
			if (strAlarmTime.equalsIgnoreCase("alarm")) {
			} else {
				// The locals month and hour shadow the fields of the same name. Only the set
				// button below writes those fields.
				long alarm_time = Long.parseLong(strAlarmTime);

				Date currentDate = new Date(alarm_time);
				System.out.println("current Date: " + currentDate);

				SimpleDateFormat dfyear = new SimpleDateFormat("yyyy");
				SimpleDateFormat dfmonth = new SimpleDateFormat("MM");
				SimpleDateFormat dfdate = new SimpleDateFormat("dd");
				SimpleDateFormat dfhour = new SimpleDateFormat("HH");
				SimpleDateFormat dfmints = new SimpleDateFormat("mm");

				// Each part is formatted in the default time zone and parsed back to an int. "MM"
				// yields 1 to 12, hence month - 1 below: a March alarm formats as "03", parses to
				// 3, and updateDate gets 2.
				int years = Integer.parseInt(dfyear.format(currentDate));
				int month = Integer.parseInt(dfmonth.format(currentDate));
				int date = Integer.parseInt(dfdate.format(currentDate));
				int hour = Integer.parseInt(dfhour.format(currentDate));
				int mints = Integer.parseInt(dfmints.format(currentDate));

				dpDate.updateDate(years, month - 1, date);
				tpTime.setCurrentHour(hour);
				tpTime.setCurrentMinute(mints);
			}

			btnsetAlarm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// getMonth() is already 0-based, so it is stored unchanged for
					// GregorianCalendar.
					year = dpDate.getYear();
					month = dpDate.getMonth();
					day = dpDate.getDayOfMonth();
					hour = tpTime.getCurrentHour();
					minute = tpTime.getCurrentMinute();
					isAlarmSet = true;

					dialog.dismiss();
					// Makes the alarm type menu reachable once a time is chosen.
					bnAlarmSettings.setVisibility(View.VISIBLE);
				}
			});

			btnQuitAlarm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		// Opens ListMenu for the same folder before the default Back handling finishes this
		// activity.
		Intent main = new Intent(context, ListMenu.class);
		main.putExtra("FolderName", strFoldername);
		startActivity(main);

		super.onBackPressed();
	}

}
