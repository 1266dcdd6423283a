/*
 * Static entry point for sharing. create stores one ShareConfig, getShareAPI builds a
 * platform-specific BaseShareAPI from that config and the given activity, and callbackInMainThread
 * delivers results on the main thread. create must run before getShareAPI for every type except
 * Sms, because those cases read fields of the stored config. The state is process-wide, so a later
 * create replaces the config that all callers see.
 */
package com.bralefen.lib.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.qq.QQShareAPI;
import com.bralefen.lib.share.qq.QQZoneShareAPI;
import com.bralefen.lib.share.sms.SmsShareAPI;
import com.bralefen.lib.share.utils.ShareUtil;
import com.bralefen.lib.share.weibo.WeiboShareAPI;
import com.bralefen.lib.share.weibo.WeiboStoryShareAPI;
import com.bralefen.lib.share.weixin.WXShareSessionAPI;
import com.bralefen.lib.share.weixin.WXShareTimeLineAPI;

public class ShareSdk {

    /**
     * Null until create is called, and replaced wholesale by each later call.
     */
    private static ShareConfig shareConfig;
    /**
     * Bound to the main looper at class load, so posted callbacks run on the UI thread whichever
     * thread posts them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public enum ShareType {
        QQ, QQZone, WXSession, WXTimeLine, Weibo, WeiboStory, Sms
    }


    public static ShareConfig getShareConfig() {
        return shareConfig;
    }

    public static void create(ShareConfig config) {
        shareConfig = config;
    }

    /**
     * A null listener drops the result. On the main thread the listener runs synchronously before
     * this method returns; on any other thread the call is queued and runs after this method has
     * returned.
     */
    public static void callbackInMainThread(final ShareCallBackListener listener, final ShareResult errcode) {
        if (listener == null) {
            return;
        }
        if (ShareUtil.currentThreadIsMainThread()) {
            listener.callback(errcode);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.callback(errcode);
                }
            });
        }
    }


    /**
     * Returns null if no case matches, and a null type throws NullPointerException at the switch.
     * WXTimeLine gets no secret; Sms uses the activity but not the config.
     */
    public static BaseShareAPI getShareAPI(ShareType type, Activity activity) {
        BaseShareAPI api = null;
        switch (type) {
            case QQ:
                String qqAppID = shareConfig.qqAppID;
                api = new QQShareAPI(activity, qqAppID);
                break;
            case QQZone:
                // qqAppID was declared under case QQ, and the whole switch block is one scope, so
                // this case reuses the name and only assigns it.
                qqAppID = shareConfig.qqAppID;
                api = new QQZoneShareAPI(activity, qqAppID);
                break;
            case WXSession:
                String wxAppID = shareConfig.wxAppID;
                String wxAppSecret = shareConfig.wxAppSecret;
                api = new WXShareSessionAPI(activity, wxAppID, wxAppSecret);
                break;
            case WXTimeLine:
                // Reuses wxAppID declared in the WXSession case, which shares the same switch
                // scope.
                wxAppID = shareConfig.wxAppID;
                api = new WXShareTimeLineAPI(activity, wxAppID);
                break;
            case Weibo:
                String wbAppKey = shareConfig.wbAppKey;
                String wbRedirectUrl = shareConfig.wbRedirectUrl;
                String wbscope = shareConfig.wbscope;
                api = new WeiboShareAPI(activity, wbAppKey, wbRedirectUrl, wbscope);
                break;
            case WeiboStory:
                // Reads the same three Weibo fields as the Weibo case and assigns them to the
                // variables declared there.
                wbAppKey = shareConfig.wbAppKey;
                wbRedirectUrl = shareConfig.wbRedirectUrl;
                wbscope = shareConfig.wbscope;
                api = new WeiboStoryShareAPI(activity, wbAppKey, wbRedirectUrl, wbscope);
                break;
            case Sms:
                api = new SmsShareAPI(activity, null);
                break;
            default:
                break;
        }
        return api;
    }

}
