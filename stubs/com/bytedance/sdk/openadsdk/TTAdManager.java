/*
 * Stand-in for the ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), an outside ad service that
 * is not rebuilt here: makes the loaders of ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
