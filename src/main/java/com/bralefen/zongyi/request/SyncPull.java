/*
 * Polls a sync endpoint on the main-thread handler for one live id and passes newer command
 * versions to registered listeners. startSyncPull posts syncPullRunnable, which calls
 * requestSyncPull. Each reply, whether it succeeded or not, schedules the next call after
 * syncPeriod, so the loop runs until stopSyncPull sets isDestroy and cancels the runnable. Each
 * request carries every type and version held in syncPullParams, and dispatchSyncPullType raises
 * those versions as newer ones arrive, so setSyncPullParams should be called before starting.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.zongyi.bean.SyncPullInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SyncPull {

    private String mLiveId;
    // 同步间隔,默认5s
    private long syncPeriod = 5 * 1000;
    private Activity context;
    private SyncPullRequest request;

    private Handler handler = new Handler(Looper.getMainLooper());

    // 同步监听
    private Map<String, List<OnSyncPullListener>> listeners = new HashMap<String, List<OnSyncPullListener>>();
    // 同步参数指令类型和版本
    private Map<String, Long> syncPullParams = new ConcurrentHashMap<String, Long>();

    /**
     * Set by stopSyncPull and cleared by startSyncPull; a reply that arrives while it is set is
     * dropped and no next pull is scheduled.
     */
    private boolean isDestroy;

    //callback
    public OnDurationListener onDurationListener;

    public interface OnSyncPullListener{
        public void onLinkSyncPull(SyncPullInfo info);
    }

    public interface OnDurationListener{
        public int getDuration();
    }

    public SyncPull(Activity context){
        this.context = context;

    }

    /**
     * Merges into the existing map, so types missing from syncParams keep their old versions.
     */
    public void setSyncPullParams(String liveId , Map<String, Long> syncParams){
        mLiveId = liveId;
        syncPullParams.putAll(syncParams);
    }

    public void requestSyncPull(){
        Log.i("zsn", "syncpull requestSyncPull");
        // Detaching the old request's listener means a late reply to it neither dispatches nor
        // starts a second polling chain.
        if (request != null){
            request.setHttpRequestListener(null);
        }

        request = new SyncPullRequest(context);
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest req, HttpResponse res) {
                Log.i("zsn", "syncpull requestSyncPull onHttpResult" + isDestroy);
                if (isDestroy){
                    return;
                }
                if (res != null && res.code == 200) {
                    final SyncPullInfo syncPullInfo = (SyncPullInfo) res.result;
                    // callfreq is taken as seconds, so 10 becomes 10000 ms; zero or negative keeps
                    // the current period, which the reschedule below then uses.
                    if (syncPullInfo.data.callfreq > 0 && syncPeriod != syncPullInfo.data.callfreq * 1000) {
                        syncPeriod = syncPullInfo.data.callfreq * 1000;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Replies for a different or unset live id are ignored, for example
                            // when setSyncPullParams switched ids while the request was in flight.
                            if (mLiveId == null || !mLiveId.equals(syncPullInfo.data.key)) {
                                return;
                            }

                            dispatchSyncPullType(syncPullInfo);
                        }
                    });
                }

                // Failed and non-200 replies are rescheduled too, so polling keeps going; removing
                // first leaves only one runnable pending.
                handler.removeCallbacks(syncPullRunnable);
                handler.postDelayed(syncPullRunnable, syncPeriod);
            }
        });

        // Both strings come from one pass over the map, so the n-th type lines up with the n-th
        // version: {h5_wan=3, x=7} gives "h5_wan,x" and "3,7" in map order. An empty map sends two
        // empty strings.
        String type = "";
        String version = "";
        for (Map.Entry<String , Long> entry : syncPullParams.entrySet()){
            type += entry.getKey() + ",";
            version += entry.getValue() + ",";
        }
        if (type.endsWith(",")){
            type = type.substring(0, type.length() - 1);
        }
        if (version.endsWith(",")){
            version = version.substring(0, version.length() - 1);
        }

        request.key = mLiveId;
        request.type = type;
        request.version = version;

        int duration =0;
        if (onDurationListener != null){
            duration = onDurationListener.getDuration();
        }

        request.duration = duration;

        request.doRequest();
    }

    private Runnable syncPullRunnable = new Runnable() {
        @Override
        public void run() {
            requestSyncPull();
        }
    };

    /**
     * Resetting isDestroy lets a stopped instance restart; the first pull is posted at once rather
     * than after syncPeriod.
     */
    public void startSyncPull(){
        Log.i("zsn", "syncpull startSyncPull");
        isDestroy = false;
        handler.removeCallbacks(syncPullRunnable);
        handler.post(syncPullRunnable);
    }

    /**
     * Also clears the listeners and the duration callback, so a restart needs them registered
     * again.
     */
    public void stopSyncPull(){
        Log.i("zsn", "syncpull stopSyncPull");
        isDestroy = true;
        onDurationListener = null;
        removeAllListener();
        handler.removeCallbacks(syncPullRunnable);
    }

    /**
     * 处理各种同步类型
     * @param syncPullInfo
     */
    private void dispatchSyncPullType(SyncPullInfo syncPullInfo){
        // H5页同步处理
        if (syncPullInfo.data.msg != null && syncPullInfo.data.msg.h5_wan != null) {
            long version = syncPullInfo.data.msg.h5_wan.version;
            if (version != 0) {
                Long v = syncPullParams.get("h5_wan");
                // A reply is dispatched when its version is at least the stored one: with 5
                // stored, reply 5 dispatches again and reply 4 is skipped. Version 0 never
                // dispatches.
                if (v == null || v <= version) {
                    syncPullParams.put("h5_wan", version);
                    dispatchListener(SyncPullType.H5_WAN, syncPullInfo);
                }
            }
        }
    }

    /**
     * 分发同步命令
     * @param type
     * @param syncPullInfo
     */
    private void dispatchListener(String type, SyncPullInfo syncPullInfo){
        List<OnSyncPullListener> syncPullListeners = listeners.get(type);
        if (syncPullListeners != null && syncPullListeners.size() > 0) {
            for (OnSyncPullListener listener : syncPullListeners) {
                listener.onLinkSyncPull(syncPullInfo);
            }
        }
    }

    /**
     * Appends without a duplicate check, so a listener added twice for a type is called twice per
     * dispatch.
     */
    public void addOnSyncPullListener(String type, OnSyncPullListener listener){
        List<OnSyncPullListener> syncPullListeners = listeners.get(type);
        if (syncPullListeners == null){
            syncPullListeners = new ArrayList<OnSyncPullListener>();
        }

        syncPullListeners.add(listener);
        listeners.put(type, syncPullListeners);
    }

    private void removeAllListener(){
        listeners.clear();
    }

    public void setOnDurationListener(OnDurationListener listener){
        onDurationListener = listener;
    }

    /**
     * Of these keys, dispatchSyncPullType only acts on H5_WAN.
     */
    public class SyncPullType{
        public static final String H5_WAN = "h5_wan";

        public static final String WATCH_FEED_TYPE_PROGRAM = "watch_FEED_TYPE_PROGRAM";

        public static final String WATCH_FEED_TYPE_VIDEO = "watch_FEED_TYPE_VIDEO";
    }
}
