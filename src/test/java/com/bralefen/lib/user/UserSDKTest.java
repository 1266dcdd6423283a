/*
 * Runs each sign-in type from UserSDK.getUserAPI through oAuth() under Robolectric. Every
 * ShareResult is gathered, in arrival order, into one list that each api() call attaches as the
 * listener. result(n) runs the app until the nth result arrives, so a test reads its results by
 * index in the order they were produced. The WeChat tests send their answers through the WeChat
 * SDK's own message channel to reach WXEntryActivity. Only the tests that need the server start
 * the backend, and tearDown stops it only when it was started.
 */
package com.bralefen.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.IOAuthAPI;
import com.bralefen.lib.user.request.QiHooMeRequest;
import com.bralefen.lib.user.utils.QihooAuthDialog;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;
import com.jiaoyantv.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** UserSDK.getUserAPI(activity, type).oAuth() as a sign-in page calls it, each type to its listener. */
@RunWith(RobolectricTestRunner.class)
public class UserSDKTest {

    private Application app;
    private Activity activity;
    /**
     * Results from every api() made in a test land in this one list, so the indices count across
     * all sign-in types and calls within that test.
     */
    private final List<ShareResult> results = new ArrayList<>();
    /**
     * Started only by the tests that need the server; in the other tests it stays null.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // It is null when the test never started the backend, or when the 360 test has already
        // stopped it and cleared the field.
        if (backend != null) {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private IOAuthAPI<ShareResult> api(UserSDK.UserType type) {
        IOAuthAPI<ShareResult> api = UserSDK.getUserAPI(activity, type);
        // Each api() call adds the shared list as the listener, so results from separate API
        // objects all collect in one place.
        api.setOauthListener(results::add);
        return api;
    }

    private ShareResult result(int index) {
        // Runs the app until there are index+1 results. For example, result(1) waits until the
        // second result has arrived.
        TestApp.runUntil(() -> results.size() > index);
        return results.get(index);
    }

    @Test
    public void qqSignsInThenReusesTheSession() {
        IOAuthAPI<ShareResult> qq = api(UserSDK.UserType.QQ);
        qq.oAuth();
        ShareResult first = result(0);
        assertEquals(ShareResult.CODE_SUCCESS, first.resultCode);
        assertFalse(TextUtils.isEmpty(first.oauthInfo.accessTocken));
        assertFalse(TextUtils.isEmpty(first.oauthInfo.openID));

        // A second oAuth on the same object must reuse the session: it must give the same token
        // and the same expiry as the first sign-in, not new ones.
        qq.oAuth();
        ShareResult again = result(1);
        assertEquals(first.oauthInfo.accessTocken, again.oauthInfo.accessTocken);
        assertEquals(first.oauthInfo.expireTime, again.oauthInfo.expireTime);
    }

    @Test
    public void weiboSignsInWhenItsResultIsForwardedAndKeepsTheToken() {
        IOAuthAPI<ShareResult> weibo = api(UserSDK.UserType.SINA);
        weibo.oAuth();
        // The activity result is passed on by hand, as a sign-in page would pass it from its own
        // onActivityResult, and the success result is read only after this call.
        weibo.onActivityResult(32973, Activity.RESULT_OK, new Intent());
        ShareResult signedIn = result(0);
        assertEquals(ShareResult.CODE_SUCCESS, signedIn.resultCode);
        assertFalse(TextUtils.isEmpty(signedIn.oauthInfo.uID));
        // The token must also be saved in the weibo_access_token preferences under the key
        // access_token.
        assertEquals(signedIn.oauthInfo.accessTocken,
                app.getSharedPreferences("weibo_access_token", Context.MODE_PRIVATE).getString("access_token", null));
    }

    @Test
    public void cmicSignsInWithThePhonesNumberAndCuccIsUnsupported() {
        // Both phone permissions are granted and a line number is set, so the CMIC flow has a
        // number to read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+8613812345678");
        IOAuthAPI<ShareResult> cmic = api(UserSDK.UserType.CMIC);
        cmic.preLogin();
        assertEquals(ShareResult.CODE_SUCCESS, result(0).resultCode);
        // The pre-login result carries the number masked: +8613812345678 loses its +86 prefix, and
        // the middle four digits of 13812345678 become stars, giving 138****5678.
        assertEquals("138****5678", result(0).extData);
        cmic.oAuth();
        assertEquals(ShareResult.CODE_SUCCESS, result(1).resultCode);
        assertFalse(TextUtils.isEmpty(result(1).oauthInfo.accessTocken));
        assertFalse(TextUtils.isEmpty(result(1).oauthInfo.openID));

        // For CUCC only the support flag is checked, and no sign-in is attempted.
        assertFalse(UserSDK.getUserAPI(activity, UserSDK.UserType.CUCC).isSupport());
    }

    /** Sends an answer as the WeChat app does, through the SDK's channel, and opens the entry it reaches. */
    private WXEntryActivity answerAsWechat(BaseResp resp) {
        MMessageActV2.Args answer = new MMessageActV2.Args();
        // The answer is aimed at this app's package, so the SDK delivers it to this app's
        // WXEntryActivity.
        answer.targetPkgName = app.getPackageName();
        answer.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        answer.bundle = new Bundle();
        // The response writes itself into the bundle, and the token key is added next to it.
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send must succeed and must start an activity, and the intent of that activity is read
        // next as the delivered one.
        assertTrue(MMessageActV2.send(app, answer));
        Intent delivered = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), delivered.getComponent().getClassName());
        // The entry is built from the delivered intent and taken only through create().
        return Robolectric.buildActivity(WXEntryActivity.class, delivered).create().get();
    }

    /** WeChat isn't installed here (the real SDK says so); its answer is sent as WeChat sends it, through the SDK's channel. */
    @Test
    public void wechatLoginCancelledInWechatReportsCancel() {
        IOAuthAPI<ShareResult> wechat = api(UserSDK.UserType.WXSESSION);
        // With WeChat not installed, isSupport() is false, yet oAuth still runs and a later answer
        // still reaches the listener.
        assertFalse(wechat.isSupport());
        wechat.oAuth();

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = answerAsWechat(cancelled);
        // A cancel inside WeChat comes back as CODE_CANCEL, and the entry finishes itself after
        // passing the answer on.
        assertEquals(ShareResult.CODE_CANCEL, result(0).resultCode);
        assertTrue(entry.isFinishing());
    }

    /** Signs in as the WeChat app answers: the request it got, confirmed with the code it issues. */
    private ShareResult wechatSignIn(String code) {
        // Records where this sign-in's result will land, because earlier sign-ins in the same test
        // have already added results.
        int index = results.size();
        api(UserSDK.UserType.WXSESSION).oAuth();
        // oAuth starts an activity in the com.tencent.mm package, and the extras of that intent
        // hold the request.
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendAuth.Resp confirmed = new SendAuth.Resp();
        confirmed.errCode = BaseResp.ErrCode.ERR_OK;
        confirmed.code = code;
        // The answer carries back the state of the request, read from that intent's extras, just
        // as WeChat returns it.
        confirmed.state = new SendAuth.Req(toWechat.getExtras()).state;
        answerAsWechat(confirmed);
        return result(index);
    }

    /** WeChat installed, with its signing certificate: its code is exchanged at the server for the user's openid and token. */
    @Test
    public void wechatSignsInWithTheTokenItsCodeIsExchangedFor() throws Exception {
        backend = TestApp.startBackend();
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        // Installs a WeChat package signed with the certificate the SDK checks for, read from a
        // private static field of the SDK, so isSupport() becomes true.
        wechatApp.signatures = new Signature[] {new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(app.getPackageManager()).installPackage(wechatApp);
        assertTrue(api(UserSDK.UserType.WXSESSION).isSupport());

        ShareResult first = wechatSignIn("code-a");
        assertEquals(ShareResult.CODE_SUCCESS, first.resultCode);
        assertEquals("登录成功", first.resultMsg);
        // The expiry comes back as the string "7200".
        assertEquals("7200", first.oauthInfo.expireTime);
        assertFalse(TextUtils.isEmpty(first.oauthInfo.accessTocken));
        assertFalse(TextUtils.isEmpty(first.oauthInfo.refreshTocken));
        ShareResult second = wechatSignIn("code-b");
        assertEquals(ShareResult.CODE_SUCCESS, second.resultCode);
        // A different code must give a different user and a different token.
        assertNotEquals(first.oauthInfo.openID, second.oauthInfo.openID);
        assertNotEquals(first.oauthInfo.accessTocken, second.oauthInfo.accessTocken);
        // the openid names the user behind the code: the same code again gives the same one
        assertEquals(first.oauthInfo.openID, wechatSignIn("code-a").oauthInfo.openID);

        // With a wrong app secret the code exchange does not succeed, and the result code is
        // 40125.
        ShareSdk.getShareConfig().wxAppSecret = "wrong";
        assertEquals(40125, wechatSignIn("code-a").resultCode);
    }

    /** The 360 web sign-in: the person confirms on the authorize page, and the redirect's token fetches the user. */
    @Test
    public void qihooSignsInThroughTheAuthorizePageAndTheUserItsTokenNames() throws Exception {
        backend = TestApp.startBackend();
        // oAuth opens a QihooAuthDialog, and its web view loads the authorize URL on the backend.
        api(UserSDK.UserType.QIHOO).oAuth();
        QihooAuthDialog dialog = (QihooAuthDialog) ShadowDialog.getLatestDialog();
        String authorize = shadowOf(dialog.webView).getLastLoadedUrl();
        assertEquals(backend.getBaseUrl() + "/oauth2/authorize?client_id=YOUR_QIHOO_KEY&response_type=token"
                + "&redirect_uri=https%3A%2F%2Fopenapi.360.cn%2Fpage%2Fcallback&scope=basic&display=mobile", authorize);
        // The user lookup also goes to the backend, at the /user/me.json path.
        assertEquals(backend.getBaseUrl() + "/user/me.json", new QiHooMeRequest(activity, "t").buildUrl().build().toString());

        // The authorize page is fetched without following redirects, so the callback address the
        // server issues can be read from Location.
        HttpURLConnection page = (HttpURLConnection) new URL(authorize).openConnection();
        page.setInstanceFollowRedirects(false);
        String callback = page.getHeaderField("Location");
        // The callback is handed to the dialog's WebViewClient as a page start, the way the web
        // view would report it, and the sign-in goes on from that address.
        shadowOf(dialog.webView).getWebViewClient().onPageStarted(dialog.webView, callback, null);

        ShareResult signedIn = result(0);
        assertEquals(ShareResult.CODE_SUCCESS, signedIn.resultCode);
        assertEquals("360001", signedIn.oauthInfo.uID);
        assertEquals("奇虎用户", signedIn.oauthInfo.name);
        assertEquals("https://img.tv.example/avatar/360001.jpg", signedIn.oauthInfo.avatar);
        // The callback fragment holds exactly the token and the expiry that the result reports.
        assertEquals(callback, "https://openapi.360.cn/page/callback#access_token=" + signedIn.oauthInfo.accessTocken
                + "&expires_in=" + signedIn.oauthInfo.expireTime);
        assertFalse(dialog.isShowing());

        // With the user service out of reach, the sign-in fails.
        api(UserSDK.UserType.QIHOO).oAuth();
        dialog = (QihooAuthDialog) ShadowDialog.getLatestDialog();
        // The backend is stopped after the dialog opens but before the callback arrives, so only
        // the user lookup fails. The field is cleared so that tearDown does not stop the server
        // again.
        backend.stop();
        backend = null;
        shadowOf(dialog.webView).getWebViewClient().onPageStarted(dialog.webView, callback, null);
        // The failure arrives as the second result, and the dialog still closes.
        assertEquals(ShareResult.CODE_FAILED, result(1).resultCode);
        assertFalse(dialog.isShowing());
    }
}
