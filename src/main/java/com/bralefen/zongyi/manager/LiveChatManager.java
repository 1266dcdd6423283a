/*
 * BaseManager subclass bound to an activity whose destroy only runs the base cleanup.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;

public class LiveChatManager extends BaseManager {

    public LiveChatManager(Activity activity) {
        super(activity);
    }

    @Override
    public void destroy() {
        super.destroy();
    }


}
