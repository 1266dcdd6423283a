/*
 * Drives Weibo sharing and sign-in for a held Activity. share() and oAuth() each pick a redirect
 * URI and scope, install the Weibo SDK with them, then either hand off to the subclass's
 * sendShareMessage or start single sign-on authorization. Every outcome reaches the shared
 * listener through ShareSdk.callbackInMainThread. The shareHandler and ssoHandler fields are
 * created by share() and oAuth() and read later by onNewIntent and onActivityResult, so the host
 * Activity must forward those events here for any result to be delivered.
 */
package com.bralefen.lib.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public abstract class AbsWeiboShareAPI extends BaseShareAPI {

    /**
     * Replaced by every share() call and null until the first one; while null, doShareResult
     * ignores incoming intents.
     */
    protected WbShareHandler shareHandler;
    /**
     * Replaced by every oAuth() call; while null, onActivityResult passes nothing to the auth
     * callback.
     */
    protected SsoHandler ssoHandler;

    /**
     * Defaults used when a call's option gives no value. The two-argument constructor leaves
     * redirectUri and scope null, so calls made after it end with -2 unless the option supplies
     * both.
     */
    private String appKey;
    private String redirectUri;
    private String scope;

    public AbsWeiboShareAPI(Activity context, String appKey) {
        super(context, appKey);
        this.appKey = appKey;
    }

    public AbsWeiboShareAPI(Activity context, String appKey, String redirectUri, String scope) {
        super(context, appKey);
        this.appKey = appKey;
        this.redirectUri = redirectUri;
        this.scope = scope;
    }

    /**
     * Runs before every share and authorization, so the redirect URI and scope chosen for that
     * call are the ones the SDK sees.
     */
    private void install(Activity context, String redirectUri, String scope) {
        WbSdk.install(context, new AuthInfo(context, appKey, redirectUri, scope));
    }

    @Override
    public void share(ShareParam option) {
        if (!isContextValid()) {
            onContextInvalid();
            return;
        }

        // Option values win only when non-empty: an option scope of "" with a default of "all"
        // keeps "all".
        String redirectUrl = redirectUri;
        if (option != null && !TextUtils.isEmpty(option.getRedirectUri())) {
            redirectUrl = option.getRedirectUri();
        }
        String shareScope = scope;
        if (option != null && !TextUtils.isEmpty(option.getScope())) {
            shareScope = option.getScope();
        }

        // The redirect URI is checked before the scope, so when both are empty only the redirect
        // error is reported.
        if (TextUtils.isEmpty(redirectUrl)) {
            ShareResult result = new ShareResult(-2, "redirectUri is null");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }

        if (TextUtils.isEmpty(shareScope)) {
            ShareResult result = new ShareResult(-2, "scope is null");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }
        // Order matters: the SDK is installed and the handler registered before the subclass
        // sends, because sendShareMessage uses shareHandler.
        install(contextRef.get(), redirectUrl, shareScope);
        shareHandler = new WbShareHandler(contextRef.get());
        shareHandler.registerApp();

        sendShareMessage(contextRef.get(), option);
    }

    @Override
    public boolean isSupport() {
        // True when the Weibo client is installed on the device of the held Activity.
        return WbSdk.isWbInstall(contextRef.get());
    }

    @Override
    public void oAuth(OauthParam option) {
        if (!isContextValid()) {
            onContextInvalid();
            return;
        }
        // Resolution and validation are the same as in share(); only the steps after install
        // differ.
        String redirectUrl = redirectUri;
        if (option != null && !TextUtils.isEmpty(option.getRedirectUri())) {
            redirectUrl = option.getRedirectUri();
        }
        String shareScope = scope;
        if (option != null && !TextUtils.isEmpty(option.getScope())) {
            shareScope = option.getScope();
        }

        if (TextUtils.isEmpty(redirectUrl)) {
            ShareResult result = new ShareResult(-2, "redirectUri is null");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }

        if (TextUtils.isEmpty(shareScope)) {
            ShareResult result = new ShareResult(-2, "scope is null");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }
        install(contextRef.get(), redirectUrl, shareScope);

        // The authorize result comes back through onActivityResult, which passes it to
        // ssoHandler.authorizeCallBack and so reaches the listener below.
        ssoHandler = new SsoHandler(contextRef.get());
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                // The Activity may have gone away while the user was in the Weibo client, so the
                // context is checked again before the token is written.
                if (!isContextValid()) {
                    onContextInvalid();
                    return;
                }
                ShareResult result;
                // A valid session is saved with AccessTokenKeeper and returned as code 0 with the
                // token, the expiry time as a decimal string, the refresh token and the uid.
                // Otherwise the bundle's "code" value becomes the message of a -2 result.
                if (oauth2AccessToken.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken((Context) contextRef.get(), oauth2AccessToken);
                    result = new ShareResult(0);
                    OauthInfo oauthInfo = new OauthInfo();
                    oauthInfo.accessTocken = oauth2AccessToken.getToken();
                    oauthInfo.expireTime = String.valueOf(oauth2AccessToken.getExpiresTime());
                    oauthInfo.refreshTocken = oauth2AccessToken.getRefreshToken();
                    oauthInfo.uID = oauth2AccessToken.getUid();
                    result.oauthInfo = oauthInfo;
                } else {
                    String code = oauth2AccessToken.getBundle().getString("code");
                    result = new ShareResult(-2, code);
                }
                ShareSdk.callbackInMainThread(listener, result);
            }

            @Override
            public void cancel() {
                // Cancellation gives -1.
                ShareSdk.callbackInMainThread(listener, new ShareResult(-1));
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                // A connect failure gives -2 with no message; the errorMessage is not passed on.
                ShareSdk.callbackInMainThread(listener, new ShareResult(-2));
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        // A share result that returns through a new intent is handed to the share handler.
        doShareResult(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handlers are given the same result, auth first; each step does nothing if its
        // handler was never created.
        doAuthResult(requestCode, resultCode, data);
        doShareResult(data);
    }

    private void doAuthResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void doShareResult(Intent intent) {
        if (shareHandler != null) {
            // Maps the SDK's share outcome to 0 for success, -1 for cancel and -2 with a fixed
            // message for failure.
            shareHandler.doResultIntent(intent, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    ShareResult result = new ShareResult(0);
                    ShareSdk.callbackInMainThread(listener, result);
                }

                @Override
                public void onWbShareCancel() {
                    ShareResult result = new ShareResult(-1);
                    ShareSdk.callbackInMainThread(listener, result);
                }

                @Override
                public void onWbShareFail() {
                    ShareResult result = new ShareResult(-2, "分享失败");
                    ShareSdk.callbackInMainThread(listener, result);
                }
            });
        }
    }

    /**
     * 分享实现
     */
    protected abstract void sendShareMessage(Activity context, ShareParam option);

}
