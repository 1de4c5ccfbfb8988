/*
 * Drives AndroidNDKHelper the way the game script does, both through JSON messages to
 * ReceiveCppMessage and through direct static calls, on a game that AppHost.launch starts fresh
 * before each test. Time passes only through AppHost.idle, which runs the main looper's clock, so
 * each load, show and reload happens inside those idles. Results are checked through what the user
 * would see: leaf views that show, told apart by layout width (banner 300 dp, native 500 dp,
 * full-screen MATCH_PARENT), plus toasts, the code handed to the game and the loaders' failure
 * logs.
 */
package com.bp.sdk.ndk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game script's calls, made on the game that the app starts, before its ads have loaded. */
@RunWith(RobolectricTestRunner.class)
public class AndroidNDKHelperTest {
    /**
     * The width that full-screen videos' covering views are given, so adsShown(FULL_SCREEN) counts
     * the videos that are playing.
     */
    private static final int FULL_SCREEN = ViewGroup.LayoutParams.MATCH_PARENT;
    private Activity game;

    @Before
    public void startGame() throws Exception {
        game = AppHost.launch();
    }

    private static String call(String method) {
        // Example: call("showBanner") gives
        // {"calling_method_name":"showBanner","calling_method_params":0}.
        return "{\"calling_method_name\":\"" + method + "\",\"calling_method_params\":0}";
    }

    private int dp(int dp) {
        // Turns dp into the pixels a layout width holds, rounding. Example: at density 2.0,
        // dp(300) gives 600.
        return Math.round(dp * game.getResources().getDisplayMetrics().density);
    }

    /** The ads' views that show, of that layout width. */
    private List<View> adsShown(int width) {
        List<View> ads = new ArrayList<>();
        // Searching from the content view covers every view the activity added, including views
        // added by addContentView.
        collectAds(game.findViewById(android.R.id.content), width, ads);
        return ads;
    }

