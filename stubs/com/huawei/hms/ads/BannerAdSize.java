// Stand-in for Huawei's HMS Ads SDK, not the vendor's SDK: only what the project calls.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
