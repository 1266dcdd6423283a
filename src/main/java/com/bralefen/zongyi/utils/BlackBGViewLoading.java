/*
 * A full-size loading overlay that inflates black_bg_loading_view and keeps its progress bar,
 * text, icon and background views so callers can change them later. Every constructor builds the
 * same view, and each setter checks its view for null before using it.
 */
package com.bralefen.zongyi.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiaoyantv.R;

public class BlackBGViewLoading extends RelativeLayout {

	 private TextView mLoadingTextView;

     private ProgressBar mProgressBar;
     private ImageView mImageIcon;
     private View mBG;
     private AnimationDrawable animationDrawable;
     public BlackBGViewLoading(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
         initView(context, 0);
     }

     public BlackBGViewLoading(Context context, AttributeSet attrs) {
         super(context, attrs);
         initView(context, 0);
     }

     public BlackBGViewLoading(Context context) {
         super(context);
         initView(context, 0);
     }

     public BlackBGViewLoading(Context context, int style) {
         super(context);
         initView(context, 0);
     }

     /**
      * The inflated layout is added at MATCH_PARENT and centered, so it covers this layout
      * entirely.
      */
     private void initView(Context context, int style) {
         // 设置背景图色
         this.setBackgroundResource(android.R.color.transparent);
         LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
         params.addRule(CENTER_IN_PARENT);
         ViewGroup viewGroup = (ViewGroup)View.inflate(context, R.layout.black_bg_loading_view, null);
         mProgressBar = (ProgressBar)viewGroup.findViewById(R.id.progress_bar);
         mLoadingTextView = (TextView)viewGroup.findViewById(R.id.black_loading_text);
         mImageIcon = (ImageView)viewGroup.findViewById(R.id.image_icon);
         mBG = viewGroup.findViewById(R.id.loading_bg);
         addView(viewGroup, params);
     }

     /**
      * 设置显示的文字
      * @param s
      */
     public void setLoadingText(String s){
    	 // Empty or null text is ignored and the previous text stays; use removeLoadingText to
    	 // clear it.
    	 if(mLoadingTextView != null && !TextUtils.isEmpty(s))
    		 mLoadingTextView.setText(s);
     }
     
     /**
      * 移除文字
      */
     public void removeLoadingText(){
    	 if(mLoadingTextView != null)
    		 mLoadingTextView.setText("");
     }
     
     
     /**
      *   没有动画效果的 ，使用一个icon 代替
      */

     public void setImageIconVisible(){
         // Swaps the spinner for the static icon: the icon is shown with whatever image it has,
         // and the progress bar is hidden with its animation cleared.
         if(mImageIcon != null){
             mImageIcon.setVisibility(VISIBLE);
         }
         
         if(mProgressBar != null){
            mProgressBar.clearAnimation();
            mProgressBar.setVisibility(GONE);
         }
     }
     
     /**
      * Makes only the inner background view transparent; initView already made this layout's own
      * background transparent.
      */
     public void setNoBg(){
    	 if(mBG != null){
    		 mBG.setBackgroundColor(Color.TRANSPARENT);
    	 }
     }
     
     /**
      * 没有动画效果的 ，使用一个icon 代替
      * @param imageResId
      */
     public void setImageIconVisible(int imageResId){
         // Does the same swap as the no-argument version and also sets the icon image from the
         // given resource.
         if(mImageIcon != null){
             mImageIcon.setVisibility(VISIBLE);
             mImageIcon.setImageResource(imageResId);
         }

         if(mProgressBar != null){
             mProgressBar.clearAnimation();
             mProgressBar.setVisibility(GONE);
         }
     }

     public void setProgressDrawable(Drawable drawable){
         // Replaces the spinner's indeterminate drawable; this has no visible effect once
         // setImageIconVisible has hidden the bar.
         if(mProgressBar != null){
             mProgressBar.setIndeterminateDrawable(drawable);
         }
     }

     @Override
     protected void onAttachedToWindow() {
         super.onAttachedToWindow();
         if(animationDrawable != null){
             animationDrawable.start();
         }
     }

     @Override
     protected void onDetachedFromWindow() {
         super.onDetachedFromWindow();
         // The reference is dropped after stopping, so a later re-attach does not restart that
         // drawable.
         if(animationDrawable != null){
             animationDrawable.stop();
             animationDrawable = null;
         }
     }
}
