// Stand-in for the Cocos2d-x engine, not the engine itself: only what the project calls. There is
// no JavaScript engine here, so each script is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
