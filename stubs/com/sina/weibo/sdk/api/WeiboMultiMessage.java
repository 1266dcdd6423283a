/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: a post made of a
 * webpage card, an image and text, each optional.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public ImageObject imageObject;
    public TextObject textObject;
}
