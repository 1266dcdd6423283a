/*
 * Shows level-up dialogs and experience toasts pushed as PushPeerBean events over EventBus, on the
 * activity last passed to onResume. While paused, only the newest push of each kind is kept and is
 * shown on the next onResume. onPause clears them first, so only pushes arriving during the
 * current pause are shown. Every level or exp push also asks Flutter to reload user info, paused
 * or not.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bralefen.zongyi.CommonActivity;
import com.bralefen.zongyi.MainActivity;
import com.bralefen.zongyi.pushbean.PushPeerBean;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyToastUtils;
import com.bralefen.zongyi.view.UserUpgradeDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 弹窗的管理器
 */
public class GlobalPopupManager {
    private static GlobalPopupManager globalPopupManager;
    /**
     * Held weakly so a finished activity can still be collected; set only in onResume.
     */
    private WeakReference<Activity> currentActivityRef;
    /**
     * At most one upgrade dialog at a time; a new upgrade dismisses the open one.
     */
    private UserUpgradeDialog dialog;
    /**
     * Pending pushes received while paused; a later push of the same type overwrites the earlier
     * one.
     */
    private PushPeerBean lastLevelBean;
    private PushPeerBean lastExpBean;
    private boolean isPause;

    public static synchronized GlobalPopupManager getInstance() {
        if (globalPopupManager == null)
            globalPopupManager = new GlobalPopupManager();
        return globalPopupManager;
    }

    private GlobalPopupManager() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PushPeerBean pushPeerBean) {
        // Pushes are ignored when the user has no login token.
        if (TextUtils.isEmpty(UserUtils.getUserToken())) return;
        // Pushes arriving before any onResume, or after the activity has been collected, are
        // dropped rather than queued.
        if (getCurrentActivity() != null) {
            if (pushPeerBean != null) {
                if (TextUtils.equals(pushPeerBean.type, "PUSH_USER_LEVEL")) {
                    if (isPause)
                        lastLevelBean = pushPeerBean;
                    else
                        showUpgrade(pushPeerBean);
                    FlutterChannelManager.getInstance().sendMessageToFlutter(FlutterChannelManager.GET_USERINFO);
                } else if (TextUtils.equals(pushPeerBean.type, "PUSH_USER_EXP")) {
                    if (isPause)
                        lastExpBean = pushPeerBean;
                    else
                        showExp(pushPeerBean);
                    FlutterChannelManager.getInstance().sendMessageToFlutter(FlutterChannelManager.GET_USERINFO);
                }
            }
        }
    }

    private void showExp(PushPeerBean pushPeerBean) {
        ZyToastUtils.showExpToast(getCurrentActivity(), pushPeerBean.content);
    }

    private void showUpgrade(PushPeerBean pushPeerBean) {
        // content is JSON; a parse failure is caught and printed, and no dialog is shown.
        if (!TextUtils.isEmpty(pushPeerBean.content))
            try {
                JSONObject content = new JSONObject(pushPeerBean.content);
                // optInt yields 0 when the key is missing.
                final int newLevel = content.optInt("new_level");
                int oldLevel = content.optInt("old_level");
                String privilege = content.optString("privilege");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                final Activity activity = getCurrentActivity();
                dialog = new UserUpgradeDialog(activity);
                dialog.setlookLevelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean openMinePage = PreferenceManager.getFlutterBoolean("flutter.key_mine_page_open");
                        if (openMinePage) {
                            FlutterChannelManager.getInstance().sendMessageToFlutter(FlutterChannelManager.GET_USERINFO);
                        } else {
                            if (activity instanceof MainActivity) {
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("page_name", "MinePage");
                                FlutterChannelManager.getInstance().sendMessageToFlutter(FlutterChannelManager.START_FLUTTER_PAGE, maps);
                            } else {
                                Intent intent = new Intent(activity, CommonActivity.class);
                                intent.putExtra("pageName", "MinePage");
                                activity.startActivity(intent);
                            }

                        }
                    }
                });
                dialog.show(newLevel, privilege);

                // Sent with an empty map each time a dialog is shown.
                FlutterChannelManager.getInstance().sendMessageToFlutter(FlutterChannelManager.COUNTDOWN_LISTENER);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    public Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    /**
     * Each activity must call this from its own onResume so the reference tracks the foreground
     * one. Pending pushes are shown before isPause is cleared and are then discarded.
     */
    public void onResume(Activity currentActivity) {
        currentActivityRef = new WeakReference<>(currentActivity);
        if (lastLevelBean != null) {
            showUpgrade(lastLevelBean);
            lastLevelBean = null;
        }
        if (lastExpBean != null) {
            showExp(lastExpBean);
            lastExpBean = null;
        }
        isPause = false;
    }

    public void onPause(Activity currentActivity) {
        lastLevelBean = null;
        lastExpBean = null;
        isPause = true;
    }



    /**
     * Clears the singleton, the activity reference and the EventBus registration; an open dialog
     * and pending pushes are not reset.
     */
    public void destroy() {
        globalPopupManager = null;
        if (currentActivityRef != null) {
            currentActivityRef.clear();
        }
        currentActivityRef = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
