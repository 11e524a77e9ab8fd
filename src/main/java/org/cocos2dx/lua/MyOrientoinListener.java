/*
 * Turns physical rotation readings into requested screen orientations for the hosting activity.
 * Each reading in degrees falls into one of four bands. Two bands request landscape and two
 * request reverse landscape, unless the current configuration orientation says to return early.
 * The context must be an Activity, because every request casts it.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.OrientationEventListener;

class MyOrientoinListener extends OrientationEventListener
{
    private static final String TAG = "MyOrientoinListener";
    Context context;
    public MyOrientoinListener(Context context)
    {
        super(context);
        this.context = context;
    }
    public MyOrientoinListener(Context context, int rate)
    {
        super(context, rate);

        this.context = context;
    }
    @Override
    public void onOrientationChanged(int orientation) {
        Log.d(TAG, "orention" + orientation);


        // ret is the current Configuration orientation constant; the early returns below compare
        // it as it stands.
        int ret = context.getResources().getConfiguration().orientation;
        // Bands are 0–44 or above 315, 226–314, 46–134 and 136–224. The boundaries 45, 135, 225
        // and 315, and the unknown reading -1, match no band, so nothing happens; for example, 300
        // takes the second band.
        if (orientation >= 0 && orientation < 45 || orientation > 315) {
            if (ret == 0 || orientation == 8)
                return;
            Log.d(TAG,"设置竖屏");
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation > 225 && orientation < 315) {
            // 横屏
            if (ret == 0){
                return;
			}
            Log.d(TAG,"设置横屏");
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation > 45 && orientation < 135) {
            // 反向横屏
            if (ret == 8){
                return;
			}
			Log.d(TAG,"反向横屏");
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation > 135 && orientation < 225) {
            // 反向竖屏

            if (ret == 8){
                return;
            }
            Log.d(TAG,"反向竖屏");
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }
}
