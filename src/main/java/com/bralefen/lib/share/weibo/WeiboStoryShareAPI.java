/*
 * Shares one local video or image to a Weibo story through the handler prepared by the base
 * class's share(). Checks run in order: option present, at least one valid media path, Weibo
 * client installed, then client support tested with supportMultiImage. Each failed check reports
 * its own code and stops. When both paths are valid, the video is sent.
 */
package com.bralefen.lib.share.weibo;

import android.app.Activity;
import android.net.Uri;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.StoryMessage;

import java.io.File;

public class WeiboStoryShareAPI extends AbsWeiboShareAPI {


    public WeiboStoryShareAPI(Activity context, String appKey) {
        super(context, appKey);
    }

    public WeiboStoryShareAPI(Activity context, String appKey, String redirectUri, String scope) {
        super(context, appKey, redirectUri, scope);
    }

    @Override
    protected void sendShareMessage(Activity context, ShareParam option) {
        if (option == null) {
            ShareResult result = new ShareResult(100001, "参数不能为空！");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }

        // Rejects only when neither path is valid. For example, a bad video path together with a
        // valid image path passes.
        if (!ShareUtil.isValidPath(option.getVideoPath())
                && !ShareUtil.isValidPath(option.getImageLocalUrl())) {
            ShareResult result = new ShareResult(100001, "无有效媒体文件！");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }
        if (!WbSdk.isWbInstall(context)) {
            ShareResult result = new ShareResult(100002, "快快安装一个微博客户端吧！");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }
        // Support is tested with supportMultiImage; a client that fails it gets 100007.
        if (!WbSdk.supportMultiImage(context)) {
            //当前的微博版本不支持此功能
            ShareResult result = new ShareResult(100007, "你当前的微博版本不支持此功能！");
            ShareSdk.callbackInMainThread(listener, result);
            return;
        }

        StoryMessage message = new StoryMessage();
        // Video takes precedence, so at most one URI is set. The path is wrapped as a file URI by
        // Uri.fromFile.
        if(ShareUtil.isValidPath(option.getVideoPath())){
            message.setVideoUri(Uri.fromFile(new File(option.getVideoPath())));
        } else if (ShareUtil.isValidPath(option.getImageLocalUrl())) {
            message.setImageUri(Uri.fromFile(new File(option.getImageLocalUrl())));
        }

        try {
            // Exceptions from shareToStory become -2; other outcomes arrive through the base
            // class's result handling.
            shareHandler.shareToStory(message);
        } catch (Exception e) {
            ShareResult result = new ShareResult(-2, "分享微博失败");
            ShareSdk.callbackInMainThread(listener, result);
        }
    }

}
