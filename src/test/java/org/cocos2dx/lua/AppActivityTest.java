/*
 * Robolectric tests that drive AppActivity the way Lua does, sending JSON payloads to
 * LuaJavaBridge.callPlatformFunc. launch starts the app from the manifest's launcher intent, so
 * the manifest's application class and launcher activity are the ones under test. luaHeard runs
 * pending main-looper work and then reads what Cocos2dxLuaJavaBridge logged under its own tag, one
 * "id: message" entry per delivery. Other test classes reuse both helpers.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.app.GameApplication;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Starts the app as Android does: the launcher intent from the manifest. */
	static AppActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start and resume, so the notifiers, the launch image and the
		// orientation listener are in place when the test begins.
		return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
	}

	/** What the Lua listener was handed, as "handle: name|code". */
	static List<String> luaHeard() {
		// Deliveries can be posted to the main looper, so they are run before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> heard = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			heard.add(item.msg);
		}
		return heard;
	}

	@Test
	public void launchShowsLaunchImageUntilLuaRemovesIt() {
		Application app = RuntimeEnvironment.getApplication();
		// An accelerometer is added first because an orientation listener registers only when one
		// exists; without it the listener check below would fail.
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		AppActivity activity = launch();

		assertTrue(app instanceof GameApplication);
		assertSame(activity, AppActivity.instance);
		assertSame(activity, Cocos2dxActivity.getContext());
		assertFalse(shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The launch image is expected to be the only child of the content view, which is why the
		// removal leaves zero children.
		ImageView image = (ImageView) content.getChildAt(0);
		assertEquals(R.drawable.launch_image, shadowOf(image.getDrawable()).getCreatedFromResId());

		// The removeUiDiscover payload is what takes the launch image away.
		LuaJavaBridge.callPlatformFunc("{\"func\":\"removeUiDiscover\"}");
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void requestPermissionAsksForPhoneStateUntilGranted() {
		AppActivity activity = launch();
		LuaJavaBridge.callPlatformFunc("{\"func\":\"requestPermission\"}");
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A fresh activity is launched, so its shadow has no request recorded from the first one.
		AppActivity granted = launch();
		LuaJavaBridge.callPlatformFunc("{\"func\":\"requestPermission\"}");
		assertNull(shadowOf(granted).getLastRequestedPermission());
	}

	@Test
	public void orientationAnglesRequestLandscapeOrReverse() {
		AppActivity activity = launch();
		MyOrientoinListener listener = new MyOrientoinListener(activity);
		// The pairs run in order and each check reads the latest request. At 45 no new orientation
		// is requested, so the LANDSCAPE left by 270 is still expected.
		int[][] angleToOrientation = {
				{ 90, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE },
				{ 10, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE },
				{ 180, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE },
				{ 270, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE },
				// 45 falls in no branch: the last request stays.
				{ 45, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE } };
		for (int[] pair : angleToOrientation) {
			listener.onOrientationChanged(pair[0]);
			assertEquals("angle " + pair[0], pair[1], activity.getRequestedOrientation());
		}
	}
}
