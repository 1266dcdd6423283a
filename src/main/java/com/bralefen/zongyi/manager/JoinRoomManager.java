/*
 * Joins the chatroom named by liveId through PushDispatchManager's chatroom helper, retrying once
 * a second on a Handler until the join returns a positive value. After EventBus reports
 * ConnectionState.Disconnected, every later Connected event starts the join again. destroy
 * unregisters, then quits the room while handler is still set, so pending retries are removed
 * before it is nulled.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bralefen.comm.im.ConnectionState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室登陆管理类
 */
public class JoinRoomManager extends BaseManager {
    private final String TAG = JoinRoomManager.class.getSimpleName();
    private String liveId;
    private OnJoinRoomListener mOnJoinRoomListener;
    private boolean isDisconnected;//是否已经断开连接了?

    /**
     * new Handler() binds to the Looper of the constructing thread, so the manager must be built
     * on a thread that has one, such as the main thread.
     */
    private volatile Handler handler = new Handler();

    public interface OnJoinRoomListener {

    }

    public JoinRoomManager(Activity activity, String groupId) {
        super(activity);
        this.liveId = groupId;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);//注册eventbus
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        quitRoom();
        super.destroy();
        handler = null;
        mOnJoinRoomListener = null;
    }

    /**
     * 功能描述:加入聊天室
     */
    public void joinRoom() {
        // Removing first keeps a single retry chain when joinRoom is called repeatedly; post runs
        // the join on the next loop pass, not inline.
        if (!TextUtils.isEmpty(liveId) && !isDestroy && handler != null) {
            //加入，失败重连
            handler.removeCallbacks(retryJoinRun);
            handler.post(retryJoinRun);
        }
    }

    private void quitRoom() {
        if (!TextUtils.isEmpty(liveId) && !isDestroy) {
            if (handler != null)
                handler.removeCallbacks(retryJoinRun);
            // Stays 0 when no chatroom helper exists, which the caller logs.
            long ret = 0;
            if (PushDispatchManager.getInstance().getChatroomHelper() != null)
                ret = PushDispatchManager.getInstance().getChatroomHelper().quitChatroom(liveId);
            Log.i(TAG, "quitRoom :" + ret);
        }
    }

    /**
     * A result of 0 or less, including when no helper exists, schedules another attempt in 1000
     * ms. Retries continue until a join succeeds, liveId is empty, isDestroy is set or quitRoom
     * removes the callback.
     */
    public Runnable retryJoinRun = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(liveId) || isDestroy)
                return;
            long ret = 0;
            if (PushDispatchManager.getInstance().getChatroomHelper() != null)
                ret = PushDispatchManager.getInstance().getChatroomHelper().joinChatroom(liveId);
            Log.i(TAG, "retryJoinRun :" + ret);
            if (ret <= 0) {
                //失败重新加入
                handler.postDelayed(retryJoinRun, 1000);//1秒之后重试
            } else {
                Log.i(TAG, "retryJoinRun :success");
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ConnectionState event) {
        Log.i(TAG, "onEventAsync ConnectionState:" + event.toString());
        switch (event) {
            case Connected:
                // isDisconnected is never reset in this class, so after one disconnect every later
                // Connected event calls joinRoom.
                if (isDisconnected) {
                    joinRoom();
                }
                break;
            case Disconnected:
                isDisconnected = true;
                break;
        }
    }


    //=======================================================回调================================================

    public void setOnJoinRoomListener(OnJoinRoomListener mOnJoinRoomListener) {
        this.mOnJoinRoomListener = mOnJoinRoomListener;
    }


}
