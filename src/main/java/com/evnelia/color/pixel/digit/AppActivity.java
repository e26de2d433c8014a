package com.evnelia.color.pixel.digit;

import android.os.Bundle;
import android.view.ViewGroup;

import com.evnelia.color.pixel.digit.utils.ReflectUtils;
import com.evnelia.color.pixel.digit.view.BannerADView;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It hands itself to ReflectUtils, which the game's JavaScript calls, and
 * holds the one banner container.
 */
public class AppActivity extends Cocos2dxActivity {
    public BannerADView bannerADView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReflectUtils.activity = this;
        bannerADView = new BannerADView(this);
        // Added without layout params, so the view's own bottom gravity holds.
        ViewGroup content = findViewById(android.R.id.content);
        content.addView(bannerADView);
    }
}
