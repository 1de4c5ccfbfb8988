/*
 * Keeps one preloaded reward video ad ready for the game and reports each reward result back to
 * the Cocos script side. The constructor starts load, whose load and cached callbacks both store
 * the ad and call bindRewardListener. isReady checks that stored ad, and show takes it, plays it
 * on the UI thread and starts the next load. Load errors retry themselves through
 * ADHelper.sleepRun, so after construction the class keeps asking until an ad arrives.
 */
package com.bp.sdk.ndk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoActivity
{
    private static final String TAG = "RewardVideoActivity";
    private Activity activity = null;
    private TTAdNative mTTAdNative;
    /**
     * The ad waiting to be shown, or null while none is loaded or after show has taken it; the SDK
     * callbacks write it and show clears it.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Package-private; loading starts at once, so the first ad request goes out as soon as the
     * object exists.
     */
    RewardVideoActivity(Activity ac)
    {
        this.activity = ac;
        load();
    }

    public void hide()
    {
    }

    public boolean isReady()
    {
        // Becomes true once either the load or the cached callback has stored an ad. `show` clears
        // it at once, before the next load finishes.
        return mttRewardVideoAd != null;
    }

    public void load()
    {
        Log.d(TAG, "load");

        // Uses the PRELOAD load type with the fixed reward position id; unlike the splash and
        // interstitial slots, no size is set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.REWARD_VIDEO_POS_ID)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // A new ad native object is created on every load, including each retry and each reload
        // after show.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
        {

            @Override
            public void onError(int code, String message)
            {
                // 加载失败后重新请求
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);

                ADHelper.toast(message);

                // Each failure asks again 10 seconds later, so a lasting failure does not flood.
                ADHelper.sleepRun(10, new SleepTask()
                {
                    @Override
                    public void run()
                    {
                        // Runs the outer load again with a fresh slot and ad native; the chain of
                        // retries stops only when a load reaches a success callback instead of
                        // onError.
                        load();
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {

                Log.e(TAG, "Callback --> onRewardVideoAdLoad");

                // This callback and the cached one both store the ad and bind the listener, so the
                // ad counts as ready after whichever arrives first; when both arrive for one load,
                // the listener is bound again on the later ad.
                mttRewardVideoAd = ad;
                bindRewardListener();
                ADHelper.toast("rewardVideoAd loaded " + "广告类型：" + ad.getRewardVideoAdType());
            }

            @Override
            public void onRewardVideoCached()
            {

            }

            // 视频缓存完成
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad)
            {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                mttRewardVideoAd = ad;
                bindRewardListener();
                ADHelper.toast("Callback --> rewardVideoAd video cached");
            }
        });
    }

    // 添加监听器
    public void bindRewardListener()
    {
        // Reads the field rather than taking a parameter, so it must run right after the field is
        // set and while it is non-null; both load callbacks call it that way.
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
        {
            @Override
            public void onAdShow()
            {
                Log.d(TAG, "Callback --> rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick()
            {
                Log.d(TAG, "Callback --> rewardVideoAd bar click");
            }

            @Override
            public void onAdClose()
            {
                Log.d(TAG, "Callback --> rewardVideoAd close");
            }

            @Override
            public void onVideoError()
            {
                Log.e(TAG, "Callback --> rewardVideoAd error");
            }

            @Override
            public void onVideoComplete()
            {
                Log.d(TAG, "Callback --> rewardVideoAd complete");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo)
            {
            }

            @Override
            public void onSkippedVideo()
            {
                Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
            }

            //视频广告的回调方法
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg)
            {
                //激励是否有效通过 rewardVerify 通知游戏
                String cbStr = "verify:" + rewardVerify + " amount:" +
                                rewardAmount + " name:" + rewardName +
                                " errorCode:" + errorCode +" errorMsg:" + errorMsg;
                Log.e(TAG, "Callback --> " + cbStr);
                String runCodeStr = "";
                // The reward result reaches the game only as a Cocos script call:
                // AndroidVideoCallback('1') when rewardVerify is true, AndroidVideoCallback('0')
                // otherwise; amount, name and error details go only to the log.
                if(rewardVerify)
                {
                    runCodeStr = "AndroidVideoCallback('1')";
                }
                else
                {
                    runCodeStr = "AndroidVideoCallback('0')";
                }
                ADHelper.runCocosCode(runCodeStr);
            }
        });
    }

    public void show()
    {
        if(mttRewardVideoAd != null)
        {
            Log.e(TAG, "show" + this.activity);
            // The field is cleared before the UI thread shows the ad, so the same ad is never
            // shown twice, even by a second call made before the first has run. `load` then
            // fetches the next one while this one is playing.
            final TTRewardVideoAd ad = mttRewardVideoAd;
            mttRewardVideoAd = null;
            this.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // Shown for the custom scene under the name "game_scenes"; the next load
                    // starts on the UI thread right after this call returns.
                    ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "game_scenes");
                    load();
                }
            });
        }
    }
}
