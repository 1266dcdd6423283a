/*
 * Base class for the app's gateway requests on top of HttpRequest. buildUrl joins a test or
 * production gateway host with the subclass's path, and buildHeadParams attaches device, app and
 * user metadata headers each time it is called. Empty defaults are supplied for parameters,
 * uploads and downloads. Subclasses mostly override getUrlPath, buildUrlParams and parseResponse.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bralefen.lib.user.net.HttpDownloadFile;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpUploadFile;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.utils.ZyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：HTTP请求基类
 */
public abstract class BaseRequest extends HttpRequest {

    public BaseRequest(Activity context) {
        super(context);
    }

    @Override
    public Uri.Builder buildUrl() {
        // The host is chosen by ZyConfig's test flag. The https URL is passed to getServerUrl, and
        // its result is parsed as the base URL.
        String host = ZyConfig.getInstance().isTest() ? "testgateway.jiaoyantv.com"
                : "gateway.jiaoyantv.com";
        Uri.Builder builder = Uri.parse(ZyConfig.getInstance().getServerUrl("https://" + host)).buildUpon();
        String urlPath = getUrlPath();
        // A leading slash is added, so "live/x" and "/live/x" give the same path. builder.path
        // replaces any path already on the base URL.
        if (!urlPath.startsWith("/")) {
            urlPath = "/" + urlPath;
        }
        builder.path(urlPath);
        return builder;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        // Returns a new mutable map on each call, so subclasses can add their own entries to what
        // super.buildUrlParams returns.
        return new HashMap<>();
    }

    @Override
    public Object parseResponse(String response) throws JSONException {
        // By default the reply is parsed into a JSONObject, which throws JSONException for a body
        // that is not a JSON object.
        return new JSONObject(response);
    }

    @Override
    public Map<String, String> buildHeadParams() {
        Map<String, String> head = new HashMap<>();

        head.put("grpc-metadata-platform", "android");
        head.put("grpc-metadata-os_version", "" + Build.VERSION.SDK_INT);
        head.put("grpc-metadata-brand", Build.BRAND);
        head.put("grpc-metadata-model", Build.MODEL);
        head.put("grpc-metadata-device_id", ZyUtils.getDeviceId());
        // Taken in milliseconds when the headers are built, so every build gets a new value.
        head.put("grpc-metadata-timestamp", String.valueOf(System.currentTimeMillis()));
        head.put("grpc-metadata-package", ZyUtils.getPackageName(contextRef.get()));
        head.put("grpc-metadata-version", ZyUtils.getVersion());
        head.put("grpc-metadata-channel", ZyUtils.getChannel());

        // Falls back to the guest uid when no logged-in user id is stored. The token header is
        // added only when a token exists, so guests send none.
        if (!TextUtils.isEmpty(UserUtils.getUserId())) {
            head.put("grpc-metadata-user_id", UserUtils.getUserId());
        } else {
            head.put("grpc-metadata-user_id", UserUtils.getYoukeUid());
        }

        if (!TextUtils.isEmpty(UserUtils.getUserToken())) {
            head.put("grpc-metadata-user_token", UserUtils.getUserToken());
        }

        return head;
    }

    @Override
    public List<HttpUploadFile> buildUploadFileList() {
        return new ArrayList<>();
    }

    @Override
    public List<HttpDownloadFile> buildDownloadFileList() {
        return new ArrayList<>();
    }

    /**
     * The path appended to the gateway host by buildUrl, for example "/live/favorite/set".
     */
    public abstract String getUrlPath();
}
