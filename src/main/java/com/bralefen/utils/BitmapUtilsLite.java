/*
 * Static Android bitmap helpers that decode images from files, streams, assets and resources, turn
 * them upright from EXIF orientation, crop, scale, round and stack them, draw overlays onto
 * capture frames, and write results as JPEG or PNG. Most methods create a new ARGB_8888 or RGB_565
 * bitmap, draw their inputs onto it through a Canvas and return it. Many also recycle their
 * inputs, so a caller must not touch an argument again after passing it to a method that recycles
 * it. Decode paths such as DecodeFile and createRotateScaledBitmap chain a decode, a rotation and
 * sometimes a write, and turn errors into a null, false or empty-string result. The only shared
 * mutable state is the pair of static capture sizes that compoundCaptureBitmap writes.
 */
package com.bralefen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.bralefen.GlobalFunctionsLite;
import com.bralefen.env.AppEnvLite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtilsLite {
	public static final String TAG = "BitmapUtils";

	/**
	 * Cap, in pixels, on the shorter side of the canvas that compoundCaptureJPGBitmap builds; a
	 * larger screenshot is scaled so that side becomes 720.
	 */
	private static final int CAPTURE_JPG_WIDTH = 720;

	private static final int watermarkerTop = 8;
	/**
	 * The three-bitmap toConformBitmap uses this as the gap in pixels left below the info bitmap.
	 */
	private static final int watermarkerRight = 10;
	public static final int CAPTURE_WIDTH = 720;

	/**
	 * Size of the main frame once matched to the overlay's width or height. Each
	 * compoundCaptureBitmap call overwrites both, so the last call wins and nothing resets them.
	 */
	public static int LiveCaptureWidth;
	public static int LiveCaptureHeight;

	/**
	 * Decodes as RGB_565, two bytes per pixel with no alpha, to save memory; the purgeable and
	 * shareable options are ignored from Lollipop on. The stream is closed only when decoding does
	 * not throw, and any failure gives null.
	 */
	public static Bitmap getBitmapFromBitmap(InputStream source) {
		if (source == null) return null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPreferredConfig = Config.RGB_565;
		option.inPurgeable = true;
		option.inInputShareable = true;
		Bitmap temp = null;
		try {
			temp = BitmapFactory.decodeStream(source, null, option);
			source.close();
		} catch (Throwable th) {
			temp = null;
		}

		return temp;
	}

	/**
	 * Crops the bitmap to the aspect ratio of the screen (height minus status bar), then stretches
	 * the crop to exactly that size. Cross products compare the ratios without float division.
	 * Example: screen 1080x1800 and bitmap 1080x2400: 2400*1080 >= 1800*1080, so the crop keeps
	 * full width and the bottom 1800 rows (y = 600). A relatively wider bitmap keeps full height
	 * and a centred strip. Any failure returns null, and the input is not recycled.
	 */
	public static Bitmap getScaledBitmap(Activity activity, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int statusHeight = DisplayUtils.getStatusBarHeight(activity);
		int target_screen_w = dm.widthPixels;
		int target_screen_h = dm.heightPixels - statusHeight;
		int bitmap_w = bitmap.getWidth();
		int bitmap_h = bitmap.getHeight();

		Bitmap clip_temp = null;
		Bitmap clip_bitmap = null;
		try {
			if (bitmap_h * target_screen_w >= target_screen_h * bitmap_w) {
				clip_temp = Bitmap.createBitmap(bitmap, 0, bitmap_h - Math.min(target_screen_h * bitmap_w / target_screen_w, bitmap_h), bitmap_w, Math.min(target_screen_h * bitmap_w / target_screen_w, bitmap_h));
			} else {
				clip_temp = Bitmap.createBitmap(bitmap, (bitmap_w - Math.min(target_screen_w * bitmap_h / target_screen_h, bitmap_w)) / 2, 0, Math.min(target_screen_w * bitmap_h / target_screen_h, bitmap_w), bitmap_h);
			}

			// The crop already has roughly the screen's ratio, so this stretch distorts only by
			// integer rounding; filtering smooths the result.
			clip_bitmap = Bitmap.createScaledBitmap(clip_temp, target_screen_w, target_screen_h, true);
		} catch (Throwable th) {

		}
		return clip_bitmap;
	}

	/**
	 * Writes JPEG quality 80 and recycles the bitmap once the file stream has opened; a null
	 * bitmap or empty name returns false without touching anything.
	 */
	public static boolean scaleBitmapAndStore(Bitmap bitmap, String fileName) {
		boolean result = false;
		if (bitmap != null && !TextUtils.isEmpty(fileName)) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			try {
				result = writeToFile(bitmap, new File(fileName), 80, true);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * As above, but the caller decides whether the bitmap is recycled after writing.
	 */
	public static boolean scaleBitmapAndStore(Bitmap bitmap, String fileName, boolean recycleImage) {
		boolean result = false;
		if (bitmap != null && !TextUtils.isEmpty(fileName)) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
            try {
				result = writeToFile(bitmap, new File(fileName), 80, recycleImage);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
        return result;
	}

    /**
     * Variant with a caller-chosen JPEG quality (0 to 100); the bitmap is recycled after writing.
     */
    public static boolean scaleBitmapAndStore(Bitmap bitmap, int quality, String fileName) {
        boolean result = false;
        if (bitmap != null && !TextUtils.isEmpty(fileName)) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            try {
                result = writeToFile(bitmap, new File(fileName), quality, true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

	/**
	 * JPEG quality 80 with recycling; a null bitmap makes writeToFile return false.
	 */
	public static boolean storeBitmapToFile(Bitmap bitmap, String fileName) {
		return writeToFile(bitmap, new File(fileName), 80, true);
	}

	/**
	 * Decodes the file at full size, turns it upright from EXIF, then writes it through
	 * writeAndRecycle at JPEG quality 50, which leaves the rotated bitmap recycled. Returns false
	 * when nothing could be decoded.
	 */
	public static boolean writeRotateFileByPath(String oldPath, String newFileName) {
		Bitmap bm = getRotateBitmapByPath(oldPath);
		if (bm != null && !bm.isRecycled()) {
			boolean result = writeAndRecycle(bm, new File(newFileName));
			return result;
		}
		return false;
	}

	/**
	 * Full-resolution decode, so a large photo needs its full pixel memory; an undecodable file
	 * gives null because rotateBitmapByDegree passes null through.
	 */
	public static Bitmap getRotateBitmapByPath(String oldPath) {
		Bitmap bm = BitmapFactory.decodeFile(oldPath);
		int degree = getBitmapDegree(oldPath);
		return rotateBitmapByDegree(bm, degree);
	}

	/**
	 * Returns a rotated copy and recycles the input when a copy was made, so callers must use only
	 * the return value. On out-of-memory the unrotated input comes back intact. createBitmap can
	 * return the very same object, for example a 0-degree turn of an immutable bitmap, which is
	 * why the identity check guards the recycle.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Matrix m = new Matrix();
		m.postRotate(degree);
		
		Bitmap temp = null;
		if (bm != null) {
			try {
				temp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			} catch (OutOfMemoryError e) {
			}
		}
		if (temp == null) {
			temp = bm;
		}
		if (bm != temp) {
			bm.recycle();
		}
		return temp;
	}

	/**
	 * Decodes with the given sample size (raised to at least 1), turns the image upright, shrinks
	 * it to fit the limits, writes a JPEG to a fresh take-picture path and returns that path, or
	 * null on any failure. The bitmap is recycled in the finally block whether or not the write
	 * succeeded.
	 */
	public static String createRotateScaledBitmap(String oldPath, int sampleSize, int maxW, int maxH, int quality) {
		
		if (sampleSize < 1) {
			sampleSize = 1;
		}
		Bitmap bm = null;
		FileOutputStream fos = null;
		String newFileName = null;
		boolean result = false;
		try {
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inSampleSize = sampleSize;
			bm = BitmapFactory.decodeFile(oldPath, op);
						
			
			int degree = getBitmapDegree(oldPath);
			bm = rotateBitmapByDegree(bm, degree);
			
			int width = 0;
			int height = 0;
			if (bm != null) {
				width = bm.getWidth();
				height = bm.getHeight();
				// The scale comes from width when width exceeds maxW, otherwise from height, and
				// is applied only below 1, so nothing is enlarged. Example: 2000x1500 with maxW
				// 1000 gives 0.5, so 1000x750; 800x1600 with maxW 1000 and maxH 1200 gives 0.75,
				// so 600x1200.
				float scale = 1f;
				if (width > maxW) {
					scale = maxW / (float)width;
				} else {
					scale = maxH / (float)height;
				}
				if (scale < 1f) {
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
				} 
			}
			newFileName = FileUtilsLite.getTakePictureFilePath(AppEnvLite.getContext());
			fos = new FileOutputStream(new File(newFileName));
			// If decoding produced null, this call throws and the catch turns the result into a
			// null path.
			result = bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		} catch (Throwable e) {
			e.printStackTrace();
			LivingLog.e("qrs-crop", "crop failed.", e);
			newFileName = null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bm != null) {
				bm.recycle();
			}
		}
		LivingLog.e("qrs-crop", "crop file end. result:" + result);
		return newFileName;
	}

	/**
	 * Maps EXIF orientation to clockwise degrees for Matrix.postRotate: 90, 180 or 270. Any other
	 * value, including mirrored orientations, and an unreadable file all give 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Draws the bitmap stretched into a fixed 200x200 ARGB_4444 canvas inside a rounded rectangle
	 * with corner radius pixels, so the output is 200x200 whatever the input size. SRC_IN keeps
	 * only the image pixels that land on the rounded shape. On an exception the input bitmap
	 * itself is returned.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
		try {
			Bitmap output = Bitmap.createBitmap(200, 200, Config.ARGB_4444);
			Canvas canvas = new Canvas(output);

			Paint paint = new Paint();
			Rect src = new Rect(0, 0, 200, 200);
			Rect rect = new Rect(0, 0, 200, 200);
			RectF rectF = new RectF(rect);

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(Color.BLACK);
			canvas.drawRoundRect(rectF, pixels, pixels, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), src, paint);

			return output;
		} catch (Exception e) {
			return bitmap;
		}
	}

	/**
	 * A null bitmap is returned as is; otherwise the largest centred circle of the image is kept.
	 */
	public static Bitmap createRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return bitmap;
		}
		return createRoundBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * Keeps the largest circle centred in a width x height area and leaves the rest transparent,
	 * in an output of the full width x height. Example: 300x200 gives the square x 50..250, y
	 * 0..200 and radius 100. The same rect is source and destination, so width and height are read
	 * in the image's own pixel coordinates. The input is not recycled.
	 */
	public static Bitmap createRoundBitmap(Bitmap image, int width, int height) {
		final int color = 0xff424242;
		Bitmap newBitmap = null;
		int left = 0, top = 0;
		int right = width;
		int bottom = height;
		float roundPx = height / 2;

		if (width > height) {
			left = (width - height) / 2;
			top = 0;
			right = left + height;
			bottom = height;
		} else if (height > width) {
			left = 0;
			top = (height - width) / 2;
			roundPx = width / 2;
			right = width;
			bottom = top + width;
		} else {
			left = 0;
			top = 0;
			right = width;
			bottom = height;
		}

		newBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);

		Canvas canvas = new Canvas(newBitmap);

		final Paint paint = new Paint();

		final Rect rect = new Rect(left, top, right, bottom);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The round rect only acts as a coverage mask; SRC_IN then takes every colour from the
		// image, so this grey never shows.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(image, rect, rect, paint);

		return newBitmap;
	}

	/**
	 * Renders the view's part of the source bitmap at one eighth size with bitmap filtering, a
	 * cheap base for a blur. Translating before scaling maps source point (left, top) to (0, 0).
	 * Example: an 800x400 view at (80, 40) gives a 100x50 bitmap, and source pixel (80, 40) lands
	 * at its corner. The view must be measured, or the size is 0 and createBitmap throws.
	 */
	public static Bitmap getblurBitmapSmile(Bitmap sourceBitmap, View view) {
		final float victorySmile = 8f;
		final Bitmap bitmap = Bitmap.createBitmap((int) (view.getMeasuredWidth() / victorySmile), (int) (view.getMeasuredHeight() / victorySmile), Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);

		canvas.translate(-view.getLeft() / victorySmile, -view.getTop() / victorySmile);

		canvas.scale(1 / victorySmile, 1 / victorySmile);
		final Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(sourceBitmap, 0, 0, paint);
		return bitmap;
	}

	/**
	 * Opens the raw resource, decodes it through DecodeInputStream and closes the stream; a null
	 * context gives null, and decode errors also become null.
	 */
	public static Bitmap DecodeResource(int resID, Context context) {
		if (context == null) return null;
		InputStream is = null;

		try {
			is = context.getResources().openRawResource(resID);
		} catch (Throwable th) {
		}
		Bitmap mBmp = DecodeInputStream(is);

		if (is != null) {
			try {
				is.close();
			} catch (Exception th) {
			}
		}
		return mBmp;
	}

	/**
	 * Leaves the stream open for the caller. Any decoding error, including running out of memory,
	 * is swallowed and gives null.
	 */
	public static Bitmap DecodeInputStream(InputStream inputStream) {
		BitmapFactory.Options option = new BitmapFactory.Options();

		option.inPurgeable = true;
		option.inInputShareable = true;

		Bitmap temp = null;
		try {
			temp = BitmapFactory.decodeStream(inputStream, null, option);
		} catch (Throwable th) {
		}
		return temp;
	}

	/**
	 * BitmapFactory divides each side by sampleSize, rounding it down to a power of two; 4 decodes
	 * a 4000x3000 image as 1000x750.
	 */
	public static Bitmap DecodeInputStream(InputStream inputStream, int sampleSize) {
		BitmapFactory.Options option = new BitmapFactory.Options();

		option.inPurgeable = true;
		option.inInputShareable = true;
		option.inSampleSize = sampleSize;

		Bitmap temp = null;
		try {
			temp = BitmapFactory.decodeStream(inputStream, null, option);
		} catch (Throwable th) {
		}
		return temp;
	}

	/**
	 * Same, with config passed as the preferred pixel format hint.
	 */
	public static Bitmap DecodeInputStream(InputStream inputStream, int sampleSize, Config config) {
		BitmapFactory.Options option = new BitmapFactory.Options();

		option.inPurgeable = true;
		option.inInputShareable = true;
		option.inSampleSize = sampleSize;
		option.inPreferredConfig = config;

		Bitmap temp = null;
		try {
			temp = BitmapFactory.decodeStream(inputStream, null, option);
		} catch (Throwable th) {
		}
		return temp;
	}

	/**
	 * Returns the smallest power of two not below the larger shrink ratio, but only when both
	 * width and height exceed the request; otherwise 1. Example: 4000x3000 for 1000x1000 gives
	 * ratio max(4, 3) = 4, the loop goes 1, 2, 4 and stops at 4. For 4000x900 the height is not
	 * above 1000, so 1. options must already hold outWidth and outHeight from a bounds-only
	 * decode.
	 */
	protected static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;

		if (width > reqWidth && height > reqHeight) {
			float scale = Math.max((float) width / reqWidth, (float) height / reqHeight);

			while (Float.compare(inSampleSize, scale) < 0) {
				// 2的n次幂，完全采样
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Writes JPEG quality 50, then recycles the bitmap even if the write failed.
	 */
	public static boolean writeAndRecycle(Bitmap source, File dest) {
		boolean result = writeToFile(source, dest);
		if (source != null && !source.isRecycled()) {
			source.recycle();
		}
		return result;
	}

	/**
	 * The three-argument writeToFile already recycles once the stream has opened; the isRecycled
	 * check prevents a second recycle while still recycling when the stream never opened.
	 */
	public static boolean writeAndRecycle(Bitmap source, File dest, int quality) {
		boolean result = writeToFile(source, dest, quality);
		if (source != null && !source.isRecycled()) {
			source.recycle();
		}
		return result;
	}

	/**
	 * JPEG at fixed quality 50; the bitmap stays usable. Only IOException is caught.
	 */
	public static boolean writeToFile(Bitmap source, File dest) {
		boolean result = false;
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(dest);

			result = source.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
			// The finally block closes again so the stream is also closed when compress throws;
			// closing an already closed FileOutputStream does nothing.
			outputStream.close();
		} catch (IOException e) {

		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static boolean writeToFile(Bitmap source, File dest, int quality) {
		return writeToFile(source, dest, quality, true);
	}

	/**
	 * A null source returns false. The recycle sits in the finally block and runs only when the
	 * stream opened, so a destination that cannot be opened leaves the bitmap usable, while an
	 * opened one recycles it even if compression fails.
	 */
	public static boolean writeToFile(Bitmap source, File dest, int quality, boolean recycle) {
		boolean result = false;
		if (source == null) {
			return false;
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(dest);
			
			result = source.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			outputStream.close();
		} catch (IOException e) {
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
					if (recycle) source.recycle();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Copies the background, draws title at the top-left and info flush left with its bottom 10
	 * pixels above the lower edge, then recycles all three inputs. The output has the background's
	 * size.
	 */
	public static Bitmap toConformBitmap(Bitmap title, Bitmap info, Bitmap background) {
		if (title == null || info == null || background == null) return null;

		Bitmap bitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(background, 0, 0, null);
		canvas.drawBitmap(title, 0, 0, null);
		canvas.drawBitmap(info, 0, background.getHeight() - info.getHeight() - watermarkerRight, null);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.restore();

		title.recycle();
		info.recycle();
		background.recycle();
		return bitmap;
	}

	/**
	 * Puts title at the top and info at the bottom over the background, growing the canvas height
	 * to fit both when the background is too short. The background scales uniformly, so its width
	 * grows too and any part past the canvas width is cut off on the right. Example: background
	 * 720x1000, title 300 tall, info 800 tall: height 1100, scale 1.1, background drawn 792 wide,
	 * info starting at 300 right under the title. All three inputs are recycled.
	 */
	public static Bitmap toConformBitmapNew(Bitmap title, Bitmap info, Bitmap background) {
		if (title == null || title.isRecycled() || info == null || info.isRecycled() || background == null || background.isRecycled()) {
			return null;
		}
		int infoHeight = info.getHeight() + title.getHeight();
		int bgWidth = background.getWidth();
		int bgHeight = background.getHeight();
		if (infoHeight > bgHeight) {
			bgHeight = infoHeight;
		}

		final float scale = (float) bgHeight / (float) background.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		canvas.drawBitmap(background, matrix, null);
		canvas.drawBitmap(title, 0, 0, null);
		canvas.drawBitmap(info, 0, bgHeight - info.getHeight(), null);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.restore();

		title.recycle();
		info.recycle();
		background.recycle();
		return bitmap;
	}

	/**
	 * Like toConformBitmapNew, with personalInfo drawn between title and info. title, info and
	 * background are recycled; personalInfo is left to the caller.
	 */
	public static Bitmap toConformBitmap(Bitmap title, Bitmap personalInfo, Bitmap info, Bitmap background) {
		if (title == null || title.isRecycled() || info == null || info.isRecycled() || background == null || background.isRecycled() || personalInfo == null || personalInfo.isRecycled()) {
			return null;
		}
		int totalHeight = title.getHeight() + personalInfo.getHeight() + info.getHeight();
		int bgWidth = background.getWidth();
		int bgHeight = background.getHeight();
		if (totalHeight > bgHeight) {
			bgHeight = totalHeight;
		}

		final float scale = (float) bgHeight / (float) background.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		canvas.drawBitmap(background, matrix, null);
		canvas.drawBitmap(title, 0, 0, null);
		// Centres personalInfo vertically but keeps it below the title. Example: height 1200 and
		// personalInfo 400 tall give top 400; a 500-tall title moves it down to 500.
		int personalInfoTop = ((bgHeight - personalInfo.getHeight()) / 2);
		if (personalInfoTop < title.getHeight()) {
			personalInfoTop = title.getHeight();
		}
		if (personalInfoTop < title.getHeight()) {
			personalInfoTop = title.getHeight() + DisplayUtils.dip2px(15);
		}
		canvas.drawBitmap(personalInfo, 0, personalInfoTop, null);
		canvas.drawBitmap(info, 0, bgHeight - info.getHeight(), null);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.restore();

		title.recycle();
		info.recycle();
		background.recycle();
		return bitmap;
	}

	/**
	 * Stacks name, title and info from the top with no gaps and puts topThree flush against the
	 * bottom. Height grows to their sum when the background is shorter, with the same uniform
	 * background scaling. All five inputs are recycled.
	 */
	public static Bitmap toConformBitmapNew(Bitmap name, Bitmap title, Bitmap info, Bitmap topThree, Bitmap background) {
		if (name == null || name.isRecycled() || title == null || title.isRecycled() || info == null || info.isRecycled() || background == null || background.isRecycled() || topThree == null || topThree.isRecycled()) {
			return null;
		}
		int totalHeight = name.getHeight() + title.getHeight() + info.getHeight() + topThree.getHeight();
		int bgWidth = background.getWidth();
		int bgHeight = background.getHeight();
		if (totalHeight > bgHeight) {
			bgHeight = totalHeight;
		}

		final float scale = (float) bgHeight / (float) background.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		canvas.drawBitmap(background, matrix, null);
		canvas.drawBitmap(name, 0, 0, null);
		canvas.drawBitmap(title, 0, name.getHeight(), null);
		canvas.drawBitmap(info, 0, name.getHeight() + title.getHeight(), null);
		canvas.drawBitmap(topThree, 0, bgHeight - topThree.getHeight(), null);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.restore();

		name.recycle();
		title.recycle();
		info.recycle();
		topThree.recycle();
		background.recycle();
		return bitmap;
	}

	/**
	 * 给定一个尺寸将原本独立的多图连接在一张大图上
	 *
	 * @param margin 左侧空多少像素
	 */
	public static Bitmap addBitmapHorizontal(int separate, int margin, boolean recycle, Bitmap... bitmap) {
		// Null entries are skipped for both size and placement. Width is the sum of widths, plus
		// separate between neighbours, plus margin on the left; height is the tallest entry.
		// Example: widths 100, 80 and 60 with separate 10 and margin 20 give 240 + 30 + 20 - 10 =
		// 280, drawn at x 20, 130 and 220, each centred vertically.
		if (bitmap == null || bitmap.length == 0) {
			return null;
		}
		int width = 0;
		int height = 0;

		for (Bitmap b : bitmap) {
			if (b == null) {
				continue;
			}
			width += b.getWidth() + separate;
			height = Math.max(height, b.getHeight());
		}

		// 多减了一个成员个数的separate
		width += margin - separate;

		final Bitmap ret = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		final Canvas canvas = new Canvas(ret);

		int left = 0;

		for (int i = 0; i < bitmap.length; i++) {
			if (i > 0) {
				if (bitmap[i - 1] != null) {
					left += bitmap[i - 1].getWidth() + separate;
				}
			}
			if (bitmap[i] != null) {
				canvas.drawBitmap(bitmap[i], left + margin, (height - bitmap[i].getHeight()) / 2, null);
			}
			// Each entry is recycled right after it is drawn; recycleBitmap ignores nulls.
			if (recycle) {
				recycleBitmap(bitmap[i]);
			}
		}
		return ret;
	}

	/**
	 * Height sums the heights plus separate between neighbours, width is the widest entry, and
	 * each entry is centred horizontally; nulls are skipped. Example: heights 40 and 60 with
	 * separate 5 give height 105 and tops 0 and 45.
	 */
	public static Bitmap addBitmapVertical(int separate, boolean recycle, Bitmap... bitmap) {
		if (bitmap == null || bitmap.length == 0) {
			return null;
		}
		int width = 0;
		int height = 0;

		for (Bitmap b : bitmap) {
			if (b == null) {
				continue;
			}
			height += b.getHeight() + separate;
			width = Math.max(width, b.getWidth());
		}

		// 多减了一个成员个数的separate

		height -= separate;

		final Bitmap ret = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		final Canvas canvas = new Canvas(ret);

		int top = 0;

		for (int i = 0; i < bitmap.length; i++) {
			if (i > 0) {
				if (bitmap[i - 1] != null) {
					top += bitmap[i - 1].getHeight() + separate;
				}
			}
			if (bitmap[i] != null) {
				canvas.drawBitmap(bitmap[i], (width - bitmap[i].getWidth()) / 2, top, null);
			}
			if (recycle) {
				recycleBitmap(bitmap[i]);
			}
		}
		return ret;
	}

	/**
	 * Puts last directly right of first, both top-aligned, on a canvas as tall as the taller one;
	 * neither argument may be null.
	 */
	public static Bitmap addBitmapHorizontal(Bitmap first, Bitmap last, boolean recycle) {
		final int width = first.getWidth() + last.getWidth();
		final int height = Math.max(first.getHeight(), last.getHeight());

		final Bitmap ret = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		final Canvas canvas = new Canvas(ret);
		canvas.drawBitmap(first, 0, 0, null);
		canvas.drawBitmap(last, first.getWidth(), 0, null);
		if (recycle) {
			recycleBitmap(first);
			recycleBitmap(last);
		}
		return ret;
	}

	/**
	 * Puts last directly below first, both left-aligned, on a canvas as wide as the wider one.
	 */
	public static Bitmap addBitmapVertical(Bitmap first, Bitmap last, boolean recycle) {
		final int width = Math.max(first.getWidth(), last.getWidth());
		final int height = first.getHeight() + last.getHeight();

		final Bitmap ret = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		final Canvas canvas = new Canvas(ret);
		canvas.drawBitmap(first, 0, 0, null);
		canvas.drawBitmap(last, 0, first.getHeight(), null);
		if (recycle) {
			recycleBitmap(first);
			recycleBitmap(last);
		}
		return ret;
	}

	/**
	 * Handles null and skips bitmaps already recycled, so calling it twice on the same bitmap does
	 * nothing more.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Builds a canvas the overlay's size, stretches a trimmed part of the main frame over all of
	 * it, draws the overlay on top and recycles both inputs on success. On failure it returns
	 * whatever canvas was made, or null.
	 */
	public static Bitmap compoundCaptureBitmap(final Bitmap main, final Bitmap sub) {
		if (main == null || sub == null) {
			return null;
		}
		final int sw = sub.getWidth();
		final int sh = sub.getHeight();
		final int bw = main.getWidth();
		final int bh = main.getHeight();
		Bitmap ret = null;

		try {
			ret = Bitmap.createBitmap(sw, sh, Config.RGB_565);

			final Canvas canvas = new Canvas(ret);
			// Trim the main frame towards the overlay's aspect ratio before stretching it over the canvas
			if (sw * bh > bw * sh) {
				LiveCaptureWidth = sw;
				LiveCaptureHeight = sw * bh / bw;
				canvas.drawBitmap(main, new Rect(0, 0, bw, bh - (bh - bw * sh / sw) / 2), new Rect(0, 0, sw, sh), null);
			} else {
				LiveCaptureWidth = bw * sh / bh;
				LiveCaptureHeight = sh;
				canvas.drawBitmap(main, new Rect(0, 0, bw - (bw - sw * bh / sh) / 2, bh), new Rect(0, 0, sw, sh), null);
			}
			canvas.drawBitmap(sub, 0, 0, null);
			canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.restore();
			main.recycle();
			sub.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Draws main at its own size, then stretches the overlay to main's width with its height
	 * scaled to match. The overlay sits ypprcent of main's height above the bottom when seconds is
	 * 1, otherwise that far below the top. Both inputs are recycled on success. Example: main
	 * 720x1280, overlay 360x100, ypprcent 0.1: h = 200 and the offset is 128, so in the bottom
	 * case top = 1280 - 200 - 128 = 952.
	 */
	public static Bitmap compoundGiftBitmap(final Bitmap main, final Bitmap sub, final double ypprcent, final int seconds) {
		if (main == null || sub == null) {
			return null;
		}
		final int sw = sub.getWidth(); // 原图
		final int sh = sub.getHeight(); // 原图
		final int bw = main.getWidth(); // 目标
		final int bh = main.getHeight(); // 目标
		int h = sh;
		double yp = ypprcent;
		Bitmap ret = null;

		try {
			ret = Bitmap.createBitmap(bw, bh, Config.ARGB_8888);

			final Canvas canvas = new Canvas(ret);
			if (sw != bw) {
				// Scale the overlay height to the target width
				h = (int) (sh * (bw * 1.0f / sw));
			}
			// The fraction becomes a whole pixel offset here; the cast drops the fraction.
			yp = (int) (bh * yp);
			canvas.drawBitmap(main, new Rect(0, 0, bw, bh), new Rect(0, 0, bw, bh), null);

			if (seconds == 1) { //bottom
				final int top = (int) (bh - h - yp);
				canvas.drawBitmap(sub, new Rect(0, 0, sw, sh), new Rect(0, top, bw, h + top), null);
			} else { //top
				canvas.drawBitmap(sub, new Rect(0, 0, sw, sh), new Rect(0, (int) yp, bw, h + (int) yp), null);
			}
			canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.restore();
			sub.recycle();
			main.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Sizes the canvas from the screenshot sub, shrunk so its shorter side is at most 720 with the
	 * ratio kept. It then covers the canvas with main, scaled from the top-left corner with its
	 * aspect ratio kept, and stretches sub over the whole canvas. Neither input is recycled.
	 * Example: sub 1080x1920 gives a 720x1280 canvas.
	 */
	public static Bitmap compoundCaptureJPGBitmap(Bitmap main, Bitmap sub) {
		if (main == null || sub == null) {
			return null;
		}
		final int mw = sub.getWidth();
		final int mh = sub.getHeight();
		int cw = mw;
		int ch = mh; // 原始截图的宽高
		if (mw > mh) {
			if (ch > CAPTURE_JPG_WIDTH) {
				ch = CAPTURE_JPG_WIDTH;
				cw = (int) (mw * (float) ch / mh);
			}
		} else {
			if (cw > CAPTURE_JPG_WIDTH) {
				cw = CAPTURE_JPG_WIDTH;
				ch = (int) (mh * (float) cw / mw);
			}
		}
		final int sw = main.getWidth();
		final int sh = main.getHeight();
		Bitmap ret = null;

		try {
			ret = Bitmap.createBitmap(cw, ch, Config.RGB_565);

			final Canvas canvas = new Canvas(ret);

			// Scale the main frame to cover the canvas while keeping its aspect ratio
			final int dw;
			final int dh;
			// Example: a 480x640 main on a 720x1280 canvas: 720*640 is not above 1280*480, so main
			// is drawn 960x1280 and its right 240 pixels fall outside the canvas.
			if (cw * sh > ch * sw) {
				dw = cw;
				dh = cw * sh / sw;
			} else {
				dw = ch * sw / sh;
				dh = ch;
			}
			canvas.drawBitmap(main, new Rect(0, 0, sw, sh), new Rect(0, 0, dw, dh), null);
			canvas.drawBitmap(sub, new Rect(0, 0, mw, mh), new Rect(0, 0, cw, ch), null);
			canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the view's own drawing cache rather than a copy, so it can change or be dropped when
	 * the cache is rebuilt or disabled; it can be null when no cache could be built.
	 */
	public static Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = null;

        try {
            view.setDrawingCacheEnabled(true);
            bitmap = view.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("qrs-draw", "convert ex", e);
        }
        return bitmap;
    }
	
	/**
	 * The view must be laid out with a nonzero size, since createBitmap rejects zero dimensions;
	 * View.draw paints the background and children too.
	 */
	public static Bitmap createBitmapFromView(View v) {  
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Config.ARGB_8888);  
	    Canvas canvas = new Canvas(bitmap);  
	    v.draw(canvas);   

	    return bitmap;
	}

	/**
	 * 获取Bitmap实际占用的大小
	 */
	public static int getBitmapSize(Bitmap bitmap){
		if(bitmap == null || bitmap.isRecycled()){
			return 0;
		}
		// From KitKat on the allocation size counts the whole buffer, which can exceed the pixel
		// bytes when a bitmap reuses a larger one; older levels fall back to the byte count, then
		// to row bytes times height.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			return bitmap.getAllocationByteCount();
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		}
		// Pre HC-MR1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Returns round(width / reqHeight) when the width exceeds reqHeight, else 1, and 1 for a zero
	 * request so nothing divides by zero. The width, not the height, is what gets compared.
	 * Example: width 1000 and reqHeight 300 give 3.33, so 3.
	 */
	public static final int caculateInSampleSize(BitmapFactory.Options options, int reqHeight) {

		// Raw height and width of image
		final int h = options.outHeight;
		final int w = options.outWidth;

		int inSampleSize = 1;
		if (reqHeight == 0) {
			return 1;
		}

		if (w > reqHeight) {
			inSampleSize = Math.round((float) w / (float) reqHeight);
		}

		return inSampleSize;
	}

	/**
	 * Reads the bounds first, decodes with sample size round(width / reqHeight), then crops and
	 * scales to reqHeight wide and reqHeight * h / w tall, recycling the intermediate decode.
	 * Example: 4000x3000 with 400 gives sample 10 and a 400x300 result. A zero request counts as
	 * 1.
	 */
	public static final Bitmap compressBitmap(String fileName, int reqHeight) {
		Bitmap destBitmap = null;

		final Options options = new Options();
		options.inJustDecodeBounds = true; // get Image size only, don't read
											// BitmapDecode it
		BitmapFactory.decodeFile(fileName, options);

		int h = options.outHeight;
		int w = options.outWidth;

		if (reqHeight == 0) {
			reqHeight = 1;
		}
		// Calculate inSampleSize
		options.inSampleSize = Math.round((float) w / reqHeight);

		options.inJustDecodeBounds = false;
		destBitmap = BitmapFactory.decodeFile(fileName, options);

		destBitmap = ThumbnailUtils.extractThumbnail(destBitmap, reqHeight, (reqHeight * h) / w, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return destBitmap;
	}

	/**
	 * Scales x and y independently, so the aspect ratio changes unless the two ratios match; the
	 * input is not recycled.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		// RECREATE THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * One factor for both axes, so 0.5 halves both sides; the input is not recycled.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Decodes the file with the power-of-two sample size calculateInSampleSize picks for
	 * maxWidth x maxHeight. Returns null if the file can't be decoded.
	 */
	public static Bitmap getBitmapByPath(String filePath, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// The bounds-only decode fills outWidth and outHeight without pixels; clearing the flag is
		// what makes the next decode return a bitmap.
		options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * A new bitmap of the cover's size with the play button drawn at its centre. Neither input is
	 * recycled.
	 */
	public static Bitmap addPlayButton(Bitmap cover, Bitmap playButton) {
		if (cover == null) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(cover, 0, 0, null);
		if (playButton != null) {
			// Example: a 640x360 cover and a 120x120 button put the button at (260, 120); dividing
			// by 2f keeps odd differences centred.
			canvas.drawBitmap(playButton, (cover.getWidth() - playButton.getWidth()) / 2f, (cover.getHeight() - playButton.getHeight()) / 2f, null);
		}
		return result;
	}

	/**
	 * Writes the cover with the play button on it to path as a JPEG of quality 80. The inputs
	 * stay usable; returns whether the file was written.
	 */
	public static boolean storeCoverWidthPlayButton(Bitmap cover, Bitmap playButton, String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		Bitmap bitmap = addPlayButton(cover, playButton);
		// Only the composed copy is written and recycled, so cover and playButton stay with the
		// caller.
		return bitmap != null && writeAndRecycle(bitmap, new File(path), 80);
	}

	/**
	 * Decodes an asset with default options; an asset that cannot be opened is logged and gives
	 * null.
	 */
	public static Bitmap getImageFromAssetsFile(Context ctx, String fileName) {
		Bitmap image = null;
		AssetManager am = ctx.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * JPEG at quality 80, or PNG, which is lossless and so uses no quality, through the File
	 * overload.
	 */
	public static void saveBitmapToDisk(String path, Bitmap bitmap, boolean isJPEG) {
		saveBitmapToDisk(path, bitmap, 1, isJPEG);
	}

	/**
	 * A null or recycled bitmap or an empty path returns without writing anything.
	 */
	public static void saveBitmapToDisk(String path, Bitmap bitmap, int size, boolean isJPEG) {
		if (!isBitmapAvailable(bitmap)) {
			return;
		}
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		saveBitmapToDisk(file, bitmap, size, isJPEG);
	}

	public static void saveBitmapToDisk(File file, Bitmap bitmap, boolean isJPEG) {
		saveBitmapToDisk(file, bitmap, 1, isJPEG);
	}

	/**
	 * Deletes any existing file first and deletes the partial file if an exception or error is
	 * thrown, so callers can test whether the file exists, as getSquarePic does. The bitmap is not
	 * recycled.
	 */
	public static void saveBitmapToDisk(File file, Bitmap bitmap, int size, boolean isJPEG) {
		LivingLog.d(TAG, "saveBitmapToDisk:isBitmapAvailable:"+isBitmapAvailable(bitmap));
		if (!isBitmapAvailable(bitmap)) {
			return;
		}
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			if (isJPEG) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			} else {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			fos.flush();
			fos.close();
		} catch (Throwable t) {
			t.printStackTrace();
			file.delete();
		}
	}

	/**
	 * Logs on every call; true only for a non-null bitmap that is not recycled.
	 */
	public static boolean isBitmapAvailable(Bitmap bitmap) {
		LivingLog.d(TAG, "isBitmapAvailable:bitmap:" + bitmap);
		if (bitmap == null || "".equals(bitmap) || bitmap.isRecycled()) {
			return false;
		} else {
			return true;
		}
	}

	public static Bitmap getBitmapFromDisk(String localPath) {
		if (TextUtils.isEmpty(localPath)) {
			return null;
		} else {
			return getBitmapFromDisk(new File(localPath));
		}
	}

	/**
	 * A missing file, a read error or running out of memory gives null; an opened stream is closed
	 * in finally.
	 */
	public static Bitmap getBitmapFromDisk(File localFile) {
		FileInputStream fis = null;
		try {
			if (localFile.exists()) {
				fis = new FileInputStream(localFile);
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				return bitmap;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Crops a portrait image to a centred square and saves it beside the source as "square_" plus
	 * the file name, returning that path. A landscape image or any failure returns an empty
	 * string; an already square image returns localPath itself. Example: 1080x1920 starts the crop
	 * at y 420 and yields 1080x1080.
	 */
	public static String getSquarePic(String localPath, boolean isJpeg) {
		try {
			if (TextUtils.isEmpty(localPath)) {
				return "";
			}
			Bitmap bitmap = getBitmapFromDisk(localPath);
			if (!isBitmapAvailable(bitmap)) {
				return "";
			}
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			if (width > height) {
				return "";
			} else if (width == height) {
				return localPath;
			}
			bitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width);
			File srcFile = new File(localPath);
			String path = srcFile.getParentFile().getAbsolutePath();
			String name = srcFile.getName();
			path = path + File.separator + "square_" + name;
			saveBitmapToDisk(path, bitmap, isJpeg);
			if (!new File(path).exists()) {
				return "";
			}
			return path;
		} catch (Throwable th) {
		}
		return "";
	}

	/**
	 * Decodes a raw resource as ARGB_8888 and closes the stream in finally; running out of memory
	 * gives null. context must not be null.
	 */
	public static Bitmap getBitmap(final Context context, final int resId) {
		final Options options = new Options();
		options.inPreferredConfig = Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;

		final InputStream stream = context.getResources().openRawResource(resId);
		Bitmap editFirstImg = null;
		try {
			editFirstImg = BitmapFactory.decodeStream(stream, null, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return editFirstImg;
	}

	/**
	 * Drawable转换成Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The drawable needs a positive intrinsic size, since getIntrinsicWidth returns -1 when it
		// has none and createBitmap then throws. Opaque drawables get RGB_565 to halve memory;
		// others need the alpha of ARGB_8888.
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
						: Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 根据颜色生成图片
	 */
	public static Bitmap getBitmapFromColor(int color, int width, int height) {
		// RGB_565 has no alpha channel, so the colour's alpha is dropped.
		Bitmap image = Bitmap.createBitmap(width, height, Config.RGB_565);
		image.eraseColor(color);
		return image;
	}
	/**
	 * Draws two lyric lines in white on a transparent bitmap width wide and three base font sizes
	 * tall: text1 left-aligned on an upper baseline and text2 right-aligned on a lower one, each
	 * width / 50 in from its edge. Example: width 720 gives font 37, margin 14, height 111 and
	 * baselines 44 and 103.
	 */
	public static Bitmap createLyricsBmp(String text1, String text2,int width) {
		// 计算得到文字高度
		//最大歌词高度
	
		int max_lister_lrc_font = width / 19;
		int text1length=0;
		int text2length=0;
		if (!TextUtils.isEmpty(text1)){
			text1length= text1.length();
		}
		if(!TextUtils.isEmpty(text2)){
			text2length=text2.length();
		}
		int lister_lrc_font = max_lister_lrc_font;
		// Only a line longer than 15 characters starts the fitting. The size drops by 1 until both
		// lines measure under 90% of the width (648 for width 720); if it gets down to 10 first,
		// it returns to the full size.
		if(text1length>15||text2length>15){
			float availableSize = 9*width/10;
			lister_lrc_font = max_lister_lrc_font;
			float len1 = 0;
			float len2 = 0;
			while (true) {
				if (lister_lrc_font <= 10) {
					lister_lrc_font = max_lister_lrc_font;
					break;
				}
	
				TextPaint paint = new TextPaint();
				paint.setTextSize(lister_lrc_font);
				if (!TextUtils.isEmpty(text1)) {
					len1 = paint.measureText(text1);
				}
				if (!TextUtils.isEmpty(text2)) {
					len2 = paint.measureText(text2);
				}
				if (availableSize > len1 && availableSize > len2)
					break;
				lister_lrc_font -= 1;
			}
		}
		int lrc_margin = width / 50; // 左右边界

		Paint paint = new Paint();
		paint.setTextSize(lister_lrc_font);
		paint.setColor(Color.WHITE);
		// 消除锯齿
		paint.setAntiAlias(true);
		// 做个3行的图片
		int h = 3 * max_lister_lrc_font;
		// The baselines come from the full font size even when the text was shrunk, so the two
		// lines keep the same positions.
		int baseHeightUp = (int) (1.2F * max_lister_lrc_font);
		int baseHeightDown = (int) (h - max_lister_lrc_font * 0.2F);
		int w = width;
		Bitmap ret = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		Canvas canvas = new Canvas(ret);

		if (!TextUtils.isEmpty(text1)) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(text1, lrc_margin, baseHeightUp, paint);
		}

		if (!TextUtils.isEmpty(text2)) {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(text2, w - lrc_margin, baseHeightDown, paint);
		}
		return ret;
	}

	/**
	 * Holder for image dimensions from GetBitmapWH; both stay 0 when the file cannot be opened.
	 */
	public static class BitmapWH {
		public int m_height;
		public int m_width;
	}

	/**
	 * Reads only the image header with inJustDecodeBounds, so no pixel memory is used; a file that
	 * opens but cannot be decoded reports -1, as BitmapFactory sets on failure.
	 */
	public static BitmapWH GetBitmapWH(String filePath) {
		BitmapWH wh = new BitmapWH();
		wh.m_height= 0;
		wh.m_width = 0;
		
		FileInputStream fis = null;		
		try {
			fis = new FileInputStream(filePath);
		} catch (Throwable th) {
		}
		if (fis != null)  {
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(fis, null, option);
		
			try {
				fis.close();
			}
			catch (Exception th) {
			}       		
        		
			wh.m_height = option.outHeight;
			wh.m_width = option.outWidth;
		}
		
		LivingLog.d("qrs-crop", "---w:" + wh.m_width + ", h:" + wh.m_height);
		
		return wh;
	}

	/**
	 * Opens the file, decodes it at full size, then rotates it by the value
	 * GlobalFunctionsLite.getExifOrientation returns, used as degrees; 0 skips the rotation. If
	 * the rotation fails the unrotated bitmap is kept, and a null decode comes back as null. The
	 * stream is closed after decoding.
	 */
	public static Bitmap DecodeFile(String filePath) {
		FileInputStream fis = null;		
		try {
			fis = new FileInputStream(filePath);
		} catch (Throwable th) {
		}
		if (fis == null)  {
			return null;
		}
				
		Bitmap bm = DecodeInputStream(fis);
		
		final int orientation = GlobalFunctionsLite.getExifOrientation(filePath);
		if (orientation != 0) {
			Matrix m = new Matrix();
			m.postRotate(orientation);
			
			try {				
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			} catch (Throwable e) {
			}
		}
		
		try {
			fis.close (); 
		}
		catch (Exception th) {
		}      
		return bm;
	}
	
	/**
	 * Same flow as DecodeFile, decoding with the given sample size and preferred config.
	 */
	public static Bitmap DecodeFile(String filePath, int sampleSize, Config config) {
		FileInputStream fis = null;		
		try {
			fis = new FileInputStream(filePath);
		} catch (Throwable th) {
		}
		if (fis == null)  {
			return null;
		}
				
		Bitmap bm = DecodeInputStream(fis, sampleSize, config);
		
		final int orientation = GlobalFunctionsLite.getExifOrientation(filePath);
		if (orientation != 0) {
			Matrix m = new Matrix();
			m.postRotate(orientation);
			
			try {				
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			} catch (Throwable e) {
			}
		}
		
		try {
			fis.close (); 
		}
		catch (Exception th) {
		}      
		return bm;
	}
	

	/**
	 * Same flow as DecodeFile, decoding with the given sample size only.
	 */
	public static Bitmap DecodeFile(String filePath, int sampleSize) {
		FileInputStream fis = null;		
		try {
			fis = new FileInputStream(filePath);
		} catch (Throwable th) {
		}
		if (fis == null)  {
			return null;
		}
				
		Bitmap bm = DecodeInputStream(fis, sampleSize);
		
		final int orientation = GlobalFunctionsLite.getExifOrientation(filePath);
		if (orientation != 0) {
			Matrix m = new Matrix();
			m.postRotate(orientation);
			
			try {				
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			} catch (Throwable e) {
			}
		}
		
		try {
			fis.close (); 
		}
		catch (Exception th) {
		}      
		return bm;
	}


}
