/*
 * Verifies and installs unpacked image-frame resources on local storage. checkFcaeUConfig picks
 * which config file name a resource folder uses. checkFaceuPng parses that JSON config and checks
 * that each texture folder holds enough frame files. copyGiftFileFormAssetUnzip uses both checks
 * to skip reinstalling a folder that already passes; otherwise it copies a zip from assets and
 * unpacks it. Every method is static synchronized, so all calls on the class exclude one another,
 * including the nested checks made during an install.
 */
package com.bralefen.png;

import android.text.TextUtils;

import com.engine.utils.JSONUtils;
import com.bralefen.env.AppEnvLite;
import com.bralefen.live.hd.FaceuObject;
import com.bralefen.utils.FileUtilsLite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 检查PNG资源是否准备完毕
 */
public class CheckPngManager {

	/**
	 * Returns a config file name, not a path: "configland" when a file or folder of that name
	 * exists directly inside path, otherwise "config". A null or empty path also gives "config".
	 */
	public static synchronized String checkFcaeUConfig(String path){
		if (!TextUtils.isEmpty(path)) {
			String inFile = path;
			if (!inFile.endsWith(File.separator)) {
				inFile += File.separator;
			}
			File inFileFile = new File(inFile);
			File configland = null;
			String land = "configland";
			configland = new File(inFileFile, land);
			if (configland.exists()) {
				return land;
			}
		}
		return "config";
	}

	/**
	 * plistName is the full path of the JSON config, while imgDir is joined to each texture's
	 * image name with no separator added, so imgDir must end with one. An empty texture list
	 * passes. A missing texture folder makes listFiles return null, and the exception this raises
	 * is caught below, so the result is false.
	 */
	public static synchronized boolean checkFaceuPng(String imgDir,String plistName) {
		if (TextUtils.isEmpty(imgDir) || TextUtils.isEmpty(plistName)) {
			return false;
		}
		String filePath = plistName;
		if (!new File(filePath).isFile()) {
			return false;
		}
		try {
			// 读取json配置文件
			StringBuffer json = new StringBuffer("");
			InputStreamReader in = new InputStreamReader(new FileInputStream(filePath));
			BufferedReader bufferedReader = new BufferedReader(in);
			String lineTxt = null;
			// Lines are joined without their line breaks, which JSON parsing does not need.
			while ((lineTxt = bufferedReader.readLine()) != null) {
				json.append(lineTxt);
			}
			bufferedReader.close();
			in.close();
			FaceuObject faceuObject = JSONUtils.fromJson(
					FaceuObject.class, json.toString());
			if (faceuObject == null || faceuObject.getTexture() == null) {
				return false;
			}
			// 读取json配置文件列表
			List<FaceuObject.Texture> textures = faceuObject.getTexture();
			int testLength = textures.size();
			for (int i = 0; i < testLength; i++) {
				FaceuObject.Texture texture = textures.get(i);
				if (texture == null) {
					return false;
				}
				String fileImgDir = imgDir + texture.getImageName();
				File file = new File(fileImgDir);
				int length = file.listFiles().length;
				// Only the number of entries is compared. For example, a folder with 12 entries
				// passes a texture asking for 12 frames and fails one asking for 13; entry names
				// are not checked.
				if (length < texture.getMframeCount()) {
					return false;
				}
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * True only for an existing directory with at least two entries; one entry or an empty folder
	 * gives false.
	 */
	public static synchronized boolean checkInteractiveRes(String folderPath) {
		boolean ret = false;
		if (!TextUtils.isEmpty(folderPath)) {
			File file = new File(folderPath);
			if (file.exists() && file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null && files.length > 1) {
					ret = true;
				}
			}
		}
		return ret;
	}
	
	public static synchronized boolean copyGiftFileFormAssetUnzip(
			String fileName,String outDir, String fileType,boolean forceRecover) {
		if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(outDir) || TextUtils.isEmpty(fileType)) {
			return false;
		}
		String endfixString = "";
		if (!outDir.endsWith(File.separator)) {
			endfixString = File.separator;
		}
		outDir += endfixString;
		File outDirFile = new File(outDir);
		if (!outDirFile.exists()) {
			outDirFile.mkdirs();
		}
		// Example: outDir "gifts" and fileType "heart" give "gifts/heart/", whose config is then
		// looked up as "gifts/heart/configland" or "gifts/heart/config".
		String outTargetDir = outDir+fileType+(fileType.endsWith(File.separator) ? "" : File.separator);
		File outTargetFile = new File(outTargetDir);
		// The installed folder is reused only when forceRecover is true and the folder passes the
		// frame check; in every other case the folder is deleted and rebuilt.
		if (outTargetFile.exists() &&forceRecover&&checkFaceuPng(outTargetDir,outTargetDir + checkFcaeUConfig(outTargetDir))){
			return true ;
		}
		FileUtilsLite.deleteFile(outTargetDir);
		boolean assertResult = FileUtilsLite.copyAssetToFile(AppEnvLite.getContext(), fileName,
				outDir+fileName);
		boolean result = false ;
		if (assertResult) {
			// The archive is unpacked into outDir itself, not into the target folder. The zip is
			// removed only when unzip succeeds, and the result reports the unzip alone without
			// rechecking the frames.
			boolean unzip = FileUtilsLite.unzip(outDir+fileName, outDir);
			result = unzip;
			if (unzip) {
				FileUtilsLite.deleteFile(outDir+fileName);
			}
		}
		return result;
	}
	
	public static synchronized boolean copyPngGift() {
		return false;
	}
}
