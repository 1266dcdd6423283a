/*
 * Wraps a single int code, set at construction and publicly mutable afterward.
 */
package com.bralefen.zongyi.bean;

public class AuthWeiboResult
{
    public int code;

    public AuthWeiboResult(int code){
        this.code = code;
    }
}
