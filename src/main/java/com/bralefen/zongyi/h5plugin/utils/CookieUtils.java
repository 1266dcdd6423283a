/*
 * Resets the WebView cookie store before a page load. It writes the user's id, token and an
 * h5_token for the portal domain, plus token cookies for a non-portal url or for an explicit
 * domain. An h5_token already stored is read first and written back when no new one is passed, so
 * it survives the reset. The shorter overloads pass null for h5_token and domain, and
 * CookieSyncManager is synced before and after the writes.
 */
package com.bralefen.zongyi.h5plugin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bralefen.utils.BuildConfig;
import com.bralefen.zongyi.utils.UserUtils;

public class CookieUtils {

    /************************************************
     * 设置Cookie
     **********************************************/
    public static void asyncCookieManager(Context context, String url) {
        asyncCookieManager(context, url, null, null);
    }
    public static void asyncCookieManager(Context context, String url, String h5_token) {
        asyncCookieManager(context, url, h5_token, null);
    }

    public static void asyncCookieManager(Context context, String url, String h5_token, String domain) {

        // A null or empty url returns before any cookie is touched.
        if(TextUtils.isEmpty(url)) return;

        CookieSyncManager.createInstance(context).sync();
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String old_h5_token="";
        // The old h5_token is only looked up when a user token exists; otherwise old_h5_token
        // stays empty and the reset below loses any stored value.
        if(!TextUtils.isEmpty(UserUtils.getUserToken())) {
            //取到旧的token
            String oldCookies = cookieManager.getCookie(".videoportal.example/");
            if(!TextUtils.isEmpty(oldCookies) && oldCookies.contains("h5_token=")){//cookie解析
                // Example: "uid=5; h5_token=abc" splits into "uid=5" and " h5_token=abc"; trim
                // gives "h5_token=abc", which is kept as a whole name=value pair and re-set later
                // with a Domain added.
                String[] split = oldCookies.split(";");
                for(String t_cookie : split){
                    if(!TextUtils.isEmpty(t_cookie) && t_cookie.contains("h5_token=")){
                        old_h5_token = t_cookie.trim();
                        break;
                    }
                }
            }
            if(BuildConfig.DEBUG) Log.d("cookie-token", "h5inner, hasOldCookies:"+!TextUtils.isEmpty(oldCookies));

        }

        // This must run after the old cookie is read, because it wipes every cookie, including the
        // h5_token being preserved.
        cookieManager.removeAllCookie();

        if(!TextUtils.isEmpty(UserUtils.getUserId())) {
            cookieManager.setCookie(".videoportal.example/", "uid=" + UserUtils.getUserId() + "; Domain=.videoportal.example");
        }
        // The token cookie is written on every call; a null user token becomes the text "null"
        // through string concatenation.
        cookieManager.setCookie(".videoportal.example/", "token="+ UserUtils.getUserToken()+"; Domain=.videoportal.example");
        // A newly passed h5_token takes precedence over the preserved one; the old one is only
        // restored when none is passed.
        if (!TextUtils.isEmpty(h5_token)){
            cookieManager.setCookie(".videoportal.example/", "h5_token="+h5_token+"; Domain=.videoportal.example");
        }else if(!TextUtils.isEmpty(old_h5_token)){
            cookieManager.setCookie(".videoportal.example/", (old_h5_token+"; Domain=.videoportal.example"));
        }

        // A page outside the portal domain also needs the token. An explicit domain gets cookies
        // with a Domain attribute; otherwise host-only cookies are set on the url itself.
        if(!url.contains("videoportal.example")){
            if(!TextUtils.isEmpty(domain)){
                cookieManager.setCookie(domain+"/", "token="+ UserUtils.getUserToken()+"; Domain="+domain);
                if (!TextUtils.isEmpty(h5_token)){
                    cookieManager.setCookie(domain+"/", "h5_token="+h5_token+"; Domain="+domain);
                }
            }else {
                cookieManager.setCookie(url, "token=" + UserUtils.getUserToken());
                if (!TextUtils.isEmpty(h5_token)){
                    cookieManager.setCookie(url, "h5_token="+h5_token);
                }
            }
        }

        // This second sync flushes the cookies written above to the WebView store.
        CookieSyncManager.getInstance().sync();

    }
}
