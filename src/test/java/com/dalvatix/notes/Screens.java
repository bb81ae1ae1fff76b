/*
 * Starts the app's activities under Robolectric the way Android would, then works their views as a
 * user would. Both launch and next go through start, which resolves an intent to an activity
 * class, runs its setup lifecycle and drains the main looper. The tap, long-press, click and pick
 * helpers also drain the looper afterwards, so work posted by those actions has run before a test
 * asserts. Robolectric records started intents instead of launching them, so moving from one
 * screen to the next means reading that record and starting the activity by hand. Popups and
 * dialogs are found as the latest ones the shadows recorded.
 */
package com.dalvatix.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens as Android would and works their views. */
final class Screens {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Each call wraps the application in a new ReceiptsStore, which tests use to seed data before
	 * a screen starts.
	 */
	static ReceiptsStore store() {
		return new ReceiptsStore(app());
	}

	/** Starts what the manifest's MAIN/LAUNCHER entry names. */
	static Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		return start(main);
	}

	/** From the app's start, taps the folder at this position and returns its note grid. */
	static Activity openFolder(int position) {
		Activity folders = launch();
		tap((AbsListView) folders.findViewById(R.id.lvfoldername), position);
		return next(folders);
	}

	/** Starts the activity that the package manager resolves the intent to. */
	static Activity start(Intent intent) {
		// Resolving through the package manager ties the test to the manifest's intent filters
		// rather than to a fixed class.
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		try {
			Class<? extends Activity> type = Class.forName(info.activityInfo.name)
					.asSubclass(Activity.class);
			// setup() runs create, start, postCreate, resume and visible, so the views exist when
			// it returns.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			// A resolved name with no loadable class fails the test.
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that the given one asked for last. */
	static Activity next(Activity from) {
		return start(nextIntent(from));
	}

	static Intent nextIntent(Activity from) {
		// A null intent means the screen asked to start nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		return intent;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View row(AbsListView list, int position) {
		// Children exist only for rows that have been laid out, so the index is offset by the
		// first visible position; for example, position 7 with first visible 5 is child 2.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// For a row that is not laid out, a fresh view is built from the adapter.
		return row != null ? row : list.getAdapter().getView(position, null, list);
	}

	static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static List<String> rows(AbsListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Assumes each row view is itself a TextView.
			texts.add(((TextView) row(list, i)).getText().toString());
		}
		return texts;
	}

	static void tap(AbsListView list, int position) {
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		idle();
	}

	static void longPress(AbsListView list, int position) {
		// The listener is called directly, so the list must have one set.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position,
				list.getAdapter().getItemId(position));
		idle();
	}

	/** Taps the note at this position and picks the popup item at that one. */
	static void act(AbsListView notes, int note, int item) {
		tap(notes, note);
		pick(item);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static PopupWindow popup() {
		return shadowOf(app()).getLatestPopupWindow();
	}

	static ViewGroup popupItems() {
		// Popup items are the children of the tracks view, so pick positions are child indices.
		return (ViewGroup) popup().getContentView().findViewById(R.id.tracks);
	}

	/** Taps the popup item at this position. */
	static void pick(int position) {
		popupItems().getChildAt(position).performClick();
		idle();
	}

	static void type(Activity screen, String header, String body) {
		((EditText) screen.findViewById(R.id.etHeader)).setText(header);
		((EditText) screen.findViewById(R.id.etbody)).setText(body);
	}

	static Dialog alarmDialog(Activity screen) {
		click(screen, R.id.tvAlarmMenu);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The minute is always 30, and month follows DatePicker's zero-based months, so 0 is January;
	 * the looper is not drained after the set button.
	 */
	static void setAlarm(Activity screen, int year, int month, int day, int hour) {
		Dialog dialog = alarmDialog(screen);
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month, day);
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker);
		time.setCurrentHour(hour);
		time.setCurrentMinute(30);
		dialog.findViewById(R.id.btn_set_alarm).performClick();
	}

	/**
	 * Returns the alarms that the AlarmManager shadow recorded as scheduled.
	 */
	static List<ScheduledAlarm> alarms() {
		AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		return shadowOf(manager).getScheduledAlarms();
	}
}
