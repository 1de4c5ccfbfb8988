package com.bp.sdk.ndk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Native template ad on the native slot: the native express ad of NativeIconActivity, shown as
 * soon as it has loaded. AndroidNDKHelper drops it on hide and builds a new one to show it again.
 */
public class NativeTempletActivity extends NativeIconActivity {
    NativeTempletActivity(Activity context) {
        super(context);
    }

    @Override
    public void bindAdListener(TTNativeExpressAd ad) {
        super.bindAdListener(ad);
        // Shows right after binding, so a new instance appears once loaded without a show call.
        show();
    }
}
