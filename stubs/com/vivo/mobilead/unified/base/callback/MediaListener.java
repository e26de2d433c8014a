// Stand-in for the vivo ad SDK, not the vendor's SDK: only what the project calls.
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface MediaListener {
    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoError(VivoAdError adError);

    void onVideoCompletion();

    void onVideoCached();
}
