/*
 * Stand-in for the cocos2d-x engine's Cocos2dxLuaJavaBridge. There is no Lua VM here: the call is
 * logged under this class's tag and returns 0.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d(TAG, luaFunctionId + ": " + value);
		return 0;
	}
}
