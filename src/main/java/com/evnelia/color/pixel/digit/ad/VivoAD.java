/*
 * Loads a vivo unified rewarded video and shows it as soon as the SDK reports it ready or cached.
 * It then reports the outcome to the Cocos game through window.videoEndCallback or
 * window.videoErrorCallback on the GL thread. Each showVideoAD call builds the parameters, two
 * listeners and a new ad object, then starts the load. initAD, showInterAD and showFullVideoAD do
 * nothing.
 */
package com.evnelia.color.pixel.digit.ad;

import com.evnelia.color.pixel.digit.utils.ReflectUtils;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VivoAD implements ADIml{

    /**
     * Replaced on every showVideoAD call. The listeners read this field, not the ad they were
     * created with, so after a second call a callback from the first load shows the newer ad.
     */
    private  UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    @Override
    public void initAD() {

    }

    @Override
    public void showInterAD() {

    }

    @Override
    public void showVideoAD() {
        // The position id goes to the builder constructor; the back-url info is the only other
        // parameter set.
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_POSITION_ID");
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        AdParams adParams = builder.build();
        //广告事件监听
        UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {
            }

            // Closing sends false, but the script clears videoEndCallback after a call. If
            // onRewardVerify ran first the game keeps true and this does nothing; a close before
            // any verify reports false.
            @Override
            public void onAdClose() {
                if(ReflectUtils.activity != null){
                    ReflectUtils.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("if(window.videoEndCallback) {window.videoEndCallback(false); window.videoEndCallback=null;}");
                        }
                    });
                }
            }

            // A failure reported here calls window.videoErrorCallback, which the script does not
            // clear.
            @Override
            public void onAdFailed(VivoAdError adError) {
                if(ReflectUtils.activity != null){
                    ReflectUtils.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("if(window.videoErrorCallback) {window.videoErrorCallback();}");
                        }
                    });
                }
            }

            // A verified reward sends true and clears the callback, so a later onAdClose has no
            // effect.
            @Override
            public void onRewardVerify() {
                if(ReflectUtils.activity != null){
                    ReflectUtils.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("if(window.videoEndCallback) {window.videoEndCallback(true); window.videoEndCallback=null;}");
                        }
                    });
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdReady() {
                // showAd is called both here and from onVideoCached below; this class keeps no
                // flag between the two, so both calls reach the SDK if both callbacks fire.
                vivoRewardVideoAd.showAd(ReflectUtils.activity);
            }


        };

        // The ad is built with adListener and given this media listener before loadAd, so both are
        // in place for every callback of the load. Only onVideoCached acts here; onVideoError is
        // ignored, so errors reach the game only through onAdFailed.
        MediaListener mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoError(VivoAdError adError) {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoCached() {
                vivoRewardVideoAd.showAd(ReflectUtils.activity);
            }
        };

        // 实例化一个激励视频的Ad对象
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(ReflectUtils.activity, adParams, adListener);
        // 设置视频的多媒体监听
        vivoRewardVideoAd.setMediaListener(mediaListener);
        // 加载广告
        vivoRewardVideoAd.loadAd();

    }

    @Override
    public void showFullVideoAD() {

    }

}
