/*
 * Static entry points that the Lua side calls, and the path back to Lua. callPlatformFunc reads a
 * JSON command, picks a branch by its "func" key and runs it on the UI thread, mostly through
 * PlatformSDK or AppActivity.instance. getConfigString answers key lookups with device and package
 * values. pushPlatformFunc sends a string back to the Lua function registered through
 * setPlatfromListener, on the GL thread. All of this shares the static context captured at class
 * load, the listener handle, and the two order fields that each callpay writes.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class LuaJavaBridge {
	private static String TAG = "Legend";
	/**
	 * Captured once, when the class initializes; if AppActivity.getContext() is null at that
	 * moment, callPlatformFunc and pushPlatformFunc do nothing and getConfigString returns "" for
	 * the life of the process.
	 */
	private static Cocos2dxActivity mContext = (Cocos2dxActivity) AppActivity
			.getContext();
	/**
	 * Lua function handle; 0 means no listener, and pushes are then dropped without being queued.
	 */
	public static int platformListener = 0;
	/**
	 * Both order fields are overwritten on each callpay, so they hold only the latest order.
	 */
	public static String orderExtra = "";
	public static String orderId = "";

	public static void callPlatformFunc(String funcParams) {
			if (mContext != null)
			{
				try {
					// Parsing happens on the caller's thread; malformed JSON or a missing "func"
					// key throws here, is caught below, and schedules nothing.
					final JSONObject infoObject = new JSONObject(funcParams);
					final String func = infoObject.getString("func");
					Log.e(TAG, "LuaJavaBridge-callPlatformFunc>>>>>>>>" + func);
					// Each branch runs later on the Android UI thread, so any value it returns or
					// throws never reaches the Lua caller.
					mContext.runOnUiThread(new Runnable() {

						public void run() {
							try {
								// Empty branches and unknown func names do nothing; an exception
								// in any branch is caught at the end of run and only printed.
								if (func.equals("initsdk")) {
								} else if (func.equals("login")) {
									PlatformSDK.login();
								} else if (func.equals("testlogin")) {
								} else if (func.equals("sdkLogin")) {
									PlatformSDK.sdkLogin();
								} else if (func.equals("relogin")) {
									PlatformSDK.reloginSDK();
								} else if (func.equals("logout")) {
									PlatformSDK.logout();
								}else if (func.equals("switchAccount")) {
									PlatformSDK.reloginSDK();
								}else if(func.equals("removeUiDiscover")){
									AppActivity.removeLaunchImage();
								} else if (func.equals("uploadUserData")) {
									// The opt getters give "" or 0 for missing keys, so a partial
									// role record is still uploaded.
									PlatformSDK.uploadUserData(
											infoObject.optString("server_id"),
											infoObject.optString("server_name"),
											infoObject.optString("role_id"),
											infoObject.optString("role_name"),
											infoObject.optInt("role_level"),
											infoObject.optInt("vip_level"),
											infoObject.optInt("balance"),
											infoObject.optString("party_name"),
											infoObject.optString("upload_type"),
											infoObject.optString("power"));
								} else if (func.equals("exit")) {
									PlatformSDK.exit();
								} else if (func.equals("verifyRealName")) {
									PlatformSDK.exit();
								} else if (func.equals("callpay")) {
									String gameRoleID = infoObject
											.getString("gameRoleId");
									// nextDouble lies in [0, 1), so mRandom is in 0..999.
									int mRandom = (int) (new Random()
											.nextDouble() * 1000);
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyyMMddHHmmss");
									Date curDate = new Date(System
											.currentTimeMillis());
									// The id joins a 14-digit local timestamp, the epoch
									// milliseconds, the random number and the role id; with random
									// 42 and role "r7" it is 14 digits, 13 digits, then "42r7".
									String cpOrderID = formatter.format(curDate)
											+ System.currentTimeMillis()
											+ mRandom + gameRoleID;
									// The Lua "orderId" comes first and the generated id is
									// appended; buy later adds "_" and a pay type.
									orderExtra = infoObject
											.getString("orderId") + cpOrderID;
									orderId = cpOrderID;
									String gameRoleName =infoObject.getString("gameRoleName");
									String serverId = infoObject.getString("serverId");
									String goodsName = infoObject.getString("itemDesc");
									String goodsId = infoObject.getString("productId");
									String goodsDesc = infoObject.getString("itemDesc");
									// Each purchase is sent as a single item.
									int count = 1;
									// The cast truncates toward zero, so money 6.99 becomes amount
									// 6.
									int amount = (int) infoObject.getDouble("money");
									String vipLevel = infoObject.getString("vipLevel");
									// The "gameUserLevel" value goes into buy's gameUserLevel
									// parameter.
									String gameUserVIP = infoObject.getString("gameUserLevel");
									String serverName = infoObject.getString("serverName");
									String gameBalance = infoObject.getString("gameUserBalance");
									String partyName = infoObject.getString("partyName");
									
									// Each getString above throws when its key is absent, which
									// skips the purchase; the exception is caught at the end of
									// run.
									PlatformSDK.buy(cpOrderID, gameRoleID,
											gameRoleName, serverId, goodsName,
											goodsId, goodsDesc, count, amount,
											gameUserVIP, serverName,orderExtra,
											vipLevel, gameBalance, partyName);

								}
								else if (func.equals("submitExtendData")) {
									try {
//										{"subType":"A","roleId":"B","roleName":"C","roleLevel":"D","zoneId":"E","zoneName":"F","roleGender":"G","roleJob":"H","roleVip":"I"}.
										String subType = infoObject.getString("subType");
										// Every field must be present. PlatformSDK later parses
										// roleLevel and roleVip as integers, and a
										// NumberFormatException from that reaches the outer catch.
										String roleId = infoObject.getString("roleId");
										String roleName = infoObject.getString("roleName");
										String roleLevel = infoObject.getString("roleLevel");
										String zoneId = infoObject.getString("zoneId");
										String zoneName = infoObject.getString("zoneName");
										String roleGender = infoObject.getString("roleGender");
										String roleJob = infoObject.getString("roleJob");
										String roleVip = infoObject.getString("roleVip");
										
										PlatformSDK.submitExtendData(mContext,subType,roleId,roleName,roleLevel,zoneId,zoneName,roleGender,roleJob,roleVip);

									} catch (JSONException e) {
										e.printStackTrace();
									}

								} else if (func.equals("doSdkLoginInit")) {
									
								} else if(func.equals("openURL")){
									//直接activity拿出来打开网址
									AppActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(infoObject.getString("url"))));
								}
								else if(func.equals("requestPermission")){
									//直接activity拿出来请求权限
									AppActivity.instance.requestPermission();
								
								}else if(func.equals("requestDoLogin")){
									
									AppActivity.instance.userLogin();
								}else if(func.equals("requestInitSDK")){
									
									AppActivity.instance.requestInit();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
	}

	public static String getConfigString(String key) {
		if (mContext == null)
			return "";
		// Keys are matched case-sensitively, and the first matching branch returns.
		if (key.equals("system_code")) {
			return ZiqianUtil.getUUID(mContext);
		} else if (key.equals("system_name")) {
			return ZiqianUtil.getSystemName();
		} else if (key.equals("assets_code")) {
			return "";
		} else if (key.equals("device_size")) {
			// Gives "width|height" in pixels, for example "1080|2340".
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			int w = dm.widthPixels;
			int h = dm.heightPixels;
			return w + "|" + h;
		} else if (key.equals("system_name")) {
			return ZiqianUtil.getSystemName();
		} else if(key.equals("versionName")){
			return ZiqianUtil.getVersion(AppActivity.instance);
		}
		else if(key.equals("PACKAGE_PF")){
			// The four package values are string resources looked up by name through ResourceUtil.
			return mContext.getString(ResourceUtil.getStringId("package_pf"));
		}else if(key.equals("PACKAGE_SUB_PF")){
			return mContext.getString(ResourceUtil.getStringId("package_sub_pf"));
		}else if(key.equals("PACKAGE_CHANNEL_ID")){
			return mContext.getString(ResourceUtil.getStringId("package_channel_id"));
		}else if(key.equals("PACKAGE_GAME_ID")){
			return mContext.getString(ResourceUtil.getStringId("package_game_id"));
		}else if(key.equals("bangHeight")){
			return String.valueOf(AppActivity.notchHeight);
		}
		// An unknown key gives "", the same as a null context.
		return "";
	}

	public static void openURL(String url) {
		// A null or empty url is ignored; failures from startActivity, such as having no handler
		// for the URI, are only printed.
		if (!StringUtils.isEmpty(url)) {
			try {
				AppActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void pushPlatformFunc(final String dict) {
		Log.e("PUSHFUNC", "push: " + dict + " listener=" + platformListener + " ctx=" + mContext);
		// The string goes to the GL thread, where the Lua state runs. If no listener is set when
		// the Runnable runs, the message is lost.
		if (mContext != null) {
			mContext.runOnGLThread(new Runnable() {
				public void run() {
					Log.e("PUSHFUNC", "GL delivering: " + dict + " listener=" + platformListener);
					if (platformListener != 0) {
						// The registered Lua function is called with dict as its only argument.
						int ret = Cocos2dxLuaJavaBridge.callLuaFunctionWithString(platformListener, dict);
						Log.e("PUSHFUNC", "delivered: " + dict + " ret=" + ret);
					}
				}
			});
		}
	}

	public static void setPlatfromListener(int value) {
		Log.e("PUSHFUNC", "setPlatfromListener: " + value);
		// Passing 0 stops later pushes from being delivered.
		platformListener = value;
	}

}
