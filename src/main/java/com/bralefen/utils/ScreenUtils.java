/*
 * Constants for a screen orientation setting: a key name and three integer values for landscape,
 * portrait and reverse landscape.
 */
package com.bralefen.utils;

public class ScreenUtils {

    public static final String SCREEN_ORIENTATION_TYPE = "screen_orientation_type";
    /**
     * 0,表示横屏
     */
    public static final int SCREEN_ORIENTATION_TYPE_LANDSCAPE = 0;
    /**
     * 1，表示竖屏
     */
    public static final int SCREEN_ORIENTATION_TYPE_PORTRAIT = 1;
    /**
     * 2，表示横屏反向
     */
    public static final int SCREEN_ORIENTATION_TYPE_REVERSE_LANDSCAPE = 2;
}
