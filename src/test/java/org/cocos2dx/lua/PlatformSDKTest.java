/*
 * Tests PlatformSDK's flow from Lua's side: init, held and normal login, logout, role data,
 * payment and exit. The tests send payloads to LuaJavaBridge.callPlatformFunc, then read what the
 * SDK was handed from the QuickSDK log tag and what reached Lua through luaHeard. Channel settings
 * are set per test by replacing the application's meta-data bundle.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.AppActivityTest.launch;
import static org.cocos2dx.lua.AppActivityTest.luaHeard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quicksdk.QuickSDK;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays the Lua side. PlatformSDK keeps its init state for the whole process, so the test of a
 * login held before init runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlatformSDKTest {

	/** What the SDK stand-ins were handed, for calls whose log starts with prefix. */
	private static List<String> sdkCalls(String prefix) {
		// Keeps only QuickSDK log lines starting with prefix, in logging order, so get(0) is the
		// first such call.
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
			if (item.msg.startsWith(prefix)) {
				calls.add(item.msg);
			}
		}
		return calls;
	}

	private static Bundle metaData() {
		Bundle metaData = new Bundle();
		// Replaces the application's meta-data with an empty bundle. Values put afterwards are
		// what the channel and exit-dialog lookups then read.
		RuntimeEnvironment.getApplication().getApplicationInfo().metaData = metaData;
		return metaData;
	}

	@Test
	public void a_loginBeforeInitIsHeldAndRunsOnceAfterIt() {
		launch();
		LuaJavaBridge.setPlatfromListener(1);
		LuaJavaBridge.callPlatformFunc("{\"func\":\"login\"}");
		// Two logins are sent before init. Nothing reaches Lua yet and no login data exists.
		LuaJavaBridge.callPlatformFunc("{\"func\":\"login\"}");
		assertTrue(luaHeard().isEmpty());
		assertEquals("", PlatformSDK.onLogin());

		LuaJavaBridge.callPlatformFunc("{\"func\":\"requestInitSDK\"}");
		List<String> heard = luaHeard();
		assertTrue(heard.contains("1: initsdk|0"));
		// After init the held logins run once: exactly one login|0 arrives, not two.
		assertEquals(1, Collections.frequency(heard, "1: login|0"));
	}

	@Test
	public void loginDataComesFromSdkAndGoesWithLogout() throws Exception {
		launch();
		LuaJavaBridge.setPlatfromListener(1);
		LuaJavaBridge.callPlatformFunc("{\"func\":\"requestInitSDK\"}");
		LuaJavaBridge.callPlatformFunc("{\"func\":\"login\"}");
		JSONObject login = new JSONObject(PlatformSDK.onLogin());
		assertFalse(login.getString("uid").isEmpty());
		assertFalse(login.getString("username").isEmpty());
		// The token is expected to be 36 characters, a UUID string's length.
		assertEquals(36, login.getString("token").length());
		assertTrue(luaHeard().contains("1: login|0"));

		LuaJavaBridge.callPlatformFunc("{\"func\":\"logout\"}");
		// Logout clears the login data back to "".
		assertEquals("", PlatformSDK.onLogin());
		assertTrue(luaHeard().contains("1: logout|0"));
	}

	@Test
	public void roleDataReachesSdkWithCreateFlag() {
		launch();
		LuaJavaBridge.callPlatformFunc("{\"func\":\"uploadUserData\",\"role_id\":\"r1\",\"upload_type\":\"create_role\"}");
		// upload_type create_role gives isCreate=true; any other type, here level_up, gives false.
		LuaJavaBridge.callPlatformFunc("{\"func\":\"uploadUserData\",\"role_id\":\"r1\",\"upload_type\":\"level_up\"}");
		String extend = "\"func\":\"submitExtendData\",\"subType\":\"enterServer\",\"roleId\":\"B\",\"roleName\":\"C\","
				+ "\"roleLevel\":\"4\",\"zoneId\":\"E\",\"zoneName\":\"F\",\"roleGender\":\"G\",\"roleJob\":\"H\"";
		LuaJavaBridge.callPlatformFunc("{" + extend + ",\"roleVip\":\"9\"}");
		// The payload without roleVip adds no call. That is why four payloads yield three calls,
		// the third being the one with roleVip.
		LuaJavaBridge.callPlatformFunc("{" + extend + "}");

		List<String> calls = sdkCalls("setGameRoleInfo");
		assertEquals(3, calls.size());
		assertTrue(calls.get(0).startsWith("setGameRoleInfo isCreate=true"));
		assertTrue(calls.get(1).startsWith("setGameRoleInfo isCreate=false"));
		// Shows the field mapping in order: zoneId to serverID, zoneName to serverName, roleName
		// to gameRoleName, roleId to gameRoleID, roleLevel to gameUserLevel, roleVip to vipLevel.
		assertTrue(calls.get(2), calls.get(2).contains("{serverID=E, serverName=F, gameRoleName=C, gameRoleID=B, "
				+ "gameUserLevel=4, vipLevel=9,"));
	}

	@Test
	public void payHandsSdkOrderWithChannelInExtras() {
		launch();
		String pay = "{\"func\":\"callpay\",\"gameRoleId\":\"r1\",\"orderId\":\"77\",\"gameRoleName\":\"n\","
				+ "\"serverId\":\"s1\",\"itemDesc\":\"gems\",\"productId\":\"p1\",\"money\":6.99,\"vipLevel\":\"1\","
				+ "\"gameUserLevel\":\"2\",\"serverName\":\"S1\",\"gameUserBalance\":\"0\",\"partyName\":\"\"}";
		LuaJavaBridge.callPlatformFunc(pay);
		String order = sdkCalls("pay").get(0);
		// The generated orderId ends with the role id, r1 here.
		assertTrue(LuaJavaBridge.orderId.endsWith("r1"));
		// money 6.99 becomes amount 6, so the fraction is dropped rather than rounded.
		assertTrue(order, order.contains("amount=6,"));
		// extrasParams joins Lua's orderId 77, the generated orderId and "_" plus the channel.
		// With no com.jianwan.channel meta-data the channel is 200.
		assertTrue(order, order.contains("extrasParams=77" + LuaJavaBridge.orderId + "_200}"));
		assertTrue(order, order.endsWith("unpaid"));

		// Once com.jianwan.channel is set to 5, it replaces 200 in extrasParams.
		metaData().putString("com.jianwan.channel", "5");
		LuaJavaBridge.callPlatformFunc(pay);
		order = sdkCalls("pay").get(1);
		assertTrue(order, order.contains("extrasParams=77" + LuaJavaBridge.orderId + "_5}"));
	}

	@Test
	public void exitGoesToLuaUnlessChannelHasItsOwnDialog() {
		AppActivity activity = launch();
		LuaJavaBridge.setPlatfromListener(1);
		LuaJavaBridge.callPlatformFunc("{\"func\":\"exit\"}");
		assertTrue(luaHeard().contains("1: platformExit|0"));
		// Without the exit-dialog flag, exit is handed to Lua as platformExit|0 and the activity
		// keeps running.
		assertFalse(activity.isFinishing());

		metaData().putBoolean(QuickSDK.SHOW_EXIT_DIALOG, true);
		LuaJavaBridge.callPlatformFunc("{\"func\":\"verifyRealName\"}");
		// With the flag set to true, the verifyRealName payload ends with the activity finishing.
		assertTrue(activity.isFinishing());
	}
}
