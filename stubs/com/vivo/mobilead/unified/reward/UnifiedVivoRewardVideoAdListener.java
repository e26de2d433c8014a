// Stand-in for the vivo ad SDK, not the vendor's SDK: only what the project calls.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdClose();

    void onAdFailed(VivoAdError adError);

    void onRewardVerify();

    void onAdClick();

    void onAdReady();
}
