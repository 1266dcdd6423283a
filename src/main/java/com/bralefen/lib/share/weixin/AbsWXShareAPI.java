/*
 * Base class for WeChat share targets. Each constructor creates and registers an IWXAPI for the
 * app id, records the target scene and copies the app id (and, in one constructor, the secret)
 * into static fields that WXBaseActivity reads when WeChat calls back. share() dispatches on the
 * message type: text and image are built here, and web page, emoji and mini-program go to subclass
 * methods. sendText and sendImage store the current listener in WXBaseActivity.callBackListener
 * just before wxApi.sendReq, because WeChat's reply arrives in that activity rather than here.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXShareAPI extends BaseShareAPI {

    IWXAPI wxApi;
    /**
     * Static, so the most recently constructed instance decides the app id that WXBaseActivity
     * uses when it builds its own IWXAPI.
     */
    static String mAppID;
    /**
     * Written only by the secret constructor; the other constructors leave whatever value an
     * earlier instance stored, or null if none did.
     */
    static String mAppSecret;

    /**
     * WeChat target scene fixed by the subclass constructor and copied into every SendMessageToWX
     * request.
     */
    int scene;


    /**
     * 参加授权的情况下，需要调用这个构造
     *
     * @param context
     * @param appid
     * @param secret
     * @param scene
     */
    AbsWXShareAPI(Activity context, String appid, String secret,int scene) {
        super(context, appid);
        wxApi = WXAPIFactory.createWXAPI(context, appid);
        wxApi.registerApp(appid);
        this.scene = scene;
        mAppSecret = secret;
        mAppID = appid;

    }

    /**
     * Passes the debug flag through to WXAPIFactory; unlike the secret constructor it does not
     * touch mAppSecret.
     */
    AbsWXShareAPI(Activity context, String appid, boolean debug, int scene) {
        super(context, appid);
        wxApi = WXAPIFactory.createWXAPI(context, appid, debug);
        wxApi.registerApp(appid);
        this.scene = scene;

        mAppID = appid;
    }
    AbsWXShareAPI(Activity context, String appid, int scene) {
        super(context, appid);
        wxApi = WXAPIFactory.createWXAPI(context, appid);
        wxApi.registerApp(appid);
        this.scene = scene;
        mAppID = appid;
    }

    @Override
    public void share(ShareParam param) {
        // Type codes: 1 text, 2 web page, 3 image, 5 mini program, 6 emoji; any other value, such
        // as 4, falls to default, so nothing is sent and the listener is never called.
        int type = param.getMessageType();
        switch (type) {
            case 1:
                sendText(param.getText(), param.getDescription());
                break;
            case 3:
                sendImage(param.getThumbData(), param.getImageData());
                break;
            case 2:
                sendWebPage(param.getTitle(), param.getDescription(), param.getWebUrl(), param.getThumbData());
                break;
            case 6:
                sendEmoji(param.getTitle(), param.getDescription(), param.getThumbData(), param.getEmojiData());
                break;
            case 5:
                sendMiniProgram(param.getTitle(),param.getDescription(),param.getWebUrl(),param.getMiniProgName(),param.getMiniProgPath(),param.getMiniProgType(),param.getThumbData());
                break;
            default:
                break;
        }
    }

    private void sendImage(byte[] thumData, byte[] imgData) {
        // The thumbnail is checked before the image, so when both are invalid only code 100003 is
        // reported and the method returns before building any message.
        if (!isImageDataValid(thumData)) {
            ShareResult result = new ShareResult(100003, "\u7f29\u7565\u56fe\u4e0d\u80fd\u4e3a\u7a7a");
            ShareSdk.callbackInMainThread(listener,result);
            return;
        }

        if (!isImageDataValid(imgData)) {
            ShareResult result = new ShareResult(100005, "\u56fe\u7247\u4e0d\u80fd\u4e3a\u7a7a");
            ShareSdk.callbackInMainThread(listener,result);
            return;
        }

        // 初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(ShareUtil.byteArrayToBmp(imgData));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;


        msg.thumbData = thumData;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request with its kind so the request can be told apart
        // from others.
        req.transaction = ShareUtil.buildTransaction("image");
        req.message = msg;
        req.scene = scene;

        // Set immediately before sending; a later share from any instance overwrites it, so only
        // the newest request's listener receives WeChat's reply.
        WXBaseActivity.callBackListener = listener;

        // 调用api接口发送数据到微信
        wxApi.sendReq(req);

    }

    private void sendText(String text, String description) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // Only the description is set on the message; no title is given for text shares.
        msg.description = description;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtil.buildTransaction("text");
        req.message = msg;
        req.scene = scene;

        WXBaseActivity.callBackListener = listener;

        // 调用api接口发送数据到微信
        wxApi.sendReq(req);

    }

    protected abstract void sendWebPage(String title, String description, String targetUrl, byte[] thumbdata);

    protected abstract void sendEmoji(String title, String description, byte[] thumbdata, byte[] emojjidata);

    protected abstract void sendMiniProgram(String title, String description, String webUrl,String miniProgName,String miniProgPath,int miniProgType, byte[] thumbdata);

}
