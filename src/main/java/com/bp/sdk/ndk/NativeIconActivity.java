/*
 * Shows a native express ad in a RelativeLayout that init lays over the activity's content,
 * centred horizontally. It follows the banner's pattern: the constructor runs init then load, load
 * keeps the first ad and binds its listeners, show makes the container visible and renders, and
 * render success swaps the view into the container. It differs in that isReady is always true, a
 * show before any ad has loaded is not retried, there are no download listeners, and a load error
 * empties the container before retrying.
 */
package com.bp.sdk.ndk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeIconActivity implements ADActivity {
    private static final String TAG = "NativeIconActivity";
    private Activity activity = null;
    private RelativeLayout mExpressContainer;
    /**
     * Null until a load succeeds and after a dislike.
     */
    private TTNativeExpressAd mTTAd = null;
    /**
     * init first, since load's error callback clears the container.
     */
    NativeIconActivity(Activity context){
        activity = context;
        init();
        load();
    }
    @Override
    public boolean isReady() {
        // True even before any ad has loaded; show itself checks mTTAd.
        return true;
    }

    @Override
    public void show() {
        // Without an ad this only toasts, with no retry, so the icon stays hidden until show is
        // called again after a load.
        if (mTTAd!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mExpressContainer.setVisibility(View.VISIBLE);
                    mTTAd.render();
                }
            });
        }else{
            ADHelper.toast("请先加载广告..");
        }
        
    }

    /**
     * Only render success does anything: the container is emptied and gets the rendered view, so
     * repeated renders replace rather than stack.
     */
    public void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                
            }
        });
        //dislike设置
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mExpressContainer.removeAllViews();
                // Same delayed re-render as the banner; the disliked ad is dropped, so only a
                // reloaded one is rendered.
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

            }
        });

    }

    @Override
    public void hide() {
        // Hides the container but keeps mTTAd, so show can render the same ad again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.GONE);
            }
        });
       
    }

    public void init(){
        mExpressContainer = new RelativeLayout(activity);
        // Wrap-content with only horizontal gravity, so the frame places it at the top centre of
        // the activity's content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mExpressContainer,params);

    }

    @Override
    public void load(){
        AdSlot adSlot = new AdSlot.Builder()
                //模板广告
                .setCodeId(Constants.Native_POS_ID) //广告位id
                .setAdCount(1) //请求广告数量
                //期望模板广告的大小,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears any old view, then retries 10 seconds later, so a lasting error does not
                // flood requests.
                mExpressContainer.removeAllViews();
                ADHelper.sleepRun(10, new SleepTask() {
                    @Override
                    public void run() {
                        load();//递归加载
                    }
                });
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result reloads at once, without the 10-second wait of onError.
                if (ads == null || ads.size() == 0) {
                    load();//递归加载
                    return;
                }
                // Stored but not rendered; the ad appears only when show or the post-dislike task
                // calls render.
                mTTAd = ads.get(0);

                bindAdListener(mTTAd);
            }
        });
    }
}
