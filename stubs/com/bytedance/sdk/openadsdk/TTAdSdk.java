// Stand-in for ByteDance's ad SDK, not the vendor's SDK: only what the project calls.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
