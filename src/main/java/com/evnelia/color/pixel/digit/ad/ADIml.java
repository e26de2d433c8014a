package com.evnelia.color.pixel.digit.ad;

/**
 * The ads of one channel, as the game asks for them through ReflectUtils.
 */
public interface ADIml {
    void initAD();

    void showInterAD();

    void showVideoAD();

    void showFullVideoAD();
}
