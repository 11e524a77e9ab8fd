/*
 * Stand-in for QuickSDK's login reply: only success is reported.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {

	void onSuccess(UserInfo userInfo);
}
