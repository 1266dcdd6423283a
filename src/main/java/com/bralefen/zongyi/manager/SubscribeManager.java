/*
 * Routes subscription change events (phone, open flag, setting flag) from one process-wide
 * instance to two audiences: a single Dart-side listener held in one slot, and a list of native
 * listeners that callers add and remove. Each notify method reaches only its own audience, so a
 * caller that wants both sides must call both.
 */
package com.bralefen.zongyi.manager;

import java.util.ArrayList;
import java.util.List;

public class SubscribeManager {

    private static volatile SubscribeManager mInstance;
    private SubscribeManagerListener notfityDartlistener;
    private List<SubscribeManagerListener> notfityNativeListenerList = new ArrayList<>();

    private SubscribeManager() {
    }

    public void setSubscribeManagerListener(SubscribeManagerListener notfityDartlistener) {
        this.notfityDartlistener = notfityDartlistener;
    }

    /**
     * Locks on the class on every call, not only the first, so at most one instance is ever
     * created.
     */
    public static SubscribeManager getInstance() {
        synchronized (SubscribeManager.class) {
            if (mInstance == null) {
                mInstance = new SubscribeManager();
            }
        }
        return mInstance;
    }


    public void notfitySubscribeToNative(String phone, boolean isOpen, boolean isSetting) {
        // Listeners run in the order they were added, and a listener added twice is called twice.
        for (SubscribeManagerListener listener : notfityNativeListenerList) {
            listener.onSubscribe(phone, isOpen, isSetting);
        }
    }

    public void notfitySubscribeToDart(String phone, boolean isOpen, boolean isSetting) {
        if (notfityDartlistener != null) {
            notfityDartlistener.onSubscribe(phone, isOpen, isSetting);
        }
    }

    public void addSubscribeManagerListener(SubscribeManagerListener listener) {
        notfityNativeListenerList.add(listener);
    }

    public void removeSubscribeManagerListener(SubscribeManagerListener listener) {
        notfityNativeListenerList.remove(listener);
    }


    public interface SubscribeManagerListener {
        void onSubscribe(String phone, boolean isOpen, boolean isSetting);
    }
}
