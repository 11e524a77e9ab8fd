/*
 * Wraps QuickSDK user, payment and exit calls for the Lua bridge, filling GameRoleInfo and
 * OrderInfo objects from flat arguments. Login waits on initialization: login before
 * onSdkInitSuccess sets a pending flag, and the login runs once init succeeds. Most calls go
 * through AppActivity.instance and need it to be non-null.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PlatformSDK {

	private static final String TAG = PlatformSDK.class.getName();
	/**
	 * Set only by onSdkInitSuccess and never reset.
	 */
	private static boolean sdkInitialized = false;
	/**
	 * Records a login request that arrived before init; it is cleared when fired.
	 */
	private static boolean pendingLogin = false;
	
	public static String onLogin() {
		return AppActivity.instance.getLoginDataString();
	}

	public static void onSdkInitSuccess() {
		sdkInitialized = true;
		// The flag is cleared before the login runs, so a pending login fires at most once.
		if (pendingLogin && AppActivity.instance != null) {
			pendingLogin = false;
			Log.e(TAG, "sdk init success, fire pending login");
			reloginSDK();
		}
	}

	public static void submitExtendData(Cocos2dxActivity mContext, String subType,String roleId,String roleName,String roleLevel,String zoneId,String zoneName,String roleGender,String roleJob,String roleVip){
		// roleLevel and roleVip must be decimal integers, or parseInt throws. Balance is sent as
		// 0, party and power as "", and subType acts as the upload type.
		uploadUserData(zoneId, zoneName, roleId, roleName, Integer.parseInt(roleLevel),
				Integer.parseInt(roleVip), 0, "", subType, "");
	}

	public static void showExit(Cocos2dxActivity mContext, final boolean show) {
	}

	public static String initLoginSdk(AppActivity activity) {
		// Returns a fixed reply and starts nothing.
		return "initsdk|0";
	}

	public static void login() {
		// A login before init succeeds, or while no activity exists, is deferred rather than
		// dropped.
		if (!sdkInitialized || AppActivity.instance == null) {
			Log.e(TAG, "login before sdk init ready, hold as pending");
			pendingLogin = true;
			return;
		}
		reloginSDK();
	}

	public static void sdkLogin() {
		AppActivity.instance.userLogin();
	}

	public static void reloginSDK() {
		AppActivity.instance.userLogin();
	}

	public static void logout() {
		
		User.getInstance().logout(AppActivity.instance);
	}

	public static void uploadUserData(String serverID, String serverName,
			String gameRoleID, String gameRoleName, int gameUserLevel,
			int vipLevel, int gameBalance, String partyName, String type,String power) {
		
		// The role creation time is set to the current time on every upload, not only on role
		// creation.
		GameRoleInfo myRoleInfo = new GameRoleInfo();
		myRoleInfo.setServerID(serverID); // 区服ID,若多个服默认填1
		myRoleInfo.setServerName(serverName);// 区服名称
		myRoleInfo.setGameRoleName(gameRoleName);// 游戏角色名
		myRoleInfo.setGameRoleID(gameRoleID);// 游戏角色ID
		myRoleInfo.setGameUserLevel(String.valueOf(gameUserLevel));// 游戏角色等级
		myRoleInfo.setVipLevel(String.valueOf(vipLevel));// vip等级
		myRoleInfo.setGameBalance(String.valueOf(gameBalance));// 角色所拥有的游戏币
		myRoleInfo.setPartyName(partyName);
		myRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis()));// 角色创建时间
       myRoleInfo.setPartyId("");                        //工会ID ，没有公会赋值为空串
          myRoleInfo.setGameRoleGender("");
          myRoleInfo.setGameRolePower(power);                    //角色战力
          myRoleInfo.setPartyRoleId("");                   //角色在工会中的ID
          myRoleInfo.setPartyRoleName("");                //角色在工会中的名称
         myRoleInfo.setProfessionId("");                   //角色职业ID
          myRoleInfo.setProfession("");                    //角色职业名称
          myRoleInfo.setFriendlist("");                    //好友关系列表
		// The boolean tells QuickSDK whether this is a role creation. A null or any other type
		// sends false.
		if ("create_role".equals(type)) {
			// 上传创建角色信息
			User.getInstance().setGameRoleInfo(AppActivity.instance, myRoleInfo,
					true);
		} else {
			// 上传数角色信息
			User.getInstance().setGameRoleInfo(AppActivity.instance, myRoleInfo,
					false);
		}
	}

	/*
	 * 支付接口 @cpOrderID 游戏方自行构建的唯一的订单号 @gameRoleID 游戏中角色ID @gameRoleName
	 * 游戏中角色名称 @serverID 区服ID @goodsName 商品名称 @goodsID 商品ID @goodsDesc 商品描述
	 * 注意：应该明确告诉玩家你卖的是什么。 @count 购买商品个数 @amount 订单金额
	 */
	public static void buy(String cpOrderID,String gameRoleID, String gameRoleName,
			String serverId, String goodsName,String goodsId,String goodsDesc, int count,
			int amount, String gameUserLevel, String serverName,String orderExtra,
			String vipLevel, String gameBalance, String partyName) {
		GameRoleInfo myRoleInfo = new GameRoleInfo();
		myRoleInfo.setServerID(serverId); // 区服ID
		myRoleInfo.setServerName(serverName);// 区服名称
		myRoleInfo.setGameRoleName(gameRoleName);// 游戏角色名
		myRoleInfo.setGameRoleID(gameRoleID);// 游戏角色ID
		myRoleInfo.setGameUserLevel(gameUserLevel);
		myRoleInfo.setVipLevel(vipLevel);
		myRoleInfo.setGameBalance(gameBalance);
		
		myRoleInfo.setPartyName(partyName);// 工会、帮派
        myRoleInfo.setRoleCreateTime("");
		OrderInfo myOrderInfo = new OrderInfo();
		myOrderInfo.setCpOrderID(cpOrderID);// 游戏订单号
		myOrderInfo.setGoodsName(goodsName);// 商品名称
		myOrderInfo.setCount(count);// 购买数量
		myOrderInfo.setAmount(amount);// 订单金额
		myOrderInfo.setGoodsID(goodsId);// 商品ID
		myOrderInfo.setGoodsDesc(goodsName);// 商品描述:注意：应该明确告诉玩家你卖的是什么。
		// The pay type comes from the SDK's extras config. When it comes back as the "" literal,
		// "200" is used.
		String payType = Extend.getInstance().getExtrasConfig("com.jianwan.channel");
		if(payType == ""){
			payType = "200";
		}
		// This reassigns only the parameter, so LuaJavaBridge.orderExtra is unchanged; "A12"
		// becomes "A12_200" with the default pay type.
		orderExtra = orderExtra + "_"+payType;
		myOrderInfo.setExtrasParams(orderExtra);// 透传参数
		Payment.getInstance().pay(AppActivity.instance, myOrderInfo, myRoleInfo);
	}

	public static void exit() {
		Log.e(TAG, " exit ==================== ");
		// If the SDK shows its own exit dialog, it handles the exit; otherwise Lua receives
		// "platformExit|0" and must handle the exit itself.
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(AppActivity.instance);
		}else{
			Log.e(TAG, " platformExit ==================== ");
			LuaJavaBridge.pushPlatformFunc("platformExit|0");
		}
	}
}
