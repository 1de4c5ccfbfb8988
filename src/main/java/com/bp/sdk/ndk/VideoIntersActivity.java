/*
 * Loads and shows a full-screen interstitial video ad through the ADActivity methods. The
 * constructor starts load. The load callback stores the ad and attaches its interaction and
 * download listeners, while the cached callback only stores it. isReady reports whether an ad is
 * stored, and show takes it, plays it on the UI thread and loads the next one. A failed load is
 * only logged and toasted, so nothing reloads until load is called again.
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

public class VideoIntersActivity implements ADActivity {
    private static final String TAG = "IVideoActivity";
    private Activity activity = null;
    private TTAdNative mTTAdNative;
    /**
     * Shared by every ad this instance loads. It is set on the first download progress report so
     * the toast appears once, and cleared only when a download reports idle.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * The ad waiting to be shown, or null before the first store callback and after show has taken
     * it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Package-private; the first request goes out as soon as the object is built.
     */
    VideoIntersActivity(Activity ac) {
        this.activity = ac;
        load();
    }

    @Override
    public void load() {
        // Uses the LOAD type, unlike the reward class's PRELOAD, and asks for a 500 by 500 express
        // view at the interstitial position id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.INTERSTITIAL_VIDEO_POS_ID)  //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(500,500)//期望模板广告view的size,单位dp
                .build();

        // A new ad native object is created for every load, so each request after show gets its
        // own.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.activity);
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Unlike the reward ad, an error schedules no retry. isReady stays false
                        // until some caller runs load again, since show only reloads when it had
                        // an ad.
                        Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                        ADHelper.toast(message);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        Log.e(TAG, "Callback --> onFullScreenVideoCached");
                        // Stores the ad without attaching listeners; when it is the same object
                        // onFullScreenVideoAdLoad already stored, the listeners set there remain.
                        mttFullVideoAd = ad;
                        ADHelper.toast("FullVideoAd video cached");
                    }


                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        Log.e(TAG, "Callback --> onFullScreenVideoAad");
                        ADHelper.toast("onFullScreenVideoAdLoad " + "广告类型：" + ad.getFullVideoAdType());
                        // The field is set before the listeners are attached through it, so the
                        // calls below act on this ad; every interaction is logged and toasted.
                        mttFullVideoAd = ad;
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
                        ad.setDownloadListener(
                        new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                                // Idle resets the shared flag so the next active download toasts
                                // again.
                                mHasShowDownloadActive = false;

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                // Only the first progress report after a reset toasts; later
                                // reports for the same download are ignored.
                                if (!mHasShowDownloadActive) {
                                    mHasShowDownloadActive = true;
                                    ADHelper.toast("下载中，点击下载区域暂停");
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                
                            }
                        });
                    }
                });
    }

    @Override
    public void show() {
        if(mttFullVideoAd != null) {
            // The field is cleared before the UI thread shows the ad, so a second call made before
            // the first has run does not reuse it. `load` then requests the next ad straight away.
            final TTFullScreenVideoAd ad = mttFullVideoAd;
            mttFullVideoAd = null;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.e(TAG, "show");
                    // Shown for the game gift bonus scene with no scene name; load then runs on
                    // the UI thread right after this call returns.
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    load();
                }
            });
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isReady() {
        // True once either store callback has stored an ad, and false again as soon as show takes
        // it.
        return mttFullVideoAd != null;
    }
}
