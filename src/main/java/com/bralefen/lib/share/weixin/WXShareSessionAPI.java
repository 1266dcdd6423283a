/*
 * Shares to a WeChat chat and handles WeChat login. All three constructors fix the scene to
 * WXSceneSession; only the secret constructor stores the app secret that WXBaseActivity needs for
 * the token exchange. The web page, emoji and mini-program senders validate their byte arrays,
 * wrap a media object in a WXMediaMessage and a SendMessageToWX.Req, register the listener and
 * send. oAuth sends a SendAuth request carrying a random state that WXBaseActivity later compares
 * against the reply.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 微信分享到会话
 */

public class WXShareSessionAPI extends AbsWXShareAPI {


    public WXShareSessionAPI(Activity context, String appid) {
        super(context, appid, SendMessageToWX.Req.WXSceneSession);
    }

    public WXShareSessionAPI(Activity context, String appid, boolean debug) {
        super(context, appid, debug,SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 参加授权的情况下，需要调用这个构造
     *
     * @param context
     * @param appid
     * @param secret
     */
    public WXShareSessionAPI(Activity context, String appid,String secret) {
        super(context, appid,secret, SendMessageToWX.Req.WXSceneSession);
    }
    @Override
    public boolean isSupport() {
        // Only checks that WeChat is installed, with no API level check.
        return wxApi.isWXAppInstalled();
    }

    @Override
    protected void sendWebPage(String title, String description, String targetUrl, byte[] thumbdata) {
        // A missing thumbnail ends the call with code 100003 reported to the listener and nothing
        // sent to WeChat.
        if (!isImageDataValid(thumbdata)) {
            ShareResult result = new ShareResult(100003, "\u7f29\u7565\u56fe\u4e0d\u80fd\u4e3a\u7a7a");
            ShareSdk.callbackInMainThread(listener,result);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = targetUrl;

        msg.title = title;
        msg.description = description;

        msg.mediaObject = webpageObject;

        msg.thumbData = thumbdata;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        req.transaction = ShareUtil.buildTransaction("webpage");

        WXBaseActivity.callBackListener = listener;
        wxApi.sendReq(req);

    }

    @Override
    protected void sendEmoji(String title, String description, byte[] thumbdata, byte[] emojjidata) {

        // The thumbnail is checked first, so with both arrays invalid only 100003 is reported, not
        // 100006.
        if (!isImageDataValid(thumbdata)) {
            ShareResult result = new ShareResult(100003, "\u7f29\u7565\u56fe\u4e0d\u80fd\u4e3a\u7a7a");
            ShareSdk.callbackInMainThread(listener,result);
            return;
        }

        if (!isImageDataValid(emojjidata)) {
            ShareResult result = new ShareResult(100006, "Emoji\u4e0d\u80fd\u4e3a\u7a7a");
            ShareSdk.callbackInMainThread(listener,result);
            return;
        }


        WXEmojiObject emoji = new WXEmojiObject();
        // The emoji bytes go into the emoji object itself, while the thumbnail is set on the
        // message.
        emoji.setEmojiData(emojjidata);
        WXMediaMessage msg2 = new WXMediaMessage(emoji);
        msg2.title = title;
        msg2.description = description;
        msg2.thumbData = thumbdata;
        SendMessageToWX.Req req2 = new SendMessageToWX.Req();
        req2.scene = scene;
        req2.message = msg2;
        req2.transaction = ShareUtil.buildTransaction("emoji");
        WXBaseActivity.callBackListener = listener;
        wxApi.sendReq(req2);
    }

    @Override
    protected void sendMiniProgram(String title, String description, String webUrl,String miniProgName,String miniProgPath,int miniProgType, byte[] thumbdata) {

        // Mini-program sharing is rejected the same way when the thumbnail is invalid; webUrl,
        // name and path are passed through unchecked.
        if (!isImageDataValid(thumbdata)) {
            ShareResult result = new ShareResult(100003, "\u7f29\u7565\u56fe\u4e0d\u80fd\u4e3a\u7a7a");
            ShareSdk.callbackInMainThread(listener,result);
            return;
        }


        WXMediaMessage msg = new WXMediaMessage();
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = webUrl; // 兼容低版本的网页链接
        object.userName = miniProgName; // 小程序原始id
        object.path = miniProgPath;            //小程序页面路径
        object.miniprogramType = miniProgType;// 正式版:0，测试版:1，体验版:2
        msg.mediaObject = object;
        msg.thumbData = thumbdata;
        msg.title = title;                   // 小程序消息title
        msg.description = description;               // 小程序消息desc
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        // Each sender uses its own transaction tag, here "miniprog", distinct from the "webpage"
        // and "emoji" tags.
        req.transaction = ShareUtil.buildTransaction("miniprog");
        WXBaseActivity.callBackListener = listener;
        wxApi.sendReq(req);
    }

    @Override
    public void oAuth(OauthParam param) {
        // Registered before sending, so the reply handled in WXBaseActivity.onResp reaches this
        // listener.
        WXBaseActivity.callBackListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        // Falls back to snsapi_userinfo when param is null or its scope is empty.
        if(param != null && !TextUtils.isEmpty(param.getScope())){
            req.scope = param.getScope();
        }else {
            req.scope = "snsapi_userinfo";
        }

        // 130 random bits printed in base 32 give at most 26 characters, since each base-32 digit
        // carries 5 bits (130 / 5 = 26); leading zero bits make it shorter.
        String state = new BigInteger(130, new SecureRandom()).toString(32);
        // Stored before sendReq so the state is already in place when WeChat's reply reaches
        // onResp; a second oAuth call replaces it, and only the newer reply then matches.
        WXBaseActivity.authState = state;
        req.state = state;
        wxApi.sendReq(req);

    }
}