    private static void collectAds(View view, int width, List<View> ads) {
        // Only leaf views are counted. A group with a matching width is never counted itself, only
        // searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAds(((ViewGroup) view).getChildAt(i), width, ads);
            }
        } else if (view.isShown() && view.getLayoutParams().width == width) {
            ads.add(view);
        }
    }

    private static List<String> scriptCode() {
        // Each string handed to the game is read back from the log under the bridge's tag, in the
        // order it was given.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    /** Makes the calls from the game's own thread; their UI work runs once the main looper idles. */
    private static void onGameThread(Runnable calls) throws InterruptedException {
        // Joining the thread means every call has returned before the test goes on. Any work the
        // calls post to the main looper still waits for the next AppHost.idle.
        Thread game = new Thread(calls);
        game.start();
        game.join();
    }

    @Test
    public void bannerShowsOnceLoadedAndHides() {
        AndroidNDKHelper.ReceiveCppMessage(call("showBanner"));
        // One second after the call, no banner shows yet.
        AppHost.idle(1000);
        assertEquals(0, adsShown(dp(300)).size());
        AppHost.idle(10000);
        // Within the next ten seconds the banner appears.
        assertEquals(1, adsShown(dp(300)).size());
        AndroidNDKHelper.ReceiveCppMessage(call("hideBanner"));
        // Hiding takes effect at once, with no idle in between.
        assertEquals(0, adsShown(dp(300)).size());
    }

    @Test
    public void dislikedBannerIsRemovedAndReloaded() {
        // The loads that initAd starts answer well within this second.
        AppHost.idle(1000);
        AndroidNDKHelper.showBanner(0);
        AppHost.idle(100);
        View disliked = adsShown(dp(300)).get(0);
        // Clicking the banner view raises its dislike.
        disliked.performClick();
        // The disliked banner is gone at once.
        assertEquals(0, adsShown(dp(300)).size());
        AppHost.idle(21000);
        List<View> shown = adsShown(dp(300));
        assertEquals(1, shown.size());
        // This is a different view, so the banner was loaded anew, not re-added.
        assertNotSame(disliked, shown.get(0));
    }

    @Test
    public void intersShowsTheReadyInterstitialFirstThenTheVideoOneAndBothReload() throws Exception {
        AppHost.idle(1000);
        AndroidNDKHelper.ReceiveCppMessage(call("showInters"));
        // The first call uses up the interstitial, so the second call falls through to the video
        // one.
        assertFalse(AndroidNDKHelper.intersActivity.isReady());
        assertTrue(AndroidNDKHelper.videoIntersActivity.isReady());
        AndroidNDKHelper.ReceiveCppMessage(call("showInters"));
        assertFalse(AndroidNDKHelper.videoIntersActivity.isReady());
        AppHost.idle(100);
        // Both ads cover the screen at the same time.
        assertEquals(2, adsShown(FULL_SCREEN).size());
        assertTrue(ShadowToast.showedToast("FullVideoAd show"));
        AppHost.idle(3000);
        // Each video lasts two seconds, and the reload takes a little longer. After three seconds
        // both are closed and both are ready again.
        assertEquals(0, adsShown(FULL_SCREEN).size());
        assertTrue(ShadowToast.showedToast("FullVideoAd close"));
        assertTrue(AndroidNDKHelper.intersActivity.isReady());
        assertTrue(AndroidNDKHelper.videoIntersActivity.isReady());

        // Made before the first has shown, later calls show the other ad or nothing.
        onGameThread(() -> {
            for (int i = 0; i < 3; i++) {
                AndroidNDKHelper.showInters(0);
            }
        });
        AppHost.idle(100);
        // Still two, not three: the third call finds nothing ready.
        assertEquals(2, adsShown(FULL_SCREEN).size());
    }

    @Test
    public void rewardedVideoTellsTheGameWhetherItsRewardIsVerified() throws Exception {
        // Before the first loads answer, the flag is false.
        assertFalse(AndroidNDKHelper.SendMessageGetAdFlag("getVideoFlag"));
        AppHost.idle(1000);
        assertTrue(AndroidNDKHelper.SendMessageGetAdFlag("getVideoFlag"));
        AndroidNDKHelper.ReceiveCppMessage(call("showVideo"));
        AppHost.idle(3000);
        // A verified reward tells the game '1'.
        assertEquals(Arrays.asList("AndroidVideoCallback('1')"), scriptCode());
        TTRewardVideoAd.setRewardVerify(false);
        try {
            AndroidNDKHelper.ReceiveCppMessage(call("showVideo"));
            AppHost.idle(3000);
        } finally {
            // Restored in finally, so the rewarded videos that follow get a verified reward even
            // if this block throws.
            TTRewardVideoAd.setRewardVerify(true);
        }
        assertEquals(Arrays.asList("AndroidVideoCallback('1')", "AndroidVideoCallback('0')"), scriptCode());

        // A second call made before the first has shown its ad finds none ready.
        onGameThread(() -> {
            AndroidNDKHelper.showVideo(0);
            AndroidNDKHelper.showVideo(0);
        });
        AppHost.idle(3000);
        // Still three entries: only one of the two calls played a video.
        assertEquals(3, scriptCode().size());
    }

    @Test
    public void adsThatFailToLoadAskAgainAfterAPause() {
        AppHost.idle(1000);
        AndroidNDKHelper.showBanner(0);
        AppHost.idle(100);
        // The ad SDK fails its init again, so each load from now on fails.
        TTAdSdk.init(game, new TTAdConfig.Builder().build(), new TTAdSdk.InitCallback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
        // Lets the failing init take effect before any new load starts.
        AppHost.idle(100);
        // Two dislikes (banner, native image) and two shown full-screen ads ask for new ads.
        adsShown(dp(300)).get(0).performClick();
        adsShown(dp(500)).get(0).performClick();
        AndroidNDKHelper.showInters(0);
        AndroidNDKHelper.showVideo(0);
        AppHost.idle(5000);
        // Each of the four failed loads logs one warning under the loader's tag. The loads made
        // before the second init succeeded and logged nothing.
        assertEquals(4, ShadowLog.getLogsForTag(TTAdNative.TAG).size());
        // Each asks once more 10 seconds after its failure.
        AppHost.idle(10000);
        // The second round fails too, doubling the count to eight.
        assertEquals(8, ShadowLog.getLogsForTag(TTAdNative.TAG).size());
    }

    @Test
    public void nativeImageShowsHidesAndShowsAgain() {
        AppHost.idle(1000);
        AndroidNDKHelper.showNativeImage();
        AppHost.idle(100);
        // The native image shows at 500 dp.
        assertEquals(1, adsShown(dp(500)).size());
        AndroidNDKHelper.hideNativeImage();
        assertEquals(0, adsShown(dp(500)).size());
        // Hiding drops the wrapper, so the next show has to build and load a new one.
        assertNull(AndroidNDKHelper.nativeTempletActivity);
        AndroidNDKHelper.showNativeImage();
        AppHost.idle(1000);
        // The new wrapper shows once its load has answered.
        assertEquals(1, adsShown(dp(500)).size());
    }

    @Test
    public void nativeIconHides() {
        AppHost.idle(1000);
        AndroidNDKHelper.nativeIconActivity.show();
        AppHost.idle(100);
        // Two 500 dp views show at this point.
        assertEquals(2, adsShown(dp(500)).size());
        AndroidNDKHelper.hideNativeIcon();
        // hideNativeIcon removes one of the two views.
        assertEquals(1, adsShown(dp(500)).size());
    }

    @Test
    public void badScriptCallsOnlyLog() {
        AndroidNDKHelper.ReceiveCppMessage("not json");
        AndroidNDKHelper.ReceiveCppMessage(call("noSuchMethod"));
        assertFalse(AndroidNDKHelper.SendMessageGetAdFlag("noSuchFlag"));
    }
}
