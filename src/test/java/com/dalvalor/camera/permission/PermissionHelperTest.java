/*
 * Drives the app's permission flow under Robolectric. Each prompt starts a PermissionActivity, and
 * answer plays the person's reply by granting or denying in the shadow application and then
 * feeding the result back. The tests cover PermissionBasicActivity's create and resume order,
 * PermissionHelper asking the start permissions one at a time, MainActivity's settings dialog and
 * the return from settings that re-runs start-up work, and the camera check in the image chooser.
 * Each test starts a backend through TestApp and stops it afterwards.
 */
package com.dalvalor.camera.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.bralefen.infra.permission.activity.PermissionActivity;
import com.bralefen.zongyi.ImageChooseActivity;
import com.bralefen.zongyi.MainActivity;
import com.bralefen.zongyi.PageRouter;
import com.bralefen.zongyi.permission.PermissionOpenDialog;
import com.jiaoyantv.R;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;
import com.qihoo.sdk.report.QHStatAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start permissions, asked one at a time through the permission library, and the settings return. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * The two start permissions, in the order the helper asks for them.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, and stopped in tearDown.
        backend = TestApp.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The person answers the prompt the host opened for permission. */
    private void answer(Activity host, String permission, boolean grant) {
        // Each ask shows up as one started PermissionActivity intent on the host, so a skipped or
        // doubled prompt fails this check.
        Intent ask = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity prompt = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        // Each prompt asks for exactly one permission.
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        // Takes the platform's permission screen intent off the prompt's queue, so it does not
        // linger there.
        shadowOf(prompt).getNextStartedActivity(); // the platform's prompt
        if (grant) {
            // The shadow grant state is changed before the result callback runs, so later
            // permission checks agree with the answer.
            shadowOf(app).grantPermissions(permission);
        } else {
            shadowOf(app).denyPermissions(permission);
        }
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        assertTrue(prompt.isFinishing());
        // Advances the main looper 100 ms so the helper's next step can run, whether that is the
        // next prompt or the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Records each outcome as "success" or "fail" in a shared list, so both the order and the
     * number of calls can be asserted.
     */
    private static PermissionHelper.PermissionRequstCallBack record(List<String> outcomes) {
        return new PermissionHelper.PermissionRequstCallBack() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onFail() {
                outcomes.add("fail");
            }
        };
    }

    /** A screen on the permission base runs both of its create steps, then its resume step. */
    @Test
    public void aPermissionScreenRunsItsCreateStepsThenResumes() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(Arrays.asList("preCreate", "create", "resume"), screen.steps);
    }

    /**
     * Logs each lifecycle hook, and installs a PermissionHelper during pre-create.
     */
    public static class Screen extends PermissionBasicActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public void onActivityPreCreate(Bundle savedInstanceState) {
            steps.add("preCreate");
            setPermissionHelper(new PermissionHelper());
        }

        @Override
        public void onActivityCreate(Bundle savedInstanceState) {
            steps.add("create");
        }

        @Override
        public void onActivityResume() {
            steps.add("resume");
        }
    }

    @Test
    public void startRequestAsksEachPermissionInTurnAndSucceedsOnlyWhenAllAreGranted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper();
        List<String> outcomes = new ArrayList<>();

        // Storage granted and phone denied end in a single "fail" and no "success".
        helper.onAppStartPermissionRequest(host, record(outcomes));
        answer(host, STORAGE, true);
        answer(host, PHONE, false);
        assertEquals(Arrays.asList("fail"), outcomes);

        // asked again: storage is there already, only the phone state is asked
        helper.onAppStartPermissionRequest(host, record(outcomes));
        answer(host, PHONE, true);
        // After the last grant no further prompt is started, and success is reported exactly once.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(Arrays.asList("fail", "success"), outcomes);
        // The check returns the start permissions still missing, so the list is empty once both
        // are held.
        assertTrue(helper.onAppStartPermissionCheck(host).isEmpty());
    }

    @Test
    public void mainActivityAsksAtStartAndTheSettingsReturnInitsTheApp() {
        // setup() runs MainActivity's start request, which opens the first prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(main, STORAGE, false);
        answer(main, PHONE, false);

        // the open-permission dialog goes to this app's settings
        List<String> denied = new PermissionHelper().onAppStartPermissionCheck(main);
        new PermissionHelper().showMainPermissionDialog(main, denied);
        PermissionOpenDialog dialog = (PermissionOpenDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // The settings screen is started for a result with request code 1001, and the result below
        // is returned against that intent.
        assertEquals(1001, settings.requestCode);

        // back from the settings, the parts that need the permissions start again
        QHStatAgent.setUserId(app, null);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(QHStatAgent.getUserId());
    }

    @Test
    public void takingAPictureNeedsTheCameraAsWellAsStorage() {
        // The start permissions are granted up front, so MainActivity opens without any prompt.
        shadowOf(app).grantPermissions(STORAGE, PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app routes this URL to the image chooser; the started intent is then used to build
        // it.
        assertTrue(PageRouter.openPageByUrl(main, "bralefen_zongyi://goto_cameraAndAlbum?result_id=avatar-1", 0));
        Intent open = shadowOf(main).getNextStartedActivity();
        ImageChooseActivity chooser = Robolectric.buildActivity(ImageChooseActivity.class, open).setup().get();

        // Without the camera permission, the camera entry shows the open-permission dialog and
        // starts no activity.
        chooser.findViewById(R.id.layout_camera).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionOpenDialog);
        assertNull(shadowOf(chooser).getNextStartedActivity());

        ShadowDialog.getLatestDialog().dismiss();
        // reset clears the latest-dialog record, so a null afterwards means no new dialog appeared
        // once the camera was granted.
        ShadowDialog.reset();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        chooser.findViewById(R.id.layout_camera).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
