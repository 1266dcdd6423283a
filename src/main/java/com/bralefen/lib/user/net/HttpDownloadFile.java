/*
 * Pairs a remote URL with the local path its download is written to.
 */
package com.bralefen.lib.user.net;

public class HttpDownloadFile {
    public String url;
    public String localFilePath;
}
