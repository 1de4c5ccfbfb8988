/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge. There is no script engine here:
 * evalString logs the code that it is handed, so the program's output shows what reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String code) {
        Log.i(TAG, code);
    }
}
