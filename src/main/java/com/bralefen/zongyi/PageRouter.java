package com.bralefen.zongyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.bralefen.zongyi.manager.FlutterSubscribNotify;
import com.bralefen.zongyi.manager.PushDispatchManager;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

public class PageRouter {

    public final static String GOTO_LIVEPLAY = "bralefen_zongyi://goto_liveplay";
    public final static String GOTO_LOGIN = "bralefen_zongyi://goto_login";
    public final static String GOTO_PLAY = "bralefen_zongyi://goto_play";
    public final static String GOTO_CAMERAABLUM = "bralefen_zongyi://goto_cameraAndAlbum";
    public static final String SUBSCRIPTION_CHANGED = "bralefen_zongyi://Subscription_Changed";
    public static final String CHANGE_ENVIRONMENT = "bralefen_zongyi://change_environment";
    public static final String QUIT_LOGIN = "bralefen_zongyi://quit_login";
    public static final String IM_reconnect = "bralefen_zongyi://IM_Reconnect";

    /**
     * Returns true only when a route matched and its action finished without throwing. An unknown
     * URL, or any Throwable along the way, yields false.
     */
    public static boolean openPageByUrl(Context context, String url, int requestCode) {
        try {

            Uri uri = Uri.parse(url);

            String host = uri.getHost();
            String baseUrl = uri.getScheme() + "://" + host;

            if (TextUtils.equals(baseUrl, GOTO_LIVEPLAY)) {

                Intent intent = new Intent(context, LivePlayActivity.class);
                // The whole URI is passed as data so the started activity can read its own query
                // parameters.
                intent.setData(uri);

                context.startActivity(intent);

                return true;
            } else if (TextUtils.equals(baseUrl, GOTO_LOGIN)) {

                Intent intent = new Intent(context, CommonActivity.class);
                intent.putExtra("pageName", "LoginRegister");
                intent.setData(uri);

                context.startActivity(intent);

                return true;
            } else if (TextUtils.equals(baseUrl, GOTO_PLAY)) {

                Intent intent = new Intent(context, VodPlayActivity.class);
                intent.setData(uri);

                context.startActivity(intent);

                return true;
            } else if (TextUtils.equals(baseUrl, GOTO_CAMERAABLUM)) {
                // The result comes back to the calling activity's onActivityResult under request
                // code 1001. A context that is not an Activity fails the cast below, and the catch
                // turns that into false.
                Intent intent = new Intent(context, ImageChooseActivity.class);
                intent.putExtra("crop", true);
                intent.setData(uri);
                ((Activity) context).startActivityForResult(intent, 1001);
                return true;
            } else if (TextUtils.equals(baseUrl, SUBSCRIPTION_CHANGED)) {
                String showId = uri.getQueryParameter("show_id");
                // Absent parameters read as false, as do the values "false" and "0". show_id may
                // be null when it is missing.
                boolean subStatus = uri.getBooleanQueryParameter("Subscribe_Status", false);
                boolean needResult = uri.getBooleanQueryParameter("needResult", false);
                FlutterSubscribNotify.getInstance().notfitySubscribeToNative(showId, subStatus, needResult);
                return true;
            } else if (TextUtils.equals(baseUrl, CHANGE_ENVIRONMENT)) {
                boolean environment = uri.getBooleanQueryParameter("environment", false);
                if (environment) {
                    Toast.makeText(context, "切换到测试环境", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "切换到线上环境", Toast.LENGTH_SHORT).show();
                }

                ZyConfig.getInstance().setTest(environment);
                return true;
            } else if (TextUtils.equals(baseUrl, QUIT_LOGIN)) {
                String resultId = uri.getQueryParameter("result_id");
                FlutterBoostPlugin.onPageResult(resultId, null, null);
                return true;
            } else if (TextUtils.equals(baseUrl, IM_reconnect)) {
                // 重新初始化推送
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    // The stats user id prefers the logged-in id, and the else branch falls back
                    // to the getYoukeUid value; push is then initialised again.
                    QHStatAgent.setUserId(context, UserUtils.getUserId());
                } else {
                    QHStatAgent.setUserId(context, UserUtils.getYoukeUid());
                }
                PushDispatchManager.getInstance().init();
                return true;
            }
        } catch (Throwable e) {
        }

        return false;

    }

}
