/*
 * Drives the alarm alert in two ways: from a note's saved alarm, and by launching DemoActivity
 * directly with the intent a fired alarm carries. The tests check the dialog text, the vibration,
 * speech and ringtone that each alarm type gives, what OK and destruction stop, and that
 * recreation leaves one dialog showing. Every test starts on the device that device sets up.
 */
package com.dalvatix.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The alert that a note's alarm opens: DemoActivity showing AlertDemo. */
@RunWith(RobolectricTestRunner.class)
public class AlarmAlertTest {

	/** A device with a US English voice, an alarm ringtone and the ringer turned up. */
	@Before
	public void device() {
		// Makes US English an available speech language, and gives the default alarm ringtone
		// media of 1000 ms with no preparation delay, so the shadow speech engine and media player
		// can handle both.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Screens.app(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		((AudioManager) Screens.app().getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
	}

	private static ActivityController<DemoActivity> alert(String type) {
		// The action and the Header, Body and alarmtype extras match those NoteEditingTest finds
		// on a scheduled alarm; setup takes the activity through create, start and resume.
		Intent fired = new Intent("com.example.notes.demoactivity").putExtra("Header", "Tea")
				.putExtra("Body", "Green").putExtra("alarmtype", type);
		return Robolectric.buildActivity(DemoActivity.class, fired).setup();
	}

	/**
	 * The alert fragment is looked up by its tag "AlertDemo"; the cast requires DemoActivity to be
	 * a FragmentActivity.
	 */
	private static AlertDemo dialogOf(Activity demo) {
		return (AlertDemo) ((FragmentActivity) demo).getSupportFragmentManager()
				.findFragmentByTag("AlertDemo");
	}

	/**
	 * The duration in milliseconds that the shadow vibrator last recorded; after
	 * ShadowVibrator.reset it reads 0 until the next vibration.
	 */
	private static long vibrated() {
		return shadowOf((Vibrator) Screens.app().getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds();
	}

	@Test
	public void firedAlarmShowsTheNote() throws Exception {
		Screens.store().insertfoldername("Work");
		Activity grid = Screens.openFolder(0);
		Screens.click(grid, R.id.bnNewNotes);
		Activity note = Screens.next(grid);
		// Month 0 is January, so the alarm is set for 15 January 2027, in hour 9.
		Screens.setAlarm(note, 2027, 0, 15, 9);
		Screens.click(note, R.id.bnAlarmSettings);
		// Alarm-type item 0 is Vibration, as NoteEditingTest checks on the fired intent.
		Screens.pick(0);
		Screens.type(note, "Tea", "Green");
		Screens.click(note, R.id.bnsave);
		Screens.nextIntent(note);

		// Sending the scheduled PendingIntent fires the alarm at once, without waiting for its
		// trigger time.
		Screens.alarms().get(0).operation.send();
		Activity demo = Screens.next(note);

		assertTrue(demo instanceof DemoActivity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Tea", shadowOf(dialog).getTitle().toString());
		assertEquals("Green", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// A Vibration alarm vibrates for 3000 ms.
		assertEquals(3000L, vibrated());
	}

	@Test
	public void eachAlarmTypeGivesItsOwnAlert() {
		// Entry i of each array is what type i should give: only Vibration vibrates, for 3000 ms;
		// only Voice speaks the body; only RingTone plays a ringtone; Beep does none of the three.
		String[] types = {"Vibration", "Voice", "RingTone", "Beep"};
		long[] vibration = {3000, 0, 0, 0};
		String[] spoken = {null, "Green", null, null};
		boolean[] ringing = {false, false, true, false};
		for (int i = 0; i < types.length; i++) {
			// Clears the vibration left by the previous round, so each type is judged on its own.
			ShadowVibrator.reset();
			DemoActivity demo = alert(types[i]).get();
			ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
			// Cleared before onInit, so any spoken text in this round comes from this alert's
			// init.
			engine.clearLastSpokenText();
			// The speech engine reports ready, as it does some time after it is made.
			engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
			Ringtone ringtone = dialogOf(demo).ringtone;

			assertEquals(types[i], vibration[i], vibrated());
			assertEquals(types[i], spoken[i], engine.getLastSpokenText());
			// A missing ringtone counts as not ringing.
			assertEquals(types[i], ringing[i], ringtone != null && ringtone.isPlaying());
		}
	}

	@Test
	public void okStopsTheAlertAndDestroyingShutsSpeechDown() {
		// RingTone is used so that there is a playing ringtone for OK to stop.
		ActivityController<DemoActivity> controller = alert("RingTone");
		AlertDemo alert = dialogOf(controller.get());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending work, so everything the click set off has finished before
		// the checks.
		Screens.idle();

		assertFalse(alert.ringtone.isPlaying());
		assertTrue(shadowOf(alert.tts).isStopped());
		assertTrue(controller.get().isFinishing());
		// The speech engine is only stopped by OK; it is shut down when the activity is destroyed.
		controller.destroy();
		assertTrue(shadowOf(alert.tts).isShutdown());
	}

	@Test
	public void rotationKeepsOneAlert() {
		// recreate tears the activity down and builds it again with the same intent, as a rotation
		// does.
		alert("Voice").recreate();

		Set<Dialog> showing = new HashSet<Dialog>();
		// The shown-dialog list also keeps dialogs that have since closed, so only those still
		// showing are counted; the Set counts each dialog once.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				showing.add(dialog);
			}
		}
		assertEquals(1, showing.size());
	}
}
