/*
 * Shows a splash ad at launch and then hands over to the game's AppActivity. onCreate sets the
 * layout, picks the ad container and calls initAD. SDK init reports back through
 * SplashInitCallback, which either calls showAd or goes straight to goToMainActivity. showAd
 * requests the ad with FETCH_TIME_OUT and puts the ad view into the container. It moves on when
 * the ad is skipped or its time runs out, or when the request errors or times out. onStop and
 * onResume together send the user on once the splash has been left and returned to.
 */
package com.bp.sdk.ndk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alpha.hddjj.product.R;
import com.bp.sdk.UIUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.internal.support.google.view.AbroadImageView;

import org.cocos2dx.javascript.AppActivity;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";
    /**
     * 开屏广告加载超时时间
     */
    private static final int FETCH_TIME_OUT = 3500;
    private ViewGroup mSplashContainer;
    private TTSplashAd mSplashAd;
    private SplashClickEyeManager mSplashClickEyeManager;

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Set by onStop; once true, the next onResume leaves for the main activity, so a splash that
     * was stopped does not wait again for the ad callbacks.
     */
    boolean mForceGoMain = false;

    /**
     * Can be reached from several ad callbacks and from onResume. While the click-eye manager
     * reports support, it returns without leaving, which keeps the splash activity and its static
     * data. Otherwise it clears that static data, starts AppActivity, empties the container and
     * finishes this activity.
     */
    final void goToMainActivity()
    {
        //如果开屏是点睛类型并且可以点睛，则点睛
        if(SplashClickEyeManager.getInstance().isSupportSplashClickEye())
        {
            return ;
        }
        SplashClickEyeManager.getInstance().clearSplashStaticData();
        Intent intent = new Intent(SplashActivity.this, AppActivity.class);
        startActivity(intent);
        if(mSplashContainer != null)
        {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    void initAD()
    {
        // The ad is only shown through `SplashInitCallback.success`, which calls `showAd`; a
        // failed init goes straight to the main activity.
        TTAdSdk.init(this, new TTAdConfig.Builder().appId(Constants.APP_ID).appName(Constants.APP_TITLE).build(),
                new SplashInitCallback(this));
    }

    /**
     * Builds a full-screen RelativeLayout holding a wrap-content container and adds it over the
     * current content; the container's onLayout only resets the shared margins.
     */
    void initUI()
    {
        //广告容器
        RelativeLayout rlFullScreenAd = new RelativeLayout(this);
        RelativeLayout.LayoutParams rllpFullScreen = new RelativeLayout.LayoutParams(
                              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rllpFullScreen.setMargins(0, 0, 0, 0);
        mSplashContainer = new ViewGroup(this) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                rllpFullScreen.setMargins(0, 0, 0, 0);
            }
        };
        rlFullScreenAd.addView(mSplashContainer, rllpFullScreen);
        ViewGroup.LayoutParams lpFullScreen = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(rlFullScreenAd, lpFullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AbroadImageView.sbco(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This replaces any container from `initUI` with the layout's `splash_container`.
        mSplashContainer = findViewById(R.id.splash_container);
        // The activity is stored statically on the click-eye manager until `goToMainActivity`
        // clears it.
        SplashClickEyeManager.context = this;

        // Runs after the container lookup, because the init success path leads to onSplashAdLoad,
        // which adds the ad view to mSplashContainer.
        initAD();

        AbroadImageView.jkduv(this);
    }

    @Override
    protected void onResume()
    {
        if(mForceGoMain)
        {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Any stop sets the flag and nothing in this class resets it, so every later resume goes
        // to the main activity.
        mForceGoMain = true;
    }

    void showAd()
    {
        // The express size is given in dp and the image size in px, both taken from the full
        // screen; the height in dp comes from converting the pixel height with UIUtils.px2dip.
        float dpWidth = UIUtils.getScreenWidthDp(this);
        int screenWidthPx = UIUtils.getScreenWidthInPx(this);
        int screenHeightPx = UIUtils.getScreenHeight(this);
        float dpHeight = UIUtils.px2dip(this, screenHeightPx);

        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.SPLASH_POS_ID)
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                .build();

        Log.d(TAG, "开屏广告开始加载");
        adNative.loadSplashAd(
                adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        Log.d(TAG, "onError" + errCode + errMsg);
                        // A failed request is not retried; the user moves on without a splash.
                        goToMainActivity();
                    }

                    @Override
                    public void onTimeout() {

                        Log.d(TAG, "onTimeout");
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        Log.d(TAG, "开屏广告请求成功");
                        // A null ad returns without navigating or attaching listeners, leaving the
                        // activity on screen until another path, such as onResume after a stop,
                        // moves on.
                        if (ad == null) {
                            return;
                        }
                        mSplashAd = ad;

                        View adView = ad.getSplashView();
                        Log.d(TAG, "是否有广告" + (adView != null ? "是" : "否"));
                        // The ad view is added only when it exists, the container exists and the
                        // activity is not finishing; removing the old views first leaves the ad as
                        // the container's only child. Otherwise the activity moves on at once, but
                        // the listeners below are still attached to the ad.
                        if (adView != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                            //将广告view加入到view容器中
                            mSplashContainer.removeAllViews();
                            mSplashContainer.addView(adView);
                            Log.d(TAG, "渲染");
                        }
                        else
                        {
                            goToMainActivity();
                        }

                        // Only skip and time-over navigate; a click or a show just logs.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
                        {
                            @Override
                            public void onAdClicked(View v, int type)
                            {
                                Log.d(TAG, "onAdClicked");
                            }

                            @Override
                            public void onAdShow(View v, int type)
                            {
                                Log.d(TAG, "onAdShow");
                            }

                            @Override
                            public void onAdSkip() {
                                Log.d(TAG, "onAdSkip");
                                goToMainActivity();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.d(TAG, "onAdTimeOver");
                                goToMainActivity();
                            }
                        });
                        //下载类广告（交互类型 4）设置下载监听
                        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                boolean hasShowDownloadActive = false;//避免重复show

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                        String appName) {
                                    // The flag lives in this listener object, so the log line
                                    // appears once per loaded ad, however many progress updates
                                    // arrive.
                                    if (!hasShowDownloadActive) {
                                        hasShowDownloadActive = true;
                                        Log.d(TAG, "下载中...");
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                        String appName) {
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                        String appName) {
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                }
                            });
                        }
                    }
                },
                FETCH_TIME_OUT);
    }

    /**
     * Static listener that holds the activity, click-eye flag and container given to its
     * constructor; skip and time-over both call its private goToMainActivity.
     */
    public static class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {
        public Activity mContextRef;
        private ViewGroup mSplashContainer;
        private boolean mIsSplashClickEye;

        public SplashAdInteractionListener(Activity mContextRef, boolean isSplashClickEye, ViewGroup splashContainer) {
            this.mContextRef = mContextRef;
            this.mIsSplashClickEye = isSplashClickEye;
            this.mSplashContainer = splashContainer;
        }

        @Override
        public void onAdClicked(View view, int type) {
            Log.d(TAG, "onAdClicked");
            showToast(mContextRef, "开屏广告点击");
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.d(TAG, "onAdShow");
            showToast(mContextRef, "开屏广告展示");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            showToast(mContextRef, "开屏广告跳过");
            goToMainActivity(mIsSplashClickEye, mSplashContainer);
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            showToast(mContextRef, "开屏广告倒计时结束");
            goToMainActivity(mIsSplashClickEye, mSplashContainer);
        }

        /**
         * Uses only mContextRef and ignores both arguments. With a null activity it does nothing;
         * otherwise it starts an activity and finishes the held one.
         */
        private void goToMainActivity(boolean isSplashClickEye, ViewGroup splashContainer)
        {
            if(mContextRef == null)
            {
                return;
            }
            Intent intent = new Intent(mContextRef, Activity.class);
            mContextRef.startActivity(intent);
            mContextRef.finish();
        }

        private void showToast(Context context, String msg) {
            if (context != null && TextUtils.isEmpty(msg)) {
            }
        }
    }
}
