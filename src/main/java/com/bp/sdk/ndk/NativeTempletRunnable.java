/*
 * Creates a NativeTempletActivity and stores it in AndroidNDKHelper.nativeTempletActivity;
 * showNativeImage runs it on the UI thread.
 */
package com.bp.sdk.ndk;

import android.app.Activity;

final class NativeTempletRunnable implements Runnable  {

    final Activity activity;

    NativeTempletRunnable(Activity activity) {
        this.activity = activity;
    }

    public  void run() {
        AndroidNDKHelper.nativeTempletActivity = new NativeTempletActivity(this.activity);
    }
}
