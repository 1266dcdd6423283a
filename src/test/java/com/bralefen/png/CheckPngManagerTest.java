/*
 * Writes an APK-style zip to the cache dir holding assets/gift.zip, which is itself a zip with
 * heart/config and heart/0.png. The outer zip is registered with a fresh AssetManager, and a
 * ContextWrapper that returns those assets is installed as AppEnvLite's application context. The
 * test then calls copyGiftFileFormAssetUnzip and expects the inner png extracted under the output
 * folder and the copied zip removed. Teardown restores the real application, so later tests see
 * the normal assets.
 */
package com.bralefen.png;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.bralefen.env.AppEnvLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A gift package shipped as an asset zip is copied out and unzipped into its folder. */
@RunWith(RobolectricTestRunner.class)
public class CheckPngManagerTest {

    @After
    public void tearDown() {
        // Undoes the wrapper installed by the test; without this the custom AssetManager would
        // stay in AppEnvLite for later tests.
        AppEnvLite.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void unzipsGiftAsset() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // The app ships no gift zip, so the test serves one from an asset-only package.
        File apk = new File(app.getCacheDir(), "gift-assets.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/gift.zip"));
            out.write(zip("heart/config", "{}", "heart/0.png", "png"));
        }
        // addAssetPath is a hidden platform method, reached by reflection. It makes the archive's
        // assets/ entries readable as assets.
        final AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        AppEnvLite.setApplicationContext(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        File outDir = new File(app.getFilesDir(), "gift");

        // Asks for the folder named "heart" to be unpacked from gift.zip into outDir.
        assertTrue(CheckPngManager.copyGiftFileFormAssetUnzip("gift.zip", outDir.getPath(), "heart", false));
        assertEquals("png", new String(Files.readAllBytes(new File(outDir, "heart/0.png").toPath()), StandardCharsets.UTF_8));
        // The zip copied out of the assets is expected to be deleted once unpacked.
        assertFalse(new File(outDir, "gift.zip").exists());
    }

    /**
     * Arguments alternate entry name and text: zip("a", "x", "b", "y") writes entries a and b with
     * UTF-8 contents x and y. An odd count throws on the missing last text.
     */
    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }
}
