/*
 * Stand-in for Tencent's QQ SDK (com.tencent.tauth), which isn't served here: a failed QQ request.
 * The stand-in's requests don't fail, so it never makes one.
 */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
