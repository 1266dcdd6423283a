/*
 * Drives the subscribe button, the show logo header and the favorite icon on a detail screen,
 * keeping them in step with the FeedInfo, ShowInfo and ChannelInfo passed to initData. Callers set
 * both views first, because initData, updateView and the click handlers write to subscribView and
 * praiseView without null checks. A click checks the network and sends the user to the login page
 * when no token is stored. Otherwise it sends a favorite or cancel request, chosen by the bean's
 * current flag. The response updates the flag, the view and the optional listener only if the
 * returned id still matches the bean in place, and subscription changes from FlutterSubscribNotify
 * are applied the same way until destroy unregisters.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.zongyi.CommonActivity;
import com.bralefen.zongyi.bean.ChannelInfo;
import com.bralefen.zongyi.bean.FavoriteInfo;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.ShowInfo;
import com.bralefen.zongyi.request.CancelFavoriteRequest;
import com.bralefen.zongyi.request.FavoriteRequest;
import com.bralefen.zongyi.request.FavoriteType;
import com.bralefen.zongyi.utils.NetworkUtils;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.view.SubscribView;
import com.jiaoyantv.R;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.HashMap;

/**
 * 详情界面对收藏和订阅的管理
 */

public class SubscribAndPraiseManager extends BaseManager {
    private SubscribView subscribView;
    private ImageView praiseView;
    private FeedInfo feed_info;
    private ShowInfo show_info;
    private ChannelInfo channel_info;
    /**
     * Set through setLive. It chooses the sourcetype of the click event, and together with
     * portrait orientation it decides whether updateView hides both views.
     */
    private boolean isLive;
    private OnSubscribAndPraiseListener onSubscribAndPraiseListener;


