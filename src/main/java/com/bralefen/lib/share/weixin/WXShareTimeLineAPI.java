/*
 * Shares to the WeChat Moments scene. Web page sharing is built here, and text and image come from
 * the base class; emoji, mini-program and oAuth report code 100007 to the listener at once without
 * contacting WeChat. With no secret constructor, this class never sets the app secret used by
 * WXBaseActivity's token exchange.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WXShareTimeLineAPI extends AbsWXShareAPI{

    public WXShareTimeLineAPI(Activity context, String appid) {
        super(context, appid, SendMessageToWX.Req.WXSceneTimeline);
    }

    public WXShareTimeLineAPI(Activity context, String appid, boolean debug) {
        super(context, appid, debug,SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public boolean isSupport() {
        // Requires WeChat to be installed and its supported API level to be at least
        // TIMELINE_SUPPORTED_SDK_INT.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    @Override
    protected void sendEmoji(String title, String description, byte[] thumbdata, byte[] emojjidata) {

        // Reports through the listener directly and never calls sendReq, so
        // WXBaseActivity.callBackListener is left unchanged.
        ShareResult result = new ShareResult(100007, "\u670b\u53cb\u5708\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c");

        ShareSdk.callbackInMainThread(listener,result);
    }

    @Override
    protected void sendWebPage(String title, String description, String targetUrl, byte[] thumbdata) {

        // An invalid thumbnail is rejected with 100003 before any message is built, as in the chat
        // scene.
        if (!isImageDataValid(thumbdata)) {
            ShareResult result = new ShareResult(100003, "\u7f29\u7565\u56fe\u4e0d\u80fd\u4e3a\u7a7a");
            ShareSdk.callbackInMainThread(listener,result);
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = targetUrl;

        msg.mediaObject = webpageObject;
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbdata;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        req.transaction = ShareUtil.buildTransaction("webpage");
        // Set just before sending so WeChat's reply to this web page share reaches this instance's
        // listener.
        WXBaseActivity.callBackListener = listener;
        wxApi.sendReq(req);
    }

    @Override
    public void oAuth(OauthParam param) {
        // Login is refused with the same code 100007 and no SendAuth request, so
        // WXBaseActivity.authState stays untouched.
        ShareResult result = new ShareResult(100007, "\u670b\u53cb\u5708\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c");
        ShareSdk.callbackInMainThread(listener,result);
    }
    @Override
    protected void sendMiniProgram(String title, String description, String webUrl,String miniProgName,String miniProgPath,int miniProgType, byte[] thumbdata) {
        // Mini-program sharing is likewise refused with 100007, whatever the arguments, including
        // a null thumbnail.
        ShareResult result = new ShareResult(100007, "\u670b\u53cb\u5708\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c");
        ShareSdk.callbackInMainThread(listener,result);
    }
}
