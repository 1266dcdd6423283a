/*
 * Activity that receives WeChat's callbacks. onCreate and onNewIntent pass the incoming intent to
 * an IWXAPI built from AbsWXShareAPI.mAppID, which in turn calls onResp. onResp maps WeChat's
 * error code to a ShareResult and, for share replies and failed logins, reports it to the static
 * listener and finishes. A successful login is first checked against the state stored by
 * WXShareSessionAPI.oAuth, then its code is exchanged for tokens over HTTP, and the activity
 * finishes from the network callback.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.zongyi.utils.ZyConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class WXBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi = null;

    /**
     * Static slot filled by the share and auth senders before each request; it holds one listener,
     * so it covers one outstanding request at a time.
     */
    public static ShareCallBackListener callBackListener;

    /**
     * Volatile because oAuth writes it on the caller's thread while onResp reads it here; null
     * means no login is pending.
     */
    static volatile String authState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on an AbsWXShareAPI having been constructed in this process; otherwise mAppID is
        // still null.
        wxApi = WXAPIFactory.createWXAPI(this, AbsWXShareAPI.mAppID, false);
        wxApi.registerApp(AbsWXShareAPI.mAppID);

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() reflects the newest callback rather than the
        // one that first created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        ShareResult result;
        // Success maps to 0, user cancel to -1, and every other error to -2 with a message chosen
        // per error code.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = new ShareResult(0);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = new ShareResult(-1);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = new ShareResult(-2, "\u62d2\u7edd\u6388\u6743");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = new ShareResult(-2, "\u4e0d\u652f\u6301");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = new ShareResult(-2, "\u8fde\u63a5\u9519\u8bef");
                break;
            default:
                result = new ShareResult(-2, "\u672a\u77e5\u9519\u8bef");
        }

        // Only successful auth replies take the token path; a failed auth reply falls to the else
        // branch and reports the mapped result.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String expectedState = authState;
            // Cleared before comparing, so a state value can match only once; a repeated reply
            // with the same state finds null and is rejected.
            authState = null;
            if (expectedState == null || !expectedState.equals(resp.state)) {
                // A missing or mismatched state reports -2 with no message and never contacts the
                // token endpoint.
                ShareSdk.callbackInMainThread(callBackListener, new ShareResult(-2));
                finish();
                return;
            }
            String code = resp.code;
            Log.e("WXBaseActivity", "code:" + code);
            // The base URL comes from ZyConfig given the WeChat API host; app id, secret and code
            // are appended as query parameters.
            String url = ZyConfig.getInstance().getServerUrl("https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=" + AbsWXShareAPI.mAppID + "&secret=" + AbsWXShareAPI.mAppSecret + "&code=" + code + "&grant_type=authorization_code";
            Request request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();

            OkHttpClient httpClient = new OkHttpClient();
            Call call = httpClient.newCall(request);
            // The request runs asynchronously, so the activity stays open until one of the
            // callbacks below calls finish().
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ShareResult result = new ShareResult(-2);
                    ShareSdk.callbackInMainThread(callBackListener, result);
                    WXBaseActivity.this.finish();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String res = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // optInt yields 0 when the key is absent, so a token reply without errcode
                        // is treated as success.
                        int errCode = jsonObject.optInt("errcode");
                        String errMsg = jsonObject.optString("errmsg");
                        // Starts as the success result and is replaced only when errcode is
                        // non-zero, in which case no OauthInfo is attached.
                        ShareResult result = new ShareResult(0, "\u767b\u5f55\u6210\u529f");
                        if (errCode != 0) {
                            result = new ShareResult(errCode, errMsg);
                        } else {
                            OauthInfo info = new OauthInfo();
                            info.accessTocken = jsonObject.optString("access_token");
                            info.expireTime = jsonObject.optString("expires_in");
                            info.openID = jsonObject.optString("openid");
                            info.refreshTocken = jsonObject.optString("refresh_token");
                            result.oauthInfo = info;
                        }
                        ShareSdk.callbackInMainThread(callBackListener, result);
                        WXBaseActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShareResult result = new ShareResult(-2);
                        ShareSdk.callbackInMainThread(callBackListener, result);
                        WXBaseActivity.this.finish();
                    }
                }
            });

        } else {
            ShareSdk.callbackInMainThread(callBackListener, result);
            finish();
        }
    }
}
