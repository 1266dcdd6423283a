package com.bralefen.zongyi.bean;

/**
 * Reply of the send requests; code 1099 means the content was refused for sensitive words.
 */
public class Result
{
    public int code;
}
