/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: makes the unique
 * ids a post's parts are told apart by.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
