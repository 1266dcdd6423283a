/*
 * Builds a permission request for a support Fragment or a Context by wrapping it in the matching
 * Source, asking RequestFactory for a RequestInterface and applying the permissions to it.
 */
package com.bralefen.infra.permission;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bralefen.infra.permission.request.RequestFactory;
import com.bralefen.infra.permission.request.RequestInterface;
import com.bralefen.infra.permission.source.ContextSource;
import com.bralefen.infra.permission.source.Source;
import com.bralefen.infra.permission.source.SupportFragmentSource;

public class RequestPermission {

    private RequestInterface requestInterface;

    public abstract static class PermissionRequestFactory {
        public abstract RequestInterface create(Source source);
    }

    public RequestInterface create(Fragment fragment, String... permissions) {
        requestInterface = new RequestFactory().create(new SupportFragmentSource(fragment));
        // Returns what permission yields, not necessarily the instance kept in the field; each
        // create call replaces the stored request.
        RequestInterface requestInterface = this.requestInterface.permission(permissions);
        return requestInterface;
    }

    public RequestInterface create(Context context, String... permissions) {
        requestInterface = new RequestFactory().create(new ContextSource(context));
        RequestInterface requestInterface = this.requestInterface.permission(permissions);
        return requestInterface;
    }

}
