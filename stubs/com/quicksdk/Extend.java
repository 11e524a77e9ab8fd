/*
 * Stand-in for QuickSDK's Extend: extras config is the application's manifest meta-data.
 */
package com.quicksdk;

public class Extend {

	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public String getExtrasConfig(String key) {
		Object value = QuickSdkApplication.metaData().get(key);
		return value == null ? "" : String.valueOf(value);
	}
}
