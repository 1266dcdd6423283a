/*
 * Reads screen pixel sizes and converts between px, dp and sp from the display metrics on each
 * call. Each conversion rounds to nearest by adding 0.5 before the int cast.
 */
package com.bralefen.utils;

import android.app.Activity;
import android.content.Context;

import com.bralefen.GlobalFunctionsLite;
import com.bralefen.env.AppEnvLite;

/**
 * Screen sizes and unit conversions. The methods without a Context use the application context.
 */
public class DisplayUtils {

    public static int getWidth() {
        return AppEnvLite.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return AppEnvLite.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(int px) {
        float density = AppEnvLite.getContext().getResources().getDisplayMetrics().density;
        // With px 5 at density 2.0: 2.5 + 0.5 = 3.0, which gives 3.
        return (int) (px / density + 0.5f);
    }

    public static int dip2px(int dip) {
        return dip2px(AppEnvLite.getContext(), dip);
    }

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // With dip 10 at density 2.75: 27.5 + 0.5 = 28.0, which gives 28.
        return (int) (dip * density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        // scaledDensity includes the user's font scale, so sp results follow the system font size
        // setting.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Activity activity) {
        return GlobalFunctionsLite.getStatusBarHeight(activity);
    }
}
