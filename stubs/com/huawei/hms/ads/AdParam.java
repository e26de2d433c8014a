// Stand-in for Huawei's HMS Ads SDK, not the vendor's SDK: only what the project calls.
package com.huawei.hms.ads;

/**
 * The settings of one ad request; every load fills here, whatever they are.
 */
public class AdParam {

    public static class Builder {

        public AdParam build() {
            return new AdParam();
        }
    }
}
