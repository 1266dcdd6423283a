package com.bralefen.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralefen.webview.bridge.IJSBridgeMethod;
import com.bralefen.webview.bridge.IJSCallDefault;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds and drives one RoundCornerWebView for a URL: JavaScript on, user agent, the JS bridge,
 * touch pass-through outside the hot regions, and WebViewClient / WebChromeClient events passed on
 * to SonicClient / SonicWebChromeClient.
 */
public class SonicWebView {

    /**
     * The page calls native code through window.JSBridge.invoke(method, JSON.stringify(param),
     * callbackName). Results come back by calling the page's function callbackName(result).
     */
    public static final String JS_BRIDGE_NAME = "JSBridge";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private String mUserAgent;
    private String mDefaultTitle;
    private String mPreloadTag;
    private HashMap<String, IJSBridgeMethod> mJSBridgeMethods;
    private IJSCallDefault mDefaultJSCall;
    private boolean mUseTouchIntercept;
    private ArrayList<Rect> mHotList;
    private SonicClient mSonicClient;
    private SonicWebChromeClient mSonicWebChromeClient;
    private RoundCornerWebView mWebView;

    SonicWebView(String url) {
        mUrl = url;
    }

    /**
     * The URL this view was built for.
     */
    public String getUrl() {
        return mUrl;
    }

