/*
 * Renders a transparent bitmap watermark: a nickname between two horizontal rules, followed by a
 * music credit line. StaticLayout wraps long nicknames within the requested width, and the
 * bitmap's width and height are both kept even.
 */
package com.bralefen.screenrecorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bralefen.utils.R;
import com.bralefen.utils.StringUtilsLite;

public class VideoMakerHelper {
	private static final int TEXT_COLOR = 0xffd3d3d3;
	
	/**
	 * Odd widths are reduced by one, e.g. 721 becomes 720.
	 */
	public static Bitmap makeMusicInfoMark(String nickname,String music,int width){
		if (width % 2 == 1) {
			width--;
		}
		
		TextPaint textPaint = new TextPaint();
		textPaint.setShadowLayer(2, 0, 0, 0x99000000);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
		textPaint.setFilterBitmap(true);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(40);
		// Each rule is as long as the nickname's single-line width but never wider than the
		// bitmap.
		float textWidth = Math.min(textPaint.measureText(nickname), width);
		StaticLayout nicknameLayout = new StaticLayout(nickname, textPaint,
				width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
		int nickHeight = nicknameLayout.getHeight();
		// Rounded up so the bitmap height, nickname height plus 100, stays even: a layout 47 px
		// tall gives 48 and a 148 px bitmap.
		if (nickHeight % 2 == 1) {
			nickHeight++;
		}
		int linePaddingTop = 10;
		int lineSpace = 9;
		int musicHeight = 100;
		int totalHeight = nickHeight+musicHeight;
		Bitmap bmp = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		
		Paint calibrationLinePaint = new Paint();
		calibrationLinePaint.setShadowLayer(2, 0, 0, 0x99000000);
		calibrationLinePaint.setColor(TEXT_COLOR);
		calibrationLinePaint.setTypeface(Typeface.DEFAULT);
		calibrationLinePaint.setStrokeWidth(1.5f);
		
		int posX = 0;
		int posY = 0;
		canvas.save();
		canvas.translate(posX, posY+linePaddingTop);
		nicknameLayout.draw(canvas);
		canvas.restore();
		canvas.drawLine(posX, posY, posX + textWidth, posY, calibrationLinePaint);
		// Uses the unrounded layout height: with 47 px the second rule lands at 10 + 47 + 9 = 66,
		// just under the nickname drawn from y 10.
		posY += linePaddingTop+nicknameLayout.getHeight()+lineSpace;
		canvas.drawLine(posX, posY, posX + textWidth, posY, calibrationLinePaint);
		
		// These settings apply only to the text drawn below; both rules were already drawn without
		// them. The later 15 px size replaces the 40 px one.
		calibrationLinePaint.setAntiAlias(true);
		calibrationLinePaint.setDither(true);
		calibrationLinePaint.setFilterBitmap(true);
		calibrationLinePaint.setTextAlign(Paint.Align.LEFT);
		calibrationLinePaint.setTextSize(40);
		calibrationLinePaint.setTextSize(15);
		// The text baseline sits 36 px below the second rule, e.g. at 102 in a 148 px bitmap,
		// inside the 100 px reserved for the music line.
		int musicPosY = posY+36;
		String sing = StringUtilsLite.getString(R.string.utils_sing);
		canvas.drawText(sing+music, posX, musicPosY, calibrationLinePaint);
		
		return bmp;
	}
}
