// Stand-in for the vivo ad SDK, not the vendor's SDK: only what the project calls.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * The position and settings of an ad; every load fills here, whatever they are.
 */
public class AdParams {

    public static class Builder {

        public Builder(String positionId) {
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
