// Stand-in for the 4399 AdUnion SDK, not the vendor's SDK: only what the project calls.
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View adView);

    void onBannerFailed(String errorMsg);

    void onBannerClicked();

    void onBannerClosed();
}
