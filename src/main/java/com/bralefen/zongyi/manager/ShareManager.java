/*
 * Runs one share from start to finish. The user picks a channel in a share dialog, which logs a
 * stats event and shows a loading dialog. The server is then asked for the share text and timing,
 * and the cover image is fetched through Fresco, with the bundled icon used when either step
 * fails. From these a ShareParam is built and handed to the share SDK, and a successful share is
 * reported back to the server. The fields shareRequest, dataSource, shareAPI and handler carry
 * state between these asynchronous steps. The cancel listener and destroy use them to detach late
 * results, and onActivityResult and onNewIntent forward to the most recent share API.
 */
package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.ShareSdk.ShareType;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.zongyi.h5plugin.H5FlutterActivity;
import com.bralefen.zongyi.bean.ChannelInfo;
import com.bralefen.zongyi.bean.FeedInfo;
import com.bralefen.zongyi.bean.ShareInfo;
import com.bralefen.zongyi.bean.ShowInfo;
import com.bralefen.zongyi.request.ShareCallbackRequest;
import com.bralefen.zongyi.request.ShareRequest;
import com.bralefen.utils.BitmapUtilsLite;
import com.bralefen.utils.FileUtilsLite;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.view.LoadingDialog;
import com.bralefen.zongyi.view.ShareDialog;
import com.jiaoyantv.R;
import com.qihoo.sdk.report.QHStatAgent;

import java.io.File;
import java.util.HashMap;

public class ShareManager extends BaseManager {

    /**
     * Replaced on every doShare, so onActivityResult and onNewIntent always reach the API of the
     * latest share.
     */
    private IShareAPI shareAPI;

    private ShareDialog shareDialog;

    private LoadingDialog loadingDialog;

    /**
     * Passed to the share dialog when it is created and again on every show, and reset to 0 by
     * destroy.
     */
    private int orientation;

    /**
     * Holds only the latest share-info request, so the cancel listener and destroy detach the
     * listener of that request alone.
     */
    private ShareRequest shareRequest;

    /**
     * Image-pipeline callbacks post their work here. It is set to null in destroy, which makes any
     * later cover result return without sharing.
     */
    private Handler handler;

    /**
     * Kept so that cancelling the loading dialog can close the cover load that is in flight.
     */
    private DataSource<CloseableReference<CloseableImage>> dataSource;

    /**
     * Supplies the channel, feed and show being shared and whether this is replay or live mode.
     * Every share step reads it, so it must be set through setShareManagerListener before the
     * dialog is used.
     */
    private ShareManagerListener listener;

    public ShareManager(Activity context) {
        super(context);
        // Looper.myLooper() is the looper of the thread building this manager, so posted share
        // work runs on that thread.
        handler = new Handler(Looper.myLooper());
    }

