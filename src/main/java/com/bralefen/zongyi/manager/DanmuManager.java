/*
 * Drives the scrolling comment overlay (danmu) on the player. For on-demand video, getVodChat
 * loads one time window of history comments into vodDanmuCache, and showChatToView pushes the
 * entries for the current playback second into the DanmuView. sendVodChat and sendLiveChat post
 * the text; on success they show it locally at once and report the outcome through
 * DanmuManagerListener. setDanmuView, setPlayerView and setDanmuManagerListener must be called
 * first, because several methods use danmuView, playerView and listener without null checks.
 * destroy detaches the request listeners and releases the cache.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.Result;
import com.bralefen.zongyi.bean.UserInfo;
import com.bralefen.zongyi.bean.VodDanmuInfo;
import com.bralefen.zongyi.pushbean.PushDanmuBean;
import com.bralefen.zongyi.request.AddReplyRequest;
import com.bralefen.zongyi.request.GetHistoryRequest;
import com.bralefen.zongyi.request.SendChatRequest;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.DanmuView;
import com.bralefen.zongyi.view.PlayerView;
import com.bralefen.zongyi.view.UserInfoDialog;
import com.jiaoyantv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuTouchHelper;

public class DanmuManager extends BaseManager {
    /**
     * 弹幕器
     */
    private DanmuView danmuView;
    /**
     * Read without a null check when a send starts, so it must be set before sendVodChat or
     * sendLiveChat.
     */
    public DanmuManagerListener listener;
    private VodDanmuInfo danmuInfo;
    /**
     * -1 means unknown, and getVodChat then asks for 60. Each successful history response
     * overwrites it with the server's duration.
     */
    private int vodDuration = -1;

    private GetHistoryRequest historyRequest;
    private SendChatRequest sendChatRequest;
    private AddReplyRequest addReplyRequest;
    private PlayerView playerView;

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
    }

    public DanmuManager(Activity context) {
        super(context);
    }

    public int getVodDuration() {
        return vodDuration;
    }

    public void setVodDuration(int vodDuration) {
        this.vodDuration = vodDuration;
    }

    /**
     * Holds only the comments of the most recently fetched window; each getVodChat call clears it
     * before fetching.
     */
    private List<VodDanmuInfo.ContentBean> vodDanmuCache = new ArrayList<>();

    private UserInfoDialog userInfoDialog;
    public void setDanmuView(DanmuView danmuView) {
        this.danmuView = danmuView;
        // The helper hit-tests touches against the comments on screen; the listener below decides
        // whether a touch goes to a comment or to the player.
        mTouchHelper = DanmakuTouchHelper.instance(this.danmuView.danmakuView);
        this.danmuView.danmakuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean t = mTouchHelper.onTouchEvent(event);
                if (!t) {// 没有点击到任何点,则抛给播放界面主进程处理
                    // Touches that miss every comment go to the player's gesture detector, so
                    // playerView must already be set.
                    playerView.playGestureView.gestureDetector.onTouchEvent(event);
                }
                // ACTION_MASK strips the pointer-index bits of multi-touch actions; when the
                // finger lifts, the player gesture ends whether or not a comment was hit.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)// 松开后重置
                    ((PlayerView) playerView).playGestureView.endGesture();

                return t;
            }
        });
        this.danmuView.danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // When comments overlap, only the last one hit is used. Its tag must be a Map
                // holding a PushDanmuBean under "danmuBean"; a comment with no tag returns false.
                BaseDanmaku latest = danmakus.last();
                if (latest != null) {
                    Map tag = (Map) latest.tag;
                    if (tag != null) {
                        PushDanmuBean bean = (PushDanmuBean) tag.get("danmuBean");
                        showUserDialog(bean);
                        return true;
                    }
                }

                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });
        // Applies the stored on/off switch to the new view straight away.
        setDanmuViewVisibily();
    }

    private DanmakuTouchHelper mTouchHelper;

    public void showUserDialog(PushDanmuBean bean) {
        // The dialog is built on the first click and reused for later clicks.
        if (userInfoDialog == null) {
            userInfoDialog = new UserInfoDialog(context);
        }
        userInfoDialog.show(bean);
    }


    /**
     * 重新生成点播聊天数据
     */
    public void getVodChat(int timestamp, final String relateid) {
        if (historyRequest != null) {
            // Detaching the previous request's listener stops a late response from filling the
            // cache for the new window.
            historyRequest.setHttpRequestListener(null);
        }
        if (vodDanmuCache != null && vodDanmuCache.size() > 0) {
            vodDanmuCache.clear();
        }
        historyRequest = new GetHistoryRequest(context);
        historyRequest.offset = timestamp;
        // Example: the first fetch asks for 60 seconds; if its response reports a duration of 120,
        // the next fetch asks for 120.
        if (vodDuration == -1) {//默认60
            historyRequest.duration = 60;
        } else {
            historyRequest.duration = vodDuration;

        }
        // The server is asked for at most 100 comments per window.
        historyRequest.max_num = 100;
        historyRequest.relateid = relateid;
        historyRequest.type="ALL_MESSAGE";
        historyRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest httpRequest, HttpResponse response) {
                if (response != null && response.code == 200) {
                    danmuInfo = (VodDanmuInfo) response.result;
                    List<VodDanmuInfo.ContentBean> content = danmuInfo.content;
                    vodDuration = danmuInfo.duration;
                    if (content != null && content.size() > 0) {
                        // Only the first entry's relatedid is checked, so the whole batch is kept
                        // or dropped together; this discards a response for a different video.
                        if (TextUtils.equals(content.get(0).relatedid, relateid)) {
                            vodDanmuCache.addAll(content);
                        }

                    }

                }
            }
        });
        historyRequest.doRequest(2);
    }


    /**
     * 展示点播的弹幕
     */
    public void showChatToView(int time, FeedInfo feedInfo) {
        // A switch value of 0 means comments are off, and nothing is shown.
        if (PreferenceManager.getDanmuSwitch() == 0) return;
        // Every cached entry whose offset equals time exactly and whose relatedid matches the feed
        // is shown, so an entry appears on each call made with its offset.
        for (int i = 0; i < vodDanmuCache.size(); i++) {
            VodDanmuInfo.ContentBean bean = vodDanmuCache.get(i);
            if (time == bean.offset) {
                if (TextUtils.equals(bean.relatedid, feedInfo.relateid)) {
                    PushDanmuBean pushDanmuBean = new PushDanmuBean();
                    pushDanmuBean.content = bean.content;
                    pushDanmuBean.type = bean.type;
                    // Entries count as non-special unless their extend data says otherwise.
                    pushDanmuBean.is_special_barrage=0;
                    if (bean.extend != null) {
                        pushDanmuBean.is_special_barrage = bean.extend.is_special_barrage;
                        pushDanmuBean.avatar = bean.extend.avatar;
                        pushDanmuBean.level = bean.extend.level;
                        pushDanmuBean.level_name = bean.extend.level_name;
                        pushDanmuBean.nickname = bean.extend.nickname;
                    }
                    danmuView.addDanmu(pushDanmuBean);
                }
            }

        }
    }

    public void sendVodChat(final String content,int offset,String relateid,boolean isSyncWb){
        addReplyRequest = new AddReplyRequest(context);
        addReplyRequest.content = content;
        addReplyRequest.offset = offset;
        addReplyRequest.relateid = relateid;
        // The special flag is read from the listener when the request is sent, and read again when
        // the response arrives.
        addReplyRequest.is_special_barrage=listener.getCaiSwitch();
        addReplyRequest.is_sync_wb=isSyncWb?"1":"0";
        addReplyRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener<Result>() {
            @Override
            public void onHttpResult(HttpRequest httpRequest, HttpResponse<Result> response) {
                boolean result = true;
                // On success the text is shown locally at once; user details are attached only
                // when the special switch is 1.
                if(response!=null&&response.code==200){
                    if(danmuView!=null){
                        PushDanmuBean pushDanmuBean=new PushDanmuBean();
                        pushDanmuBean.content=content;
                        pushDanmuBean.type="REPLAY_MESSAGE";
                        if(listener.getCaiSwitch()==1){
                            UserInfo userInfo=listener.getUserInfo();
                            if(userInfo!=null){
                                pushDanmuBean.level_name=userInfo.level_name;
                                pushDanmuBean.level=userInfo.level;
                                pushDanmuBean.is_special_barrage=1;
                                pushDanmuBean.nickname=userInfo.nickname;
                                pushDanmuBean.avatar=userInfo.avatar;
                            }
                        }
                        danmuView.addDanmu(pushDanmuBean);
                    }
                }else {
                    result=false;
                    // Server result code 1099 gets the sensitive-content message; any other
                    // failure gets the generic failure toast.
                    if(response.result!=null&&response.result.code==1099){
                        Toast.makeText(context,"内容涉及敏感词汇，请修改后发送哦~",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,"发送失败",Toast.LENGTH_SHORT).show();
                    }
                }
                // The listener gets true or false for every response handled here.
                if(listener!=null){
                    listener.onVodChatResult(result);
                }
            }
        });
        addReplyRequest.doRequest(2);
    }
    /**
     * Same flow as sendVodChat, but addressed by channel id with no playback offset; the local
     * echo is typed CHAT_MESSAGE and the result goes to onLiveChatResult.
     */
    public void sendLiveChat(final String content,boolean isSyncWb,String channelId){
        sendChatRequest = new SendChatRequest(context);
        sendChatRequest.channelId = channelId;
        sendChatRequest.is_sync_wb = isSyncWb?"1":"0";
        sendChatRequest.content = content;
        sendChatRequest.is_special_barrage=listener.getCaiSwitch();
        sendChatRequest.setHttpRequestListener((httpRequest, response) -> {
            boolean result = true;
            if(response.code==200){
                if(danmuView!=null){
                    PushDanmuBean pushDanmuBean=new PushDanmuBean();
                    pushDanmuBean.type="CHAT_MESSAGE";
                    pushDanmuBean.content=content;
                    if(listener.getCaiSwitch()==1){
                        UserInfo userInfo=listener.getUserInfo();
                        if(userInfo!=null){
                            pushDanmuBean.level_name=userInfo.level_name;
                            pushDanmuBean.level=userInfo.level;
                            pushDanmuBean.is_special_barrage=1;
                            pushDanmuBean.nickname=userInfo.nickname;
                            pushDanmuBean.avatar=userInfo.avatar;
                        }
                    }
                    danmuView.addDanmu(pushDanmuBean);
                }
            }else {
                result=false;
                if(response.result!=null&&((Result) response.result).code==1099){
                    Toast.makeText(context,"内容涉及敏感词汇，请修改后发送哦~",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"发送失败",Toast.LENGTH_SHORT).show();
                }
            }
            if(listener!=null){
                listener.onLiveChatResult(result);
            }
        });
        sendChatRequest.doRequest(2);
    }

    /**
     * 弹幕的布局参数
     */
    public void setPlayViewParams(ViewGroup.LayoutParams params) {
        // The caller must pass RelativeLayout.LayoutParams, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) params;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) danmuView.getLayoutParams();
        // The overlay takes one third of the player's height; for example, a 900 px player gives a
        // 300 px overlay.
        layoutParams.height = params2.height / 3;

        // Position 0 puts the overlay at the top with a 25 dp margin, and position 1 puts it in
        // the bottom third (topMargin 600 for 900 px); any other value keeps the existing margin.
        int position = PreferenceManager.getInt("key_danmu_position");
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.playView);
        if (position == 0) {
            layoutParams.topMargin = ZyUtils.dip2px(25);
        } else if (position == 1) {
            layoutParams.topMargin = params2.height * 2 / 3;
        }
        danmuView.setLayoutParams(layoutParams);
    }

    /**
     * 设置弹幕是否显示
     */
    public void setDanmuViewVisibily() {
        int danmuSwitch = PreferenceManager.getDanmuSwitch();
        // Switch values other than 0 and 1 leave the visibility unchanged.
        switch (danmuSwitch) {
            case 1:
                danmuView.setVisibility(View.VISIBLE);
                break;
            case 0:
                danmuView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 回退键
     */
    public void onBackPressed() {
        if (danmuView != null) {
            danmuView.onBackPressed();
        }
    }

    /**
     * 方便播放器管理,
     * 需要手动添加onPause()方法
     */
    public void onPause() {
        if (danmuView != null) {
            danmuView.onPause();
        }
    }

    /**
     * 方便播放器管理,
     * 需要手动添加onResume()方法
     */
    public void onResume() {
        if (danmuView != null) {
            danmuView.onResume();
        }
    }

    public void addDanmuContent(PushDanmuBean pushDanmuBean) {
        danmuView.addDanmu(pushDanmuBean);
    }

    public void clear() {
        // The cache is only cleared when a view has been set.
        if (danmuView != null) {

            danmuView.clear();
            vodDanmuCache.clear();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        vodDuration = -1;
        danmuInfo = null;
        // Detaching all three request listeners stops responses that arrive after destroy from
        // touching the view, the context or the listener.
        if (historyRequest != null) {
            historyRequest.setHttpRequestListener(null);
        }
        if(sendChatRequest!=null){
            sendChatRequest.setHttpRequestListener(null);
        }
        if(addReplyRequest!=null){
            addReplyRequest.setHttpRequestListener(null);
        }

        vodDanmuCache.clear();
        vodDanmuCache = null;
        if (danmuView != null)
            danmuView.clear();
        mTouchHelper = null;
    }


    public void setDanmuManagerListener(DanmuManagerListener listener) {
        this.listener = listener;
    }

    /**
     * getCaiSwitch returns 1 when a message should be sent as special. getUserInfo supplies the
     * details shown in the local echo, and the two result callbacks report whether a send
     * succeeded.
     */
    public interface DanmuManagerListener {

        public int getCaiSwitch();

        public UserInfo getUserInfo();

        public void onLiveChatResult(boolean result);

        public void onVodChatResult(boolean result);
    }
}
