// Stand-in for the Cocos2d-x engine, not the engine itself: only what the project calls. There is
// no GL thread here, so GL work runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
