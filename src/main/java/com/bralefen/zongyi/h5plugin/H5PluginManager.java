/*
 * Hosts a Sonic-built WebView that fills a FrameLayout and links it to page JavaScript through
 * named bridge methods. initView must run first: it builds the web view, registers the bridge
 * handlers and installs clients that blank and hide the page on network errors or an error title.
 * loadUrl then hides the view, clears hot regions and every stored JS callback name, syncs a
 * cookie with a token and loads the page. Page scripts register callback function names through
 * the bridge, and host events such as lifecycle, orientation, messages and login are pushed back
 * to those names via callBackJS. Hot regions the page reports are handed to the Sonic view with
 * setHotList.
 */
package com.bralefen.zongyi.h5plugin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bralefen.utils.BuildConfig;
import com.bralefen.utils.DisplayUtils;
import com.bralefen.utils.LivingLog;
import com.bralefen.webview.RoundCornerWebView;
import com.bralefen.webview.SonicHelper;
import com.bralefen.webview.SonicWebView;
import com.bralefen.webview.bridge.IJSBridgeMethod;
import com.bralefen.zongyi.bean.GetLiveInfo;
import com.bralefen.zongyi.h5plugin.bridge.DefaultJSCall;
import com.bralefen.zongyi.h5plugin.utils.CookieUtils;
import com.bralefen.zongyi.h5plugin.utils.HttpUtils;
import com.bralefen.zongyi.h5plugin.utils.JSBridgeUtil;
import com.bralefen.zongyi.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5PluginManager {

    /**
     * loadUrl treats this URL specially: it goes straight to the view without a cookie sync and
     * leaves mCurrUrl empty.
     */
    public static final String ABOUT_BLANK = "about:blank";

    private String TAG = "H5PluginManager";

    private Context mContext;
    private FrameLayout webViewlayout;
    private SonicWebView sonicWebView;
    private RoundCornerWebView mWebView;

    /**
     * Starts true, so each hot region gets a placeholder View until the page calls showWebView;
     * from then on it follows that call's isDebug flag, which defaults to false.
     */
    private boolean isDebugMode = true;
    /**
     * While true, asyncCookie passes h5Token, or an empty string when h5Token is empty, instead of
     * UserUtils.getUserToken().
     */
    private boolean ENABLE_ENCRYPT_TOKEN = true;


    /**
     * Function names that page scripts registered; null or empty means nothing is called.
     * removeAllJSCallbacks clears them all on every loadUrl.
     */
    private String mJSMessageChannelCallback = null;
    private String mJSRoomCallback = null;
    private String mJSPROOMCallback = null;
    private String mKeyBoardChangedCallback = null;
    private String mJSHostLifeCycleCallback = null;
    private String mJSMenuClickCallback = null;
    private String mJSKeyEventCallback = null;
    private String mJSClearScreenCallback = null;
    private String mJSScreenSizeCallback = null;
    private String mJSPopViewCallback = null;
    private String mJSLoginSuccess = null;
    private String mJSShakeCallback = null;
    private boolean mIsLandscape = false;

    private GetLiveInfo liveInfo;

    /**
     * The last requested page URL, or empty after about:blank. asyncCookie acts only when it is
     * non-empty, and isCurrentLoadingUrl compares against it.
     */
    private String mCurrUrl;

    private String h5Token;

    /**
     * Holds the latest web permission request until the page cancels it; nothing here grants or
     * denies it.
     */
    private PermissionRequest mPermissionRequest;

    /**
     * Placeholder Views added for hot regions in debug mode, kept so the next updateHotRegions can
     * remove them from the layout.
     */
    private ArrayList<View> mDebugViews = new ArrayList<>();


    /**
     * Only stores the context; initView must be called before loadUrl can show anything.
     */
    public H5PluginManager(Context mContext) {
        this.mContext = mContext;
    }

    /*
    初始化
     */
    public void initView(String url, FrameLayout webViewlayout) {
        // Kept so updateHotRegions and addChildWebView add and remove debug views on the same
        // layout.
        this.webViewlayout = webViewlayout;

        // buildSonic may return null; then nothing below runs, mWebView stays null, and later
        // calls that check sonicWebView or mWebView do nothing.
        sonicWebView = SonicHelper.getInstance(mContext).buildSonic(url);

        if (sonicWebView != null) {
            // User agent, bridge handlers and default JS call are set on the builder before
            // buildWebView creates the view.
            sonicWebView
                    .setUserAgent(HttpUtils.getWebViewUserAgent())
                    .setJSBridgeMethod(registerMethods())
                    .setJSBridgeDefaultJSCall(new DefaultJSCall("H5Inner"))
                    .setDefaultTitle("");

            mWebView = sonicWebView.buildWebView(mContext);

            // Remote content debugging is turned on only in debug builds and on API 19 and above,
            // where the static setter exists.
            if (BuildConfig.DEBUG) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    RoundCornerWebView.setWebContentsDebuggingEnabled(true);
                }
            }

            if (mWebView != null) {
                sonicWebView.setUseTouchIntercept(true);
                // -1 for both width and height means MATCH_PARENT, so the page covers the whole
                // layout.
                webViewlayout.addView(mWebView, -1, -1);
                sonicWebView.setSonicClient(new SonicWebView.SonicClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(SonicWebView sonicWebView, WebView webView, String url) {
                        if (url.startsWith("bralefen://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else {
                            webView.loadUrl(url);
                            return true;
                        }
                    }

                    @Override
                    public void onPageStarted(SonicWebView sonicWebView, WebView webView, String url, Bitmap bitmap) {

                    }

                    @Override
                    public void onReceivedError(SonicWebView sonicWebView, WebView webView, int i, String s, String failingUrl) {
                        LivingLog.e(TAG, "onReceived error :" + failingUrl);
                        // Only host lookup, connect, timeout and SSL handshake failures blank the
                        // page; other error codes are just logged. Hot regions are cleared before
                        // hiding so no stale rectangles stay on the Sonic view.
                        if (i == WebViewClient.ERROR_HOST_LOOKUP
                                || i == WebViewClient.ERROR_CONNECT
                                || i == WebViewClient.ERROR_TIMEOUT
                                || i == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {

                            mWebView.loadUrl(ABOUT_BLANK);
                            updateHotRegions(null);
                            showWebView(false);
                        }
                    }

                    @Override
                    public void onPageFinished(SonicWebView sonicWebView, WebView webView, String url) {
                    }
                });

                sonicWebView.setSonicWebChromeClient(new SonicWebView.SonicWebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView webView) {

                    }

                    @Override
                    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                        return false;
                    }

                    @Override
                    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                        return false;
                    }

                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                    }

                    @Override
                    public void onReceivedTitle(WebView webView, String s) {
                        // A title that contains "error" in any case, for example "404 Error", is
                        // handled like a load failure: blank page, no hot regions, view hidden.
                        if (!TextUtils.isEmpty(s)
                                && s.toLowerCase().contains("error")) {
                            mWebView.loadUrl(ABOUT_BLANK);
                            updateHotRegions(null);
                            showWebView(false);
                        }
                    }

                    @Override
                    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                        return false;
                    }

                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        mPermissionRequest = request;
                    }

                    @Override
                    public void onPermissionRequestCanceled(PermissionRequest request) {
                        mPermissionRequest = null;
                    }
                });
            }
        }
    }

    /***
     * 加载网页 入口方法
     * @param url
     */
    public void loadUrl(String url) {
        LivingLog.e(TAG, "loadUrl url==  " + url);
        // Before every load the view is hidden and hot regions and callbacks are reset, so a new
        // page stays invisible until it calls showWebView and must register its own callbacks
        // again.
        showWebView(false);
        updateHotRegions(null);
        removeAllJSCallbacks();

        // about:blank goes straight to the Sonic view. Any other URL is stored and then loaded
        // through asyncCookie.
        if (TextUtils.equals(url, ABOUT_BLANK)) {
            if (sonicWebView != null) {
                sonicWebView.loadUrl(url);
            }
            mCurrUrl = "";
        } else {
            mCurrUrl = url;
            asyncCookie();
        }
    }

    public void asyncCookie() {
        // Does nothing when no URL is current, for example after about:blank. Otherwise it syncs
        // the cookie for mCurrUrl with the chosen token and then loads that URL.
        if (!TextUtils.isEmpty(mCurrUrl)) {
            String token = "";
            if (ENABLE_ENCRYPT_TOKEN) {
                if (!TextUtils.isEmpty(h5Token)) {
                    token = h5Token;
                }
            } else {
                token = UserUtils.getUserToken();
            }
            CookieUtils.asyncCookieManager(mContext, mCurrUrl, token);
            webLoadUrl(mCurrUrl);
        }
    }

    /*
    只加载 http、https 和 bralefen 链接
     */
    private void webLoadUrl(String url) {
        if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("bralefen://")) {
            HashMap<String, String> headers = new HashMap<>();

            if (sonicWebView != null) {
                sonicWebView.loadUrl(url);
            }

        }
    }

    public void showWebView(boolean show) {

        // Hiding uses GONE, so the WebView also gives up its layout space. Before initView creates
        // the view this does nothing.
        if (mWebView != null) {
            if (show) {
                mWebView.setVisibility(View.VISIBLE);
            } else {
                mWebView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 注册js方法
     */
    private HashMap<String, IJSBridgeMethod> registerMethods() {
        // Maps each JS-facing name to its handler, and a page calls them by these names. The
        // handler fields are set by field initializers during construction, before initView calls
        // this method, so none of them is null here.
        HashMap<String, IJSBridgeMethod> map = new HashMap<>();

        map.put("setHotRegions", method_setHotRegions);
        map.put("showWebView", method_showWebView);

        map.put("registerHostLifeCycleCallback", method_JSRegisterHostLifeCycleCallback);
        map.put("registerKeyEventCallback", method_JSRegisterKeyEventCallback);
        map.put("registerClearScreenCallback", method_JSRegisterClearScreenCallback);
        map.put("registerScreenSizeCallback", method_JSRegisterScreenSizeCallback);
        map.put("registerPopViewCallback", method_JSRegisterPopViewCallback);
        map.put("getRoomInfo", method_JSGetRoomInfo);
        map.put("registerMessageChannel", method_JSRegisterMessageChannel);
        map.put("log", method_JSLogChannel);
        map.put("registerKeyboardEventCallback", method_JSRegisterKeyboardEventCallback);
        map.put("requestLogin", method_JSRequestLogin);

        return map;
    }

    private void removeAllJSCallbacks() {
        // Resets every stored callback name, including slots that no registration method here
        // fills, so events are not pushed to function names left from a previous page.
        mJSKeyEventCallback = null;
        mJSPopViewCallback = null;
        mJSScreenSizeCallback = null;
        mJSClearScreenCallback = null;
        mJSHostLifeCycleCallback = null;
        mJSMenuClickCallback = null;
        mJSMessageChannelCallback = null;
        mJSRoomCallback = null;
        mJSShakeCallback = null;
        mJSPROOMCallback = null;
        mKeyBoardChangedCallback = null;
        mJSLoginSuccess = null;
    }

    //监听热区刷新 实现点击穿透
    private void updateHotRegions(ArrayList<Rect> list) {
        // A null list clears the hot list on the Sonic view. Old debug views are removed each
        // time, even when the new list is empty or null.
        if (sonicWebView != null) {
            sonicWebView.setHotList(list);
        }

        if (webViewlayout != null) {
            for (View debugView : mDebugViews) {
                webViewlayout.removeView(debugView);
            }
        }
        mDebugViews.clear();

        //调试模式下为每个热区添加一个view
        if (isDebugMode && webViewlayout != null) {
            if (list != null && list.size() > 0) {
                for (Rect rect : list) {
                    // Each rect becomes a view at (left, top), right minus left wide and bottom
                    // minus top high; -1 for right and bottom leaves those margins unused.
                    // Example: left 10, top 20, right 110, bottom 70 gives a 100 by 50 view at
                    // margin 10, 20.
                    addChildWebView("", rect.left, -1, rect.top, -1,
                            rect.right - rect.left,
                            rect.bottom - rect.top, null);
                }
            }
        }
    }


    /*
    添加区域调试用的view
     */

    public void addChildWebView(String url, int left, int right, int top, int bottom, int width, int height, String
            websiteType) {

        // Positions a plain View with alignment rules and margins. A non-negative left wins over
        // right and a non-negative top wins over bottom; when both of a pair are negative, no rule
        // is set for that axis.
        View mEmbeddedView = new View(mContext);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        if (left >= 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = left;
        } else if (right >= 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = right;
        }

        if (top >= 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = top;
        } else if (bottom >= 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = bottom;
        }

        mDebugViews.add(mEmbeddedView);
        webViewlayout.addView(mEmbeddedView, params);
    }

    /*
    js回调通道入口
     */
    private void callBackJS(String func, JSONObject json) {
        // Drops the call if the view was never built or no function name is given.
        if (mWebView != null && !TextUtils.isEmpty(func)) {
            mWebView.callbackJS(func, json);
        }
    }

    public void sendMessageToJS(JSONObject data) {
        // Wraps data as a result with code 0 and an empty message. Nothing is sent until the page
        // calls registerMessageChannel with a non-empty name.
        if (!TextUtils.isEmpty(mJSMessageChannelCallback)) {
            //发送给js回调
            callBackJS(mJSMessageChannelCallback, JSBridgeUtil.toJSCallbackResult(0, "", data));
        }
    }

    /*
    恢复的js同步回调
     */
    public void onHostResume() {
        // Sends {"state":"resume"} as a code-0 result; a JSONException from put is only printed.
        if (!TextUtils.isEmpty(mJSHostLifeCycleCallback)) {
            try {
                callBackJS(mJSHostLifeCycleCallback, JSBridgeUtil.toJSCallbackResult(0, "",
                        new JSONObject().put("state", "resume")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
    暂停的js同步回调
     */
    public void onHostPause() {
        // Same as onHostResume, with state pause.
        if (!TextUtils.isEmpty(mJSHostLifeCycleCallback)) {
            try {
                callBackJS(mJSHostLifeCycleCallback, JSBridgeUtil.toJSCallbackResult(0, "",
                        new JSONObject().put("state", "pause")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
    销毁的js同步回调
     */
    public void onHostDestroy() {
        // Sends the destroy state first, and only then releases the Sonic view and context through
        // onDestroy. This runs even when no lifecycle callback is registered.
        if (!TextUtils.isEmpty(mJSHostLifeCycleCallback)) {
            try {
                callBackJS(mJSHostLifeCycleCallback, JSBridgeUtil.toJSCallbackResult(0, "",
                        new JSONObject().put("state", "destroy")));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        onDestroy();
    }


    /*
    横屏竖屏的同步回调
     */
    public void onScreenOrientationChange(boolean isLandscape) {
        // The orientation flag is stored even when no callback is registered. The payload gives
        // the screen size twice: screenwidth_px and screenheight_px from DisplayUtils, and
        // screenwidth and screenheight as the same values passed through px2dip.
        this.mIsLandscape = isLandscape;

        if (mJSScreenSizeCallback == null) {
            return;
        }

        JSONObject data = new JSONObject();

        try {
            data.put("screenwidth_px", DisplayUtils.getWidth());
            data.put("screenheight_px", DisplayUtils.getHeight());
            data.put("screenwidth", DisplayUtils.px2dip(DisplayUtils.getWidth()));
            data.put("screenheight", DisplayUtils.px2dip(DisplayUtils.getHeight()));

            callBackJS(mJSScreenSizeCallback, JSBridgeUtil.toJSCallbackResult(0,
                    "", data));
            LivingLog.d(TAG, "onScreenOrientationChange callback. data=" + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /*
    界面销毁
     */
    public void onDestroy() {
        // Releases the Sonic view; because the field is nulled, a second call skips the release.
        // mContext is null afterwards, so methods that need the context should not run after this.
        if (sonicWebView != null) {
            sonicWebView.onDestroy();
            sonicWebView = null;
        }
        mContext = null;
    }


    /*
    判断是否为当前加载的url
     */
    public boolean isCurrentLoadingUrl(String url) {
        // Returns false before initView builds the view or for an empty url. Otherwise it compares
        // against mCurrUrl, which is empty after about:blank.
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            return TextUtils.equals(mCurrUrl, url);
        } else {
            return false;
        }
    }

    public void setLivePlayData(GetLiveInfo liveInfo) {
        // Kept for onLoginCallBackJS, which needs its channel id.
        this.liveInfo = liveInfo;
    }

    /*
    登录后处理用户信息
     */
    public void onLoginCallBackJS(boolean success) {

        // Nothing is sent unless getRoomInfo registered a callback and liveInfo has a non-empty
        // channel id. The payload is the local user info JSON plus channelid, sent as a code-0
        // result.
        if (mJSLoginSuccess == null) {
            return;
        }
        if (liveInfo != null && liveInfo.channel_info != null && !TextUtils.isEmpty(liveInfo.channel_info
                .channelid)) {

            try {
                JSONObject result = new JSONObject();
                JSONObject userInfo = new UserUtils.LocalUserInfo().getJsonFromThisBean();

                result.put("userInfo", userInfo);
                result.put("channelid", liveInfo.channel_info.channelid);
                callBackJS(mJSLoginSuccess, JSBridgeUtil.toJSCallbackResult(0, "", result));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /*
    全部方法
     */
    private IJSBridgeMethod method_JSRegisterHostLifeCycleCallback = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {
            // An empty callback name unregisters. The key, clear-screen, screen-size and pop-view
            // registrations follow the same pattern.
            if (TextUtils.isEmpty(callback)) {
                mJSHostLifeCycleCallback = null;
            } else {
                mJSHostLifeCycleCallback = callback;
            }
        }
    };

    private IJSBridgeMethod method_showWebView = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String s1, JSONObject jsonObject) {
            LivingLog.d(TAG, "method_JSRegisterHostLifeCycleCallback ");
            // A null payload, or a show value that is missing or cannot be read as a boolean,
            // hides the view. isDebug is read only after show has been parsed.
            if (jsonObject != null) {
                try {
                    boolean show = jsonObject.getBoolean("show");
                    LivingLog.d(TAG, "method_JSRegisterHostLifeCycleCallback " + show);
                    showWebView(show);
                    isDebugMode = jsonObject.optBoolean("isDebug", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showWebView(false);
                }
            } else {
                showWebView(false);
            }
        }
    };

    private IJSBridgeMethod method_JSRegisterKeyEventCallback = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {
            if (TextUtils.isEmpty(callback)) {
                mJSKeyEventCallback = null;
            } else {
                mJSKeyEventCallback = callback;
            }
        }
    };

    private IJSBridgeMethod method_JSRegisterClearScreenCallback = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {
            if (TextUtils.isEmpty(callback)) {
                mJSClearScreenCallback = null;
            } else {
                mJSClearScreenCallback = callback;
            }

        }
    };

    private IJSBridgeMethod method_JSRegisterScreenSizeCallback = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {

            if (TextUtils.isEmpty(callback)) {
                mJSScreenSizeCallback = null;
            } else {
                mJSScreenSizeCallback = callback;
            }
        }
    };

    private IJSBridgeMethod method_JSRegisterPopViewCallback = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {

            if (TextUtils.isEmpty(callback)) {
                mJSPopViewCallback = null;
            } else {
                mJSPopViewCallback = callback;
            }
        }
    };

    private IJSBridgeMethod method_JSRequestLogin = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String s1, JSONObject jsonObject) {
            // Passes the request to the host listener; if none was set through
            // setH5PluginManagerListener, the request is dropped.
            if (h5PluginManagerListener != null) {
                h5PluginManagerListener.onLogin();
            }
        }
    };


    private IJSBridgeMethod method_JSRegisterKeyboardEventCallback = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {
            // Stores the name exactly as given, so an empty name stays empty rather than becoming
            // null; callBackJS skips it either way.
            mKeyBoardChangedCallback = callback;
        }
    };


    private IJSBridgeMethod method_setHotRegions = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String s1, JSONObject jsonObject) {

            LivingLog.d(TAG, "JSSetHotRegions");

            // A null payload leaves the current hot regions unchanged. Each areaList entry's top,
            // left, right and bottom are converted with DisplayUtils.dip2px, and a missing key
            // counts as 0. If areaList itself is missing, list becomes null and all hot regions
            // are cleared.
            if (jsonObject != null) {

                ArrayList<Rect> list = new ArrayList<Rect>();
                try {
                    JSONArray array = jsonObject.getJSONArray("areaList");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = (JSONObject) array.get(i);
                            if (json != null) {
                                Rect rect = new Rect();
                                rect.top = DisplayUtils.dip2px(json.optInt("top"));
                                rect.left = DisplayUtils.dip2px(json.optInt("left"));
                                rect.right = DisplayUtils.dip2px(json.optInt("right"));
                                rect.bottom = DisplayUtils.dip2px(json.optInt("bottom"));
                                LivingLog.d(TAG, "hot area: top-left-right-bot:" +
                                        "" + rect.top + "," + rect.left + "," + rect.right + "," + rect
                                        .bottom);
                                list.add(rect);
                            }
                        }
                    }
                } catch (JSONException e) {
                    list = null;
                    e.printStackTrace();
                }

                updateHotRegions(list);
            }
        }
    };

    private IJSBridgeMethod method_JSLogChannel = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String s1, JSONObject jsonObject) {

            if (jsonObject != null) {
                // Logs the page's logmsg under the JSCall tag; a missing key logs an empty string.
                LivingLog.d("JSCall", jsonObject.optString("logmsg"));
            }

        }
    };


    private IJSBridgeMethod method_JSRegisterMessageChannel = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {
            // Stored as given, like the keyboard callback, with no null-for-empty mapping.
            mJSMessageChannelCallback = callback;
        }
    };

    private IJSBridgeMethod method_JSGetRoomInfo = new IJSBridgeMethod() {
        @Override
        public void onCall(String s, String callback, JSONObject jsonObject) {
            // Stores the page's callback in the same slot onLoginCallBackJS uses and answers at
            // once with user info and channel id. An empty name unregisters it.
            if (!TextUtils.isEmpty(callback)) {
                mJSLoginSuccess = callback;
                onLoginCallBackJS(true);
            } else {
                mJSLoginSuccess = null;
            }
        }
    };

    /**
     * Host hook used by requestLogin; it stays null until setH5PluginManagerListener is called.
     */
    private H5PluginManagerListener h5PluginManagerListener;

    /*
    监听事件层
     */
    public interface H5PluginManagerListener {
        //执行登录
        void onLogin();
    }


    public void setH5PluginManagerListener(H5PluginManagerListener h5PluginManagerListener) {
        this.h5PluginManagerListener = h5PluginManagerListener;
    }

}
