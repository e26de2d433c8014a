package com.evnelia.color.pixel.digit.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to pixels with the display's density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
