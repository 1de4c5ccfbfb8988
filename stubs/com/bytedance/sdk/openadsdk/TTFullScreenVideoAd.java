/*
 * Stand-in for the ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), an outside ad
 * service that is not rebuilt here: a full-screen video. A show covers the activity and plays
 * through show, complete and close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    /** 0: a plain video. */
    public int getFullVideoAdType() {
        return 0;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        TTAdSdk.play(activity, 0xFF424242, () -> listener.onAdShow(),
                () -> listener.onVideoComplete(), () -> listener.onAdClose());
    }
}
