/*
 * Follows the app from its launcher activity: the splash shows its ad in its container, then
 * starts AppActivity and finishes, and the game stores itself and loads its ads. It also checks
 * three other ways the splash moves on to the game: a failed SDK init, a splash load error, and a
 * resume that follows a stop.
 */
package com.bp.sdk.ndk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alpha.hddjj.product.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Requires that the next activity started is AppActivity and that the splash is finishing.
     * Returns the intent so a caller can start the game.
     */
    private static Intent assertGoesToGame(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void splashAdPlaysInItsContainerThenTheGameBuildsItsAds() throws Exception {
        Activity splash = AppHost.start(AppHost.launcherIntent()).get();
        AppHost.idle(1000);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // After one second the splash ad fills the container, and the game has not started yet.
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Three seconds later the splash is over and has handed over to the game.
        AppHost.idle(3000);
        Activity game = AppHost.start(assertGoesToGame(splash)).get();
        assertEquals(0, container.getChildCount());
        assertSame(game, AndroidNDKHelper.context);
        // Right after the game starts, the rewarded video has not loaded yet. A second later it
        // has.
        assertFalse(AndroidNDKHelper.getVideoFlag(0));
        AppHost.idle(1000);
        assertTrue(AndroidNDKHelper.getVideoFlag(0));
        assertTrue(AndroidNDKHelper.intersActivity.isReady());
    }

    @Test
    public void failedInitAndSplashErrorGoToTheGame() {
        // get() without setup never runs onCreate, so only the init made here applies. Its empty
        // config fails.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        TTAdSdk.init(splash, new TTAdConfig.Builder().build(), new SplashInitCallback(splash));
        AppHost.idle(100);
        assertFalse(TTAdSdk.isInitSuccess());
        assertGoesToGame(splash);

        SplashActivity uninitialised = Robolectric.buildActivity(SplashActivity.class).get();
        uninitialised.showAd();
        AppHost.idle(1000);
        assertGoesToGame(uninitialised);
    }

    @Test
    public void resumeAfterStopGoesToTheGame() {
        // Stopping the splash does not start the game. Coming back to it afterwards does.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().resume();
        assertGoesToGame(splash.get());
    }
}
