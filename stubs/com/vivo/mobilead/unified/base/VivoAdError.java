// Stand-in for the vivo ad SDK, not the vendor's SDK: only what the project calls.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
}
