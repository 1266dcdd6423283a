/*
 * The bottom control bar of a live player: a send-danmu prompt, a danmu on/off switch, and share,
 * rate and scale buttons. All clicks go through one onClick to an optional OnLiveBottomListener.
 * Two values live in PreferenceManager: the danmu switch state, which this view reads and flips,
 * and the time of the last share click, which hides the share red dot for the rest of that day.
 * The host chooses which buttons show with onlyShowScale, onlyHideScale or showAllView.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

public class LiveBottomView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Each callback runs after this view has finished its own work for that click. For example,
	 * the switch preference is already saved when onSwitchClick runs.
	 */
	public interface OnLiveBottomListener {
		// 点击分享按钮
		void onShareClick();

		// 点击评分按钮
		void onRateClick();

		// 点击大小屏按钮
		void onScaleClick();

		// 点击弹幕开关按钮
		void onSwitchClick();

		// 点击发弹幕文字
		void onSendDanmuClick();
	}

	private RelativeLayout leftLayout;
	private LinearLayout rightLayout;
	public ImageView praiseView;
	private ImageView shareView;
	private ImageView rateView;
	private ImageView scaleView;
	private TextView sendDanmuView;
	private ImageView switchView;
	private ImageView redDotView;

	private OnLiveBottomListener onLiveBottomListener;

	public LiveBottomView(Context context) {
		super(context);
		initView();
	}

	public LiveBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * The dot is hidden when the stored share-click time, in epoch millis, falls on the same day
	 * per ZyUtils.isSameDay, and shown otherwise.
	 */
	private void setRedDotVisible() {
		if (ZyUtils.isSameDay(PreferenceManager.getLong("key_share_time_clicked"))) {
			redDotView.setVisibility(View.GONE);
		} else {
			redDotView.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Runs from both constructors after inflation. The danmu icon follows the stored switch, where
	 * 0 means off and any other value means on. The scale button starts hidden.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_live_bottom, this);
		redDotView = (ImageView) findViewById(R.id.image_share_red_dot);
		setRedDotVisible();
		sendDanmuView = (TextView) findViewById(R.id.text_send_danmu);
		switchView = (ImageView) findViewById(R.id.image_danmu_switch);
		if (PreferenceManager.getDanmuSwitch() == 0) {
			switchView.setImageResource(R.drawable.icon_danmu_switch_off);
		} else {
			switchView.setImageResource(R.drawable.icon_danmu_switch_on);
		}

		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) findViewById(R.id.right_layout);
		praiseView = (ImageView) findViewById(R.id.image_praise);
		shareView = (ImageView) findViewById(R.id.image_share);
		rateView = (ImageView) findViewById(R.id.image_rate);
		scaleView = (ImageView) findViewById(R.id.image_scale);

		scaleView.setVisibility(View.GONE);
		sendDanmuView.setOnClickListener(this);
		switchView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		rateView.setOnClickListener(this);
		scaleView.setOnClickListener(this);
	}

	public void setSendBtnText(String str) {
		sendDanmuView.setText(str);
	}

	public void setLeftToRightAlign() {
		LayoutParams params = (LayoutParams) leftLayout.getLayoutParams();
		params.addRule(LEFT_OF, R.id.right_layout);
	}

	public void setScaleImageResource(int resId) {
		scaleView.setImageResource(resId);
	}

	// 只显示大小屏按钮
	public void onlyShowScale() {
		sendDanmuView.setVisibility(View.GONE);
		switchView.setVisibility(View.GONE);
		shareView.setVisibility(View.GONE);
		rateView.setVisibility(View.GONE);
		scaleView.setVisibility(View.VISIBLE);
		redDotView.setVisibility(View.GONE);
	}

	// 隐藏大小屏按钮,显示其他按钮
	public void onlyHideScale() {
		sendDanmuView.setVisibility(View.VISIBLE);
		switchView.setVisibility(View.VISIBLE);
		shareView.setVisibility(View.VISIBLE);
		rateView.setVisibility(View.VISIBLE);
		scaleView.setVisibility(View.GONE);
	}

	/**
	 * isLanding picks the wide style: 8dp padding and a prompt that depends on whether a user
	 * token is stored. Otherwise the prompt is cleared and the padding shrinks to 5dp by 4dp. The
	 * dot is recomputed because onlyShowScale may have hidden it.
	 */
	public void showAllView(boolean isLanding) {
		sendDanmuView.setVisibility(View.VISIBLE);
		switchView.setVisibility(View.VISIBLE);
		shareView.setVisibility(View.VISIBLE);
		rateView.setVisibility(View.VISIBLE);
		scaleView.setVisibility(View.VISIBLE);

		if (isLanding) {
			sendDanmuView.setPadding(ZyUtils.dip2px(8), ZyUtils.dip2px(8), ZyUtils.dip2px(8), ZyUtils.dip2px(8));
			if (!TextUtils.isEmpty(UserUtils.getUserToken())) {
				sendDanmuView.setText("发个友善的弹幕吧");
			} else {
				sendDanmuView.setText("登录，让弹幕飞起来");
			}
		} else {
			sendDanmuView.setText("");
			sendDanmuView.setPadding(ZyUtils.dip2px(5), ZyUtils.dip2px(4), ZyUtils.dip2px(5), ZyUtils.dip2px(4));
		}
		setRedDotVisible();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_danmu_switch:
			// The new value flips the stored one: 0 becomes 1, and any other value becomes 0. The
			// icon is changed to match before the value is saved.
			int switchValue = 0;
			if (PreferenceManager.getDanmuSwitch() == 0) {
				switchValue = 1;
				switchView.setImageResource(R.drawable.icon_danmu_switch_on);
			} else {
				switchValue = 0;
				switchView.setImageResource(R.drawable.icon_danmu_switch_off);
			}
			PreferenceManager.setInt("key_danmu_switch", switchValue);
			if (onLiveBottomListener != null) {
				onLiveBottomListener.onSwitchClick();
			}
			break;
		case R.id.text_send_danmu:
			if (onLiveBottomListener != null) {
				onLiveBottomListener.onSendDanmuClick();
			}
			break;
		case R.id.image_scale:
			if (onLiveBottomListener != null) {
				onLiveBottomListener.onScaleClick();
			}
			break;
		case R.id.image_rate:
			if (onLiveBottomListener != null) {
				onLiveBottomListener.onRateClick();
			}
			break;
		case R.id.image_share:
			// The click time is saved before setRedDotVisible runs, so the dot hides at once and
			// stays hidden until the day changes.
			PreferenceManager.setLong("key_share_time_clicked", System.currentTimeMillis());
			setRedDotVisible();
			if (onLiveBottomListener != null) {
				onLiveBottomListener.onShareClick();
			}
			break;
		}
	}

	public void setOnLiveBottomListener(OnLiveBottomListener onLiveBottomListener) {
		this.onLiveBottomListener = onLiveBottomListener;
	}
}
