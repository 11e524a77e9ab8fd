/*
 * Tests of LuaJavaBridge as Lua sees it. They cover which Lua listener id gets pushed messages,
 * the values getConfigString reports, payloads that must dispatch nothing, and openURL both called
 * directly and through a JSON payload.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.AppActivityTest.launch;
import static org.cocos2dx.lua.AppActivityTest.luaHeard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LuaJavaBridgeTest {

	@Test
	public void pushIsDroppedWhileNoListenerThenDelivered() {
		launch();
		// Listener id 0 counts as no listener, and the push is dropped rather than queued: once id
		// 7 is set, only "late" arrives and "early" is never replayed.
		LuaJavaBridge.setPlatfromListener(0);
		LuaJavaBridge.pushPlatformFunc("early|0");
		assertTrue(luaHeard().isEmpty());

		LuaJavaBridge.setPlatfromListener(7);
		LuaJavaBridge.pushPlatformFunc("late|0");
		assertEquals(Arrays.asList("7: late|0"), luaHeard());
	}

	@Test
	public void configStringsComeFromResourcesAndDevice() {
		AppActivity activity = launch();
		// These four values come from the test build's string resources.
		assertEquals("quick", LuaJavaBridge.getConfigString("PACKAGE_PF"));
		assertEquals("android", LuaJavaBridge.getConfigString("PACKAGE_SUB_PF"));
		assertEquals("1", LuaJavaBridge.getConfigString("PACKAGE_CHANNEL_ID"));
		assertEquals("1001", LuaJavaBridge.getConfigString("PACKAGE_GAME_ID"));
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// device_size is "width|height" in pixels from the display metrics.
		assertEquals(dm.widthPixels + "|" + dm.heightPixels, LuaJavaBridge.getConfigString("device_size"));
		assertEquals("1.0.0", LuaJavaBridge.getConfigString("versionName"));
		// Robolectric reports no display cutout, so notchHeight stays 0.
		assertEquals("0", LuaJavaBridge.getConfigString("bangHeight"));
		assertTrue(LuaJavaBridge.getConfigString("system_name").startsWith("Android "));
		String systemCode = LuaJavaBridge.getConfigString("system_code");
		// 36 characters is the length of a UUID string, and the second call returns the same
		// value, as a kept install id would.
		assertEquals(36, systemCode.length());
		assertEquals(systemCode, LuaJavaBridge.getConfigString("system_code"));
		// An unknown key gives an empty string, not null.
		assertEquals("", LuaJavaBridge.getConfigString("no_such_key"));
	}

	@Test
	public void badPayloadDispatchesNothing() {
		launch();
		// One payload is cut-off JSON and the other has no func field. Neither may lead to
		// anything logged under the Legend tag.
		LuaJavaBridge.callPlatformFunc("{\"func\":");
		LuaJavaBridge.callPlatformFunc("{\"url\":\"https://example.org/notice\"}");
		assertTrue(ShadowLog.getLogsForTag("Legend").isEmpty());
	}

	@Test
	public void openURLStartsViewIntentOnlyForUrl() {
		AppActivity activity = launch();
		// An empty url starts no activity.
		LuaJavaBridge.openURL("");
		assertNull(shadowOf(activity).getNextStartedActivity());

		LuaJavaBridge.openURL("https://example.org/notice");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.org/notice"), started.getData());

		// The openURL payload reaches the same path as the direct call.
		LuaJavaBridge.callPlatformFunc("{\"func\":\"openURL\",\"url\":\"https://example.org/news\"}");
		assertEquals(Uri.parse("https://example.org/news"), shadowOf(activity).getNextStartedActivity().getData());
	}
}