    /**
     * Wires the favorite toggle. With a network and a stored token, the click reaches request(),
     * which picks favorite or cancel from feed_info.favorited. The icon starts as not favorited
     * until updateView applies the real state.
     */
    public void setPraiseView(ImageView praiseView) {
        this.praiseView = praiseView;
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //网络连接异常
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                String user_token = UserUtils.getUserToken();

                if (TextUtils.isEmpty(user_token)) {//未登录
                    gotoLogin();
                } else {//已登录
                    // request() does nothing while feed_info is null, so a click before initData
                    // sends nothing.
                    request();
                }
            }
        });
        setPraiseImageResource(R.drawable.icon_favorite);
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * The listener is registered with the FlutterSubscribNotify singleton here and stays
     * registered until destroy removes it.
     */
    public SubscribAndPraiseManager(Activity context) {
        super(context);

        FlutterSubscribNotify.getInstance().addSubscribeManagerListener(subscribeManagerListener);
    }

    /**
     * The subscribe button logs a click event and then toggles the subscription. The logo header
     * opens PlayDetailScreen for the current show id, or shows a toast when there is no id. The
     * button starts in the unsubscribed style until updateView runs.
     */
    public void setSubscribView(SubscribView subscribView) {
        this.subscribView = subscribView;
        subscribView.dingYueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //网络连接异常
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The event is logged before the login check in dingyueClicked, so it is recorded
                // even when the user is then sent to log in.
                dingyueQdas();
                dingyueClicked();

            }
        });
        subscribView.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络连接异常
                if (!NetworkUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (show_info != null && !TextUtils.isEmpty(show_info.showid)) {
                    Intent intent = new Intent(context, CommonActivity.class);
                    intent.putExtra("pageName", "PlayDetailScreen");
                    intent.putExtra("show_id", show_info.showid);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "节目id为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        setDingYueState(false);
    }

    /**
     * Keys for a null bean are left out of the event map, while sourcetype and uid are always
     * present. For example, with only show_info set the map holds show_id, sourcetype and uid.
     */
    private void dingyueQdas() {
        // 订阅按钮点击打点
        //sourcetype 直播live，点播replay
        //uid 当前用户登录的id

        HashMap<String, String> map = new HashMap<String, String>();
        if (feed_info != null) {
            map.put("video_id", feed_info.relateid);
        }
        map.put("sourcetype", isLive ? "live" : "replay");
        if (channel_info != null) {
            map.put("channel_id", channel_info.channelid);
        }
        if (show_info != null) {
            map.put("show_id", show_info.showid);
        }
        map.put("uid", UserUtils.getUserId());
        QHStatAgent.onEvent(context, "subscribebtn_click", map);
    }

    /**
     * 已订阅则取消订阅，否则订阅
     */
    public void dingyueClicked() {
        String user_token = UserUtils.getUserToken();

        if (TextUtils.isEmpty(user_token)) {
            gotoLogin();
        } else {
            if (show_info != null) {
                if (show_info.subscribed) {
                    requestCancelFavorite(show_info.showid, FavoriteType._FAVORITE_SUBSCRIBE);
                } else {
                    requestFavorite(show_info.showid, FavoriteType._FAVORITE_SUBSCRIBE);
                }
            }
        }
    }

    private void request() {
        if (feed_info != null) {
            if (feed_info.favorited) {
                requestCancelFavorite(feed_info.relateid, FavoriteType._FAVORITE_COLLECT);
            } else {
                requestFavorite(feed_info.relateid, FavoriteType._FAVORITE_COLLECT);
            }
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("pageName", "LoginRegister");
        context.startActivity(intent);
    }

    /**
     * The subscribed style shows a gray background and no icon. The unsubscribed style uses the
     * gradient background with a plus icon drawn at the left.
     */
    private void setDingYueState(boolean isSubscribed) {
        if (isSubscribed) {
            subscribView.dingYueView.setBackgroundResource(R.drawable.corner_gradient_gray);
            subscribView.dingYueView.setText("已订阅");
            subscribView.dingYueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            subscribView.dingYueView.setBackgroundResource(R.drawable.corner_gradient);
            subscribView.dingYueView.setText(" 订阅");
            subscribView.dingYueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_jiahao, 0, 0, 0);
        }
    }

    private void setTopIcon(String resource) {
        // Auto-play is turned on so that an animated logo plays in the header without a further
        // call.
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setUri(resource)
                        .setAutoPlayAnimations(true)
                        .build();

        subscribView.headView.setController(controller);

    }

    /**
     * 订阅状态更新成功
     */
    private void updateSubscribeSuccess(final String showid, final boolean isSubscribe) {
        if (show_info != null && TextUtils.equals(show_info.showid, showid)) {
            FlutterSubscribNotify.getInstance().notfitySubscribeToDart(showid, isSubscribe, false);
            show_info.subscribed = isSubscribe;
            if (isSubscribe) {
                setDingYueState(true);
                Toast.makeText(context, "订阅成功，节目已加入您的订阅列表", Toast.LENGTH_SHORT).show();

            } else {
                setDingYueState(false);
                Toast.makeText(context, "订阅已成功取消", Toast.LENGTH_SHORT).show();
            }
            if (onSubscribAndPraiseListener != null) {
                onSubscribAndPraiseListener.onSubscribChanged();
            }
        }
    }

    //收藏或订阅
    private void requestFavorite(String id, final String type) {
        FavoriteRequest request = new FavoriteRequest(context);
        request.ridList.add(id);
        request.type = type;
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest httpRequest, HttpResponse httpResponse) {
                Log.i("zsn", "httpRequest");
                if (httpResponse.code == 200 && httpResponse.result != null) {
                    // The result is cast to FavoriteInfo, and rid must hold at least one id for
                    // get(0).
                    FavoriteInfo info = (FavoriteInfo) httpResponse.result;
                    if (TextUtils.equals(type, FavoriteType._FAVORITE_COLLECT)) {
                        updateFavoritSuccess(info.rid.get(0), true);
                    } else {
                        updateSubscribeSuccess(info.rid.get(0), true);
                    }
                } else {
                    if (TextUtils.equals(type, FavoriteType._FAVORITE_COLLECT)) {
                        Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "节目订阅失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        request.doRequest(2);
    }

    //取消订阅或收藏
    private void requestCancelFavorite(String id, final String type) {
        CancelFavoriteRequest request = new CancelFavoriteRequest(context);
        request.ridList.add(id);
        request.type = type;
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest httpRequest, HttpResponse httpResponse) {
                if (httpResponse.code == 200 && httpResponse.result != null) {
                    FavoriteInfo info = (FavoriteInfo) httpResponse.result;
                    if (TextUtils.equals(type, FavoriteType._FAVORITE_COLLECT)) {
                        updateFavoritSuccess(info.rid.get(0), false);
                    } else {
                        updateSubscribeSuccess(info.rid.get(0), false);
                    }
                } else {
                    if (TextUtils.equals(type, FavoriteType._FAVORITE_COLLECT)) {
                        Toast.makeText(context, "收藏取消失败，请重试", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "订阅取消失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        request.doRequest(2);
    }

    /**
     * 收藏状态更新成功
     */
    private void updateFavoritSuccess(String rid, boolean isSuccess) {
        if (feed_info != null && TextUtils.equals(feed_info.relateid, rid)) {
            if (isSuccess) {
                setPraiseImageResource(R.drawable.icon_favorited);
                feed_info.favorited = true;
                Toast.makeText(context, "节目收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                setPraiseImageResource(R.drawable.icon_favorite);
                feed_info.favorited = false;
                Toast.makeText(context, "已取消节目收藏", Toast.LENGTH_SHORT).show();
            }
            if (onSubscribAndPraiseListener != null) {
                onSubscribAndPraiseListener.onPraiseChanged(rid, isSuccess);
            }
        }
    }

    private void setPraiseImageResource(int resId) {

        praiseView.setImageResource(resId);
    }

    /**
     * Replaces all three beans at once, and any of them may be null, then redraws through
     * updateView.
     */
    public void initData(FeedInfo feedInfo, ShowInfo showInfo, ChannelInfo channelInfo) {
        feed_info = feedInfo;
        show_info = showInfo;
        channel_info = channelInfo;
        updateView();
    }

    /**
     * Orientation is read on every call, so calling it again after a rotation re-applies the rule.
     * Replay in portrait hides both views, while live in any orientation shows them. A null
     * show_info shows a toast and hides the subscribe view, and a null feed_info hides the
     * favorite icon.
     */
    public void updateView() {
        int screenOrientation = context.getResources().getConfiguration().orientation;
        if (show_info != null) {

            if (show_info.subscribed) {
                setDingYueState(true);
            } else {
                setDingYueState(false);
            }
            if (!TextUtils.isEmpty(show_info.logo)) {
                setTopIcon(show_info.logo);
            }
            // 竖屏点播时不显示，其他情况都显示
            if (!isLive && screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                subscribView.setVisibility(View.GONE);
            } else {
                subscribView.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(context, "暂无节目", Toast.LENGTH_SHORT).show();
            subscribView.setVisibility(View.GONE);
        }
        if (feed_info != null) {
            if (feed_info.favorited) {
                praiseView.setImageResource(R.drawable.icon_favorited);
            } else {
                praiseView.setImageResource(R.drawable.icon_favorite);
            }
            if (!isLive && screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                praiseView.setVisibility(View.GONE);
            } else {
                praiseView.setVisibility(View.VISIBLE);
            }
        } else {
            praiseView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies subscription changes announced through FlutterSubscribNotify to the matching show
     * only. It keeps subscribe_number from going below zero: a count of 0 followed by an
     * unsubscribe gives -1, which is reset to 0.
     */
    private FlutterSubscribNotify.SubscribeManagerListener subscribeManagerListener = new FlutterSubscribNotify.SubscribeManagerListener() {
        @Override
        public void onSubscribe(String id, boolean subscribe, boolean fromDart) {
            if (show_info != null) {
                if (TextUtils.equals(id, show_info.showid)) {
                    show_info.subscribed = subscribe;
                    if (subscribe) {

                        show_info.subscribe_number += 1;
                        setDingYueState(true);
                    } else {
                        show_info.subscribe_number -= 1;
                        if (show_info.subscribe_number <= 0) {
                            show_info.subscribe_number = 0;
                        }
                        setDingYueState(false);
                    }
                    if (show_info.subscribed) {
                        setDingYueState(true);
                    } else {
                        setDingYueState(false);
                    }
                    if (onSubscribAndPraiseListener != null) {
                        onSubscribAndPraiseListener.onSubscribChanged();
                    }
                }
            }
        }
    };

    public void setOnSubscribAndPraiseListener(OnSubscribAndPraiseListener onSubscribAndPraiseListener) {
        this.onSubscribAndPraiseListener = onSubscribAndPraiseListener;
    }

    /**
     * Clears the beans and the listener, then unregisters from the singleton so that later
     * notifications no longer reach this instance.
     */
    @Override
    public void destroy() {
        super.destroy();
        onSubscribAndPraiseListener = null;
        praiseView = null;

        feed_info = null;
        show_info = null;
        channel_info = null;
        FlutterSubscribNotify.getInstance().removeSubscribeManagerListener(subscribeManagerListener);
    }

    /**
     * onPraiseChanged gets the feed id and its new favorited state. onSubscribChanged has no
     * arguments, so the receiver reads the state it needs on its own.
     */
    public interface OnSubscribAndPraiseListener {
        void onPraiseChanged(String rid, boolean isSuccess);

        void onSubscribChanged();
    }
}
