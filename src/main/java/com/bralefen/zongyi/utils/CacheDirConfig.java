/*
 * Picks a root cache directory and creates its log, gift, db and apk subfolders, handing out their
 * absolute paths through a lazily created singleton. init must run before any getter, because
 * every path is built from rootPath. External storage is preferred when it exists and can be read
 * and written. Otherwise the app's private files directory is used, or a fixed sdcard path when no
 * context is given.
 */
package com.bralefen.zongyi.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bralefen.utils.BuildConfig;

import java.io.File;

public class CacheDirConfig {

	private static CacheDirConfig mInstance;
	
	private Context context;
	
	public static final String ROOT_FOLDER = "zongyi";
	
	public static final String LOG_FOLDER = "log";
	public static final String GIFT_FOLDER = "gift";
	public static final String DB_FOLDER = "db";
	public static final String APK_FOLDER = "apk";
	
	public static CacheDirConfig getInstance(){
		// Creation is synchronized, so concurrent first calls share one instance.
		synchronized (CacheDirConfig.class) {
			if(mInstance == null){
				mInstance = new CacheDirConfig();
			}
		}
		return mInstance;
	}
	
	private String rootPath;
	
	private CacheDirConfig(){
		
	}
	
	public void init(Context context){
		this.context = context;
		try {
			File folder = Environment.getExternalStorageDirectory();
			if (folder.exists() && folder.canRead() && folder.canWrite()) {
				// Avoids a doubled slash: "/storage/emulated/0" becomes
				// "/storage/emulated/0/zongyi".
				if(folder.getAbsolutePath().endsWith("/")){
					rootPath = folder.getAbsolutePath() + ROOT_FOLDER;
				}else{
					rootPath = folder.getAbsolutePath() + "/" + ROOT_FOLDER;
				}
			}
			
			// Used only when external storage was not usable; a rootPath set by an earlier init
			// call is kept here.
			if (rootPath == null) {
				if (context != null) {
					File filesDir = context.getFilesDir();
					if(filesDir.getAbsolutePath().endsWith("/")){
						rootPath = filesDir.getAbsolutePath() + ROOT_FOLDER;
					}else{
						rootPath = filesDir.getAbsolutePath() + "/" + ROOT_FOLDER;
					}
				} else {
					rootPath = "/sdcard/zongyi";
				}
			}
		} catch (Exception e) {
		}
		
		// Folders are created root first, though mkdirs would also create any missing parents.
		initRootFolder();
		initLogFolder();
		initGiftFolder();
		initDBFolder();
		initAPKFolder();
	}
	
	private void initRootFolder(){
		File rootFolder = new File(rootPath);
        if(!rootFolder.exists()){
            rootFolder.mkdirs();
        }
        if(BuildConfig.DEBUG)
		Log.i("zsn", "RootFolderPath:" + rootFolder.getAbsolutePath());
	}
	
	private void initLogFolder(){
		File logFolder = new File(rootPath + File.separator + LOG_FOLDER);
        if(!logFolder.exists()){
            logFolder.mkdirs();
        }
        if(BuildConfig.DEBUG)
		Log.i("zsn", "LogFolderPath:" + logFolder.getAbsolutePath());
	}

	private void initGiftFolder(){
		File giftFolder = new File(rootPath + File.separator + GIFT_FOLDER);
        if(!giftFolder.exists()){
            giftFolder.mkdirs();
        }
        if(BuildConfig.DEBUG)
		Log.i("zsn", "GiftFolderPath:" + giftFolder.getAbsolutePath());
	}
	
	private void initDBFolder(){
		File dbFolder = new File(rootPath + File.separator + DB_FOLDER);
        if(!dbFolder.exists()){
            dbFolder.mkdirs();
        }
        if(BuildConfig.DEBUG)
		Log.i("zsn", "DBFolderPath:" + dbFolder.getAbsolutePath());
	}

	private void initAPKFolder(){
		File dbFolder = new File(rootPath + File.separator + APK_FOLDER);
		if(!dbFolder.exists()){
			dbFolder.mkdirs();
		}
		if(BuildConfig.DEBUG)
			Log.i("zsn", "DBFolderPath:" + dbFolder.getAbsolutePath());
	}
	
	public String getRootFolderPath(){
		return rootPath;
	}
	
	public String getLogFolderPath(){
		return getFolderPath(LOG_FOLDER);
	}

	public String getGiftFolderPath(){
		return getFolderPath(GIFT_FOLDER);
       
	}
	
	public String getDBFolderPath(){
		return getFolderPath(DB_FOLDER);
	}
	
	public String getAPKFolderPath(){
		return getFolderPath(APK_FOLDER);
	}
	
	/**
	 * Creates the folder on demand, so callers get an existing directory even if it was deleted
	 * after init. A failed mkdirs is not reported, and the path is returned anyway.
	 */
	public String getFolderPath(String name){
		File folder = new File(rootPath + File.separator + name);
        if(!folder.exists()){
            folder.mkdirs();
        }
		return folder.getAbsolutePath();
	}
}
