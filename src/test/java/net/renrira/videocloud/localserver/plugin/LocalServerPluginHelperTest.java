/*
 * Runs LocalServerPluginHelper through a full plugin lifecycle on Robolectric's application. The
 * plugin starts out not installed, is installed through a download listener that reports success
 * at once, and is then loaded and removed. Each return code and the order of the callback events
 * are checked.
 */
package net.renrira.videocloud.localserver.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import net.renrira.videocloud.LocalServerPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The plugin facade over the video-cloud plugin manager: install through a download listener, load, remove. */
@RunWith(RobolectricTestRunner.class)
public class LocalServerPluginHelperTest {

    @Test
    public void installsThroughDownloadListenerThenLoadsAndRemoves() {
        Context app = RuntimeEnvironment.getApplication();
        // The assertions below tie these arguments together: the name becomes the download file's
        // name, "1.2.0" is both the config passed to onDownload and the installed version, and
        // 1234 is the reported file size.
        LocalServerPluginHelper helper = new LocalServerPluginHelper("helper_test_plugin", "1.2.0", "1.0.0", 1234L);
        assertFalse(helper.isPluginInstalled());
        assertEquals(LocalServerPlugin.ERROR_NOT_INSTALL, helper.loadPlugin());

        final List<String> events = new ArrayList<>();
        int started = helper.checkInstallPlugin(app, new LocalServerPlugin.PluginDownloadListener() {
            @Override
            public void onDownload(File destFile, String config, long fileSize, LocalServerPlugin.PluginDownloadCallback callback) {
                events.add("download " + destFile.getName() + " " + config + " " + fileSize);
                // The download reports progress and success synchronously, inside onDownload, and
                // the test expects every event to be recorded by the time checkInstallPlugin
                // returns.
                callback.onProgress(50);
                callback.onSuccess();
            }
        }, new LocalServerPlugin.PluginCallback() {
            @Override
            public void onStart(Context context) {
                events.add("start");
            }

            @Override
            public void onProgress(Context context, int progress) {
                events.add("progress " + progress);
            }

            @Override
            public void onComplete(Context context, boolean backgroundInstallShow, int errorCode) {
                events.add("complete " + errorCode);
            }

            @Override
            public void onCancel(Context context) {
                events.add("cancel");
            }
        });

        assertEquals(LocalServerPlugin.ERROR_SUCCESS, started);
        // onStart must come before the download, progress 50 must be relayed from the download
        // callback, and completion must carry error code 0, with onCancel never firing.
        assertEquals("[start, download helper_test_plugin 1.2.0 1234, progress 50, complete 0]", events.toString());
        assertTrue(helper.isPluginInstalled());
        assertEquals("1.2.0", helper.getPluginVersion());
        assertEquals(LocalServerPlugin.ERROR_SUCCESS, helper.loadPlugin());
        assertTrue(helper.isPluginLoaded());
        // Removal is checked through isPluginInstalled turning false again.
        assertEquals(LocalServerPlugin.ERROR_SUCCESS, helper.removePlugin());
        assertFalse(helper.isPluginInstalled());
    }
}
