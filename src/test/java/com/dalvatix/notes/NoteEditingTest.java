/*
 * Tests the four note screens reached from a folder: a new note from the grid and from the list,
 * and an edit of a stored note from each. The tests check the value a save stores in each column,
 * the screen a save returns to, the refusal of a blank header or body, and how the alarm dialog's
 * picks become a stored alarm time and a scheduled AlarmManager alarm. workGrid seeds two Work
 * notes: Milk, which has a stored alarm time, and Call, whose alarm column holds the text "alarm".
 * That text is also what a note saved without an alarm stores.
 */
package com.dalvatix.notes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

/** The new-note and edit-note screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditingTest {

	/**
	 * GregorianCalendar counts months from 0, so this is 4 March 2027 at 7:45 local time, in
	 * milliseconds.
	 */
	private static final long STORED_ALARM = new GregorianCalendar(2027, 2, 4, 7, 45).getTimeInMillis();

	private final ReceiptsStore store = Screens.store();

	/**
	 * Milk is note 0 and carries STORED_ALARM in its alarm column; Call is note 1.
	 */
	private Activity workGrid() {
		store.insertfoldername("Work");
		store.insert("Milk", "2 litres", "2026-12-16 10:00:00", "pink", "24.0f", "101",
				String.valueOf(STORED_ALARM), "Work");
		store.insert("Call", "Bob", "2026-12-16 11:00:00", "blue", "42.0f", "102", "alarm", "Work");
		return Screens.openFolder(0);
	}

	private static Activity listOf(Activity grid) {
		Screens.click(grid, R.id.tvListMenu);
		return Screens.next(grid);
	}

	private static Activity opened(Activity from, int button) {
		Screens.click(from, button);
		return Screens.next(from);
	}

	/**
	 * Action 1 of a note's actions is Edit, on the grid and on the list alike.
	 */
	private static Activity edited(Activity notes, int listId, int note) {
		Screens.act((AbsListView) notes.findViewById(listId), note, 1);
		return Screens.next(notes);
	}

	private static void save(Activity screen) {
		Screens.click(screen, R.id.bnsave);
	}

	/** The stored note with this header, in column order, or null. */
	private String[] note(String header) {
		Cursor c = store.getData();
		try {
			while (c.moveToNext()) {
				// Rows are read by column index: 0 header, 1 body, 2 time, 3 colour, 4 font size,
				// 5 record id, 6 alarm time, 7 folder. The first row with a matching header wins,
				// and the finally block closes the cursor on that early return too.
				if (header.equals(c.getString(0))) {
					String[] row = new String[c.getColumnCount()];
					for (int i = 0; i < row.length; i++) {
						row[i] = c.getString(i);
					}
					return row;
				}
			}
			return null;
		} finally {
			c.close();
		}
	}

	/**
	 * Matches on the Header extra of the intent each scheduled alarm's PendingIntent will send;
	 * returns null when no alarm carries this header.
	 */
	private static ScheduledAlarm alarmFor(String header) {
		for (ScheduledAlarm alarm : Screens.alarms()) {
			if (header.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("Header"))) {
				return alarm;
			}
		}
		return null;
	}

	private static String started(Activity from) {
		Intent intent = Screens.nextIntent(from);
		// For a class in the app's own package, the short name begins with ".", so a return to the
		// grid reads ".NotesImages Work".
		return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("FolderName");
	}

	@Test
	public void newNoteFromGridStoresItsColourAndSize() {
		Activity note = opened(workGrid(), R.id.bnNewNotes);
		String time = ((TextView) note.findViewById(R.id.tvcurrenttime)).getText().toString();
		// The new note shows its creation time as yyyy-MM-dd HH:mm:ss, and that same text is
		// stored in column 2.
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		Screens.click(note, R.id.tvColorMenu);
		// Colour item 0 is pink, which gives the style_pink_bg background.
		Screens.pick(0);
		assertEquals(R.drawable.style_pink_bg, Screens.backgroundOf(note.findViewById(R.id.llmain)));
		Screens.click(note, R.id.tvFontMenu);
		// Font item 3 stores "42.0f"; in the list test item 0 stores "12.0f".
		Screens.pick(3);
		// The spaces typed around the header and body are trimmed before storing.
		Screens.type(note, " Tea ", "Green ");
		save(note);

		String[] row = note("Tea");
		// The record id is generated, so it is taken from the row itself and only checked to be
		// all digits.
		assertArrayEquals(new String[] {"Tea", "Green", time, "pink", "42.0f", row[5], "alarm", "Work"}, row);
		assertTrue(row[5].matches("\\d+"));
		assertEquals(".NotesImages Work", started(note));
		// No alarm was set, so nothing is scheduled and column 6 keeps "alarm".
		assertTrue(Screens.alarms().isEmpty());
	}

	@Test
	public void newNoteFromListStoresItsColourAndSize() {
		Activity note = opened(listOf(workGrid()), R.id.bnNewNotes);
		Screens.click(note, R.id.tvColorMenu);
		// Colour item 2 is green.
		Screens.pick(2);
		Screens.click(note, R.id.tvFontMenu);
		Screens.pick(0);
		Screens.type(note, "Tea", "Green");
		save(note);

		String[] row = note("Tea");
		assertEquals("green 12.0f alarm Work", row[3] + " " + row[4] + " " + row[6] + " " + row[7]);
		assertEquals(".ListMenu Work", started(note));
	}

	@Test
	public void blankHeaderOrBodyIsRefusedOnEveryScreen() {
		Activity grid = workGrid();
		Activity list = listOf(grid);
		// All four screens: new from the grid, new from the list, edit from the grid and edit from
		// the list, both edits on Milk.
		Activity[] screens = {opened(grid, R.id.bnNewNotes), opened(list, R.id.bnNewNotes),
				edited(grid, R.id.gvnotes, 0), edited(list, R.id.lvlistmenu, 0)};
		for (Activity screen : screens) {
			// The header is checked before the body, and a header of spaces counts as blank.
			Screens.type(screen, "  ", "Body");
			save(screen);
			assertEquals("Please Enter Header for Notes", ShadowToast.getTextOfLatestToast());
			Screens.type(screen, "Tea", " ");
			save(screen);
			assertEquals("Body is Empty", ShadowToast.getTextOfLatestToast());
			// A refused save starts no other screen.
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
		// No Tea note was stored, and the refused edits left Milk's body unchanged.
		assertNull(note("Tea"));
		assertEquals("2 litres", note("Milk")[1]);
	}

	@Test
	public void alarmOnNewNoteIsStoredAndScheduled() {
		Activity note = opened(workGrid(), R.id.bnNewNotes);
		View alarmType = note.findViewById(R.id.bnAlarmSettings);
		// The alarm-type button stays hidden until an alarm time is set.
		assertEquals(View.GONE, alarmType.getVisibility());
		Screens.setAlarm(note, 2027, 0, 15, 9);
		assertEquals(View.VISIBLE, alarmType.getVisibility());
		Screens.click(note, R.id.bnAlarmSettings);
		Screens.pick(0);
		Screens.type(note, "Tea", "Green");
		save(note);

		// 15 January 2027 at 9:30 local time; the minute 30 is not passed to setAlarm, yet it is
		// what gets stored in column 6 and used as the trigger time.
		long when = new GregorianCalendar(2027, 0, 15, 9, 30).getTimeInMillis();
		assertEquals(String.valueOf(when), note("Tea")[6]);
		ScheduledAlarm alarm = Screens.alarms().get(0);
		// RTC_WAKEUP alarms use wall-clock time and wake the device.
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(when, alarm.triggerAtTime);
		Intent fires = shadowOf(alarm.operation).getSavedIntent();
		// This is the intent AlarmAlertTest sends to DemoActivity; its alarmtype comes from item 0
		// picked above.
		assertEquals("com.example.notes.demoactivity", fires.getAction());
		assertEquals("Green", fires.getStringExtra("Body"));
		assertEquals("Vibration", fires.getStringExtra("alarmtype"));
	}

	@Test
	public void quitKeepsNoAlarm() {
		Activity note = opened(listOf(workGrid()), R.id.bnNewNotes);
		Dialog dialog = Screens.alarmDialog(note);
		// Quit closes the dialog without setting a time, so the type button stays hidden and
		// column 6 keeps "alarm".
		dialog.findViewById(R.id.btn_quit_alarm).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(View.GONE, note.findViewById(R.id.bnAlarmSettings).getVisibility());
		Screens.type(note, "Tea", "Green");
		save(note);

		assertEquals("alarm", note("Tea")[6]);
		assertTrue(Screens.alarms().isEmpty());
	}

	@Test
	public void editFromGridUpdatesTheNoteAndKeepsItsStyleAndAlarm() {
		Activity edit = edited(workGrid(), R.id.gvnotes, 0);
		assertEquals("Milk", ((EditText) edit.findViewById(R.id.etHeader)).getText().toString());
		assertEquals("2026-12-16 10:00:00", ((TextView) edit.findViewById(R.id.tvcurrenttime)).getText().toString());
		assertEquals(R.drawable.style_pink_bg, Screens.backgroundOf(edit.findViewById(R.id.llmain)));
		EditText body = (EditText) edit.findViewById(R.id.etbody);
		assertEquals("2 litres", body.getText().toString());
		// The stored size "24.0f" is applied in sp, so the size in pixels is 24 times
		// scaledDensity.
		assertEquals(24f * edit.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01f);
		assertEquals(View.VISIBLE, edit.findViewById(R.id.bnAlarmSettings).getVisibility());

		Dialog dialog = Screens.alarmDialog(edit);
		DatePicker date = (DatePicker) dialog.findViewById(R.id.datePicker);
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker);
		// The pickers start from the stored alarm time; DatePicker months also count from 0, so 2
		// is March.
		assertEquals("2027-2-4 7:45", date.getYear() + "-" + date.getMonth() + "-"
				+ date.getDayOfMonth() + " " + time.getCurrentHour() + ":" + time.getCurrentMinute());
		dialog.findViewById(R.id.btn_quit_alarm).performClick();
		body.setText("3 litres");
		save(edit);

		// Only the body changed; the time, colour, font, id and folder are kept, and quitting the
		// dialog left the stored alarm time in place.
		assertArrayEquals(new String[] {"Milk", "3 litres", "2026-12-16 10:00:00", "pink", "24.0f",
				"101", String.valueOf(STORED_ALARM), "Work"}, note("Milk"));
		assertEquals(".NotesImages Work", started(edit));
	}

	@Test
	public void alarmDialogOpensForANoteStoredWithoutAlarmTime() {
		// Gym is stored before workGrid's notes, so it is note 0 on the grid and on the list, and
		// its alarm column is null.
		store.insert("Gym", "Legs", "2026-12-16 12:00:00", "green", "14.0f", "103", null, "Work");
		Activity grid = workGrid();
		Activity[] screens = {edited(grid, R.id.gvnotes, 0), edited(listOf(grid), R.id.lvlistmenu, 0)};
		for (Activity screen : screens) {
			Dialog dialog = Screens.alarmDialog(screen);
			assertTrue(dialog.isShowing());
			dialog.findViewById(R.id.btn_quit_alarm).performClick();
		}
	}

	@Test
	public void editFromListKeepsStyleAndAlarmAndReturnsToTheList() {
		Activity edit = edited(listOf(workGrid()), R.id.lvlistmenu, 0);
		((EditText) edit.findViewById(R.id.etHeader)).setText("Oat milk");
		// Only the header changes; the edit is found again under its new header.
		save(edit);

		assertArrayEquals(new String[] {"Oat milk", "2 litres", "2026-12-16 10:00:00", "pink", "24.0f",
				"101", String.valueOf(STORED_ALARM), "Work"}, note("Oat milk"));
		assertEquals(".ListMenu Work", started(edit));
	}

	@Test
	public void eachNoteKeepsAnAlarmOfItsOwn() throws Exception {
		Activity fromGrid = opened(workGrid(), R.id.bnNewNotes);
		// Month 5 is June: Tea's alarm is set for 1 June and Gym's for 2 June.
		Screens.setAlarm(fromGrid, 2027, 5, 1, 8);
		Screens.type(fromGrid, "Tea", "Green");
		save(fromGrid);
		Activity gridNotes = Screens.next(fromGrid);
		Thread.sleep(2);
		Activity fromList = opened(listOf(gridNotes), R.id.bnNewNotes);
		Screens.setAlarm(fromList, 2027, 5, 2, 8);
		Screens.type(fromList, "Gym", "Legs");
		save(fromList);
		Activity listNotes = Screens.next(fromList);
		// Each new note with an alarm schedules one alarm.
		assertEquals(2, Screens.alarms().size());

		// On the list Gym is note 3, after Milk, Call and Tea; on the grid Tea is note 2.
		Activity editGym = edited(listNotes, R.id.lvlistmenu, 3);
		Screens.setAlarm(editGym, 2027, 5, 3, 8);
		save(editGym);
		Activity editTea = edited(gridNotes, R.id.gvnotes, 2);
		Screens.setAlarm(editTea, 2027, 5, 4, 8);
		save(editTea);

		// Still two alarms after both edits: each save replaced its own note's alarm with the new
		// time instead of adding another.
		assertEquals(2, Screens.alarms().size());
		assertEquals(new GregorianCalendar(2027, 5, 4, 8, 30).getTimeInMillis(), alarmFor("Tea").triggerAtTime);
		assertEquals(new GregorianCalendar(2027, 5, 3, 8, 30).getTimeInMillis(), alarmFor("Gym").triggerAtTime);
		assertEquals("Legs", shadowOf(alarmFor("Gym").operation).getSavedIntent().getStringExtra("Body"));
		// Column 6 holds the trigger time as decimal text.
		assertEquals(String.valueOf(alarmFor("Gym").triggerAtTime), note("Gym")[6]);
	}

	@Test
	public void backReturnsToTheFolderScreens() {
		Activity grid = workGrid();
		Activity list = listOf(grid);
		Activity[] screens = {opened(grid, R.id.bnNewNotes), opened(list, R.id.bnNewNotes),
				edited(list, R.id.lvlistmenu, 0)};
		// Back from a new-note screen returns to the screen that opened it; an edit opened from
		// the list also returns to the list.
		String[] expected = {".NotesImages Work", ".ListMenu Work", ".ListMenu Work"};
		for (int i = 0; i < screens.length; i++) {
			screens[i].onBackPressed();
			assertEquals(expected[i], started(screens[i]));
		}
	}
}
