/*
 * Stand-in for QuickSDK's User (a sign-in service): login signs in a guest with a fresh token,
 * logout signs out, and role data is logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

	private static final String TAG = "QuickSDK";
	private static final User instance = new User();
	private final String guestId = UUID.randomUUID().toString();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		Log.d(TAG, "login guest " + guestId);
		QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(guestId, "guest", UUID.randomUUID().toString()));
	}

	public void logout(Activity activity) {
		Log.d(TAG, "logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		Log.d(TAG, "setGameRoleInfo isCreate=" + isCreate + " " + roleInfo);
	}
}
