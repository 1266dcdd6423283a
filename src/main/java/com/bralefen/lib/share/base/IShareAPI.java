/*
 * Operations each platform share API offers: a support check, auth, sharing, and forwarding of
 * activity results and new intents.
 */
package com.bralefen.lib.share.base;

import android.content.Intent;

public interface IShareAPI {

    boolean isSupport();

    void oAuth(OauthParam param);

    void setCallBackListener(ShareCallBackListener listener);

    void share(ShareParam param);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
