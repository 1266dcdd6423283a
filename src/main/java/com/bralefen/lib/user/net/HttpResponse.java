/*
 * Result of one request: status or error code, message and parsed body.
 */
package com.bralefen.lib.user.net;

public class HttpResponse<T> {
    public int code;
    public String message;
    public T result;
}
