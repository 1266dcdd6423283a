/*
 * Singleton hub for show-subscription changes, with two directions: a list of native listeners
 * reached through notfitySubscribeToNative, and a single Dart-side listener reached through
 * notfitySubscribeToDart. FlutterChannelManager.init installs that Dart listener, which forwards
 * each change over the Flutter channel.
 */
package com.bralefen.zongyi.manager;

import java.util.ArrayList;
import java.util.List;

public class FlutterSubscribNotify {

    /**
     * A plain list: the same listener can be added twice, and remove drops one occurrence.
     * Listeners must not add or remove during dispatch, or the loop throws
     * ConcurrentModificationException.
     */
    private List<SubscribeManagerListener> notfityNativeListenerList = new ArrayList<>();
    private SubscribeManagerListener notfityDartlistener;
    private static volatile FlutterSubscribNotify mInstance = null;

    private FlutterSubscribNotify() {
    }

    public interface SubscribeManagerListener {
        void onSubscribe(String showid, boolean subscribeStatus, boolean isAll);
    }

    public void setSubscribeManagerListener(SubscribeManagerListener notfityListener) {
        // Replaces any previous Dart listener; passing null turns Dart notification off.
        this.notfityDartlistener = notfityListener;
    }

    public static FlutterSubscribNotify getInstance() {
        // Every call takes the class lock, not only the first one.
        synchronized (FlutterSubscribNotify.class) {
            if (mInstance == null) {
                mInstance = new FlutterSubscribNotify();
            }
            return mInstance;
        }
    }

    public void notfitySubscribeToNative(String showid, boolean subscribeStatus, boolean isAll) {
        for (SubscribeManagerListener l : notfityNativeListenerList) {
            l.onSubscribe(showid, subscribeStatus, isAll);
        }
    }

    public void notfitySubscribeToDart(String showid, boolean subscribeStatus, boolean isAll) {
        if (notfityDartlistener != null) {
            notfityDartlistener.onSubscribe(showid, subscribeStatus, isAll);
        }
    }

    public void addSubscribeManagerListener(SubscribeManagerListener listener) {
        notfityNativeListenerList.add(listener);
    }

    public void removeSubscribeManagerListener(SubscribeManagerListener listener) {
        notfityNativeListenerList.remove(listener);
    }

}
