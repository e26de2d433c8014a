// Stand-in for the Xiaomi ad mediation SDK, not the vendor's SDK: only what the project calls.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    private ViewGroup bannerContainer;

    /**
     * The banner is shown in this container.
     */
    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    /**
     * The banner is made from its container's context, so the activity is not needed here.
     */
    public void setBannerActivity(Activity activity) {
    }
}
