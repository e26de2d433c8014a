package com.evnelia.color.pixel.digit;

import static com.evnelia.color.pixel.digit.StartApp.launch;
import static com.evnelia.color.pixel.digit.StartApp.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evnelia.color.pixel.digit.utils.ReflectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The TT reward video, interstitial and full-screen video, as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class TTADTest {
    static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
    static final String EVENTS = "MobclickAgent";
    /**
     * Each end script calls the game's callback only if it is set and then nulls it, so only the
     * first end script sent after a show reaches the game.
     */
    static final String VIDEO_END_TRUE = "if(window.videoEndCallback) {window.videoEndCallback(true); window.videoEndCallback=null;}";
    static final String VIDEO_END_FALSE = "if(window.videoEndCallback) {window.videoEndCallback(false); window.videoEndCallback=null;}";
    /**
     * Unlike the end scripts, the error script leaves videoErrorCallback in place.
     */
    static final String VIDEO_ERROR = "if(window.videoErrorCallback) {window.videoErrorCallback();}";

    private static void idle() {
        // Runs every task due now, without advancing the clock, unlike idleFor in the banner
        // tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoTellsTheGameOfTheVerifiedReward() {
        launch(null, false);
        ReflectUtils.showVideoAD();
        idle();
        assertEquals(Collections.singletonList(VIDEO_END_TRUE), logged(BRIDGE));
        assertEquals(List.of("tt_video: show", "tt_video: onVideoComplete"), logged(EVENTS));
    }

    @Test
    public void unverifiedRewardAndVideoErrorReachTheGame() {
        // A mocked reward ad does nothing when shown, so its listener is captured and driven by
        // hand.
        try (MockedConstruction<TTRewardVideoAd> ads = mockConstruction(TTRewardVideoAd.class)) {
            launch(null, false);
            ReflectUtils.showVideoAD();
            idle();
            ArgumentCaptor<TTRewardVideoAd.RewardAdInteractionListener> listener = ArgumentCaptor.forClass(TTRewardVideoAd.RewardAdInteractionListener.class);
            verify(ads.constructed().get(0)).setRewardAdInteractionListener(listener.capture());
            // An unverified reward is expected to send the false end script and a skipped-video
            // record.
            listener.getValue().onRewardVerify(false, 0, "", 0, "");
            listener.getValue().onVideoError();
            assertEquals(List.of(VIDEO_END_FALSE, VIDEO_ERROR), logged(BRIDGE));
            assertEquals(List.of("tt_video: onSkippedVideo", "tt_video: onVideoError"), logged(EVENTS));
        }
    }

    @Test
    public void rewardVideoLoadErrorReachesTheGame() {
        // The mocked native calls onError(5, "x") inside the load itself, so the logs are checked
        // without idling. The expected record is the code and the message joined by two spaces.
        try (MockedConstruction<TTAdNative> natives = mockConstruction(TTAdNative.class, (mock, context) ->
                doAnswer(invocation -> {
                    invocation.<TTAdNative.RewardVideoAdListener>getArgument(1).onError(5, "x");
                    return null;
                }).when(mock).loadRewardVideoAd(any(), any()))) {
            launch(null, false);
            ReflectUtils.showVideoAD();
            assertEquals(Collections.singletonList(VIDEO_ERROR), logged(BRIDGE));
            assertEquals(Collections.singletonList("tt_video_error: 5  x"), logged(EVENTS));
        }
    }

    @Test
    public void withNoActivityNoScriptIsSent() {
        launch(null, false);
        ReflectUtils.showVideoAD();
        // Clearing activity after the show but before idle leaves the posted playback to run with
        // no activity; records are still expected, but no script.
        ReflectUtils.activity = null;
        idle();
        assertEquals(List.of("tt_video: show", "tt_video: onVideoComplete"), logged(EVENTS));
        assertTrue(logged(BRIDGE).isEmpty());
    }

    @Test
    public void interstitialIsRenderedThenShown() {
        launch(null, false);
        ReflectUtils.showInterAD();
        idle();
        assertEquals(Collections.singletonList("tt_inter: onAdShow"), logged(EVENTS));
    }

    @Test
    public void fullScreenVideoIsShown() {
        launch(null, false);
        ReflectUtils.showFullVideoAD();
        idle();
        assertEquals(List.of("tt_full_video: onAdShow", "tt_full_video: onVideoComplete", "tt_full_video: onAdClose"), logged(EVENTS));
    }

    @Test
    public void debuggableBuildLoadsNoInterstitialOrFullScreenVideo() {
        try (MockedConstruction<TTAdNative> natives = mockConstruction(TTAdNative.class)) {
            launch(null, true);
            ReflectUtils.showInterAD();
            ReflectUtils.showFullVideoAD();
            idle();
            // No TTAdNative is constructed in a debuggable build, so neither ad even starts a
            // load.
            assertTrue(natives.constructed().isEmpty());
        }
    }
}
