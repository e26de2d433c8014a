/*
 * Stores the Application instance statically in onCreate; getApp gives null until then.
 */
package com.evnelia.color.pixel.digit;

import android.app.Application;

public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App getApp() {
        return app;
    }
}
