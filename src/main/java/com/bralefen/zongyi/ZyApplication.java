package com.bralefen.zongyi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bralefen.env.AppEnvLite;
import com.bralefen.flutter.log.ILogCollect;
import com.bralefen.flutter.log.LogReportPlugin;
import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.manager.PushDispatchManager;
import com.bralefen.zongyi.permission.BaseApplicationI;
import com.bralefen.zongyi.utils.CacheDirConfig;
import com.bralefen.zongyi.utils.UserUtils;
import com.engine.logfile.LogManagerLite;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qihoo.sdk.report.QHStatAgent;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import java.util.Map;

/**
 * Sets up what the rest of the app reads at start: the app context, the stores, the cache folders,
 * Fresco, the share config, FlutterBoost's routing into PageRouter and the Flutter log collector.
 */
public class ZyApplication extends Application implements BaseApplicationI {

    @Override
    public void onCreate() {
        super.onCreate();
        AppEnvLite.setApplicationContext(this);
        AppEnvLite.processName = AppEnvLite.getCurProcessName();
        PreferenceManager.init(this);
        UserUtils.init(this);
        CacheDirConfig.getInstance().init(this);
        Fresco.initialize(this);
        ShareSdk.create(createShareConfig());

        FlutterBoostPlugin.init(new FlutterBoostPlugin.Platform() {
            @Override
            public void openContainer(Context context, String url, Map<String, Object> urlParams,
                                      int requestCode, Map<String, Object> exts) {
                PageRouter.openPageByUrl(context, url, requestCode);
            }
        });
        LogReportPlugin.init(new ILogCollect() {
            @Override
            public void collectLog(String tag, String content) {
                LogManagerLite.getInstance().collectEventLog(tag + ": " + content);
            }

            @Override
            public void collectCrashLog(String content) {
                LogManagerLite.getInstance().collectEventLog("crash: " + content);
            }
        });
        initBaseApplication();
    }

    /**
     * The parts that need the start permissions: the stat agent's user and the push connection.
     * Runs again when the user comes back from the permission settings.
     */
    @Override
    public void initBaseApplication() {
        String uid = UserUtils.getUserId();
        QHStatAgent.setUserId(this, TextUtils.isEmpty(uid) ? UserUtils.getYoukeUid() : uid);
        PushDispatchManager.getInstance().init();
    }

    /**
     * The platform ids are issued to the app by each platform; fill them in for a release build.
     */
    private ShareConfig createShareConfig() {
        ShareConfig config = new ShareConfig();
        config.qqAppID = "YOUR_QQ_APP_ID";
        config.wxAppID = "YOUR_WX_APP_ID";
        config.wxAppSecret = "YOUR_WX_APP_SECRET";
        config.wbAppKey = "YOUR_WEIBO_APP_KEY";
        config.wbAppSecret = "YOUR_WEIBO_APP_SECRET";
        config.wbRedirectUrl = "https://api.weibo.com/oauth2/default.html";
        config.wbscope = "all";
        config.qihooKey = "YOUR_QIHOO_KEY";
        config.qiHooSecret = "YOUR_QIHOO_SECRET";
        config.qiHooDisplay = "mobile";
        config.cmicAppID = "YOUR_CMIC_APP_ID";
        config.cmicAppKey = "YOUR_CMIC_APP_KEY";
        return config;
    }
}
