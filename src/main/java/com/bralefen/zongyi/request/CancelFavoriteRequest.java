/*
 * Reuses FavoriteRequest's parameters and FavoriteInfo parsing, but posts to the unset path.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

public class CancelFavoriteRequest extends FavoriteRequest {
    public CancelFavoriteRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrlPath() {
        return "/live/favorite/unset";
    }

}
