/*
 * Stand-in for the ad SDK's TTSplashAd (com.bytedance.sdk.openadsdk), an outside ad service that
 * is not rebuilt here: a splash ad. Its view shows, then ends with time over after a short
 * countdown, or with skip when tapped.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    /** The countdown, in ms. */
    static final int COUNTDOWN_MS = 3000;
    private final View view;
    private AdInteractionListener listener;
    private boolean ended;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, AdSlot slot) {
        view = TTAdSdk.plainView(context, 0xFFFB8C00, slot.imageWidth, slot.imageHeight);
        view.setOnClickListener(v -> end(true));
    }

    /** The countdown starts when the view is taken. */
    public View getSplashView() {
        TTAdSdk.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, getInteractionType());
            }
        }, 0);
        TTAdSdk.post(() -> end(false), COUNTDOWN_MS);
        return view;
    }

    private void end(boolean skip) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        if (skip) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }

    /**
     * This stub always returns download; the real SDK returns the served ad's own interaction
     * type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }
}
