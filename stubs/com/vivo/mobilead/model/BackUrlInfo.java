// Stand-in for the vivo ad SDK, not the vendor's SDK: only what the project calls.
package com.vivo.mobilead.model;

/**
 * Where the user goes back to after leaving through the ad; there is no user here to leave.
 */
public class BackUrlInfo {

    public BackUrlInfo(String backUrl, String btnName) {
    }
}
