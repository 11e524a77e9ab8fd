/*
 * Application startup that adds nothing of its own, only running QuickSdkApplication's onCreate.
 */
package org.cocos2dx.app;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();

	}

}
