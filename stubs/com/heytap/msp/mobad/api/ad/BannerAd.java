// Stand-in for the HeyTap (Oppo) ad SDK, not the vendor's SDK: only what the project calls.
// The banner is a plain View; a load is ready and shown later, on the main looper, and
// destroyAd() drops what is still to come.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        adView = new View(activity);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
