// Stand-in for the StartApp ad SDK, which is not served here: it starts no ad service.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId) {
	}
}
