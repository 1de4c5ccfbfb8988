/*
 * Receives the result of the SDK init started by SplashActivity.initAD. On success it logs the
 * SDK's own init state and requests the splash ad through showAd; on failure it logs the code and
 * message and leaves for the main activity.
 */
package com.bp.sdk.ndk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

class SplashInitCallback implements TTAdSdk.InitCallback {

        final SplashActivity activity;

        SplashInitCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void success() {
            Log.i("SplashActivity", "success: " + TTAdSdk.isInitSuccess());
            activity.showAd();
        }

        @Override
        public void fail(int code, String msg) {

            Log.i("SplashActivity", "fail:  code = " + code + " msg = " + msg);
            activity.goToMainActivity();
        }
    }
