/*
 * Stand-in for QuickSDK's logout reply: only success is reported.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {

	void onSuccess();
}
