package com.dalvatix.notes;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the alarm dialog. AlertDemo reads this activity's launching intent for its extras.
 */
public class DemoActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// After a rotation the fragment manager restores the dialog it already holds.
		if (savedInstanceState == null) {
			AlertDemo alert = new AlertDemo();
			alert.show(getSupportFragmentManager(), "AlertDemo");
		}
	}
}
