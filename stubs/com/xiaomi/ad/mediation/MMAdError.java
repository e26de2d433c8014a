// Stand-in for the Xiaomi ad mediation SDK, not the vendor's SDK: only what the project calls.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
