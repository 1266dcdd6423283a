package com.bralefen.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.bralefen.webview.bridge.IJSCallback;

import org.json.JSONObject;

/**
 * A WebView whose corners are clipped to the radii given by the RoundCornerWebView attributes
 * (all 0, so square, when created in code). It also returns native results to the page.
 */
public class RoundCornerWebView extends WebView implements IJSCallback {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Radii in Path.addRoundRect order: left-top, right-top, right-bottom, left-bottom, x and y each.
     */
    private final float[] mRadii = new float[8];
    private boolean mHasRadius;
    private final Path mClipPath = new Path();
    private final RectF mClipRect = new RectF();

    public RoundCornerWebView(Context context) {
        this(context, null);
    }

    public RoundCornerWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RoundCornerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerWebView);
        float leftTop = a.getDimension(R.styleable.RoundCornerWebView_leftTopRadius, 0);
        float rightTop = a.getDimension(R.styleable.RoundCornerWebView_rightTopRadius, 0);
        float rightBottom = a.getDimension(R.styleable.RoundCornerWebView_rightBottomRadius, 0);
        float leftBottom = a.getDimension(R.styleable.RoundCornerWebView_leftBottomRadius, 0);
        a.recycle();
        float[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < corners.length; i++) {
            mRadii[i * 2] = corners[i];
            mRadii[i * 2 + 1] = corners[i];
            if (corners[i] > 0) {
                mHasRadius = true;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mHasRadius) {
            super.draw(canvas);
            return;
        }
        // The canvas is translated by the scroll offset, so the clip follows it to stay on the
        // view's own bounds.
        mClipRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mClipRect, mRadii, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Calls the page's function named method with data as its one argument, as in
     * method({"errcode":0,...}). Runs on the UI thread whatever thread calls it.
     */
    @Override
    public void callbackJS(String method, JSONObject data) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        final String script = method + "(" + data + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
