package com.evnelia.color.pixel.digit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.evnelia.color.pixel.digit.utils.ReflectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: does the host's part under Robolectric and no more. It installs the build's channel
 * (-Dchannel, the manifest's when not given) and marks the build debuggable with
 * -Ddebuggable=true, launches AppActivity as the launcher would, then calls the ReflectUtils
 * methods named by -Dcalls in order, as the game's JavaScript would, letting -Dseconds of
 * main-looper time pass after each. It prints what the game and the analytics were sent and the
 * views in the banner container. Its name keeps it out of the default test run.
 * <p>
 * mvn -q test -Dtest=StartApp -Dchannel=vivo -Dcalls=showVideoAD
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppActivity activity = launch(System.getProperty("channel"), Boolean.getBoolean("debuggable"));
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            // jsb.reflection.callStaticMethod("com/evnelia/color/pixel/digit/utils/ReflectUtils", call, "()V")
            ReflectUtils.class.getMethod(call).invoke(null);
            ShadowLooper.idleMainLooper(Long.parseLong(System.getProperty("seconds", "1")), TimeUnit.SECONDS);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Cocos2dxJavascriptJavaBridge") || item.tag.equals("MobclickAgent")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        List<String> banners = new ArrayList<>();
        for (int i = 0; i < activity.bannerADView.getChildCount(); i++) {
            View view = activity.bannerADView.getChildAt(i);
            banners.add(view.getClass().getName());
        }
        System.out.println("banner container: " + banners);
    }

    /**
     * Installs the channel (when not null) and the debuggable flag, then launches the launcher
     * activity of the package.
     */
    static AppActivity launch(String channel, boolean debuggable) {
        App app = (App) RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        if (channel != null) {
            shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        }
        if (debuggable) {
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    /**
     * What the stand-ins wrote under this tag, in order.
     */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
