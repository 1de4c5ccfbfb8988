/*
 * Stand-in for the ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), an outside ad service
 * that is not rebuilt here: an express ad. render() reports render success with a plain view of
 * the asked size; a tap on that view chooses its dislike when one is set, else clicks the ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        /** Width and height in dp. */
        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        float density = context.getResources().getDisplayMetrics().density;
        view = TTAdSdk.plainView(context, color, Math.round(width * density), Math.round(height * density));
        view.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "not interested", false);
            } else if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }

    /**
     * This stub always returns download; the real SDK returns the served ad's own interaction
     * type, such as browser, landing page or dial.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    /** The stand-in serves one creative, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (width <= 0 || height <= 0) {
                listener.onRenderFail(view, "no size asked for", 4003);
                return;
            }
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, getInteractionType());
        }, 0);
    }
}
