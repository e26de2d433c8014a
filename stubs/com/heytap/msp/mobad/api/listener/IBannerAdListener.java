// Stand-in for the HeyTap (Oppo) ad SDK, not the vendor's SDK: only what the project calls.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdFailed(String errMsg);

    void onAdClose();

    void onAdFailed(int code, String errMsg);
}
