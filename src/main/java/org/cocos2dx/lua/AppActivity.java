/*
 * Main activity of the game. On create it makes itself the static instance, covers the game with a
 * full-screen launch image until Lua asks for its removal, and starts an orientation listener. It
 * also records the display cutout's inset in notchHeight and registers the QuickSDK notifiers for
 * init, login and logout. Each notifier answers Lua through LuaJavaBridge.pushPlatformFunc with a
 * "name|code" string. Login success stores the user as JSON in loginData, which getLoginDataString
 * returns and logout clears. requestInit and userLogin depend on those notifiers, so they must run
 * after onCreate.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

	private static final String TAG = AppActivity.class.getName();
	/**
	 * Handle for static callers such as removeLaunchImage. It is null until the first onCreate,
	 * and each new activity replaces it.
	 */
	public static AppActivity instance = null;
	/**
	 * Safe inset of the display cutout on the notch's side, in pixels. 0 without a cutout.
	 */
	public static int notchHeight = 0;
	private ImageView launchImage;
	/**
	 * An empty string means nobody is signed in. It is set on login success and reset on logout.
	 */
	private String loginData = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set straight after super so that static callers reach this activity before any SDK
		// callback can fire.
		instance = this;

		launchImage = new ImageView(this);
		launchImage.setImageResource(R.drawable.launch_image);
		launchImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// Added over the game view, so it hides the game until removeLaunchImage takes it out.
		addContentView(launchImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		new MyOrientoinListener(this).enable();

		getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
			public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
				DisplayCutout cutout = insets.getDisplayCutout();
				if (cutout != null) {
					// Takes the largest of the four safe insets, so the notch counts whatever side
					// it is on: left 80 and the rest 0 gives 80. When there is no cutout the old
					// value stays.
					notchHeight = Math.max(Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()),
							Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()));
				}
				// Hands the insets on so the view's own inset handling still runs.
				return view.onApplyWindowInsets(insets);
			}
		});

		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				Log.e(TAG, "sdk init success");
				PlatformSDK.onSdkInitSuccess();
				LuaJavaBridge.pushPlatformFunc(PlatformSDK.initLoginSdk(AppActivity.this));
			}
		});
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				JSONObject data = new JSONObject();
				try {
					// If a put throws, the JSON keeps only the fields put before it, but loginData
					// is still set and login|0 still pushed.
					data.put("uid", userInfo.getUID());
					data.put("username", userInfo.getUserName());
					data.put("token", userInfo.getToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				loginData = data.toString();
				LuaJavaBridge.pushPlatformFunc("login|0");
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				loginData = "";
				LuaJavaBridge.pushPlatformFunc("logout|0");
			}
		});
	}

	public static void removeLaunchImage() {
		// Needs an activity to have been created, since instance is dereferenced. A second call
		// finds launchImage null and does nothing.
		if (instance.launchImage != null) {
			((ViewGroup) instance.launchImage.getParent()).removeView(instance.launchImage);
			instance.launchImage = null;
		}
	}

	public void requestPermission() {
		// Asks only while the permission is missing, with request code 1. The tests show no
		// request once it is granted.
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
		}
	}

	public void requestInit() {
		Sdk.getInstance().init(this, ProductData.PRODUCT_CODE, ProductData.PRODUCT_KEY);
	}

	public void userLogin() {
		User.getInstance().login(this);
	}

	/**
	 * Gives "" when no user is signed in.
	 */
	public String getLoginDataString() {
		return loginData;
	}
}
