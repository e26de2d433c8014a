// Stand-in for Umeng's analytics SDK, not the vendor's SDK: only what the project calls. There is
// no analytics server here, so each event is written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String value) {
        Log.i("MobclickAgent", eventId + ": " + value);
    }
}
