/*
 * Base for managers tied to an Activity. destroy sets isDestroy and drops the Activity reference,
 * so subclasses must not use context after it.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;

public class BaseManager {
    private final String TAG = BaseManager.class.getSimpleName();
    protected Activity context;
    //判断Manager是否已释放的标志
    protected boolean isDestroy;

    public BaseManager(Activity context) {
        this.context=context;
    }



    /**
     * 释放Manager
     */
    public void destroy() {
        isDestroy=true;
        context =null;
    }


}
