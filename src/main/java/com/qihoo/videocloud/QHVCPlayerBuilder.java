/*
 * Keeps one lazily created builder and hands out players. It returns MediaPlayerWrapper when the
 * player plugin is null, not valid, or reports type "player_system", and QHVCPlayer otherwise.
 */
package com.qihoo.videocloud;

import android.content.Context;

public class QHVCPlayerBuilder {
    private static final String TAG = "QHVCPlayerBuilder";

    private static volatile QHVCPlayerBuilder instance = null;

    /**
     * Double-checked locking on the volatile field ensures only one builder is created across
     * threads.
     */
    public static QHVCPlayerBuilder getInstance(){
        if (instance == null){
            synchronized (QHVCPlayerBuilder.class){
                if (instance == null){
                    instance = new QHVCPlayerBuilder();
                }
            }
        }
        return instance;
    }

    protected QHVCPlayerBuilder() {
        mQhvcPlayerPlugin = QHVCPlayerPlugin.getInstance();
    }

    private QHVCPlayerPlugin mQhvcPlayerPlugin;
    /**
     * Plugin validity and type are checked again on every call, so a later change in plugin state
     * affects which player the next call returns.
     */
    public IQHVCPlayerAdvanced getPlayer(Context context){
        if (mQhvcPlayerPlugin == null
                || !mQhvcPlayerPlugin.isPluginValid()
                || mQhvcPlayerPlugin.getPlayerPluginType().compareTo("player_system") == 0) {
            return new MediaPlayerWrapper();
        } else {
            return new QHVCPlayer(context);
        }
    }

}
