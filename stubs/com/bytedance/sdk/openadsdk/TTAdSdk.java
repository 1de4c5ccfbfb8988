/*
 * Stand-in for the ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk), an outside ad service that is
 * not rebuilt here: init answers on the main thread, success where the config has an app id, else
 * fail.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public final class TTAdSdk {
    /** How long a shown full-screen or rewarded video plays, in ms. */
    static final int VIDEO_MS = 2000;
    private static final TTAdManager adManager = new TTAdManager();
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        final boolean ok = !TextUtils.isEmpty(config.appId);
        post(() -> {
            initSuccess = ok;
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "app id is empty");
            }
        }, 0);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static void post(Runnable work, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(work, delayMs);
    }

    /** An ad's picture: one solid colour of the given size in pixels. */
    static View plainView(Context context, int color, int width, int height) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /** Covers the activity while a video plays: show at once, the end steps when it is over. */
    static void play(Activity activity, int color, Runnable show, Runnable... end) {
        View screen = plainView(activity, color, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(screen, screen.getLayoutParams());
        post(show, 0);
        // The video ends and closes on its own after VIDEO_MS, where a real video ad waits for the
        // user to close it.
        post(() -> {
            ((ViewGroup) screen.getParent()).removeView(screen);
            for (Runnable step : end) {
                step.run();
            }
        }, VIDEO_MS);
    }
}
