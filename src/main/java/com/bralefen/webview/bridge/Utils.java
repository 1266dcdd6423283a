package com.bralefen.webview.bridge;

/**
 * Has no members. The Utils used by ImageChooseActivity is a different class, from
 * com.bralefen.utils.
 */
public class Utils {
}
