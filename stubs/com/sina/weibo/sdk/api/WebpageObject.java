/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: a webpage card in
 * a post.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String actionUrl;
    public String title;
    public String description;
    public String identify;
    public String defaultText;
    public byte[] thumbData;
}
