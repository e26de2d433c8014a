/*
 * Lets the game's script start ads through static calls, with no object to hold. The channel comes
 * from the manifest meta-data, and that channel's ADIml is built lazily. Each show is posted to
 * the activity that AppActivity stored in the activity field. Interstitial, video and full-screen
 * calls go through getAD. The two banner calls go to the activity's BannerADView instead, so
 * banners do not use the ADIml chosen here. activity must be set before any show call, since each
 * one dereferences it at once.
 */
package com.evnelia.color.pixel.digit.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evnelia.color.pixel.digit.App;
import com.evnelia.color.pixel.digit.AppActivity;
import com.evnelia.color.pixel.digit.ad.ADIml;
import com.evnelia.color.pixel.digit.ad.TTAD;
import com.evnelia.color.pixel.digit.ad.VivoAD;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The bridge that the game's JavaScript calls through jsb.reflection.callStaticMethod. Each show
 * call runs on the UI thread.
 */
public class ReflectUtils {
    public static Cocos2dxActivity activity;
    /**
     * The channel's ads, made on first use.
     */
    private static ADIml adIml;

    /**
     * A debuggable build is a test build.
     */
    public static boolean isTest() {
        return (App.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The channel of this build, from the manifest's UMENG_CHANNEL meta-data.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = App.getApp().getPackageManager().getApplicationInfo(App.getApp().getPackageName(), PackageManager.GET_META_DATA);
            // A manifest without this key gives null, as Bundle.getString does for any missing
            // key.
            return info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static ADIml getAD() {
        if (adIml == null) {
            // Only the exact string vivo selects VivoAD; null, any other channel and other
            // spellings such as Vivo all get TTAD.
            adIml = "vivo".equals(getChannel()) ? new VivoAD() : new TTAD();
            // initAD runs once, on the first show call, and on the UI thread, because getAD is
            // only reached from the posted runnables; adIml is assigned first, so a later call
            // never builds a second one.
            adIml.initAD();
        }
        return adIml;
    }

    public static void showVideoAD() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAD().showVideoAD();
            }
        });
    }

    public static void showInterAD() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAD().showInterAD();
            }
        });
    }

    public static void showFullVideoAD() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getAD().showFullVideoAD();
            }
        });
    }

    /**
     * The cast requires activity to be an AppActivity, which is what AppActivity.onCreate stores.
     */
    public static void showBannerAD() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AppActivity) activity).bannerADView.showBannerAD();
            }
        });
    }

    public static void hiddenBannerAD() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AppActivity) activity).bannerADView.hiddenBannerAD();
            }
        });
    }
}
