/*
 * Builds a Weibo multi-message from a ShareParam and sends it through the handler that the base
 * class's share() has just registered. A web page card is added only when both a web URL and valid
 * thumbnail data are present. An image object is added when the image data is valid, and a text
 * object is added in every case. Failures found before sending and exceptions thrown while sending
 * are reported on the shared listener.
 */
package com.bralefen.lib.share.weibo;

import android.app.Activity;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;

public class WeiboShareAPI extends AbsWeiboShareAPI {


    public WeiboShareAPI(Activity context, String appKey) {
        super(context, appKey);
    }

    public WeiboShareAPI(Activity context, String appKey, String redirectUri, String scope) {
        super(context, appKey, redirectUri, scope);
    }

    @Override
    protected void sendShareMessage(Activity context, ShareParam option) {
        // A null option reports 100001 and stops; the client-installed check below reports 100002.
        if (option == null) {
            ShareResult result = new ShareResult(100001, "参数不能为空！");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }
        if (!WbSdk.isWbInstall(context)) {
            ShareResult result = new ShareResult(100002, "快快安装一个微博客户端吧！");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();


        // Both the URL and the thumbnail are required. A URL without valid thumbnail data sends no
        // page card, only text and any image. Title, description and default text are set only
        // when non-empty.
        if (!TextUtils.isEmpty(option.getWebUrl()) && isImageDataValid(option.getThumbData())) {
            WebpageObject webpageObj = new WebpageObject();
            webpageObj.actionUrl = option.getWebUrl();
            if (!TextUtils.isEmpty(option.getTitle())) {
                webpageObj.title = option.getTitle();
            }
            if (!TextUtils.isEmpty(option.getDescription())) {
                webpageObj.description = option.getDescription();
            }
            // A fresh GUID is generated for each message as the page object's identify.
            webpageObj.identify = Utility.generateGUID();
            if (!TextUtils.isEmpty(option.getText())) {
                webpageObj.defaultText = option.getText();
            }

            webpageObj.thumbData = option.getThumbData();
            message.mediaObject = webpageObj;
        }

        if (isImageDataValid(option.getImageData())) {
            //图片处理
            ImageObject obj = new ImageObject();
            // The image bytes are decoded into a bitmap by ShareUtil before being wrapped.
            obj.setImageObject(ShareUtil.byteArrayToBmp(option.getImageData()));
            message.imageObject = obj;
        }
        //文字处理
        TextObject object = new TextObject();
        // The text object is attached even when getText() is empty or null.
        object.text = option.getText();
        message.textObject = object;

        try {
            // Exceptions thrown here become a -2 result; normal outcomes arrive later through the
            // base class's doShareResult.
            shareHandler.shareMessage(message, false);
        } catch (Exception e) {
            ShareResult result = new ShareResult(-2, "分享微博失败");
            ShareSdk.callbackInMainThread(listener, result);
        }
    }

}
