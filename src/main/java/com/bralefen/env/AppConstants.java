/*
 * Holds shared request codes, key strings and a package name as static fields; the two key strings
 * are non-final and can be reassigned at runtime.
 */
package com.bralefen.env;

public class AppConstants {
    public final static int REQUEST_LOGIN_CODE = 2001;
    public final static int REQUEST_CITY_CODE = 1019;
    public final static int REQUEST_BANNED_CODE =  3001;
    public final static int REQUEST_TOFFEE_PLUGIN =  3002;

    public static         String ES_SECURITY_KEY = "YOUR_ES_SECURITY_KEY";

    public static String SHUZILM_API_KEY="YOUR_SHUZILM_API_KEY";

    public static final String GAME_PACKETNAME = "com.bralefen.game";
}
