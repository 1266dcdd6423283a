/*
 * Tests the upgrade check that MainActivity runs at start against a local BackendServer.
 * startBackend copies the data file into a temporary folder with config.upgrade's versionname and
 * forced values replaced, and copies the offered apk next to it. It points ZyConfig at that
 * server, so the tests can delete or rewrite the apk to steer the download. Each test starts
 * MainActivity and observes dialogs through ShadowDialog, toasts through ShadowToast and started
 * activities through the activity's shadow. An offer equal to the installed version shows nothing.
 * An optional offer can be cancelled, is asked once a day, and goes through a failed download, a
 * retry and an install intent. A forced offer has no cancel button, rejects an apk whose MD5 does
 * not match, and finishes the app when backed out of.
 */
package com.bralefen.zongyi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralefen.zongyi.MainActivity;
import com.bralefen.zongyi.utils.CacheDirConfig;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.AppUpgradeDialog;
import com.bralefen.zongyi.view.AppUpgradeDownloadDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The upgrade check MainActivity starts: no offer, an optional offer once a day, a forced one. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BackendServer backend;
    private File apk;

    @After
    public void tearDown() {
        // Every test calls startBackend first, so backend is set.
        backend.stop();
    }

    /** The backend stand-in with its data file, offering versionname with the forced flag. */
    private void startBackend(String versionname, String forced) throws IOException {
        File data = new File(BackendServer.DEFAULT_DATA_FILE);
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject upgrade = json.getAsJsonObject("config").getAsJsonObject("upgrade");
        upgrade.addProperty("versionname", versionname);
        upgrade.addProperty("forced", forced);
        File dir = tmp.newFolder();
        File copy = new File(dir, data.getName());
        Files.write(copy.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        // The apk's name comes from the data file's upgrade.apk; it is placed in the same folder
        // as the data copy, so later edits to this file change what gets downloaded.
        apk = new File(dir, upgrade.get("apk").getAsString());
        // The source apk sits beside the default data file.
        Files.copy(new File(data.getParentFile(), apk.getName()).toPath(), apk.toPath());
        // Port 0 lets the server choose a free port; getBaseUrl then gives the address the app
        // must use.
        backend = BackendServer.start(0, copy);
        ZyConfig.getInstance().setServerUrl(backend.getBaseUrl());
    }

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Gives the app's requests time to come back; for checks that nothing appears. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling plus 25 ms sleeps, about 500 ms, let callbacks from background
        // requests reach the main looper; a quiet result is only as strong as this wait.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static AppUpgradeDialog awaitUpgradeDialog() {
        // Polls until the newest dialog is an upgrade dialog, since the check answers
        // asynchronously.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog);
        return (AppUpgradeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void nothingIsOfferedToTheCurrentVersion() throws Exception {
        // Offering the installed version must produce no dialog at all.
        startBackend(ZyUtils.getVersion(), "N");
        startMain();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void optionalUpgradeAsksOnceADayDownloadsWithRetryAndInstalls() throws Exception {
        startBackend("1.1.0", "N");
        MainActivity main = startMain();
        AppUpgradeDialog dialog = awaitUpgradeDialog();
        assertEquals("更新提醒，最新版本1.1.0", dialog.titleView.getText().toString());
        // The cancel button is visible only for a non-forced offer; the forced test expects GONE.
        assertEquals(View.VISIBLE, dialog.cancelView.getVisibility());

        // the first download fails (the apk is away), the retry gets it
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // With the apk gone the first download fails and the download dialog shows its failure
        // layout.
        assertTrue(apk.delete());
        dialog.okView.performClick();
        // Clicking OK opens the download dialog, which is now the latest one.
        AppUpgradeDownloadDialog download = (AppUpgradeDownloadDialog) ShadowDialog.getLatestDialog();
        TestApp.runUntil(() -> download.failLayout.getVisibility() == View.VISIBLE);
        // The original bytes are restored, so the retry gets the file as offered.
        Files.write(apk.toPath(), bytes);
        download.retryView.performClick();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        TestApp.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        assertEquals(100, download.progressBar.getProgress());

        // The saved name is built from the offered version: 1.1.0 gives zongyi-v1.1.0.apk in the
        // app's APK folder.
        File saved = new File(CacheDirConfig.getInstance().getAPKFolderPath(), "zongyi-v1.1.0.apk");
        assertTrue(saved.isFile());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the saved apk through the app's FileProvider authority, not
        // at a file path.
        assertEquals("content://com.jiaoyantv.fileprovider/apk/zongyi-v1.1.0.apk", install.getData().toString());

        // cancelling keeps the app; the next start the same day doesn't ask again
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        // Clearing the recorded dialogs makes the null check below refer only to the second start.
        ShadowDialog.reset();
        startMain();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpgradeAsksEveryStartChecksTheMd5AndClosesTheAppWhenCancelled() throws Exception {
        startBackend("1.1.0", "Y");
        // Records today under flutter.key_upgrade, the same-day marker that suppresses a repeat
        // optional offer; a forced offer must still appear.
        PreferenceManager.setFlutterString("flutter.key_upgrade", ZyUtils.getNowTime());
        MainActivity main = startMain();
        AppUpgradeDialog dialog = awaitUpgradeDialog();
        assertEquals(View.GONE, dialog.cancelView.getVisibility());

        // an apk that isn't the one offered fails the MD5 check and isn't installed
        Files.write(apk.toPath(), "not the offered apk".getBytes(StandardCharsets.UTF_8));
        dialog.okView.performClick();
        TestApp.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("MD5签名不对，请检查重试", ShadowToast.getTextOfLatestToast());
        Intent next;
        // Drains every started activity; none may be the ACTION_VIEW install intent.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }

        ShadowDialog.reset();
        MainActivity second = startMain();
        AppUpgradeDialog secondDialog = awaitUpgradeDialog();
        // The second start asks again even after the failed attempt, and backing out of a forced
        // offer must finish MainActivity.
        secondDialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
