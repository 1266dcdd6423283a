/*
 * Pairs an int type with isMute; the defaults are 0, which matches TYPE_LIVE, and false.
 */
package com.bralefen.zongyi.bean;

public class MuteInfo
{
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_VOD = 1;
    public int type;
    public boolean isMute;

}
