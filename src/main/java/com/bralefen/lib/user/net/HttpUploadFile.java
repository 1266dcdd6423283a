/*
 * A File that also carries the multipart field name and MIME type used when it is uploaded.
 */
package com.bralefen.lib.user.net;

import java.io.File;

public class HttpUploadFile extends File {
    
    public String contentType = "image/jpeg";
    public String paramKey;

    public HttpUploadFile(File dir, String name) {
        super(dir, name);
    }
    
    public HttpUploadFile(String path) {
        super(path);
    }
    
    public HttpUploadFile(String dirPath, String name) {
        super(dirPath, name);
    }

}
