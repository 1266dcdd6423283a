/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: a failed
 * sign-in. The stand-in's sign-ins don't fail, so it never makes one.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
