/*
 * Builds the app's storage folder paths and copies, reads, writes, deletes and unpacks files for
 * the rest of the app. The root path is worked out lazily into a static field: external storage if
 * it is readable and writable, else the app's files directory, else a fixed literal path. Many
 * getters append their folder to that root. Other getters choose the external cache directory when
 * media is mounted and the internal cache otherwise, create the folder with mkdirs, and often add
 * a .nomedia marker. The stream helpers copy through 1024-byte buffers and mostly report failure
 * by a boolean or a printed stack trace rather than by throwing. Both unzip methods check that
 * every entry resolves inside the destination before extracting anything.
 */
package com.bralefen.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.bralefen.GlobalFunctionsLite;
import com.bralefen.env.AppEnvLite;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class FileUtilsLite {

    private static final String TAG = FileUtilsLite.class.getSimpleName();

    /**
     * Stays null until the first getRootPath call and is then reused for the life of the process.
     * Once set it always ends with "/", so callers such as getGuardGifFilePath append folder names
     * with no separator of their own.
     */
    private static String BASE_ROOT_PATH = null;
    /**
     * These folder names are read from string resources once, when the class is first initialized,
     * so StringUtilsLite must be able to resolve resources by then.
     */
    private static final String FOLDER_PICTURE = StringUtilsLite.getString(R.string.utils_bralefen);
    private static final String FOLDER_ALBUM = StringUtilsLite.getString(R.string.utils_bralefen_album);
    private static final String FOLDER_VIDEO_ALBUM = StringUtilsLite.getString(R.string.utils_bralefen_local_video);

    private static final String SEPARATOR = File.separator;
    /**
     * The same "photo" subfolder name is used under different bases by the thumb, share and report
     * paths, so those files can end up in one directory.
     */
    private static final String FLODER_NAME = "photo";
    private static final String CAPTURE_FOLDER = "capture";
    private static final String ANIM_FOLDER = "effect_anim";
    private static final String GIFT_VIDEO_PNG_FOLDER = "gift_video_png_folder";
    private static final String GIFT_PNG_ANIM_FOLDER = "gift_anim_png";
    private static final String GUARD_GIF_RES_FOLDER = "guard_gif_res_folder";
    private static final String CAMERA_ALBUM = "Camera";

    public static final String LASHOU_MOUNT_FOLDER_NAME = "lashou_mount";
    public static final String LASHOU_BORDER_FOLDER_NAME = "lashou_border";
    public static final String LASHOU_MEDAL_FOLDER_NAME = "lashou_medal";

    public static final String LASHOU_NOTICE_FOLDER_NAME = "lashou_notice";
    public static final String LASHOU_CHAT_FOLDER_NAME = "lashou_chat";

    /**
     * The root is only worked out on first use; later calls return the cached string without
     * touching the file system.
     */
    public static String getRootPath() {
        if (BASE_ROOT_PATH == null) {
            initRootPath();
        }
        return BASE_ROOT_PATH;
    }

    /**
     * Tries the external root first, then the app files directory, then a literal path, stopping
     * at the first that gives a value. The directory-creation step at the end runs on whichever
     * path was chosen.
     */
    private static void initRootPath() {
        Context context = AppEnvLite.getContext();
        if (BASE_ROOT_PATH == null) {
            File rootDir = null;
            try {
                // Any exception from reading external storage is swallowed, so control still falls
                // through to the fallbacks below.
                rootDir = Environment.getExternalStorageDirectory();
                if (rootDir != null) {
                    if (rootDir.exists() && rootDir.canRead() && rootDir.canWrite()) {
                        // 给 /sdcard/后面添加一个指定文件夹
                        if (rootDir.getAbsolutePath().endsWith("/")) {
                            // The slash check puts exactly one "/" between the storage root and
                            // the app folder, whether or not the root already ends with one.
                            BASE_ROOT_PATH = rootDir.getAbsolutePath()
                                    + "huajiaoliving/";
                        } else {
                            BASE_ROOT_PATH = rootDir.getAbsolutePath()
                                    + "/huajiaoliving/";
                        }
                    }
                }
            } catch (Exception ex) {
            }

            if (BASE_ROOT_PATH == null) {
                // 外部存储不可用时使用应用私有目录
                if (context != null) {
                    // Used when external storage is missing, unreadable or not writable; the path
                    // then lies in app-private storage.
                    File file = context.getFilesDir();
                    if (file.getAbsolutePath().endsWith("/")) {
                        BASE_ROOT_PATH = file.getAbsolutePath() +
                                "huajiaoliving/";
                    } else {
                        BASE_ROOT_PATH = file.getAbsolutePath() +
                                "/huajiaoliving/";
                    }
                } else {
                    // Last resort when there is no context at all; the path is used without
                    // checking whether it is writable.
                    BASE_ROOT_PATH = "/sdcard/huajiaoliving/";
                }
            }
        }

        // 创建文件夹（如果不存在）
        File rootDir = new File(BASE_ROOT_PATH);
        // If a plain file already sits at the root path it is deleted and replaced by a directory.
        // The mkdirs results are not checked.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        } else if (!rootDir.isDirectory()) {
            deleteFile(rootDir);
            rootDir.mkdirs();
        }
    }

    /**
     * mkdirs also creates missing parents. Nothing happens if the path already exists, even if it
     * is a regular file.
     */
    public static void createDir(String filePath) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The parent directory must already exist, or createNewFile throws; that IOException is
     * printed, not passed on.
     */
    public static void createFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Android media scanner skips any folder that holds a .nomedia file, so images in it stay
     * out of the gallery.
     */
    public static void createNoMediaFile(String path) {
        String nomediafilePath = path + File.separator + ".nomedia";
        createFile(nomediafilePath);
    }

    public static void deleteNoMediaFile(String path) {
        String nomedia = path + File.separator + ".nomedia";
        File file = new File(nomedia);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Compares ignoring case, so an upper-case and a lower-case hex digest both match. A missing
     * file, a null computed hash or a null md5 argument all give false.
     */
    public static boolean checkFileMd5(File file, String md5) {
        if (file == null || !file.exists()) {
            return false;
        }
        String filemd5 = SecurityUtils.encryptMD5(file);
        LivingLog.d(TAG, "filemd5 = " + filemd5 + " - " + md5);

        if (filemd5 == null || !filemd5.equalsIgnoreCase(md5)) {
            return false;
        }
        return true;
    }

    /**
     * The name comes from the current time in milliseconds, so two calls in the same millisecond
     * return the same path. In that case createNewFile leaves the existing file as it is.
     */
    public static String getTakePictureFilePath(Context context) {
        String fileName = System.currentTimeMillis() + ".jpg";
        StringBuilder builder = new StringBuilder();
        builder.append(getThumbFileFolder(context))
                .append(SEPARATOR).append(fileName);
        String filePath = builder.toString();
        if (filePath != null) {
            File file = new File(filePath);
            // Makes sure the folder exists before the empty file is created in it.
            File dir = new File(file.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * When media is mounted the folder is Android/data/<package>/photo on external storage;
     * otherwise it is photo under the cache dir. The .nomedia marker is checked on every call;
     * createFile does nothing if it is already there.
     */
    public static String getThumbFileFolder(Context context) {
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android/data/"
                    + context.getPackageName()
                    + File.separator + FLODER_NAME;
        } else {
            folder = AppEnvLite.getContext().getCacheDir()
                    + File.separator + FLODER_NAME;
        }

        File imageFolder = new File(folder);
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }
        createNoMediaFile(folder);
        return folder;
    }

    /**
     * Uses DCIM/<FOLDER_PICTURE> on external storage, else the same name under the cache dir. It
     * is the base for the album, video album and HJGallery folders, and for clear and
     * getPhotoCacheSize.
     */
    public static String getPictureFolder() {
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + FOLDER_PICTURE;
        } else {
            folder = AppEnvLite.getContext().getCacheDir()
                    + File.separator + FOLDER_PICTURE;
        }

        File imageFolder = new File(folder);
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }
        return folder;
    }

    /**
     * 标准相机照片的目录地址
     */
    public static String getCameraFolder() {
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + CAMERA_ALBUM;
        } else {
            folder = AppEnvLite.getContext().getCacheDir()
                    + File.separator + CAMERA_ALBUM;
        }

        File imageFolder = new File(folder);
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }
        return folder;
    }

    /**
     * Calls getPictureFolder first, so the parent folder is created before the album subfolder.
     */
    public static String getAlbumFolder() {
        String folder = getPictureFolder() + File.separator + FOLDER_ALBUM;
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        return folder;
    }

    /**
     * Same pattern as getAlbumFolder, with the local video folder name.
     */
    public static String getVideoAlbumFolder() {
        String folder = getPictureFolder() + File.separator + FOLDER_VIDEO_ALBUM;
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        return folder;
    }

    /**
     * Does the same as createDir: mkdirs only when nothing exists at the path.
     */
    public static void makeDir(String folder) {
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The HJGallery getters each call their parent getter, so every level gets created. For
     * example, getHJGalleryVideoThumbFolder gives <picture folder>/HJGallery/video/thumb.
     */
    public static String getHJGalleryFolder() {
        String folder = getPictureFolder() + File.separator
                + "HJGallery";
        makeDir(folder);
        return folder;
    }

    public static String getHJGalleryPhotoFolder() {
        String folder = getHJGalleryFolder() + File.separator + "photo";
        makeDir(folder);
        return folder;
    }

    public static String getHJGalleryVideoFolder() {
        String folder = getHJGalleryFolder() + File.separator + "video";
        makeDir(folder);
        return folder;
    }

    public static String getHJGalleryVideoSourceFolder() {
        String folder = getHJGalleryVideoFolder() + File.separator + "source";
        makeDir(folder);
        return folder;
    }

    public static String getHJGalleryVideoThumbFolder() {
        String folder = getHJGalleryVideoFolder() + File.separator + "thumb";
        makeDir(folder);
        return folder;
    }

    /**
     * Returns a fixed file name, so each share capture overwrites the one before it. The .nomedia
     * marker is only written when the folder is created here, not on later calls.
     */
    public static String getShareFilePath(Context context) {
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = context.getExternalCacheDir() + File.separator + FLODER_NAME;
        } else {
            folder = context.getCacheDir() + File.separator + FLODER_NAME;
        }

        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
            createNoMediaFile(folder);
        }
        return folder + File.separator + "sharescreen.jpg";
    }

    /**
     * Returns the folder with a trailing separator so callers can append a file name directly.
     */
    public static String getCaptureFilePath(Context context) {
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = context.getExternalCacheDir() + File.separator + CAPTURE_FOLDER;
        } else {
            folder = context.getCacheDir() + File.separator + CAPTURE_FOLDER;
        }

        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
            createNoMediaFile(folder);
        }
        return folder + File.separator;
    }

    /**
     * Takes the app context from AppEnvLite instead of a parameter; otherwise this follows
     * getCaptureFilePath.
     */
    public static String getAnimFilePath() {
        Context mContext = AppEnvLite.getContext();
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = mContext.getExternalCacheDir() + File.separator + ANIM_FOLDER;
        } else {
            folder = mContext.getCacheDir() + File.separator + ANIM_FOLDER;
        }

        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
            createNoMediaFile(folder);
        }
        return folder + File.separator;
    }

    /**
     * These root-based getters only build strings and create no directories. getRootPath already
     * ends with "/", so the folder name is appended straight after it.
     */
    public static String getGuardGifFilePath() {
        return getRootPath() + GUARD_GIF_RES_FOLDER + File.separator;
    }

    public static String getGiftVideoPngFilePath() {
        return getRootPath() + GIFT_VIDEO_PNG_FOLDER + File.separator;
    }

    public static String getGiftPngFilePath() {
        return getRootPath() + GIFT_PNG_ANIM_FOLDER + File.separator;
    }

    /**
     * The skin id is used directly as a folder name under the root.
     */
    public static String getSkinResourceFilePath(String skinid) {
        return getRootPath() + skinid + File.separator;
    }

    /**
     * reportId becomes the file name inside the shared photo cache folder. Unlike
     * getShareFilePath, no .nomedia marker is written here.
     */
    public static String getReportFilePath(Context context, String reportId) {
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = context.getExternalCacheDir() + File.separator + FLODER_NAME;
        } else {
            folder = context.getCacheDir() + File.separator + FLODER_NAME;
        }

        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        return folder + File.separator + reportId;
    }

    /**
     * Same folder as getShareFilePath but a different fixed file name, so the two files do not
     * overwrite each other.
     */
    public static String getShareFileScreenPath(Context context) {
        String folder = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = context.getExternalCacheDir() + File.separator + FLODER_NAME;
        } else {
            folder = context.getCacheDir() + File.separator + FLODER_NAME;
        }

        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        return folder + File.separator + "sharescreenScreen.jpg";
    }

    /**
     * The DATA column of the URI's first row, such as the file path of a gallery pick. fallback
     * is returned when there is no cursor, no such column or no row.
     */
    public static String getDataColumn(Context context, Uri uri, String fallback) {
        // Only the DATA column is requested, which is all the method reads.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return fallback;
        }
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : fallback;
        } finally {
            // Closing in finally releases the cursor even if moveToFirst or getString throws.
            cursor.close();
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor
                    .getInt(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                // The returned URI comes from the insert itself, so it may be null if the resolver
                // rejects the row.
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Asks the media scanner to index this path. The scan runs asynchronously, and the completion
     * callback is empty, so callers get no result back.
     */
    public static void updateGallery(String filePath) {
        Context mContext = AppEnvLite.getContext();

        MediaScannerConnection.scanFile(mContext, new String[]{filePath},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                    }

                });

    }

    /**
     * 复制文件
     *
     * @param src  源文件
     * @param dest 目的文件
     * @return 成功true 失败false
     */
    public static boolean copyFile(String src, String dest) {
        return copyFile(new File(src), new File(dest));
    }

    /**
     * Creates the destination's parent folder and the file if needed, then truncates and
     * overwrites the destination. Any exception gives false; a missing src fails after dest has
     * already been created empty. A dest with no parent folder makes getParentFile null, and that
     * exception also ends in false.
     */
    public static boolean copyFile(File src, File dest) {
        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            if (!dest.getParentFile().exists()) {
                dest.getParentFile().mkdirs();
            }
            if (!dest.exists()) {
                dest.createNewFile();
            }
            out = new FileOutputStream(dest);
            in = new FileInputStream(src);
            // The Data wrappers add nothing here; read and write pass straight through to the file
            // streams.
            DataInputStream inData = new DataInputStream(in);
            DataOutputStream outData = new DataOutputStream(out);
            byte[] b = new byte[1024];
            int j = inData.read(b);
            while (j != -1) {
                outData.write(b, 0, j);
                j = inData.read(b);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // These run even after the explicit closes above; closing a file stream a second time
            // does nothing.
            closeQuietly(out);
            closeQuietly(in);
        }
        return true;
    }

    /**
     * Replaces any existing content with data. Missing parent folders are created, and any
     * failure, including a null data array, gives false.
     */
    public static boolean saveFile(String filepath, byte[] data) {
        FileOutputStream out = null;
        try {
            File file = new File(filepath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            out.write(data);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
        return true;
    }

    /**
     * The argument order is the reverse of the byte-array overload. IOException reaches the
     * caller, while OutOfMemoryError is only printed. getBytes uses the platform default charset.
     */
    public static void saveFile(String data, String path) throws IOException {
        FileOutputStream outputStream = null;
        try {
            File file = new File(path);
            // Parent folders are only created when the file itself is missing.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            outputStream.write(data.getBytes());
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the direct entries of the picture folder, files and subfolders alike, not bytes. It
     * returns 0 when the folder is missing or cannot be listed.
     */
    public static int getPhotoCacheSize() {
        String folder = getPictureFolder();
        File file = new File(folder);
        if (file.isDirectory()) {
            if (file.listFiles() == null) {
                return 0;
            } else {
                return file.listFiles().length;
            }
        } else {
            return 0;
        }
    }

    /**
     * Only builds the File object; the icon file is neither created nor checked.
     */
    public static File getIconFile() {
        String basePath = DiskUtils.getBaseDir();
        File iconFile = new File(basePath, "icon.png");
        return iconFile;
    }

    public static void clear() {
        String folder = getPictureFolder();
        clearPhotoFile(folder);
    }

    /**
     * Deletes every file in the tree but keeps all directories, including the starting one. A
     * plain-file path is simply deleted.
     */
    public static void clearPhotoFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File file2 : files) {
                if (file2.isDirectory()) {
                    clearPhotoFile(file2.getAbsolutePath());
                } else {
                    file2.delete();
                }
            }
        }

    }

    /**
     * Works depth-first because File.delete fails on a non-empty directory; children must go
     * before their parent.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    File[] files2 = file.listFiles();
                    if (files2 != null && files2.length > 0) {
                        for (File file2 : files2) {
                            deleteFile(file2.getAbsolutePath());
                        }
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Same recursion as the String overload; null and missing files are ignored.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File file2 : files) {
                        if (file2.exists()) {
                            deleteFile(file2);
                        }
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Writes a JPEG at quality 100 and then recycles the bitmap, so the caller must not use bmp
     * afterwards. If opening the file fails, the bitmap is left unrecycled.
     */
    public static void saveBitmap(Bitmap bmp, String savePath) {
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(savePath));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Directories are skipped. On a tie in lastModified the earlier array entry wins, and an array
     * holding only directories gives null.
     */
    public static File getLatestFile(File[] allFiles) {
        if (allFiles == null || allFiles.length == 0) {
            return null;
        }

        // Starting at Long.MIN_VALUE means even a file whose lastModified is 0 can be chosen.
        long lastMo = Long.MIN_VALUE;
        File latestFile = null;
        for (File file : allFiles) {
            if (!file.isDirectory()) {
                if (file.lastModified() > lastMo) {
                    lastMo = file.lastModified();

                    latestFile = file;
                }
            }
        }

        return latestFile;
    }

    /**
     * Copies the asset named Name to a file of the same name in DiskUtils.getAnimDir(),
     * overwriting it on every call. Errors are printed and not reported.
     */
    public static void copyAssetFileToSD(Context context, String Name) {
        InputStream is = null;
        OutputStream os = null;

        try {
            File file = new File(DiskUtils.getAnimDir(), Name);

            if (!file.exists()) {
                file.createNewFile();
            }

            os = new FileOutputStream(file.getAbsolutePath());
            is = context.getAssets().open(Name);
            int bytesRead;
            byte[] buffer = new byte[1024];
            while ((bytesRead = is.read(buffer)) > 0) {
                os.write(buffer, 0, bytesRead);
            }
            os.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制assets目录下的文件及文件夹到app私有目录
     *
     * @param context
     * @param folderInAssets      复制哪个文件夹中的文件及文件夹
     * @param folderInPrivateFile 复制到app私有目录内的folderInAssets文件夹中
     */
    public static void copyFilesFromAssets(Context context, String folderInAssets, String folderInPrivateFile) {
        // Without a destination there is nothing to copy to.
        if (TextUtils.isEmpty(folderInPrivateFile)) {
            return;
        }
        // Removing a trailing separator lets later joins add exactly one; for example
        // "files/anim/" becomes "files/anim".
        if (folderInPrivateFile.endsWith(SEPARATOR)) {
            folderInPrivateFile = folderInPrivateFile.substring(0, folderInPrivateFile.length() - SEPARATOR.length());
        }

        // An empty value or a lone separator both mean the assets root, which AssetManager.list
        // takes as "".
        if (TextUtils.isEmpty(folderInAssets) || folderInAssets.equals(SEPARATOR)) {
            folderInAssets = "";
        } else if (folderInAssets.endsWith(SEPARATOR)) {
            folderInAssets = folderInAssets.substring(0, folderInAssets.length() - SEPARATOR.length());
        }

        String fileName;
        AssetManager assetManager = context.getAssets();
        try {
            File destFolder = new File(folderInPrivateFile);
            if (!destFolder.exists()) {
                destFolder.mkdirs();
            }
            // AssetManager.list returns a folder's children and an empty array for a plain file,
            // so a non-empty result means folderInAssets is a folder.
            String[] fileNames = assetManager.list(folderInAssets);
            if (fileNames.length > 0) { // assets目录下folderInAssets路径下的是文件夹
                for (String name : fileNames) {
                    fileName = !TextUtils.isEmpty(folderInAssets) ? folderInAssets + SEPARATOR + name : name;
                    String[] childNames = assetManager.list(fileName);
                    // A child that has children of its own is a subfolder and is copied
                    // recursively into a subfolder of the same name.
                    if (!TextUtils.isEmpty(fileName) && childNames.length > 0) { // 文件夹
                        copyFilesFromAssets(context, fileName, folderInPrivateFile + SEPARATOR + name);
                    } else { // 文件
                        InputStream in = assetManager.open(fileName);

                        // readInputStream skips files that already exist, so repeated runs add
                        // only new files and never refresh old ones.
                        readInputStream(folderInPrivateFile + SEPARATOR + name, in);
                    }
                }
            } else { // assets目录下folderInAssets路径下的是文件
                InputStream in = assetManager.open(folderInAssets);

                // The substring starts at the last separator, so "a/b.png" gives "/b.png", which
                // is then joined after another separator.
                if (folderInAssets.contains(SEPARATOR)) {
                    fileName = folderInAssets.substring(
                            folderInAssets.lastIndexOf(SEPARATOR), folderInAssets.length());
                } else {
                    fileName = folderInAssets;
                }
                readInputStream(folderInPrivateFile + SEPARATOR + fileName, in);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the stream into storageFile unless that file already exists. The input stream is
     * closed in every case, even on the early return, because the finally block closes it.
     */
    public static void readInputStream(String storageFile, InputStream inputStream) {
        File file = new File(storageFile);
        InputStream is = inputStream;
        OutputStream os = null;
        try {
            if (file.exists()) {
                return;
            }

            os = new FileOutputStream(file);

            byte[] bytes = new byte[1024];
            int len = -1;

            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
            }
            os.flush();
            os.close();

            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    /**
     * Copies asset Name to path and returns true without writing when available() equals the
     * current file length; for example, a 2048-byte result against a 2048-byte file skips the
     * copy. A newly created file has length 0. Any exception gives false.
     */
    public static boolean copyAssetToFile(Context context, String Name, String path) {
        InputStream is = null;
        OutputStream os = null;

        try {
            File file = new File(path);

            if (!file.exists()) {
                file.createNewFile();
            }

            is = context.getAssets().open(Name);
            if (is.available() == file.length()) {
                return true;
            }
            os = new FileOutputStream(file.getAbsolutePath());
            int bytesRead;
            byte[] buffer = new byte[1024];
            while ((bytesRead = is.read(buffer)) > 0) {
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * bappend chooses between appending and overwriting. Parent folders are not created, and
     * errors are only printed.
     */
    public static void writeFileSdcard(String path, String message, boolean bappend) {
        try {
            FileOutputStream fout = new FileOutputStream(path, bappend);
            byte[] bytes = message.getBytes();

            fout.write(bytes);

            fout.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also returns true when the path is a directory.
     */
    public static boolean isFileExists(String strFile) {
        if (TextUtils.isEmpty(strFile)) {
            return false;
        }
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Both an empty string and a regular file give false.
     */
    public static boolean isDirectoryAndExists(String strDir) {
        if (TextUtils.isEmpty(strDir)) {
            return false;
        }
        File dir = new File(strDir);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Created under the root with a .nomedia marker, so temporary images stay out of the gallery.
     */
    public static String getTempFolder() {
        String folder = getRootPath() + "temp/";
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        createNoMediaFile(folder);
        return folder;
    }

    /**
     * Reads with FileReader's default charset. If reading fails midway it returns whatever was
     * read so far, possibly "". An OutOfMemoryError also gives "".
     */
    @SuppressWarnings("resource")
    public static String readTextFile(String szTextFile) {
        try {
            File file = new File(szTextFile);
            char[] c = new char[1024];
            StringBuilder result = new StringBuilder();
            BufferedReader buffread = null;
            try {
                int f1 = 0;
                buffread = new BufferedReader(new FileReader(file));
                while (true) {
                    f1 = buffread.read(c);
                    if (f1 == -1) {
                        break;
                    }
                    result.append(c, 0, f1);
                }
                buffread.close();
            } catch (Exception e1) {
                Log.e(TAG, "readTextFile " + szTextFile + " failed!");
                e1.printStackTrace();
            } finally {
                if (buffread != null) {
                    try {
                        buffread.close();
                    } catch (Exception e) {
                    }
                }
            }

            return result.toString();
        } catch (OutOfMemoryError er) {
            return "";
        }
    }

    // 文件读取到字节数组
    public static byte[] file2bytes(String filename) {
        try {
            File file = new File(filename);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int bytesRead;
            byte[] buft = new byte[1024];
            while ((bytesRead = fis.read(buft)) != -1) {
                baos.write(buft, 0, bytesRead);
            }
            fis.close();
            baos.close();
            return baos.toByteArray();
        } catch (FileNotFoundException ef) {
            ef.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Free bytes are available blocks times block size; for example 1000 blocks of 4096 bytes give
     * 4,096,000. An empty path or a StatFs exception gives 0.
     */
    public static long getAvailableStorageSpace(String szPath) {
        if (TextUtils.isEmpty(szPath)) {
            return 0;
        }
        try {
            StatFs fs = new StatFs(szPath);
            long blockSize = fs.getBlockSize();
            long blocks = fs.getAvailableBlocks();
            return blocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param folder       main/folder
     * @param oldFileName  oldName
     * @param newFileName  newName
     * @param isDeleteFile 新文件已存在时是否删除旧文件
     */
    public static boolean renameFile(String folder, String oldFileName, String newFileName, boolean isDeleteFile) {
        if (!oldFileName.equals(newFileName)) {
            File oldFile = new File(folder + "/" + oldFileName);
            File newFile = new File(folder + "/" + newFileName);

            if (!oldFile.exists()) {
                return false;
            }

            if (newFile.exists()) {
                LivingLog.d(TAG, newFileName + "已经存在！");
                if (isDeleteFile) {
                    oldFile.delete();
                }
                return false;
            } else {
                return oldFile.renameTo(newFile);
            }
        } else {
            LivingLog.d(TAG, "新文件名和旧文件名相同...");
            return false;
        }
    }

    /**
     * Returns only the last path segment, for example "a/b/c.txt" gives "c.txt".
     */
    public static String getFileName(String folder) {
        File folderFile = new File(folder);
        String strFileName = folderFile.getName();
        return strFileName;
    }

    /**
     * These LaShou getters add their folder name and a trailing separator to
     * GlobalFunctionsLite.GetAppDir and pass the result to MakeDir before returning it.
     */
    public static String getLaShouMountFolder() {
        String folder = GlobalFunctionsLite.GetAppDir(AppEnvLite.getContext()) + LASHOU_MOUNT_FOLDER_NAME + File.separator;
        GlobalFunctionsLite.MakeDir(folder);
        return folder;
    }

    public static String getLaShouBorderFolder() {
        String folder = GlobalFunctionsLite.GetAppDir(AppEnvLite.getContext()) + LASHOU_BORDER_FOLDER_NAME + File.separator;
        GlobalFunctionsLite.MakeDir(folder);
        return folder;
    }

    public static String getLaShouMedalFolder() {
        String folder = GlobalFunctionsLite.GetAppDir(AppEnvLite.getContext()) + LASHOU_MEDAL_FOLDER_NAME + File.separator;
        GlobalFunctionsLite.MakeDir(folder);
        return folder;
    }

    /**
     * Extracts each entry under fileNamePrefix plus its name; for example prefix "x_" and entry
     * "a.png" give outPath/x_a.png. Every prefixed name is checked first, so if any would fall
     * outside outPathString nothing is extracted and the method returns false.
     */
    public static boolean unzipForRename(String zipFileString, String outPathString, String fileNamePrefix) {
        boolean result = false;

        try {
            ZipFile zipFile = new ZipFile(zipFileString);
            // The charset must be set before the headers are read so non-ASCII entry names decode
            // as UTF-8.
            zipFile.setFileNameCharset("utf-8");

            @SuppressWarnings("unchecked")
            List<FileHeader> fileHeaders = zipFile.getFileHeaders();
            for (int i = 0; i < fileHeaders.size(); i++) {
                FileHeader fh = (FileHeader) fileHeaders.get(i);
                if (!isEntryInsideDir(outPathString, fileNamePrefix + fh.getFileName())) {
                    return false;
                }
            }
            for (int i = 0; i < fileHeaders.size(); i++) {
                FileHeader fh = (FileHeader) fileHeaders.get(i);
                zipFile.extractFile(fh, outPathString, null, fileNamePrefix + fh.getFileName());
            }

            result = true;
        } catch (ZipException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getLaShouNoticeFolder() {
        String folder = GlobalFunctionsLite.GetAppDir(AppEnvLite.getContext()) + LASHOU_NOTICE_FOLDER_NAME + File.separator;
        GlobalFunctionsLite.MakeDir(folder);
        return folder;
    }

    public static String getLaShouChatFolder() {
        String folder = GlobalFunctionsLite.GetAppDir(AppEnvLite.getContext()) + LASHOU_CHAT_FOLDER_NAME + File.separator;
        GlobalFunctionsLite.MakeDir(folder);
        return folder;
    }

    /**
     * Checks every entry against descDir, then extracts the whole archive. A ZipException gives
     * false; a null header list skips the check.
     */
    public static boolean unzip(String zipPath, String descDir) {
        boolean flag = false;
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            @SuppressWarnings("unchecked")
            List<FileHeader> fileHeaders = zipFile.getFileHeaders();
            if (fileHeaders != null) {
                for (int i = 0; i < fileHeaders.size(); i++) {
                    FileHeader fh = (FileHeader) fileHeaders.get(i);
                    if (!isEntryInsideDir(descDir, fh.getFileName())) {
                        return false;
                    }
                }
            }
            zipFile.extractAll(descDir);
            flag = true;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Close failures are printed, not thrown, so cleanup in finally blocks cannot hide the earlier
     * result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. For example, dir
     * "/data/out" with entry "../x" resolves to "/data/x" and is rejected. Adding the separator
     * before startsWith stops "/data/outside" from matching "/data/out".
     */
    private static boolean isEntryInsideDir(String dir, String entryName) {
        if (entryName == null) {
            return false;
        }
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, entryName).getCanonicalFile();
            String basePath = base.getPath();
            String targetPath = target.getPath();
            return targetPath.equals(basePath)
                    || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            // A path that cannot be made canonical is treated as outside, so the caller's unzip
            // stops.
            return false;
        }
    }
}
