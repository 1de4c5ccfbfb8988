package com.bp.sdk.ndk;

import android.content.Context;

/**
 * Keeps the splash screen's static data for a click-eye splash ad, one that shrinks into the main
 * screen instead of closing.
 */
public class SplashClickEyeManager {
    public static Context context;
    /**
     * Made when the class loads, so getInstance never returns null.
     */
    private static final SplashClickEyeManager instance = new SplashClickEyeManager();

    public static SplashClickEyeManager getInstance() {
        return instance;
    }

    /**
     * No splash ad here is marked click-eye, so the splash always closes.
     */
    public boolean isSupportSplashClickEye() {
        return false;
    }

    public void clearSplashStaticData() {
        // Releases the static reference, which would otherwise keep the splash's context
        // reachable.
        context = null;
    }
}
