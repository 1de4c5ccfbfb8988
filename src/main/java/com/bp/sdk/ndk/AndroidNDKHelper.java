/*
 * Static bridge from native game code to the ad classes. initAd stores the context, later cast to
 * Activity, and createAd fills the static fields at the bottom with one instance of each ad class;
 * the show, hide and flag methods dereference those fields, so initAd must run first.
 * ReceiveCppMessage and SendMessageGetAdFlag both call a public static one-int method of this
 * class by name through reflection. Only the native template field goes null again, via
 * hideNativeImage, and showNativeImage rebuilds it.
 */
package com.bp.sdk.ndk;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNDKHelper {
    public static Context context;
    private static boolean isInit = false;

    private static void LogInfo(String str) {
        System.out.println("ADSDK  " + str);
    }

    /**
     * Expects a string key calling_method_name and an int key calling_method_params, e.g.
     * {"calling_method_name":"showBanner","calling_method_params":1} calls showBanner(1). A
     * missing key, a name without a public static one-int method here (showNativeImage takes
     * none), or an exception from the called method is caught and only logged.
     */
    public static void ReceiveCppMessage(String str) {
        LogInfo("ReceiveCppMessage:" + str);
        try {
            JSONObject message = new JSONObject(str);
            String methodName = message.getString("calling_method_name");
            int param = message.getInt("calling_method_params");
            LogInfo(methodName + "params: " + param);
            AndroidNDKHelper.class.getMethod(methodName, int.class).invoke(null, param);
            LogInfo(methodName + "params: " + param);
        } catch (JSONException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            LogInfo("ReceiveCppMessage err" + e.toString());
        }
    }

    /**
     * The named method must take one int and return boolean, e.g. "getVideoFlag" calls
     * getVideoFlag(0), which reports rewardVideoActivity.isReady(); a lookup or call failure is
     * logged and answered with false.
     */
    public static boolean SendMessageGetAdFlag(String methodName) {
        LogInfo("SendMessageGetAdFlag:" + methodName);
        try {
            return (Boolean) AndroidNDKHelper.class.getMethod(methodName, int.class).invoke(null, 0);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            LogInfo("ReceiveCppMessage err" + e.toString());
            return false;
        }
    }

    /**
     * BannerActivity, IntersActivity and NativeIconActivity start loading in their constructors,
     * and the banner and icon also add their view containers to the activity.
     */
    public static void createAd() {
        Activity activity = (Activity) context;
        intersActivity = new IntersActivity(activity);
        videoIntersActivity = new VideoIntersActivity(activity);
        nativeTempletActivity = new NativeTempletActivity(activity);
        rewardVideoActivity = new RewardVideoActivity(activity);
        bannerActivity = new BannerActivity(activity);
        nativeIconActivity = new NativeIconActivity(activity);
        isInit = true;
    }

    public static String getPlatform() {
        return Constants.platform;
    }

    public static boolean getVideoFlag(int i) {
        return rewardVideoActivity.isReady();
    }

    public static void hideBanner(int i) {
        bannerActivity.hide();
    }

    public static void hideNativeIcon() {
        nativeIconActivity.hide();
    }

    public static void hideNativeImage() {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                if (AndroidNDKHelper.nativeTempletActivity != null) {
                    AndroidNDKHelper.nativeTempletActivity.hide();
                    AndroidNDKHelper.nativeTempletActivity = null;
                }
            }
        });
    }

    public static void initAd(Context context) {
        AndroidNDKHelper.context = context;
        createAd();
    }

    public static void jumpToMoreGame() {
    }

    public static void showBanner(int i) {
        bannerActivity.show();
    }

    /**
     * Prefers the cached full-screen ad; when IntersActivity has none yet, the video interstitial
     * is shown instead.
     */
    public static void showInters(int i) {
        if (intersActivity.isReady()) {
            intersActivity.show();
        } else {
            videoIntersActivity.show();
        }
    }

    /**
     * Builds a new native template ad where hideNativeImage has dropped it; a new one shows as
     * soon as its ad has loaded.
     */
    public static void showNativeImage() {
        if (nativeTempletActivity == null) {
            ((Activity) context).runOnUiThread(new NativeTempletRunnable((Activity) context));
        } else {
            nativeTempletActivity.show();
        }
    }

    public static void showVideo(int i) {
        // The reward reaches the game as AndroidVideoCallback through RewardVideoActivity.
        rewardVideoActivity.show();
    }

    /**
     * Filled by createAd and null until initAd runs; hideNativeImage also resets
     * nativeTempletActivity.
     */
    static BannerActivity bannerActivity = null;
    static IntersActivity intersActivity = null;
    static NativeIconActivity nativeIconActivity = null;
    static NativeTempletActivity nativeTempletActivity = null;
    static RewardVideoActivity rewardVideoActivity = null;
    static VideoIntersActivity videoIntersActivity = null;
}
