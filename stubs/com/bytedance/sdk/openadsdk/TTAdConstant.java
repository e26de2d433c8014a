// Stand-in for ByteDance's ad SDK, not the vendor's SDK: only what the project calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /**
     * A click on the ad starts an app download.
     */
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
