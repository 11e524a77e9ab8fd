/*
 * Stand-in for QuickSDK's Sdk: init succeeds at once, exit finishes the activity.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {

	private static final String TAG = "QuickSDK";
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "init productCode=" + productCode);
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		activity.finish();
	}
}
