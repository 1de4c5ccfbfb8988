/*
 * Stand-in for the ad SDK's TTAdNative (com.bytedance.sdk.openadsdk), an outside ad service that
 * is not rebuilt here: loads ads. Each load answers on the main thread a little later: onError
 * while the SDK is not initialised or the slot has no code id (and logged under TAG), else the ads
 * asked for.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final String TAG = "TTAdNative";
    /** How long a load takes, in ms. */
    static final int LOAD_MS = 300;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, 0xFF1E88E5);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, 0xFF43A047);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener, int color) {
        answer(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot, color));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** Reports onTimeout instead of the ad when the load takes longer than timeoutMs. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        if (timeoutMs < LOAD_MS) {
            TTAdSdk.post(listener::onTimeout, timeoutMs);
            return;
        }
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context, slot)));
    }

    /**
     * Unlike the real SDK, which fetches ads over the network, every answer here comes on the main
     * thread after a fixed LOAD_MS, and a successful load builds its ads locally.
     */
    private void answer(AdSlot slot, ErrorListener error, Runnable load) {
        TTAdSdk.post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                Log.w(TAG, "load of " + slot.codeId + " failed: the SDK is not initialised");
                error.onError(4001, "the SDK is not initialised");
            } else if (TextUtils.isEmpty(slot.codeId)) {
                Log.w(TAG, "load failed: the slot has no code id");
                error.onError(4002, "the slot has no code id");
            } else {
                load.run();
            }
        }, LOAD_MS);
    }
}
