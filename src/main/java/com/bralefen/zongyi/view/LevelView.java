/*
 * A badge that shows a numeric level as text over a background picked by level range. setLevelText
 * gets the drawable from the public static getImageResid, which can also be called without a view.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiaoyantv.R;

public class LevelView extends RelativeLayout {
	private TextView levelView;

	public LevelView(Context context) {
		super(context);
		initView(context);
	}

	public LevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Both constructors call this, so levelView is set before setLevelText runs.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_level, this);
		levelView = (TextView) findViewById(R.id.level_txt);
	}

	/**
	 * For example, level 47 gets the icon_46_50 background and the text "47".
	 */
	public void setLevelText(int level) {
		int bg = getImageResid(level);
		if(bg != -1){
			levelView.setBackgroundResource(bg);
		}
		levelView.setText(level + "");
	}

	/**
	 * Ranges are ten wide below 40, five wide from 40 to 100, ten wide from 100 to 150, and one
	 * drawable covers 150 and above. Each branch includes its lower bound and excludes its upper
	 * bound, so 10 maps to icon_11_20 and 45 to icon_46_50. Zero and negative levels take the
	 * first branch and return icon_1_10.
	 */
	public static int getImageResid(int level) {
		int resId = R.drawable.icon_1_10;
		if (level < 10) {
			return resId;
		} else if (level >= 10 && level < 20) {
			resId = R.drawable.icon_11_20;
		} else if (level >= 20 && level < 30) {
			resId = R.drawable.icon_21_30;
		} else if (level >= 30 && level < 40) {
			resId = R.drawable.icon_31_40;
		} else if (level >= 40 && level < 45) {
			resId = R.drawable.icon_41_45;
		} else if (level >= 45 && level < 50) {
			resId = R.drawable.icon_46_50;
		} else if (level >= 50 && level < 55) {
			resId = R.drawable.icon_51_55;
		} else if (level >= 55 && level < 60) {
			resId = R.drawable.icon_56_60;
		} else if (level >= 60 && level < 65) {
			resId = R.drawable.icon_61_65;
		} else if (level >= 65 && level < 70) {
			resId = R.drawable.icon_66_70;
		} else if (level >= 70 && level < 75) {
			resId = R.drawable.icon_71_75;
		} else if (level >= 75 && level < 80) {
			resId = R.drawable.icon_76_80;
		} else if (level >= 80 && level < 85) {
			resId = R.drawable.icon_81_85;
		} else if (level >= 85 && level < 90) {
			resId = R.drawable.icon_86_90;
		} else if (level >= 90 && level < 95) {
			resId = R.drawable.icon_91_95;
		} else if (level >= 95 && level < 100) {
			resId = R.drawable.icon_96_100;
		} else if (level >= 100 && level < 110) {
			resId = R.drawable.icon_101_110;
		} else if (level >= 110 && level < 120) {
			resId = R.drawable.icon_111_120;
		} else if (level >= 120 && level < 130) {
			resId = R.drawable.icon_121_130;
		} else if (level >= 130 && level < 140) {
			resId = R.drawable.icon_131_140;
		} else if (level >= 140 && level < 150) {
			resId = R.drawable.icon_141_150;
		} else if (level >= 150) {
			resId = R.drawable.icon_151_999;
		}
		return resId;
	}

}
