// Stand-in for ByteDance's ad SDK, not the vendor's SDK: only what the project calls. The ad is a
// plain View; it counts as shown once that view is on screen, or when shown as an interstitial.
// Its callbacks come later, on the main looper, and destroy() drops those still to come.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * These ads start no download, so there is nothing to report to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Only a user picks a dislike reason, and there is no user here.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * There is one creative to show, so there is nothing to slide to.
     */
    public void setSlideIntervalTime(int slideIntervalTime) {
    }

    /**
     * No stand-in ad starts a download.
     */
    public int getInteractionType() {
        return 0;
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        reportShow();
    }

    private void reportShow() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
