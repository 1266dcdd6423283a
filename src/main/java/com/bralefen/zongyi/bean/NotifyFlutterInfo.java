/*
 * Wraps an int type; start_play 0 and stop_play 1 name its values.
 */
package com.bralefen.zongyi.bean;

public class NotifyFlutterInfo
{
    public static final int start_play = 0;
    public static final int stop_play = 1;
    public int type;

    public NotifyFlutterInfo(int type)
    {
        this.type = type;
    }

}
