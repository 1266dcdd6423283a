/*
 * Stand-in for the video-cloud SDK's QHVCNet, the local cache server that video sources are played
 * through; the SDK isn't served here. No server is run and nothing is cached (there is no network
 * here): startLocalServer succeeds when it is given a context and an existing cache directory, and
 * getPlayUrl hands back the source url itself, which plays the same source.
 */
package com.qihoo.videocloud.api;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public class QHVCNet {

    public static boolean startLocalServer(Context context, String cacheDir, String deviceId, String business,
            Map<String, Object> params) {
        return context != null && !TextUtils.isEmpty(cacheDir) && new File(cacheDir).isDirectory();
    }

    public static String getPlayUrl(String videoId, String url) {
        return url;
    }
}
