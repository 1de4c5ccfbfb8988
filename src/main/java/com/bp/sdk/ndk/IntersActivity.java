/*
 * Keeps one full-screen video ad ready for the interstitial slot. The constructor starts load;
 * onFullScreenVideoAdLoad stores the ad and attaches its interaction and download listeners, and
 * onFullScreenVideoCached stores it as well, so isReady turns true after either callback. show
 * hands the stored ad to the UI thread and starts the next load there, so each loaded ad is shown
 * once. AndroidNDKHelper.showInters reads isReady to choose between this ad and the video
 * interstitial.
 */
package com.bp.sdk.ndk;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class IntersActivity  implements ADActivity {
    private static final String TAG = "IVideoActivity";

    /**
     * Non-null only between a successful load callback and the next show; this is exactly what
     * isReady reports.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Reset in onIdle, so unlike the banner the downloading toast can appear again after the
     * download goes idle.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Replaced on every load.
     */
    private TTAdNative mTTAdNative;
    private Activity activity = null;

    /**
     * Loading starts at construction, so an ad may already be ready when showInters is first
     * called.
     */
    IntersActivity(Activity context){
        activity = context;
        load();
    }

    @Override
    public boolean isReady() {
        // True once either load callback has stored an ad; show clears it again.
        return mttFullVideoAd !=null;
    }

    /**
     * 全屏视频广告展示
     */
    @Override
    public void show() {
        if (mttFullVideoAd !=null){
            // A full-screen ad is shown only once, so the field is cleared before the UI thread
            // shows it, and a new load starts.
            final TTFullScreenVideoAd ad = mttFullVideoAd;
            mttFullVideoAd = null;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "show");
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // The next load begins right after the show call, not on onAdClose, which only
                    // logs and toasts.
                    load();
                }
            });

        }
    }

    /**
     * Does nothing; this class has no view of its own to hide.
     */
    @Override
    public void hide() {

    }

    /**
     * 视频广告加载
     */
    @Override
    public void load() {
        // Uses LOAD, where the banner uses PRELOAD.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.INTERSTITIAL_POS_ID)
                //期望模板广告的大小,单位dp
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(500, 500)
                .build();
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                // The SDK's error message is toasted as-is before the retry is scheduled.
                ADHelper.toast(message);
                // Retries 10 seconds later, so a constant failure does not flood requests.
                ADHelper.sleepRun(10, new SleepTask() {
                    @Override
                    public void run() {
                        load();
                    }
                });
            }

            // Only logs; the overload that receives the ad is the one that stores it.
            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                mttFullVideoAd =ad;
                ADHelper.toast("FullVideoAd video cached");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAad");
                ADHelper.toast("onFullScreenVideoAdLoad 广告类型："+ad.getFullVideoAdType());
                // Listeners are attached only in this callback; onFullScreenVideoCached just
                // replaces the stored reference.
                mttFullVideoAd = ad;
                // These callbacks only log and toast; reloading is driven by show, not by close or
                // completion.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                        ADHelper.toast("FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                        ADHelper.toast("FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                        ADHelper.toast("FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                        ADHelper.toast("FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                        ADHelper.toast("FullVideoAd skipped");
                    }
                });
                // Download callbacks other than onIdle and onDownloadActive are left empty.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            ADHelper.toast( "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });
            }

        });


    }
}
