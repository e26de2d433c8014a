/*
 * Shows a banner ad at the bottom of the screen, using one of several ad networks chosen by the
 * channel string from ReflectUtils. showBannerAD dispatches to one network path. Each path first
 * clears pending mHandler messages, then loads an ad and puts the returned view into this
 * container. When a load fails or the ad is closed, the path posts message 0, which calls
 * showBannerAD again after a delay, so mHandler acts as the shared retry and rotation timer. The
 * native path keeps a queue of preloaded ads and rotates them with message 1. hiddenBannerAD
 * releases the network objects, the child views and any pending messages.
 */
package com.evnelia.color.pixel.digit.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evnelia.color.pixel.digit.App;
import com.evnelia.color.pixel.digit.utils.DensityUtils;
import com.evnelia.color.pixel.digit.utils.ReflectUtils;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.ArrayList;
import java.util.List;

public class BannerADView extends FrameLayout {
    private MMAdBanner mAdBanner;
    /**
     * Banner ad for the default channel; while it is non-null, showToutiaoBanner returns early. It
     * is cleared only by the dislike callback or by hiddenBannerAD.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Native ad currently on screen; renderNativeAD destroys it when a newly rendered ad replaces
     * it.
     */
    private TTNativeExpressAd mNativeAd;
    private BannerAd mBannerAd;
    private TTAdNative mTTAdNative = null;
    private AdUnionBanner adUnionBanner;
    /**
     * Queue of native ads that are loaded but not yet rendered; renderNativeAD takes from the head
     * and showNativeAD appends to the tail.
     */
    private List<TTNativeExpressAd> adList = new ArrayList<>();
    BannerView huaweiBannerView = null;

