/*
 * Hashes a file with MD5 by streaming it through MessageDigest in 8 KB chunks, so the whole file
 * is never held in memory.
 */
package com.bralefen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class SecurityUtils {

    /**
     * Lower-case hex MD5 of the file's content, or null when the file can't be read.
     */
    public static String encryptMD5(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // A short read fills only len bytes of buffer, so only that many are fed to the
            // digest.
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // The & 0xff makes each signed byte 0 to 255, so byte -1 prints as ff. The result
                // is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing file or an unreadable stream, ends in null.
            e.printStackTrace();
            return null;
        } finally {
            // in stays null when the FileInputStream constructor threw.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
