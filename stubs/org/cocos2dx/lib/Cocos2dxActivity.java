/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, whose engine is not here: a plain Activity
 * with no game view.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
