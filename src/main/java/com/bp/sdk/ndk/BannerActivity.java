/*
 * Shows one banner express ad from the ad SDK in a RelativeLayout that init lays over the
 * bottom-right of the activity's content. load requests a single ad, stores it in mTTAd and binds
 * its listeners; show makes the container visible and renders it, and onRenderSuccess swaps the
 * rendered view into the container. Failed loads retry after 10 seconds, a show made before any ad
 * has loaded polls itself every 10 seconds, and choosing a dislike reason drops the ad, reloads
 * and re-renders later. hide only hides the container, keeping mTTAd for the next show.
 */
package com.bp.sdk.ndk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerActivity  implements ADActivity{
    private static final String TAG = "BannerActivity";
    
    /**
     * 广告容器
     */
    private RelativeLayout mExpressContainer;

    /**
     * Keeps the downloading toast to the first onDownloadActive call; nothing here resets it, so
     * it shows once per instance.
     */
    private boolean mHasShowDownloadActive = false;
    private Activity activity = null;
    /**
     * init must run before load, because load starts by clearing mExpressContainer.
     */
    public BannerActivity(Activity context){
        activity = context;
        init();
        load();
    }

    /**
     * Null until a load succeeds and again after a dislike; show and the delayed re-render check
     * it before rendering.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * 绑定广告事件
     *
     * @param ad
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        // On render success the container is emptied before the new view goes in, so a re-render
        // replaces the banner instead of stacking a second one.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ADHelper.toast("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                ADHelper.toast("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // startTime is set when the ad loads, so this logs milliseconds from load to
                // render result.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                ADHelper.toast(msg +" code:"+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                ADHelper.toast( "渲染成功");
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only download-type ads get the download progress toasts below.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                ADHelper.toast("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    ADHelper.toast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ADHelper.toast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ADHelper.toast("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ADHelper.toast("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ADHelper.toast("点击安装");
            }
        });
    }

    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 未使用
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                ADHelper.toast("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
                // Drops the disliked ad and reloads, then renders 20 seconds later; if the reload
                // has not finished by then, nothing is rendered.
                mTTAd = null;
                load();
                ADHelper.sleepRun(20, new SleepTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mTTAd != null) {
                                    mTTAd.render();
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onCancel() {
                ADHelper.toast("点击取消 ");
            }
        });
    }
    /**
     * Only hides the container; mTTAd is kept, so a later show makes it visible and renders the
     * same ad again.
     */
    @Override
    public void hide(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.GONE);
            }
        });
        
    }

    public void init(){
        // Wrap-content container anchored bottom-right; FrameLayout params because addContentView
        // puts it into the activity's content frame on top of the existing layout.
        mExpressContainer = new RelativeLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        activity.addContentView(mExpressContainer,params);

    }
    /**
     * Returns false whether or not an ad is loaded.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    private long startTime;
    @Override
    public void load() {
        // Clearing first means a reload, such as after a dislike, takes the banner off screen
        // until the new ad renders.
        mExpressContainer.removeAllViews();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                //广告信息
                .setCodeId(Constants.BANNER_POS_ID)
                //期望个数
                .setAdCount(1)
                //单位dp
                .setExpressViewAcceptedSize(300,45)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener(){
            @Override
            public void onError(int code, String message) {
                // Retries 10 seconds later, so a lasting error does not flood requests.
                ADHelper.sleepRun(10, new SleepTask() {
                    @Override
                    public void run() {
                        load();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result reloads at once, without the 10-second wait used for onError.
                if (ads == null || ads.size() == 0){
                    load();
                    return;
                }
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms, a 30-second slide interval for the SDK.
                mTTAd.setSlideIntervalTime(30*1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // The ad is only stored here; nothing appears until show renders it.
                ADHelper.toast("load success!");
            }
        });


    }

    @Override
    public void show(){
        // Without an ad this retries show every 10 seconds until one loads, so a show asked for
        // early still happens; each such call starts its own retry chain.
        if (mTTAd !=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExpressContainer.setVisibility(View.VISIBLE);
                    mTTAd.render();
                }
            });
        }else {
            ADHelper.toast("请先加载广告..");
            ADHelper.sleepRun(10, new SleepTask() {
                @Override
                public void run() {
                    show();
                }
            });
        }
        
    }

}
