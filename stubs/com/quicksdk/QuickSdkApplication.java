/*
 * Stand-in for QuickSDK's application class. It keeps itself so that the other stand-ins can read
 * the application's manifest meta-data.
 */
package com.quicksdk;

import android.app.Application;
import android.os.Bundle;

public class QuickSdkApplication extends Application {

	static QuickSdkApplication instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	static Bundle metaData() {
		Bundle metaData = instance.getApplicationInfo().metaData;
		return metaData == null ? new Bundle() : metaData;
	}
}
