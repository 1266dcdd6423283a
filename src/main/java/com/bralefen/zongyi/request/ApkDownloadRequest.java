/*
 * Download-only request. Callers fill fileList, and buildDownloadFileList hands that list to the
 * HTTP layer.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.bralefen.lib.user.net.HttpDownloadFile;

import java.util.ArrayList;
import java.util.List;

public class ApkDownloadRequest extends BaseRequest {

    public List<HttpDownloadFile> fileList = new ArrayList<>();

    public ApkDownloadRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrlPath() {
        // Has no URL path. BaseRequest.buildUrl calls startsWith on this value, so buildUrl must
        // not run for this request.
        return null;
    }

    @Override
    public List<HttpDownloadFile> buildDownloadFileList() {
        // Returns the field itself, so files added after this call are in the returned list.
        return fileList;
    }

}
