// Stand-in for Huawei's HMS Ads SDK, not the vendor's SDK: only what the project calls.
package com.huawei.hms.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdLeave();

    void onAdClosed();
}
