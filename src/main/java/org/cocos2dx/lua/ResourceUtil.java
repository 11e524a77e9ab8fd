/*
 * Looks up a string resource id by name in the running app's package; getIdentifier gives 0 when
 * no such string exists.
 */
package org.cocos2dx.lua;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ResourceUtil {

	public static int getStringId(String name) {
		Context context = Cocos2dxActivity.getContext();
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
