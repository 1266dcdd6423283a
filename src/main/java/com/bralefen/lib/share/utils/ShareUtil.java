/*
 * Static helpers for the share targets: unique transaction tags, a main-thread check, and
 * bitmap-to-JPEG conversion under size limits. They also read files and resources into bytes or
 * bitmaps, and check paths and URLs. The methods are independent of each other. Most file failures
 * are printed and returned as null rather than thrown, and file streams are closed through
 * closeQuietly in finally blocks.
 */
package com.bralefen.lib.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class ShareUtil {
    public ShareUtil() {
    }

    public static String buildTransaction(String type) {
        // Appends the current time in milliseconds to type, so "img" becomes "img" followed by the
        // millisecond count. A null type gives the bare count, and two calls in the same
        // millisecond give the same tag.
        return type == null?String.valueOf(System.currentTimeMillis()):type + System.currentTimeMillis();
    }

    public static boolean currentThreadIsMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Encodes at JPEG quality 80. If that is over 32 KB, it shrinks both sides by the square root
     * of size/32 + 1 and re-encodes once, so the result can still be over 32 KB. Example: at 64 KB
     * the scale is 3, so a 1000×800 bitmap becomes about 577×461.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        double quality = (double)output.size() / 1024.0D;
        // above 32 KB the bitmap is scaled down and compressed again
        if(quality > 32.0D) {
            double scale = quality / 32.0D + 1.0D;
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, (int)((double)bitmap.getWidth() / Math.sqrt(scale)), (int)((double)bitmap.getHeight() / Math.sqrt(scale)));

            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            output = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, output);
            // The thumbnail is recycled here. The caller's bitmap is recycled only when
            // needRecycle is set, and only after its bytes are taken.
            thumb.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(needRecycle) {
            bitmap.recycle();
        }

        return result;
    }

    public static Bitmap byteArrayToBmp(byte[] byteArray) {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Returns len bytes starting at offset. It returns null when the name is null, the file is
     * missing, the range falls outside the file, or the read fails.
     */
    public static byte[] readFromFile(String fileName, int offset, int len) {
        if(fileName == null) {
            return null;
        } else {
            File file = new File(fileName);
            if(!file.exists()) {
                return null;
            } else {
                // -1 reads the whole file
                if(len == -1) {
                    len = (int)file.length();
                }

                // Because len -1 becomes the full length, it only succeeds with offset 0: on a
                // 100-byte file, offset 10 gives 10 + 100 > 100 and null. An empty file gives null
                // through len <= 0.
                if(offset < 0) {
                    return null;
                } else if(len <= 0) {
                    return null;
                } else if(offset + len > (int)file.length()) {
                    return null;
                } else {
                    byte[] b = null;

                    RandomAccessFile in = null;
                    try {
                        in = new RandomAccessFile(fileName, "r");
                        b = new byte[len];
                        in.seek((long)offset);
                        in.readFully(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                        b = null;
                    } finally {
                        closeQuietly(in);
                    }

                    return b;
                }
            }
        }
    }

    public static Bitmap getBitmapFromDisk(String path) {
        if(TextUtils.isEmpty(path)) {
            return null;
        } else {
            File file = new File(path);
            return getBitmapFromDisk(file);
        }
    }

    /**
     * A missing file, an I/O error or running out of memory while decoding all give null.
     * decodeStream also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromDisk(File file) {
        Bitmap bitmap = null;
        FileInputStream in = null;

        try {
			if (file.exists()) {
				in = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(in);
			}
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
            closeQuietly(in);
        }

        return bitmap;
    }

    /**
     * JPEG quality steps down from 100 in tens until the size in whole KB is at most inThumbSize.
     * Integer division counts 1023 bytes as 0 KB. The sequence runs 100, 90, ..., 10, 0 and ends
     * there, so the quality-0 encoding is returned even when it is still larger.
     */
    public static byte[] compressThumbDataFromBmp(Bitmap bitmap, int inThumbSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int maxSize = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, maxSize, baos);
        byte[] bytes = baos.toByteArray();
        while(bytes.length / 1024 > inThumbSize && maxSize > 0) {
            baos.reset();
            maxSize -= 10;
            if(maxSize < 0) {
                maxSize = 10;
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, maxSize, baos);
            bytes = baos.toByteArray();
        }

        return baos.toByteArray();
    }

    public static Bitmap getBitmapFromRes(Context context, int resId) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // These two flags let older Android versions drop the pixel memory and decode it again;
        // newer versions ignore them.
        op.inPurgeable = true;
        op.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, op);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(is);
        }

        return bitmap;
    }

    /**
     * True for any existing file or directory, not only directories.
     */
    public static boolean isValidPath(String path) {
        if(path == null) {
            return false;
        } else {
            File dir = new File(path);
            return dir.exists();
        }
    }

    /**
     * Reads the whole file into memory in 1 KB chunks. A missing or unreadable file gives null.
     */
    public static byte[] file2bytes(String filePath) {
        FileInputStream inStream = null;
        try {
            File file = new File(filePath);
            inStream = new FileInputStream(file);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int length;
            while((length = inStream.read(buffer)) != -1) {
                stream.write(buffer, 0, length);
            }

            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // data.
            stream.close();
            return stream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inStream);
        }

        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
