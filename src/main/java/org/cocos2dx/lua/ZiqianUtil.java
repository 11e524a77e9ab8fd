/*
 * Device and install facts for the game: an install id kept in private shared preferences, the
 * Android release name and the app's version name.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public class ZiqianUtil {

	private static final String PREFS = "ziqian_util";
	private static final String KEY_UUID = "uuid";

	/**
	 * An id for this install: made on first use and kept, so every later call returns the same.
	 */
	public static String getUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uuid = prefs.getString(KEY_UUID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// apply writes in the background, but the preferences object already holds the value,
			// so the next call reads the same id. Clearing app data yields a new one.
			prefs.edit().putString(KEY_UUID, uuid).apply();
		}
		return uuid;
	}

	public static String getSystemName() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Falls back to "" when the package info cannot be found.
			return "";
		}
	}
}
