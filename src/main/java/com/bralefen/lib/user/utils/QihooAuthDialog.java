/*
 * Shows a full-screen, title-less dialog built entirely in code: a green 50dp header with a
 * centered title and a cancel label on the left, above a WebView with a spinner centered over it.
 * The constructor requests the window feature, sets the content view and then stretches the
 * window, in that order. show(url) starts loading the page and then shows the dialog. Each page
 * start makes the spinner visible and passes the URL to the listener set through
 * setOnUrlLoadListener, and each page finish hides the spinner again.
 */
package com.bralefen.lib.user.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.utils.DisplayUtils;

@SuppressLint("SetJavaScriptEnabled")
public class QihooAuthDialog extends Dialog {
	private OnPageStartedListener onPageStartedListener;
	public ProgressBar progressBar;

	public WebView webView;

	public QihooAuthDialog(Context context) {
		super(context);
		// Window features must be requested before setContentView adds content; swapping these two
		// calls makes Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getView(context));
		initParams();
	}
	private void initParams(){
		Window window= getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height=WindowManager.LayoutParams.MATCH_PARENT;
		// Removing the window's default background drawable, together with MATCH_PARENT in both
		// directions, lets the built layout cover the whole window.
		window.setBackgroundDrawable(null);
		window.setAttributes(layoutParams);
	}
	private View getView(Context context){
		LinearLayout mLayout=new LinearLayout(context); 
		mLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout mTitleLayout=new RelativeLayout(context);
		mTitleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 50)));
		mTitleLayout.setBackgroundColor(Color.parseColor("#22AC38"));
		TextView titleName=new TextView(context);
		titleName.setTextColor(Color.WHITE);
		titleName.setText("360账号登录");
		titleName.setGravity(Gravity.CENTER);
		titleName.setTextSize(20);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mTitleLayout.addView(titleName,params);
		final int padingdip = 15;
		TextView cancel=new TextView(context);
		cancel.setPadding(DisplayUtils.dip2px(context, padingdip),  0, DisplayUtils.dip2px(context, padingdip),  0);
		cancel.setTextColor(Color.WHITE);
		cancel.setText("取消");
		cancel.setGravity(Gravity.CENTER);
		cancel.setTextSize(18);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel only dismisses; no listener is told, and the WebView keeps its page for a
				// later show call.
				QihooAuthDialog.this.dismiss();
			}
		});
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// With only CENTER_VERTICAL set, RelativeLayout places the cancel label at the left edge
		// of the header.
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mTitleLayout.addView(cancel, layoutParams);
		mLayout.addView(mTitleLayout);
		RelativeLayout mWebViewLayout = new RelativeLayout(context);
		progressBar = new ProgressBar(context);
		webView = new WebView(context);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);
		// clearCache(true) also deletes disk files and acts on the WebView cache shared across the
		// app; with history and form data cleared too, each new dialog starts without saved pages
		// or form entries.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.setBackgroundColor(Color.WHITE);
		webView.setWebViewClient(new WebViewClientExtend());
		mWebViewLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Added after the WebView, so the spinner draws on top of it; it is visible from
		// construction until the first onPageFinished.
		mWebViewLayout.addView(progressBar, barParams);
		mLayout.addView(mWebViewLayout);
		return mLayout;
	}
	/**
	 * Set this before show(url) to receive the first URL; the field is read on every page start,
	 * so a later change affects only later pages.
	 */
	public void setOnUrlLoadListener(OnPageStartedListener listener){
		onPageStartedListener=listener;
	}

	// Shows the progress bar while a page loads and reports each started URL
	class WebViewClientExtend extends WebViewClient{

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if(progressBar!=null){
				progressBar.setVisibility(View.VISIBLE);
			}
			// Without a listener the URL is simply dropped.
			if(onPageStartedListener!=null){
				onPageStartedListener.onPageStarted(url);
			}
			
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(progressBar!=null){
				progressBar.setVisibility(View.GONE);
			}
		}
	}
	public interface OnPageStartedListener{
		public void onPageStarted(String url);
	}

	public void show(String url) {

		// The views already exist from construction, so the load can be queued before the window
		// appears.
		webView.loadUrl(url);
		super.show();
	}
}
