/*
 * Stand-in for QuickSDK's init reply: only success is reported.
 */
package com.quicksdk.notifier;

public interface InitNotifier {

	void onSuccess();
}
