/*
 * Holds one type code meant to be compared with TYPE_LIVE (0) or TYPE_VOD (1); nothing rejects
 * other values.
 */
package com.bralefen.zongyi.bean;

public class StopInfo {
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_VOD = 1;
    public int type;
}
