package org.cocos2dx.javascript;

import android.os.Bundle;

import com.bp.sdk.ndk.AndroidNDKHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main screen; once created, it builds every ad wrapper.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so the activity is set up before initAd stores it.
        AndroidNDKHelper.initAd(this);
    }
}
