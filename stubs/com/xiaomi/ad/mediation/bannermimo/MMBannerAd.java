// Stand-in for the Xiaomi ad mediation SDK, not the vendor's SDK: only what the project calls.
// A show puts a plain View, the banner, into the container and then reports it shown, on the main
// looper.
package com.xiaomi.ad.mediation.bannermimo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class MMBannerAd {
    private final ViewGroup container;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(final AdBannerActionListener listener) {
        container.removeAllViews();
        container.addView(new View(container.getContext()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdRenderFail(int code, String msg);
    }
}
