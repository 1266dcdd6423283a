/*
 * Static helpers for storage paths, free space, the status bar height and EXIF rotation. GetAppDir
 * picks external storage when CheckSDCard reports it mounted, and otherwise a private app
 * directory. It creates the folder through MakeDir and adds a .nomedia file. GetAppDirFreeSize
 * calls GetAppDir, so it creates that folder too.
 */
package com.bralefen;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bralefen.utils.FileUtilsLite;
import com.bralefen.utils.LivingLog;

import java.io.File;
import java.lang.reflect.Field;

public class GlobalFunctionsLite {
	/**
	 * True only in the fully mounted state; read-only storage gives false.
	 */
	public static boolean CheckSDCard() {
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			return true;
		}
		return false;
	}

	/**
	 * A plain file already at sdir is deleted so that mkdirs can put a directory there.
	 */
	public static void MakeDir(String sdir) {
		File exDir = new File(sdir);
		if (!exDir.exists()) {
			exDir.mkdirs();
		} else if (!exDir.isDirectory()) {
			FileUtilsLite.deleteFile(exDir);
			exDir.mkdirs();
		}
	}

	public static String GetDir(String sdir) {
		if (TextUtils.isEmpty(sdir)) {
			return null;
		}
		// For "a/b/c.jpg" this gives "a/b". With no "/", null is returned.
		int iposition = sdir.lastIndexOf("/");
		if (iposition < 0) {
			return null;
		}
		return sdir.substring(0, iposition);
	}

	/**
	 * With no "/", lastIndexOf gives -1 and the whole string is returned; "a/b/c.jpg" gives
	 * "c.jpg".
	 */
	public static String GetFileName(String sfilenameext) {
		if (TextUtils.isEmpty(sfilenameext)) {
			return "";
		}
		int iposition = sfilenameext.lastIndexOf("/");
		return sfilenameext.substring(iposition + 1, sfilenameext.length());
	}

	public static String GetAppDir(Context context) {
		String sdir = "";
		if (CheckSDCard() == true) {
			sdir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			sdir = context.getDir("huajiaoliving_private", Context.MODE_PRIVATE).getAbsolutePath();
		}
		// The result always ends with a separator, so a file name can be appended directly.
		sdir = sdir + File.separator + "huajiaoliving" + File.separator;
		MakeDir(sdir);
		String noMediaPath = sdir + ".nomedia";
		File noMediaFile = new File(noMediaPath);
		if (noMediaFile.isFile() == false) {
			try {
				noMediaFile.createNewFile();
			} catch (Exception e) {

			}
		}
		return sdir;
	}

	/**
	 * Reads the internal status_bar_height dimension id by reflection; any failure is logged and 0
	 * is returned.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int rid = Integer.parseInt(field.get(obj).toString());
			result = context.getResources().getDimensionPixelSize(rid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public static long GetAppDirFreeSize(Context context) {
		long size = 1000;
		try {
			String dir = GetAppDir(context);
			StatFs statFs = new StatFs(dir);
			long blockSize = statFs.getBlockSize();
			long freeBlock = statFs.getAvailableBlocks();
			// The result is in megabytes: 51200 free blocks of 4096 bytes give 200. On any
			// exception the default 1000 stands.
			size = freeBlock * blockSize / 1024 / 1024;
		} catch (Exception ex) {

		}
		return size;
	}

	public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (Throwable ex) {
        	LivingLog.e("test", "cannot read exif");
        }

        if (exif != null) {
            // A missing tag or an unreadable file leaves 0; only the three rotation values map to
            // degrees, and all others stay 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch(orientation) {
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
            }
        }

        return degree;
    }
}
