/*
 * Slides its content vertically by animating its scroll offset with a decelerating Scroller.
 * computeScroll applies each step until the scroller finishes. PopMenu slides the content up into
 * place and DismissMenu slides it back down. The default durations are 300 and 200 ms.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class MenuRelativeLayout extends RelativeLayout {
	private Scroller m_scroller;
	private int menuPopTime=300;
	private int menuDismissTime=200;
	public MenuRelativeLayout(Context context) {
		super(context);		
		Ini(context);
	}

	public MenuRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);	
		Ini(context);
	}

	public MenuRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);		
		Ini(context);
	}
	public void setMenuPopTime(int menuPopTime){
		this.menuPopTime=menuPopTime;
	}
	public void setMenuDismissTime(int menuDismissTime) {
		this.menuDismissTime = menuDismissTime;
	}
	
	@Override
	public void computeScroll() {
		if (m_scroller.computeScrollOffset()){
			scrollTo(m_scroller.getCurrX(), m_scroller.getCurrY());		
			// Requests another frame, so computeScroll keeps running while the scroll is in
			// progress.
			postInvalidate();
		}
		super.computeScroll();
	}

	private void Ini(Context context){		 
		 DecelerateInterpolator interpolator=new DecelerateInterpolator();
		 m_scroller = new Scroller(context, interpolator);		 
	}
	
	public void startMoveAnim(int startY, int dy, int duration) {
		m_scroller.startScroll(0, startY, 0, dy, duration);
		invalidate();
	}
	public void PopMenu(){
		// Posted so that getHeight has a measured value.
		post(new Runnable() {			
			@Override
			public void run() {
				// With height 600, scrollTo(0, -600) draws the content 600 px lower, then it
				// scrolls by +600 back to 0.
				int startY=-getHeight();
				int distance=getHeight();
				scrollTo(0, startY);
				startMoveAnim(startY, distance, menuPopTime);
			}
		});		
	}
	public void DismissMenu(){
		// Starts from offset 0 and needs the view to be laid out already, because nothing is
		// posted here.
		startMoveAnim(0, -getHeight(), menuDismissTime);		
	}
}
