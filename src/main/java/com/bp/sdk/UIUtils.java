/*
 * Reads the screen size in pixels from the context's display metrics and turns pixels into dp by
 * dividing by the density. getScreenWidthDp chains the two.
 */
package com.bp.sdk;

import android.content.Context;

/**
 * Screen sizes from the context's display metrics.
 */
public class UIUtils {
    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Gives pixels, not dp.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Example: 1080 px at density 3.0 gives 360 dp.
     */
    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
