/*
 * Pairs an int type with its named values, TYPE_AUTH 0 and TYPE_CLEAR 1.
 */
package com.bralefen.zongyi.bean;

public class AuthWeibo
{
    public static final int TYPE_AUTH = 0;
    public static final int TYPE_CLEAR = 1;
    public int type;

    public AuthWeibo(int type){
        this.type = type;
    }
}
