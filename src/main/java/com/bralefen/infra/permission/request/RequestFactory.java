/*
 * Picks the request implementation by platform level: Request on Android M and later, LRequest
 * below it, and both are built from the same source.
 */
package com.bralefen.infra.permission.request;

import android.os.Build;

import com.bralefen.infra.permission.RequestPermission;
import com.bralefen.infra.permission.source.Source;

/**
 * @Description:
 * 请求工厂
 */
public class RequestFactory extends RequestPermission.PermissionRequestFactory {

    @Override
    public RequestInterface create(Source source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Request(source);
        }
        return new LRequest(source);
    }

}
