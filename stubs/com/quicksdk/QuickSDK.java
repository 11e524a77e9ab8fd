/*
 * Stand-in for QuickSDK's entry point (a sign-in and billing service). It keeps the game's
 * notifiers for the other stand-ins to answer through.
 */
package com.quicksdk;

import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

public class QuickSDK {

	/** Boolean meta-data of this stand-in's: whether the channel shows its own exit dialog. */
	public static final String SHOW_EXIT_DIALOG = "quicksdk_show_exit_dialog";

	private static final QuickSDK instance = new QuickSDK();

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;

	public static QuickSDK getInstance() {
		return instance;
	}

	public void setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
	}

	public void setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
	}

	public void setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
	}

	public boolean isShowExitDialog() {
		return QuickSdkApplication.metaData().getBoolean(SHOW_EXIT_DIALOG, false);
	}
}
