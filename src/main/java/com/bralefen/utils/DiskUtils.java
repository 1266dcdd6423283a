/*
 * Builds the app's storage folders as path strings and asks for each folder to be created.
 * getBaseDir picks the external storage root when it is mounted, otherwise a private app
 * directory, then appends a fixed folder name and a trailing separator; most getters add their own
 * slash-ended subfolder to it. getCacheDir takes a separate route through the context's cache
 * directories and returns no trailing separator, so its callers add one. Paths are recomputed on
 * every call, and hasEnoughStorage checks free space on external storage by itself.
 */
package com.bralefen.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bralefen.env.AppEnvLite;

import java.io.File;

public class DiskUtils {
	
	public static boolean checkSDCard(){
		// Only the fully mounted state counts, so a read-only mount returns false and paths go to
		// private storage.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			return true;
		}
		return false;
	}
	

	public static String getSdcardDir(){
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}


	public static String getBaseDir(){
		StringBuffer sb=new StringBuffer();
		if(checkSDCard()){
			sb.append(getSdcardDir());
		}else{
			// getDir returns a File, which StringBuffer appends as its path; Android creates that
			// directory if it is missing.
			sb.append(AppEnvLite.getContext().getDir("huajiaoliving_private", Context.MODE_PRIVATE));
		}
		// The trailing separator lets subfolder getters append names like crash/ directly.
		sb.append(File.separator);
		sb.append("huajiaoliving");
		sb.append(File.separator);
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	
	public static String getCrashDir(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("crash/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	
	public static String getMusicDir(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("music/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	
	public static String getAnimDir(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("anim/");
		FileUtilsLite.createDir(sb.toString());
		// The anim and MV folders are also passed to FileUtilsLite.createNoMediaFile, unlike the
		// other folders.
		FileUtilsLite.createNoMediaFile(sb.toString());
		return sb.toString();
	}
	
	public static String getMVDir(){
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseDir());
		sb.append("mv/");
		FileUtilsLite.createDir(sb.toString());
		FileUtilsLite.createNoMediaFile(sb.toString());
		return sb.toString();
	}
	
	public static String getMVPath(String path){
		// getMVDir ends in a slash, so path must be relative: "a.mp4" gives <base>mv/a.mp4.
		return getMVDir()+path;
	}
	
	public static String getCacheDir(){
		String cache=AppEnvLite.getContext().getCacheDir().getAbsolutePath();
        // Without mounted storage, the internal cache path is returned unchanged.
        if(checkSDCard()){
			try {
				// getExternalCacheDir can return null. The exception that follows is caught and
				// turned into an empty string, which the next check replaces with a cache folder
				// under the base directory.
				cache = AppEnvLite.getContext().getExternalCacheDir().getAbsolutePath();
			} catch (Exception e) {
				cache = "";
			}
            if(TextUtils.isEmpty(cache)) {
                File file = new File(getBaseDir(), "cache");
                FileUtilsLite.createDir(file.getAbsolutePath());
                cache = file.getAbsolutePath();
            }
        }
        return cache;
	}

	public static String getDanmakuCacheDir() {
		String dir = getCacheDir() + File.separator + "danmaku";
		File f = new File(dir);
		if (!f.exists()) {
			// mkdir creates only the last level. That works here because the folder from
			// getCacheDir already exists. The return value of mkdir is ignored.
			f.mkdir();
		}

		return dir;
	}

	public static String getPrivateCacheDir() {
		return AppEnvLite.getContext().getCacheDir().getAbsolutePath();
	}

	/**
	 * 视频缓存目录
	 */
	public static String getVideoSDPath(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("video/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	public static String getTempSDPath(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("temp/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	
	public static String getThumbSDPath(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("thumb/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	
	
	/**
	 * 录音文件保存目录
	 */
	public static String getRecSDPath(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("rec_file/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}

	public static String getAudioSDPath(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("audio/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	public static String getChatLog(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("chatlog/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}
	
	public static String getErrDir(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("err/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}

	/**
	 * http目录
	 */
	public static String getHttpDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getBaseDir());
		sb.append("http/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}

	/**
	 * 日志输出文件夹
	 */
	public static String getLogDir(){
		StringBuffer sb=new StringBuffer();
		sb.append(getBaseDir());
		sb.append("log/");
		FileUtilsLite.createDir(sb.toString());
		return sb.toString();
	}

	/**
	 * 二维码目录
	 */
	public static String getQRCode() {
		String dir = getCacheDir() + File.separator + "qrcode";
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdir();
		}

		return dir;
	}


	public static boolean hasEnoughStorage() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long availableSize = 0;
		// The long getters exist only above API 17, so older devices use the int versions.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			long blockSize = stat.getBlockSizeLong();
			long availableBlocks = stat.getAvailableBlocksLong();
			availableSize = (blockSize * availableBlocks) / 1024 / 1024;
		} else {
			long blockSize = stat.getBlockSize();
			int availableBlocks = stat.getAvailableBlocks();
			// availableBlocks is an int but blockSize is a long, so the product is computed as a
			// long and cannot overflow an int.
			availableSize = (availableBlocks * blockSize) / 1024 / 1024;
		}

		// availableSize is in MiB. For example, 4096-byte blocks times 2560 free blocks is
		// 10,485,760 bytes, which is 10 MiB and passes.
		return availableSize >= 10;
	}
}
