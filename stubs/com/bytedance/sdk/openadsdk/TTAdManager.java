// Stand-in for ByteDance's ad SDK, not the vendor's SDK: only what the project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