    //显示分享
    public void showShareDialog(boolean clickable) {
        // The dialog and its three listeners are created only on the first call, and later calls
        // reuse the same instance.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context, orientation);

            shareDialog.shareTipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, H5FlutterActivity.class);
                    intent.putExtra("url", "http://activity.promo.example/pagenew/jyzz/jyzsm/index.html");
                    intent.putExtra("title", "经验值说明");
                    context.startActivity(intent);
                }
            });
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onDismiss(dialog);
                    }
                }
            });
            shareDialog.setOnClickListener(new ShareDialog.OnClickListener() {
                @Override
                public void onClick(final ShareType shareType) {
                    // The picker closes before anything else happens, so only the loading dialog
                    // stays on screen while the share is prepared.
                    shareDialog.dismiss();

                    ChannelInfo channelInfo = listener.getChannelInfo();
                    FeedInfo feedInfo = listener.getFeedInfo();
                    ShowInfo showInfo = listener.getShowInfo();

                    // Keys whose source object is null are left out, while sourcetype, share_type
                    // and uid are always sent.
                    HashMap<String, String> params = new HashMap<>();
                    if (feedInfo != null) {
                        params.put("video_id", feedInfo.relateid);
                    }
                    params.put("sourcetype", listener.isVodMode() ? "replay" : "live");
                    if (channelInfo != null) {
                        params.put("channel_id", channelInfo.channelid);
                    }
                    if (showInfo != null) {
                        params.put("show_id", showInfo.showid);
                    }
                    // A share type outside these five cases leaves this null, and HashMap then
                    // stores a null value under share_type.
                    String shareTypeStr = null;
                    switch (shareType) {
                        case WXSession:
                            shareTypeStr = "weixin";
                            break;
                        case WXTimeLine:
                            shareTypeStr = "circle";
                            break;
                        case QQZone:
                            shareTypeStr = "qzone";
                            break;
                        case QQ:
                            shareTypeStr = "qq";
                            break;
                        case Weibo:
                            shareTypeStr = "weibo";
                            break;
                    }
                    params.put("share_type", shareTypeStr);
                    params.put("uid", UserUtils.getUserId());
                    QHStatAgent.onEvent(context, "share_channal_click", params);

                    // The loading dialog stays up until doShare (or requestShareInfo, when there
                    // is nothing to share) hides it, or until the user cancels it.
                    showLoadingDialog();
                    requestShareInfo(shareType);
                }
            });
        }
        // The theme is applied on every show, so a clickable flag or orientation that changed
        // since creation takes effect.
        shareDialog.setDialogTheme(clickable, orientation);
        shareDialog.show();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;

        // Closing an open dialog means the next showShareDialog call reapplies the theme with the
        // new orientation.
        dismissDialog();
    }

    private void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    public interface ShareManagerListener {

        ChannelInfo getChannelInfo();

        FeedInfo getFeedInfo();

        ShowInfo getShowInfo();

        boolean isVodMode();

        int getOrientation();

        void onDismiss(DialogInterface dialogInterface);
    }

    /**
     * The loading dialog and its cancel listener are created once and then reused for every share.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            // On cancel, the request listener is detached and the image load is closed, so a late
            // server response or cover no longer starts a share.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (shareRequest != null) {
                        shareRequest.setHttpRequestListener(null);
                    }
                    if (dataSource != null) {
                        dataSource.close();
                    }
                    Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
                }
            });
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * In replay mode this needs a feed with a non-empty relateid and otherwise closes the loading
     * dialog and returns without sending anything. Live mode uses the channel's ids. A failed
     * request still leads to a share, using built-in text and the bundled icon.
     */
    private void requestShareInfo(final ShareType type) {
        // A fresh request replaces the field each time, so cancel and destroy act only on the
        // newest one.
        shareRequest = new ShareRequest(context);

        final FeedInfo feedInfo = listener.getFeedInfo();
        final ChannelInfo channelInfo = listener.getChannelInfo();
        if (listener.isVodMode()) {
            if (feedInfo != null && !TextUtils.isEmpty(feedInfo.relateid)) {
                shareRequest.type = "video";
                if (feedInfo != null) {
                    shareRequest.relateid = feedInfo.relateid;
                    shareRequest.showid = feedInfo.showid;
                }
            } else {
                hideLoadingDialog();
                return;
            }
        } else {
            // Live mode reads all three ids from the channel, including channelid, which replay
            // mode never sets.
            shareRequest.type = "live";
            shareRequest.channelid = channelInfo.channelid;
            shareRequest.relateid = channelInfo.relateid;
            shareRequest.showid = channelInfo.showid;
        }

        // These values differ in part from the stats names. WXSession is sent as "wx" here but
        // logged as "weixin".
        switch (type) {
            case WXSession:
                shareRequest.to_where = "wx";
                break;
            case WXTimeLine:
                shareRequest.to_where = "circle";
                break;
            case QQZone:
                shareRequest.to_where = "qzone";
                break;
            case QQ:
                shareRequest.to_where = "qq";
                break;
            case Weibo:
                shareRequest.to_where = "weibo";
                break;
        }

        shareRequest.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse response) {
                // Success needs code 200 and a non-null result, which is cast to ShareInfo. A null
                // response or any other code goes to the built-in fallback.
                if (response != null && response.code == 200 && response.result != null) {
                    final ShareInfo shareInfo = (ShareInfo) response.result;
                    loadShareImage(shareInfo, type);
                } else {
                    ShareInfo shareInfo = new ShareInfo();
                    if (listener.isVodMode()) {
                        shareInfo.title = "综艺直播整蛊节目，你没有见过的全新版本！";
                        shareInfo.content = "更多新奇搞怪的综艺视频节目，等你来参与！";
                    } else {
                        shareInfo.title = "综艺整蛊直播现场，开播啦！";
                        shareInfo.content = "更多新奇搞怪的综艺视频节目，等你来参与！";
                    }
                    // Both offsets are "15", and share_time is whole Unix seconds; for example,
                    // 12345678 ms gives "12345". These values end up in the share URL query.
                    shareInfo.pre_second = "15";
                    shareInfo.post_second = "15";
                    shareInfo.share_time = System.currentTimeMillis() / 1000 + "";

                    // The fallback skips the cover download and uses the bundled icon at once.
                    Bitmap coverBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_defalut_blue);
                    ShareParam shareParam = buildParam(shareInfo, coverBitmap, type, feedInfo);
                    doShare(shareParam, type);
                }
            }
        });
        shareRequest.doRequest(2);
    }

    private void loadShareImage(final ShareInfo shareInfo, final ShareType type) {
        ChannelInfo channelInfo = listener.getChannelInfo();
        FeedInfo feedInfo = listener.getFeedInfo();
        ShowInfo showInfo = listener.getShowInfo();

        // The feed's square cover wins, then the show logo. Only live mode falls back further to
        // the channel's square cover.
        Uri coverUri = null;
        if (listener.isVodMode()) {
            if (feedInfo != null) {
                coverUri = Uri.parse(feedInfo.cover_square);
            } else if (showInfo != null) {
                coverUri = Uri.parse(showInfo.logo);
            }
        } else {
            if (feedInfo != null) {
                coverUri = Uri.parse(feedInfo.cover_square);
            } else if (showInfo != null) {
                coverUri = Uri.parse(showInfo.logo);
            } else if (channelInfo != null) {
                coverUri = Uri.parse(channelInfo.cover_square);
            }
        }

        // With no cover URI found, no subscriber is attached, so this call starts no share.
        if (coverUri != null) {
            // Stored in the field so that the loading dialog's cancel listener can close this
            // load.
            dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(coverUri), context);

            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    // Building the parameters and sharing run on the handler thread, not on the
                    // executor thread that delivers the bitmap. The pipeline owns the delivered
                    // bitmap only until this returns, so a copy is handed over.
                    final Handler currentHandler = handler;
                    if (currentHandler == null) {
                        return;
                    }
                    final Bitmap coverBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    currentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ShareParam shareParam = buildParam(shareInfo, coverBitmap, type, feedInfo);
                            doShare(shareParam, type);
                        }
                    });
                }

                // A failed cover load still shares, using the bundled icon just as the request
                // fallback does.
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    final Handler currentHandler = handler;
                    if (currentHandler == null) {
                        return;
                    }
                    currentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap coverBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_defalut_blue);
                            ShareParam shareParam = buildParam(shareInfo, coverBitmap, type, feedInfo);
                            doShare(shareParam, type);
                        }
                    });
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    /**
     * Reports a completed share to the server. It fills type, ids and to_where by the same rules
     * as requestShareInfo, and attaches no listener, so the response is not used. In replay mode
     * without a relateid it sends nothing.
     */
    private void requestShareCallback(ShareType type) {
        ShareCallbackRequest request = new ShareCallbackRequest(context);

        FeedInfo feedInfo = listener.getFeedInfo();
        ChannelInfo channelInfo = listener.getChannelInfo();
        if (listener.isVodMode()) {
            if (feedInfo != null && !TextUtils.isEmpty(feedInfo.relateid)) {
                request.type = "video";
                if (feedInfo != null) {
                    request.relateid = feedInfo.relateid;
                    request.showid = feedInfo.showid;
                }
            } else {
                return;
            }
        } else {
            request.type = "live";
            request.channelid = channelInfo.channelid;
            request.relateid = channelInfo.relateid;
            request.showid = channelInfo.showid;
        }

        switch (type) {
            case WXSession:
                request.to_where = "wx";
                break;
            case WXTimeLine:
                request.to_where = "circle";
                break;
            case QQZone:
                request.to_where = "qzone";
                break;
            case QQ:
                request.to_where = "qq";
                break;
            case Weibo:
                request.to_where = "weibo";
                break;
        }

        request.doRequest(2);
    }

    private void doShare(ShareParam shareParam, final ShareType type) {
        // The loading dialog is closed before the SDK takes over, whether or not the share type is
        // supported.
        hideLoadingDialog();

        // A new API object is fetched per share, and its callback listener is attached below,
        // before share is called.
        shareAPI = ShareSdk.getShareAPI(type, context);

        if (shareAPI.isSupport()) {
            shareAPI.setCallBackListener(new ShareCallBackListener() {
                @Override
                public void callback(ShareResult result) {
                    Log.i("ZyDebug", "----ShareResult" + result.resultCode);
                    // Result code 0 counts as success and triggers the server callback. Code
                    // 100002 shows the SDK's own message, and any other code shows a generic
                    // failure toast.
                    if(result != null && result.resultCode == 0) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                        requestShareCallback(type);
                    } else if(result.resultCode == 100002){
                        Toast.makeText(context, result.resultMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            shareAPI.share(shareParam);
        } else {
            // Both WeChat types and Weibo report that the app is missing. QQ, QZone and any other
            // type get the generic unsupported message.
            if (type == ShareType.WXSession || type == ShareType.WXTimeLine) {
                Toast.makeText(context, "手机未安装微信，待安装后重试", Toast.LENGTH_SHORT).show();
            } else if (type == ShareType.Weibo) {
                Toast.makeText(context, "手机未安装微博，待安装后重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "暂时不支持此种登录方式", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Combines the server text, a web URL chosen by mode, and the cover with a play icon drawn on
     * it. The composite is saved to a file for the image URL and also encoded as bytes for the
     * image and thumbnail data.
     */
    private ShareParam buildParam(ShareInfo shareInfo, Bitmap bitmap, ShareType type, FeedInfo feedInfo) {
        ShareParam shareParam = new ShareParam();
        shareParam.setAppName("椒盐直综");
        if (type != ShareType.Weibo) {
            //微博不传title
            shareParam.setTitle(shareInfo.title);
        }
        shareParam.setDescription(shareInfo.content);
        shareParam.setText(shareInfo.content);

        if (listener.isVodMode()) {
            shareParam.setWebUrl(getVodShareUrl(shareInfo, feedInfo));
        } else {
            shareParam.setWebUrl(getLiveShareUrl(shareInfo));
        }

        Bitmap playBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_play);
        // Each call writes a new file named from the current millis. For example, 12345 gives
        // video_cover_12345.jpg in the thumb folder.
        String imageUri = FileUtilsLite.getThumbFileFolder(context) + File.separator + "video_cover_" + System.currentTimeMillis() + ".jpg";
        // The image URL is set only when the composite was stored, and otherwise left unset.
        if (BitmapUtilsLite.storeCoverWidthPlayButton(bitmap, playBitmap, imageUri)) {
            shareParam.setImageUrl(imageUri);
        }

        Bitmap shareBitmap = null;
        // The mini-program form, message type 5, is used only for a WeChat session share in replay
        // mode with a feed.
        if (type == ShareType.WXSession && listener.isVodMode() && feedInfo != null) {
            shareParam.setMessageType(5);
            shareParam.setMiniProgName("YOUR_MINI_PROGRAM_ID");
            shareParam.setMiniProgPath("pages/index/main?vid=" + feedInfo.relateid);
            shareParam.setMiniProgType(0);

            // The cover is resized to its width by four fifths of its width. A 500-pixel-wide
            // cover becomes 500×400, and the play icon is scaled to 0.6 before it is drawn on.
            shareBitmap = BitmapUtilsLite.addPlayButton(BitmapUtilsLite.getResizedBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth() * 4 / 5), BitmapUtilsLite.getResizedBitmap(playBitmap, 0.6f));
        } else {
            // Every other case uses message type 2, with the play icon drawn on the unresized
            // cover.
            shareParam.setMessageType(2);

            shareBitmap = BitmapUtilsLite.addPlayButton(bitmap, playBitmap);
        }

        // The same byte array serves as both the image data and the thumbnail data.
        byte[] coverData = ShareUtil.bmpToByteArray(shareBitmap, false);
        shareParam.setImageData(coverData);
        shareParam.setThumbData(coverData);

        return shareParam;
    }

    private String getLiveShareUrl(ShareInfo shareInfo) {
        ChannelInfo channelInfo = listener.getChannelInfo();
        // ZyConfig's test flag picks between the test and production share page.
        String url = ZyConfig.getInstance().isTest() ? "https://testh5.tv-share.example/share/index.html" : "https://h5.tv-share.example/share/index.html";
        // The query is joined in a fixed order, for example
        // ?channelid=c1&relateid=r1&shareuid=u1&presecond=15&postsecond=15&sharetime=12345.
        url += "?channelid=" + channelInfo.channelid + "&relateid=" + channelInfo.relateid + "&shareuid=" + UserUtils.getUserId() + "&presecond=" + shareInfo.pre_second + "&postsecond=" + shareInfo.post_second + "&sharetime=" + shareInfo.share_time;
        return url;
    }

    private String getVodShareUrl(ShareInfo shareInfo, FeedInfo feedInfo) {
        String url = ZyConfig.getInstance().isTest() ? "https://testh5.tv-share.example/share/index.html" : "https://h5.tv-share.example/share/index.html";
        // The replay URL takes relateid from the feed and has no channelid parameter.
        url += "?relateid=" + feedInfo.relateid + "&shareuid=" + UserUtils.getUserId() + "&presecond=" + shareInfo.pre_second + "&postsecond=" + shareInfo.post_second + "&sharetime=" + shareInfo.share_time;
        return url;
    }

    /**
     * This forwards only to the API from the latest doShare and does nothing before the first
     * share.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        if (shareAPI != null) {
            shareAPI.onActivityResult(requestCode, responseCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (shareAPI != null) {
            shareAPI.onNewIntent(intent);
        }
    }

    public void setShareManagerListener(ShareManagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // Detaching both listeners keeps a late server reply or SDK result from touching this
        // manager after destroy.
        super.destroy();

        if (shareRequest != null) {
            shareRequest.setHttpRequestListener(null);
            shareRequest = null;
        }
        if (shareAPI != null) {
            shareAPI.setCallBackListener(null);
            shareAPI = null;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
        orientation = 0;
        // With the handler null, cover callbacks that arrive later return at their null check
        // instead of sharing.
        handler = null;
    }
}
