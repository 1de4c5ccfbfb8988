/*
 * Stand-in for the ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk), an outside ad service
 * that is not rebuilt here: a rewarded video. A show covers the activity and plays through show,
 * complete, reward verified and close. The ad service verifies each reward, unless a test's own
 * call to setRewardVerify(false) makes it refuse them.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    private static boolean rewardVerify = true;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoError();

        void onVideoComplete();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    /** For tests only: whether the rewards of the videos shown from now on are verified. */
    public static void setRewardVerify(boolean verify) {
        rewardVerify = verify;
    }

    /** 0: a plain video. */
    public int getRewardVideoAdType() {
        // This stub always returns 0; the real SDK returns the served ad's type, which can also
        // mark a playable ad.
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final boolean verified = rewardVerify;
        TTAdSdk.play(activity, 0xFF8E24AA, () -> listener.onAdShow(), () -> listener.onVideoComplete(),
                () -> listener.onRewardVerify(verified, verified ? 1 : 0, sceneName, verified ? 0 : 4004,
                        verified ? "" : "reward refused"),
                () -> listener.onRewardArrived(verified, 0, new Bundle()), () -> listener.onAdClose());
    }
}
