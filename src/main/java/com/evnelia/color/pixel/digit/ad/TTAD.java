/*
 * Loads and shows three kinds of TTAdSdk ads on request: an interstitial express ad, a rewarded
 * video and a full-screen video. Each one goes through a fresh TTAdNative built on the shared
 * ReflectUtils.activity. Each show method starts an asynchronous load, and the SDK callbacks show
 * the ad when it arrives, so a call returns before anything is on screen. Ad events are logged
 * with MobclickAgent, and only the rewarded video reports back to the Cocos game, by evaluating
 * JavaScript on the GL thread. The three fields keep the last ad of each kind so later callbacks
 * can destroy or skip it.
 */
package com.evnelia.color.pixel.digit.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evnelia.color.pixel.digit.utils.ReflectUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * initAD does nothing, so nothing in this class initialises TTAdSdk before getAdManager is used.
 */
public class TTAD implements ADIml {
    /**
     * Current interstitial; it is replaced and destroyed on each successful load and otherwise
     * kept until the next one.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Latest reward video ad shown. The cached callback that follows the load callback for the
     * same ad finds it here and does not show it again.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Full-screen ad handed to the load callback; it is written only there and compared by
     * identity in the cached callback.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    @Override
    public void initAD() {

    }


    @Override
    public void showInterAD() {
        // When ReflectUtils.isTest() returns true, no request is made and no event is logged.
        if(ReflectUtils.isTest()){
            return;
        }
        // Requests one template ad with a 300x450 view size. The listener is created per call, so
        // overlapping calls each get their own callbacks but share mTTAd.
        TTAdSdk.getAdManager().createAdNative(ReflectUtils.activity).loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId("YOUR_TT_INTER_CODE_ID") //广告位id
                .setAdCount(1)
                .setExpressViewAcceptedSize(300,450)//期望模板广告view的大小
                .setImageAcceptedSize(300, 450)
                .build(), new TTAdNative.NativeExpressAdListener() {
            // Load failures are dropped: nothing is logged and the game is not told.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the previous interstitial in mTTAd untouched.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The old ad is released before the reference is overwritten. This is the only
                // destroy call in the class, so the last interstitial stays alive until the next
                // successful load.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Binding first means the onRenderSuccess handler, the only place that shows the
                // ad, is in place when render() runs.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Records show and click events and shows the ad after rendering. A download listener is
     * attached only when a click on the ad starts an app download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdClicked(View view, int type) {
                // Event id "tt_inter" with the callback name as its value; the view and type
                // arguments are ignored.
                MobclickAgent.onEvent(ReflectUtils.activity, "tt_inter","onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                MobclickAgent.onEvent(ReflectUtils.activity, "tt_inter","onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Shows the ad that rendered, even if a newer load has replaced mTTAd since.
                ad.showInteractionExpressAd(ReflectUtils.activity);
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //设置下载监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onInstalled(String filename, String apkname) {
                // The installed package name becomes the event value, under an event id separate
                // from the show and click events.
                MobclickAgent.onEvent(ReflectUtils.activity, "tt_inter_installed", apkname);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onIdle() {

            }
        });
    }


    @Override
    public void showVideoAD() {
        // The slot carries only the code id, with no sizes, and this method makes no isTest check.
        TTAdSdk.getAdManager().createAdNative(ReflectUtils.activity).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId("YOUR_TT_REWARD_CODE_ID")
                .build(), new TTAdNative.RewardVideoAdListener() {

            // A load failure here and a playback failure in onVideoError end the same way: an
            // analytics event and a call to window.videoErrorCallback.
            @Override
            public void onError(int code, String message) {
                // The value joins code and message with two spaces, so code 5 with message
                // "timeout" is logged as "5  timeout".
                MobclickAgent.onEvent(ReflectUtils.activity, "tt_video_error", code + "  " + message);
                // Without an activity there is no GL thread to post to, so the game is not told;
                // the event call above has already been made either way.
                if(ReflectUtils.activity != null){
                    ReflectUtils.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // The script checks that the callback exists before calling it, and
                            // unlike videoEndCallback it leaves it set, so later errors call it
                            // again.
                            Cocos2dxJavascriptJavaBridge.evalString("if(window.videoErrorCallback) {window.videoErrorCallback();}");
                        }
                    });
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                // Show, bar click and video error only produce analytics; the reward result
                // reaches the game from onRewardVerify; close, completion and skip do nothing
                // here.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    // A playback failure calls only the error callback and leaves
                    // window.videoEndCallback set.
                    @Override
                    public void onVideoError() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onVideoError");
                        if(ReflectUtils.activity != null){
                            ReflectUtils.activity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("if(window.videoErrorCallback) {window.videoErrorCallback();}");
                                }
                            });
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                        // The game learns the result only here: true when the SDK verified the
                        // reward, false otherwise. The script calls window.videoEndCallback and
                        // then clears it, so if it runs twice only the first call reaches the
                        // game; true followed by false leaves the game with true.
                        if (rewardVerify) {
                            MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onVideoComplete");
                            if(ReflectUtils.activity != null){
                                ReflectUtils.activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("if(window.videoEndCallback) {window.videoEndCallback(true); window.videoEndCallback=null;}");
                                    }
                                });
                            }
                        } else {
                            // A failed verification is logged under the value "onSkippedVideo",
                            // while the real onSkippedVideo callback below logs nothing.
                            MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onSkippedVideo");
                            if(ReflectUtils.activity != null){
                                ReflectUtils.activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("if(window.videoEndCallback) {window.videoEndCallback(false); window.videoEndCallback=null;}");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                //设置下载监听
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video_installed", appName);
                    }
                });
                // Shown from the load callback without waiting for onRewardVideoCached, with the
                // custom scene tag "scenes_test".
                mttRewardVideoAd.showRewardVideoAd(ReflectUtils.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }

            // The argument-free cached callback is ignored; only the overload that passes the ad
            // can show it.
            @Override
            public void onRewardVideoCached() {
            }

            // Same setup as onRewardVideoAdLoad: identical listeners and events, then
            // showRewardVideoAd on this ad, unless the load callback has already shown it.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

                if (ad == mttRewardVideoAd) {
                    return;
                }
                // Recorded so that a further cached callback for the same ad returns at the check
                // above.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onVideoError");
                        if(ReflectUtils.activity != null){
                            ReflectUtils.activity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("if(window.videoErrorCallback) {window.videoErrorCallback();}");
                                }
                            });
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                        if (rewardVerify) {
                            MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onVideoComplete");
                            if(ReflectUtils.activity != null){
                                ReflectUtils.activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("if(window.videoEndCallback) {window.videoEndCallback(true); window.videoEndCallback=null;}");
                                    }
                                });
                            }
                        } else {
                            MobclickAgent.onEvent(ReflectUtils.activity, "tt_video", "onSkippedVideo");
                            if(ReflectUtils.activity != null){
                                ReflectUtils.activity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("if(window.videoEndCallback) {window.videoEndCallback(false); window.videoEndCallback=null;}");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                //设置下载监听
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_video_installed", appName);
                    }
                });
                mttRewardVideoAd.showRewardVideoAd(ReflectUtils.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }


        });
    }

    @Override
    public void showFullVideoAD() {
        // The same isTest early return as the interstitial.
        if(ReflectUtils.isTest()){
            return;
        }
        // Asks for a 1080x1920 image size, allows deep links, and passes orientation value 1 as it
        // is.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_FULL_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        // The full-screen ad only logs analytics under "tt_full_video"; none of its callbacks
        // reach the game, so a close or skip is not reported to JavaScript.
        TTAdSdk.getAdManager().createAdNative(ReflectUtils.activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Failures are ignored, as with the interstitial.
            @Override
            public void onError(int code, String message) {
            }

            // The cached callback and the load callback bind identical listeners and call
            // showFullScreenVideoAd. The cached one skips the ad that the load callback showed.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (ad == mttFullVideoAd) {
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onAdClose");

                    }

                    @Override
                    public void onVideoComplete() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onSkippedVideo");
                    }
                });
                // Shows this ad without storing it; mttFullVideoAd changes only in
                // onFullScreenVideoAdLoad.
                ad.showFullScreenVideoAd(ReflectUtils.activity);
            }

            // The argument-free cached callback is ignored.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Kept before showing, so the check in onFullScreenVideoCached can match this ad
                // by identity when the cached callback comes after this one.
                mttFullVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onAdClose");

                    }

                    @Override
                    public void onVideoComplete() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        MobclickAgent.onEvent(ReflectUtils.activity, "tt_full_video", "onSkippedVideo");
                    }
                });
                ad.showFullScreenVideoAd(ReflectUtils.activity);
            }
        });
    }
}
