/*
 * Stand-in for the ad SDK's TTAdDislike (com.bytedance.sdk.openadsdk), an outside ad service that
 * is not rebuilt here: the reasons a user gives for not wanting an ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