    /**
     * The no-argument Handler runs on the looper of the thread that creates this view. Message 0
     * restarts the whole channel dispatch, and message 1 advances the native rotation by one ad.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showBannerAD();
                    break;
                case 1:
                    renderNativeAD();
                    break;
            }
        }
    };

    public BannerADView(Context context) {
        super(context);
        init();
    }

    public BannerADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gives this view wrap-content bottom-gravity params, so that inside a FrameLayout parent it
     * sits at the bottom; showHuaweiBanner later changes the width and height of this same params
     * object.
     */
    private void init() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
    }

    /**
     * In test mode no network is touched and no retry is scheduled. Any channel not listed,
     * including an unexpected value, falls through to the Toutiao banner.
     */
    public void showBannerAD() {
        if (ReflectUtils.isTest()) {
            return;
        }
        switch (ReflectUtils.getChannel()) {
            case "native":
                showNativeAD();
                break;
            case "4399":
                showM4399Banner();
                break;
            case "oppo":
                showOppoBanner();
                break;
            case "xiaomi":
                showMiBanner();
                break;
            case "huawei":
                showHuaweiBanner();
                break;
            default:
                showToutiaoBanner();
                break;
        }
    }

    /**
     * Cancels any pending retry before deciding whether to load. Once an ad has been loaded, later
     * calls only make the view visible, because the SDK carousel keeps rotating that ad on its
     * own.
     */
    private void showToutiaoBanner() {
        mHandler.removeCallbacksAndMessages(null);
        setVisibility(VISIBLE);
        if (mTTAd != null) {
            return;
        }
        // Any exception here is swallowed without scheduling a retry, so this channel then stays
        // empty until showBannerAD is called again from outside.
        try {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("946046900")
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(360, 45)
                    .build();
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    removeAllViews();
                    // Clears a stale banner and tries again after 20 s through message 0.
                    mHandler.sendEmptyMessageDelayed(0, 20000);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    if (list == null || list.size() == 0) {
                        mHandler.sendEmptyMessageDelayed(0, 20000);
                        return;
                    }
                    // Only one ad is requested, so only the first list entry is used; storing it
                    // here is what makes later calls to this method return early.
                    mTTAd = list.get(0);
                    // Asks the SDK to rotate creatives inside this banner every 30 s, so this
                    // class does not schedule its own refresh for the default channel.
                    mTTAd.setSlideIntervalTime(30 * 1000);
                    bindAdListener(mTTAd);
                    mTTAd.render();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The ad client is created once from ReflectUtils.activity and reused for every batch. Each
     * request asks for up to 3 ads; a failed or empty response retries after 10 s through message
     * 0.
     */
    public void showNativeAD() {
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(ReflectUtils.activity);
        }
        mHandler.removeCallbacksAndMessages(null);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946566446")
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(360, 45)
                .build();
        // 调用广告请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mHandler.sendEmptyMessageDelayed(0, 10000);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    mHandler.sendEmptyMessageDelayed(0, 10000);
                } else {
                    // New ads are appended rather than replacing the queue, so ads left from an
                    // earlier batch are still shown first.
                    adList.addAll(ads);
                    renderNativeAD();
                }
            }
        });
    }

    /**
     * Shows the next queued ad. If the queue is empty it requests a new batch and stops, because
     * that load calls back into this method. For example, a batch of 3 ads that all render is
     * shown at 0, 20 and 40 s; at 60 s the queue is empty and another batch is requested.
     */
    private void renderNativeAD() {
        // Drops any pending rotation or retry so that two timers never advance the queue at once.
        mHandler.removeCallbacksAndMessages(null);
        if (adList.size() == 0) {
            showNativeAD();
            return;
        }
        // The ad leaves the queue before it renders, so an ad that fails to render is not tried a
        // second time.
        TTNativeExpressAd ttNativeExpressAd = adList.remove(0);
        ttNativeExpressAd.render();
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render moves straight to the next queued ad with no delay; once the
                // queue runs dry this turns into a new network request.
                renderNativeAD();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The ad shown until now is released once this one takes its place.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                // Only the successfully rendered ad becomes current, so the previous ad stays on
                // screen until its replacement is ready.
                mNativeAd = ttNativeExpressAd;
                removeAllViews();
                addView(view);
                // Schedules the next rotation step 20 s after this ad appears.
                mHandler.sendEmptyMessageDelayed(1, 20000);
            }
        });
    }


    /**
     * Destroys any earlier 4399 banner before creating a new one. The context must be an Activity;
     * otherwise the cast throws inside the try, and nothing is loaded or retried.
     */
    private void showM4399Banner() {
        mHandler.removeCallbacksAndMessages(null);
        if (adUnionBanner != null) {
            adUnionBanner.onDestroy();
            adUnionBanner = null;
        }

        try {
            adUnionBanner = new AdUnionBanner((Activity) getContext(), "13334", new OnAuBannerAdListener() {
                @Override
                public void onBannerLoaded(View adView) {
                    removeAllViews();
                    addView(adView);
                    // place the banner at the bottom center of this container
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
                    if (lp != null) {
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        adView.setLayoutParams(lp);
                    }
                    MobclickAgent.onEvent(getContext(), "m4399_banner_ad", "onBannerLoaded");
                }

                @Override
                public void onBannerFailed(String errorMsg) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 20000);
                    }
                    MobclickAgent.onEvent(getContext(), "m4399_banner_ad", "onBannerFailed");
                }

                @Override
                public void onBannerClicked() {
                    MobclickAgent.onEvent(getContext(), "m4399_banner_ad", "onBannerClicked");
                }

                @Override
                public void onBannerClosed() {
                    MobclickAgent.onEvent(getContext(), "m4399_banner_ad", "onBannerClosed");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 20000);
                    }
                    // A closed banner leaves the container empty until the 20 s retry loads a new
                    // one.
                    removeAllViews();
                }
            });

            // load the banner ad
            if (adUnionBanner != null) {
                adUnionBanner.loadAd();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 绑定广告事件
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i("ttad", "onAdClicked");
                MobclickAgent.onEvent(getContext(), "tt_banner_ad", "onAdClicked type :" + type);
            }

            @Override
            public void onAdShow(View view, int type) {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad", "onAdShow type: " + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad", "onRenderFail code : " + code + " msg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad", "onRenderSuccess");
                removeAllViews();
                addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // The download-progress listener is attached only to ads whose interaction opens an app
        // download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad_download", "onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad_download", "onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad_download", "onDownloadFailed");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad_download", "onInstalled");
                MobclickAgent.onEvent(getContext(), "tt_banner_ad_installed", appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                MobclickAgent.onEvent(getContext(), "tt_banner_ad_download", "onDownloadFinished");
            }
        });

    }

    /**
     * 设置广告的不喜欢回调
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The cast requires the view's context to be an Activity.
        ad.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // When the user dislikes the ad, it is hidden at once and a new load is scheduled
                // after 20 s.
                removeAllViews();
                mHandler.sendEmptyMessageDelayed(0, 20000);
                MobclickAgent.onEvent(getContext(), "tt_banner_ad_download", "dislike");
                // Destroying and clearing mTTAd is what lets that scheduled showToutiaoBanner call
                // load a fresh ad instead of returning early.
                if (mTTAd != null) {
                    mTTAd.destroy();
                    mTTAd = null;
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Each call builds a new BannerAd after destroying the previous one, so exactly one instance
     * is held at a time.
     */
    private void showOppoBanner() {
        mHandler.removeCallbacksAndMessages(null);

        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }

        mBannerAd = new BannerAd(ReflectUtils.activity, "449341");

        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            // The listener has two onAdFailed overloads; both schedule the same 20 s retry.
            @Override
            public void onAdFailed(String errMsg) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 20000);
                }
            }

            @Override
            public void onAdClose() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 20000);
                }
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 20000);
                }
            }
        });
        // The ad's view is put in the container before loadAd, so the SDK fills a view that is
        // already attached.
        View bannerAdView = mBannerAd.getAdView();
        if (bannerAdView != null) {
            removeAllViews();
            addView(bannerAdView);
        }
        mBannerAd.loadAd();
    }


    /**
     * The MMAdBanner is created and given onCreate only once, and reused for later loads. Each
     * load builds a fresh config whose banner container is this view, so the SDK places the banner
     * here itself.
     */
    private void showMiBanner() {
        mHandler.removeCallbacksAndMessages(null);

        if (mAdBanner == null) {
            mAdBanner = new MMAdBanner(App.getApp(), "c7a762b80b1f3a5825545b662f55bb49");
            mAdBanner.onCreate();
        }

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        mmAdConfig.viewWidth = 360;
        mmAdConfig.viewHeight = 54;
        mmAdConfig.setBannerContainer(this);
        mmAdConfig.setBannerActivity(ReflectUtils.activity);
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 20000);
                }
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first returned banner is shown; an empty or null list schedules no
                // retry.
                if (ads != null && ads.size() > 0) {
                    ads.get(0).show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdDismissed() {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(0, 20000);
                            }
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdRenderFail(int code, String msg) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(0, 20000);
                            }
                        }
                    });
                }
            }

        });
    }


    /**
     * The BannerView is created, configured and added only once; after that the SDK refreshes it
     * every 60 s by itself. Each call attaches a new listener and starts a new load on that same
     * view.
     */
    public void showHuaweiBanner() {
        mHandler.removeCallbacksAndMessages(null);

        if (huaweiBannerView == null) {
            huaweiBannerView = new BannerView(getContext());
            huaweiBannerView.setAdId("x0kvs12iu6");
            huaweiBannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
            huaweiBannerView.setBannerRefresh(60);
            addView(huaweiBannerView);
        }

        // The width and height are set to 360 x 60 dp on this view's existing params object, a
        // little taller than the 57 dp banner size.
        LayoutParams lp = (LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.width = DensityUtils.dp2px(getContext(), 360);
            lp.height = DensityUtils.dp2px(getContext(), 60);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed(int errorCode) {
                // A failed load or a closed ad retries through showBannerAD after 20 s; the
                // existing BannerView is reused because it is not null.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 20000);
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeave() {
            }

            @Override
            public void onAdClosed() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 20000);
                }
            }
        };
        huaweiBannerView.setAdListener(adListener);
        AdParam adParam = new AdParam.Builder().build();
        huaweiBannerView.loadAd(adParam);
    }


    /**
     * Releases the 4399, default-channel, OPPO and Huawei ad objects and empties the container.
     * Clearing the handler stops pending retries and rotations, so no banner comes back on its own
     * after hiding. Nulling mTTAd and huaweiBannerView makes the next show call create them again.
     */
    public void hiddenBannerAD() {
        if (adUnionBanner != null) {
            adUnionBanner.onDestroy();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }

        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        removeAllViews();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (huaweiBannerView != null) {
            huaweiBannerView.destroy();
            huaweiBannerView = null;
        }
    }
}
