/*
 * Holds the favorite-type strings; each value equals its field name without the leading
 * underscore.
 */
package com.bralefen.zongyi.request;

public class FavoriteType {

    public static String _FAVORITE_SUBSCRIBE = "FAVORITE_SUBSCRIBE"; // 已订阅的直播间
    public static String _FAVORITE_COLLECT = "FAVORITE_COLLECT"; //点播收藏的视频
}
