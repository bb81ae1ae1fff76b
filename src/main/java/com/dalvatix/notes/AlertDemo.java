/*
 * Shows the alert for a note whose alarm has fired. It reads the title, body and alarm type from
 * the host activity's intent, plays one signal, and builds an OK dialog with that title and body.
 * The type picks a 3-second vibration, the spoken body or the default alarm ringtone, and any
 * other value gives a silent dialog. The speech engine and ringtone are kept in fields so that
 * both the OK button and onDestroy can stop them.
 */
package com.dalvatix.notes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.WindowManager;

import java.util.Locale;

public class AlertDemo extends DialogFragment implements
		TextToSpeech.OnInitListener {
	/**
	 * The three texts default to empty, so a missing extra gives a blank title or message and no
	 * signal.
	 */
	String strtitle = "";
	String strmessage = "";
	String strAlarmType = "";
	TextToSpeech tts;
	Ringtone ringtone;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Wakes the screen and dismisses the keyguard so the alert shows over a locked device.
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		if (getActivity().getIntent().getStringExtra("Header") != null) {
			strtitle = getActivity().getIntent().getStringExtra("Header");

		}
		if (getActivity().getIntent().getStringExtra("Body") != null) {
			strmessage = getActivity().getIntent().getStringExtra("Body");

		}
		if (getActivity().getIntent().getStringExtra("alarmtype") != null) {
			strAlarmType = getActivity().getIntent().getStringExtra("alarmtype");

		}
		// The speech engine starts asynchronously, and for the Voice type onInit speaks the body
		// once a US English voice is ready.
		tts = new TextToSpeech(getActivity(), this);

		if (strAlarmType.equalsIgnoreCase("Vibration")) {
			Vibrator v = (Vibrator) getActivity().getSystemService(
					Context.VIBRATOR_SERVICE);
			// Vibrates for 3000 milliseconds.
			v.vibrate(3000);
		} else if (strAlarmType.equalsIgnoreCase("Voice")) {
			speakOut();
		} else if (strAlarmType.equalsIgnoreCase("RingTone")) {
			try {
				// The ringtone is kept in a field because it keeps playing until OK or onDestroy
				// stops it. Any failure while loading or playing it is printed and the dialog
				// still shows.
				Uri notification = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_ALARM);
				ringtone = RingtoneManager.getRingtone(getActivity()
						.getApplicationContext(), notification);
				ringtone.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(strtitle);
		builder.setMessage(strmessage);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Speech and ringtone are stopped before the host activity finishes.
				if (tts != null) {
					tts.stop();

				}
				if (ringtone != null) {
					ringtone.stop();

				}

				getActivity().finish();
			}
		});

		return builder.create();
	}

	@Override
	public void onDestroy() {
		if (tts != null) {
			tts.stop();
			// shutdown releases the engine created in onCreateDialog.
			tts.shutdown();
		}
		if (ringtone != null) {
			ringtone.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.US);

			// A missing or unsupported US English voice is logged and the body is not spoken.
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "Language is not supported");
			} else if (strAlarmType.equalsIgnoreCase("Voice")) {

				speakOut();
			}

		} else {
			Log.e("TTS", "Initilization Failed");
		}

	}

	private void speakOut() {

		try {

			// QUEUE_FLUSH drops anything still queued, so only this body is spoken.
			tts.speak(strmessage, TextToSpeech.QUEUE_FLUSH, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
