/*
 * Stand-in for the ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk), an outside ad service that
 * is not rebuilt here: the SDK's numbers that the project relies on.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** An ad whose click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** The scene a full-screen or rewarded ad is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
