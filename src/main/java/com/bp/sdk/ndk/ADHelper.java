package com.bp.sdk.ndk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Shared helpers of the ad wrappers; they use the activity that AndroidNDKHelper.initAd stored.
 */
public class ADHelper {

    /**
     * Shows a short toast on the UI thread, from whatever thread calls it.
     */
    public static void toast(final String msg) {
        // Throws a NullPointerException before initAd has stored a context, and a
        // ClassCastException if that context is no Activity.
        final Activity activity = (Activity) AndroidNDKHelper.context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the task on the main thread after the given number of seconds, without blocking the
     * caller.
     */
    public static void sleepRun(int seconds, SleepTask task) {
        // The long multiply keeps large counts from overflowing int; 3 seconds gives 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(task, seconds * 1000L);
    }

    /**
     * Hands script code to the game.
     */
    public static void runCocosCode(String code) {
        Cocos2dxJavascriptJavaBridge.evalString(code);
    }
}
