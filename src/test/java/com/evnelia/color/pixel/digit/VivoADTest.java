/*
 * Runs the reward video on the vivo channel, where ReflectUtils builds VivoAD instead of TTAD, and
 * checks the scripts the game receives, using TTADTest's constants. A launched vivo build plays
 * its ad to the end after one idle. A mocked UnifiedVivoRewardVideoAd instead fails its load at
 * once.
 */
package com.evnelia.color.pixel.digit;

import static com.evnelia.color.pixel.digit.StartApp.launch;
import static com.evnelia.color.pixel.digit.StartApp.logged;
import static com.evnelia.color.pixel.digit.TTADTest.BRIDGE;
import static com.evnelia.color.pixel.digit.TTADTest.VIDEO_END_FALSE;
import static com.evnelia.color.pixel.digit.TTADTest.VIDEO_END_TRUE;
import static com.evnelia.color.pixel.digit.TTADTest.VIDEO_ERROR;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockConstruction;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnelia.color.pixel.digit.utils.ReflectUtils;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The vivo reward video, on the vivo channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoADTest {

    @Test
    public void rewardComesBeforeTheCloseReachesTheGame() {
        launch("vivo", false);
        // The show runs straight away on the test's main thread; loading and playback wait for the
        // idle.
        ReflectUtils.showVideoAD();
        shadowOf(Looper.getMainLooper()).idle();
        // The script clears the callback, so the game keeps the first answer.
        assertEquals(List.of(VIDEO_END_TRUE, VIDEO_END_FALSE), logged(BRIDGE));
    }

    @Test
    public void failureReachesTheGame() {
        // The listener is the third constructor argument. Calling onAdFailed from loadAd answers
        // before showVideoAD returns, so the error script is checked with no idle.
        try (MockedConstruction<UnifiedVivoRewardVideoAd> ads = mockConstruction(UnifiedVivoRewardVideoAd.class, (mock, context) ->
                doAnswer(invocation -> {
                    ((UnifiedVivoRewardVideoAdListener) context.arguments().get(2)).onAdFailed(new VivoAdError());
                    return null;
                }).when(mock).loadAd())) {
            launch("vivo", false);
            ReflectUtils.showVideoAD();
            assertEquals(Collections.singletonList(VIDEO_ERROR), logged(BRIDGE));
        }
    }
}
