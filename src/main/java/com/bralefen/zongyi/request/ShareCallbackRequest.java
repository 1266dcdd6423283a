/*
 * Reuses ShareRequest's parameters and ShareInfo parsing, but posts to the share callback path.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

public class ShareCallbackRequest extends ShareRequest {
    public ShareCallbackRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrlPath() {
        return "/live/share/callback";
    }

}
