package com.evnelia.color.pixel.digit;

import static com.evnelia.color.pixel.digit.StartApp.launch;
import static com.evnelia.color.pixel.digit.StartApp.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evnelia.color.pixel.digit.utils.ReflectUtils;
import com.huawei.hms.ads.banner.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The start, and the banners of each channel in AppActivity's container.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerADViewTest {

    private static void idleFor(int seconds) {
        // Runs each main-looper task that falls due within the given seconds; idleFor(0) runs only
        // the tasks already due, such as a posted load answer, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Shows the channel's banner as the game does and returns the one view in the container.
     */
    private static View showBanner(AppActivity activity) {
        // On the test's main thread runOnUiThread runs the show at once; the idle that follows
        // lets the answers that the show posted run.
        ReflectUtils.showBannerAD();
        idleFor(0);
        return only(activity);
    }

    private static View only(AppActivity activity) {
        // Fails unless the container holds exactly one view, so both a leftover banner and a
        // missing one are caught.
        assertEquals(1, activity.bannerADView.getChildCount());
        return activity.bannerADView.getChildAt(0);
    }

    @Test
    public void startPutsOneBannerContainerAtTheBottom() {
        // A null channel keeps the manifest's own channel.
        AppActivity activity = launch(null, false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity, ReflectUtils.activity);
        assertEquals(1, content.getChildCount());
        assertSame(activity.bannerADView, content.getChildAt(0));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.bannerADView.getLayoutParams()).gravity);
    }

    @Test
    public void toutiaoBannerIsRenderedAndShown() {
        showBanner(launch("toutiao", false));
        assertEquals(List.of("tt_banner_ad: onRenderSuccess", "tt_banner_ad: onAdShow type: 0"), logged("MobclickAgent"));
    }

    @Test
    public void toutiaoLoadErrorClearsTheContainerAndRetriesIn20Seconds() {
        // Every TTAdNative made in this block answers a banner load with onError inside the load
        // call itself, so the container is already empty at the next assertion, with no idling.
        try (MockedConstruction<TTAdNative> natives = mockConstruction(TTAdNative.class, (mock, context) ->
                doAnswer(invocation -> {
                    invocation.<TTAdNative.NativeExpressAdListener>getArgument(1).onError(1, "no fill");
                    return null;
                }).when(mock).loadBannerExpressAd(any(), any()))) {
            AppActivity activity = launch("toutiao", false);
            // A dummy child shows that the error clears whatever the container held.
            activity.bannerADView.addView(new View(activity));
            ReflectUtils.showBannerAD();
            assertEquals(0, activity.bannerADView.getChildCount());
            // One TTAdNative after 19 seconds and two after 20 places the retry between 19 and 20
            // seconds after the failure.
            idleFor(19);
            assertEquals(1, natives.constructed().size());
            idleFor(1);
            assertEquals(2, natives.constructed().size());
        }
    }

    @Test
    public void dislikeDestroysTheAdAndLoadsANewOne() {
        // Mocked ads never call back, so the dislike callback is captured and fired by hand,
        // standing in for a user who picks a reason.
        try (MockedConstruction<TTNativeExpressAd> ads = mockConstruction(TTNativeExpressAd.class)) {
            AppActivity activity = launch("toutiao", false);
            ReflectUtils.showBannerAD();
            idleFor(0);
            TTNativeExpressAd ad = ads.constructed().get(0);
            ArgumentCaptor<TTAdDislike.DislikeInteractionCallback> dislike = ArgumentCaptor.forClass(TTAdDislike.DislikeInteractionCallback.class);
            verify(ad).setDislikeCallback(any(), dislike.capture());
            dislike.getValue().onSelected(0, "not interested", false);
            verify(ad).destroy();
            // A second constructed ad after 20 seconds shows that a new load followed the destroy.
            idleFor(20);
            assertEquals(2, ads.constructed().size());
        }
    }

    @Test
    public void nativeBannerShowsItsBatchOf3Ads20SecondsApartThenLoadsANewBatch() {
        AppActivity activity = launch("native", false);
        List<View> shown = new ArrayList<>();
        shown.add(showBanner(activity));
        // For i = 0, 1 and 2, the current view is still in place at 19 seconds and has been
        // replaced at 20. With the first view, that makes 4 views. All 4 are distinct, so the
        // fourth came from a new batch and is not one of the first three shown again.
        for (int i = 0; i < 3; i++) {
            idleFor(19);
            assertSame(shown.get(i), only(activity));
            idleFor(1);
            shown.add(only(activity));
        }
        assertEquals(4, new HashSet<>(shown).size());
    }

    @Test
    public void nativeRenderFailureMovesOnToTheNextAd() {
        // Mocked ads never render, so the first ad's listener is captured and its onRenderFail is
        // fired; the test then expects render to be called on the second ad of the batch.
        try (MockedConstruction<TTNativeExpressAd> ads = mockConstruction(TTNativeExpressAd.class)) {
            launch("native", false);
            ReflectUtils.showBannerAD();
            idleFor(0);
            ArgumentCaptor<TTNativeExpressAd.ExpressAdInteractionListener> listener = ArgumentCaptor.forClass(TTNativeExpressAd.ExpressAdInteractionListener.class);
            verify(ads.constructed().get(0)).setExpressInteractionListener(listener.capture());
            listener.getValue().onRenderFail(null, "fail", 1);
            verify(ads.constructed().get(1)).render();
        }
    }

    @Test
    public void m4399BannerIsShown() {
        showBanner(launch("4399", false));
        assertEquals(List.of("m4399_banner_ad: onBannerLoaded"), logged("MobclickAgent"));
    }

    @Test
    public void oppoBannerIsShown() {
        // This passes as long as showBanner finds exactly one view; no log is checked for this
        // channel or the next.
        showBanner(launch("oppo", false));
    }

    @Test
    public void xiaomiBannerIsShown() {
        showBanner(launch("xiaomi", false));
    }

    @Test
    public void huaweiRetryReusesItsBannerView() {
        AppActivity activity = launch("huawei", false);
        View bannerView = showBanner(activity);
        assertTrue(bannerView instanceof BannerView);
        // A second show, without a hide in between, is expected to leave the very same BannerView
        // object in the container.
        assertSame(bannerView, showBanner(activity));
    }

    @Test
    public void hiddenBannerStaysHidden() {
        AppActivity activity = launch("native", false);
        showBanner(activity);
        ReflectUtils.hiddenBannerAD();
        assertEquals(0, activity.bannerADView.getChildCount());
        // Sixty seconds of looper time with the container still empty means no pending rotation or
        // retry puts a banner back after a hide.
        idleFor(60);
        assertEquals(0, activity.bannerADView.getChildCount());
    }

    @Test
    public void debuggableBuildShowsNoBanner() {
        // Sets FLAG_DEBUGGABLE, which ReflectUtils.isTest reads, and expects no banner even after
        // 60 seconds.
        AppActivity activity = launch("toutiao", true);
        ReflectUtils.showBannerAD();
        idleFor(60);
        assertEquals(0, activity.bannerADView.getChildCount());
    }
}
