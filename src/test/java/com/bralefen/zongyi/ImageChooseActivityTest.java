/*
 * Signs a user in through shared preferences and registers a media-store provider under
 * MediaStore.AUTHORITY. It then opens the Flutter home and waits for the app config. Each test
 * opens the picker through FlutterBoostPlugin.openPage and builds ImageChooseActivity from the
 * intent started for result. It then answers the gallery or camera request itself. For uploads,
 * the image is fetched back from the URL in the Flutter page result and its size checked. The
 * denied-permission test instead follows the settings dialog and expects no result at all.
 */
package com.bralefen.zongyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.permission.PermissionOpenDialog;
import com.bralefen.zongyi.request.BackendRequestsTest;
import com.bralefen.zongyi.request.MultiRequest;
import com.bralefen.zongyi.utils.AESUtil;
import com.bralefen.zongyi.utils.UserUtils;
import com.dalvalor.camera.permission.PermissionHelper;
import com.jiaoyantv.R;
import com.jiaoyantv.backend.BackendServer;
import com.jiaoyantv.test.TestApp;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The avatar picker as Flutter opens it (goto_cameraAndAlbum): the camera or gallery answer is the
 * test's (it plays the picker and the device's media store), the upload goes through the OSS SDK
 * to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackendRequestsTest.LiteralAddressesOnly.class)
public class ImageChooseActivityTest {

    private BackendServer backend;
    private Application app;
    private MainActivity main;

    /** The device's media store, as far as the picker uses it: one row per insert, its file in DATA. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Inserted file paths in insert order; row id n is the entry at index n - 1.
         */
        private final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = values.getAsString(MediaStore.Images.Media.DATA);
            // Without a DATA value a new cache path IMG_<index>.jpg is assigned. The camera test
            // later reads this path back to write the capture there.
            files.add(path != null ? path : new File(getContext().getCacheDir(), "IMG_" + files.size() + ".jpg").getPath());
            // Ids start at 1, because the size is read after the add.
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // Only a uri ending in a numeric id yields a row; any other query gets an empty cursor
            // with the two columns. An id above the insert count makes files.get throw.
            if (uri.getLastPathSegment().matches("[0-9]+")) {
                long id = ContentUris.parseId(uri);
                cursor.addRow(new Object[]{id, files.get((int) id - 1)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Storage, phone state and camera are granted up front; the denial test revokes storage
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        app.getSharedPreferences(UserUtils.KEY_FLUTTER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER_UID, "1001")
                .putString(UserUtils.KEY_USER_TOKEN, AESUtil.encrypt("token-1001", "AES_KEY_PLACEHOLDER")).commit();
        // Registered before the activities are built, so the picker's resolver reaches this
        // provider.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the config request has stored the quality order, so each test starts with
        // the app config loaded.
        TestApp.runUntil(() -> PreferenceManager.getString(MultiRequest.STREAM_QUALITY_ORDER) != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ImageChooseActivity open(String resultId) {
        // Opens the picker route with a result_id; the page result is later looked up under that
        // id.
        FlutterBoostPlugin.openPage(main, "bralefen_zongyi://goto_cameraAndAlbum?result_id=" + resultId, null, 0, null);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The picker must be started for result with request code 1001.
        assertEquals(1001, started.requestCode);
        return Robolectric.buildActivity(ImageChooseActivity.class, started.intent).setup().get();
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Waits for the page result and reads back the uploaded image it names. */
    private Bitmap uploaded(String resultId) throws Exception {
        // Runs the app until the picker has posted a page result under this id.
        TestApp.runUntil(() -> FlutterBoostPlugin.getPageResult(resultId) != null);
        String url = (String) ((Map<?, ?>) FlutterBoostPlugin.getPageResult(resultId).result).get("url");
        // The URL must lie under the backend's /zongyi-avatar/ path. Opening it downloads the
        // stored image, which is decoded for the size checks.
        assertTrue(url, url.startsWith(backend.getBaseUrl() + "/zongyi-avatar/"));
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void galleryPictureIsDownscaledUploadedAndItsUrlReturned() throws Exception {
        ImageChooseActivity chooser = open("avatar-gallery");
        chooser.findViewById(R.id.layout_pick).performClick();
        IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(app.getCacheDir(), "wide.jpg");
        // A 2000×1000 picture. The expected 1024×1024 upload means it is both scaled down and made
        // square.
        writeJpeg(photo, 2000, 1000);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        // Stores the photo path in the provider; the returned id uri is what the gallery hands
        // back.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Bitmap avatar = uploaded("avatar-gallery");
        // 1024 on both sides, from a 2:1 source.
        assertEquals(1024, avatar.getWidth());
        assertEquals(1024, avatar.getHeight());
        // Once the upload is done the picker finishes.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void cameraPictureIsTurnedUprightOnSamsungAndUploaded() throws Exception {
        // The device brand is set before the picker opens; the upright result below is expected
        // under this brand.
        ShadowBuild.setBrand("samsung");
        ImageChooseActivity chooser = open("avatar-camera");
        chooser.findViewById(R.id.layout_camera).performClick();
        IntentForResult capture = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // the camera app writes a landscape shot tagged as turned by 90 degrees
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String path;
        // The picker put its output uri in EXTRA_OUTPUT; querying it gives the cache path the
        // provider assigned on insert.
        try (Cursor cursor = app.getContentResolver().query(output, null, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        writeJpeg(new File(path), 800, 400);
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // RESULT_OK with no data intent: the picker must read the file it named itself.
        shadowOf(chooser).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Bitmap avatar = uploaded("avatar-camera");
        // The 800×400 shot tagged ROTATE_90 must come back 400 wide and 800 tall.
        assertEquals(400, avatar.getWidth());
        assertEquals(800, avatar.getHeight());
    }

    @Test
    public void withoutStorageAccessTheCameraAsksForTheSettingsAndCancelCloses() {
        // Only storage is revoked; the camera permission stays granted.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageChooseActivity chooser = open("avatar-denied");
        chooser.findViewById(R.id.layout_camera).performClick();
        // Tapping the camera without storage access shows the permission dialog instead of the
        // camera.
        PermissionOpenDialog dialog = (PermissionOpenDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        IntentForResult settings = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        // The settings screen must be started with the permission helper's settings request code.
        assertEquals(PermissionHelper.Companion.getREQUEST_SETTING_CODE(), settings.requestCode);

        chooser.findViewById(R.id.layout_cancel).performClick();
        assertTrue(chooser.isFinishing());
        // Cancel finishes the picker without posting any page result.
        assertEquals(null, FlutterBoostPlugin.getPageResult("avatar-denied"));
    }
}