    public SonicWebView setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        if (mWebView != null) {
            mWebView.getSettings().setUserAgentString(userAgent);
        }
        return this;
    }

    /**
     * Page calls are looked up here by method name first.
     */
    public SonicWebView setJSBridgeMethod(HashMap<String, IJSBridgeMethod> methods) {
        mJSBridgeMethods = methods;
        return this;
    }

    /**
     * Receives page calls whose method name is not in the bridge method map.
     */
    public SonicWebView setJSBridgeDefaultJSCall(IJSCallDefault defaultJSCall) {
        mDefaultJSCall = defaultJSCall;
        if (mWebView != null && defaultJSCall != null) {
            defaultJSCall.setIJSCallback(mWebView);
        }
        return this;
    }

    /**
     * Passed to onReceivedTitle instead of the page's title when the page has none (WebView then
     * reports an empty title or the URL).
     */
    public SonicWebView setDefaultTitle(String defaultTitle) {
        mDefaultTitle = defaultTitle;
        return this;
    }

    /**
     * When on, a touch that starts outside every hot region is refused, so it goes to the views
     * under the web view.
     */
    public void setUseTouchIntercept(boolean useTouchIntercept) {
        mUseTouchIntercept = useTouchIntercept;
    }

    /**
     * Hot regions in pixels, relative to the web view. Null means none.
     */
    public void setHotList(ArrayList<Rect> hotList) {
        mHotList = hotList;
    }

    public void setSonicClient(SonicClient sonicClient) {
        mSonicClient = sonicClient;
    }

    public void setSonicWebChromeClient(SonicWebChromeClient sonicWebChromeClient) {
        mSonicWebChromeClient = sonicWebChromeClient;
    }

    /**
     * The tag PreLoadWebView keeps this view under: the URL itself, as its callers look views up
     * and remove them by URL.
     */
    public void createPreloadTag(String url) {
        mPreloadTag = url;
    }

    public String getPreloadTag() {
        return mPreloadTag;
    }

    public RoundCornerWebView buildWebView(Context context) {
        mWebView = new RoundCornerWebView(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (mUseTouchIntercept && event.getActionMasked() == MotionEvent.ACTION_DOWN
                        && !isInHotRegion((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                return super.dispatchTouchEvent(event);
            }
        };
        // Transparent, so the views under the page show outside its own content.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (mUserAgent != null) {
            mWebView.getSettings().setUserAgentString(mUserAgent);
        }
        mWebView.addJavascriptInterface(new JSBridge(), JS_BRIDGE_NAME);
        if (mDefaultJSCall != null) {
            mDefaultJSCall.setIJSCallback(mWebView);
        }
        mWebView.setWebViewClient(new BridgeWebViewClient());
        mWebView.setWebChromeClient(new BridgeWebChromeClient());
        return mWebView;
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Removes the view from its parent and destroys it. The clients are dropped first, so no event
     * arrives after this.
     */
    public void onDestroy() {
        mSonicClient = null;
        mSonicWebChromeClient = null;
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeJavascriptInterface(JS_BRIDGE_NAME);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }

    private boolean isInHotRegion(int x, int y) {
        ArrayList<Rect> hotList = mHotList;
        if (hotList != null) {
            for (Rect rect : hotList) {
                if (rect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs a page call on the UI thread: the method of that name from the map, else the default
     * call. The second argument of both is the page's callback name.
     */
    private void dispatchJSCall(String method, String callback, String param) {
        if (mWebView == null) {
            return;
        }
        JSONObject object = null;
        if (!TextUtils.isEmpty(param)) {
            try {
                object = new JSONObject(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        IJSBridgeMethod bridgeMethod = mJSBridgeMethods != null ? mJSBridgeMethods.get(method) : null;
        if (bridgeMethod != null) {
            bridgeMethod.onCall(method, callback, object);
        } else if (mDefaultJSCall != null) {
            mDefaultJSCall.invoke(method, callback, object);
        }
    }

    private class JSBridge {
        /**
         * Called by the page on WebView's own bridge thread; the handlers work on views, so the
         * call moves to the UI thread.
         */
        @JavascriptInterface
        public void invoke(final String method, final String param, final String callback) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchJSCall(method, callback, param);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mSonicClient != null && mSonicClient.shouldOverrideUrlLoading(SonicWebView.this, view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mSonicClient != null) {
                mSonicClient.onPageStarted(SonicWebView.this, view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mSonicClient != null) {
                mSonicClient.onPageFinished(SonicWebView.this, view, url);
            }
        }

        /**
         * Main-frame errors only: from API 23 WebViewClient calls this for the main frame alone.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mSonicClient != null) {
                mSonicClient.onReceivedError(SonicWebView.this, view, errorCode, description, failingUrl);
            }
        }
    }

    private class BridgeWebChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView window) {
            if (mSonicWebChromeClient != null) {
                mSonicWebChromeClient.onCloseWindow(window);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (mSonicWebChromeClient != null) {
                return mSonicWebChromeClient.onJsAlert(view, url, message, result);
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (mSonicWebChromeClient != null) {
                return mSonicWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (mSonicWebChromeClient != null) {
                mSonicWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mSonicWebChromeClient != null) {
                if (TextUtils.isEmpty(title) || TextUtils.equals(title, view.getUrl())) {
                    title = mDefaultTitle;
                }
                mSonicWebChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mSonicWebChromeClient != null) {
                return mSonicWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (mSonicWebChromeClient != null) {
                mSonicWebChromeClient.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            if (mSonicWebChromeClient != null) {
                mSonicWebChromeClient.onPermissionRequestCanceled(request);
            }
        }
    }

    /**
     * WebViewClient events of this view.
     */
    public interface SonicClient {
        boolean shouldOverrideUrlLoading(SonicWebView sonicWebView, WebView webView, String url);

        void onPageStarted(SonicWebView sonicWebView, WebView webView, String url, Bitmap favicon);

        void onReceivedError(SonicWebView sonicWebView, WebView webView, int errorCode, String description,
                             String failingUrl);

        void onPageFinished(SonicWebView sonicWebView, WebView webView, String url);
    }

    /**
     * WebChromeClient events of this view.
     */
    public interface SonicWebChromeClient {
        void onCloseWindow(WebView webView);

        boolean onJsAlert(WebView webView, String url, String message, JsResult result);

        boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result);

        void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

        void onReceivedTitle(WebView webView, String title);

        /**
         * The file chooser of WebView before Android 5.0. Never called here: minSdkVersion is 21,
         * where WebView calls onShowFileChooser instead.
         */
        void openFileChooser(ValueCallback<Uri> uploadMsg);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);

        void onPermissionRequest(PermissionRequest request);

        void onPermissionRequestCanceled(PermissionRequest request);
    }
}
