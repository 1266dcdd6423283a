/*
 * Lets the user take a photo or pick one from the gallery, optionally crop it, shrink it, upload
 * it to Alibaba OSS and return the uploaded URL to the Flutter page that opened this screen. A
 * bottom menu pops up in initView, and clicks post delayed messages to handleMessage, which
 * launches the camera or picker intents. onActivityResult then resolves a local file path,
 * optionally fixes rotation or starts a crop, and calls setResult, which resizes the file on an IO
 * worker. That hands off to requestAliImage for temporary credentials and then initoss for the
 * upload. mFilePath is the one piece of state carried through every step, so each step reads
 * whatever path the step before it left there.
 */
package com.bralefen.zongyi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bralefen.base.WeakHandler;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.thread.ThreadUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.zongyi.bean.AliImageInfo;
import com.bralefen.zongyi.request.AliImageRequest;
import com.bralefen.utils.BitmapUtilsLite;
import com.bralefen.utils.FileUtilsLite;
import com.bralefen.utils.JobWorker;
import com.bralefen.zongyi.utils.LoadingDialog;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.MenuRelativeLayout;
import com.jiaoyantv.R;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;
import com.dalvalor.camera.permission.PermissionHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class ActivityPhotoSourceChoose extends BaseBoostFlutterActivity implements View.OnClickListener, WeakHandler.IHandler {
    // 压缩图片的最大宽度
    private static final int MAX_WIDTH = 1024;
    // 压缩图片的最大高度
    private static final int MAX_HEIGHT = 1024;
    public static final int PERMISSION_REQUESTCODE = 1111;
    public static final int PERMISSION_RESULTCODE_OK = 0;
    public static final int PERMISSION_RESULTCODE_ERROR = 1;
    /**
     * Messages sent through this handler come back to handleMessage on this activity through the
     * IHandler interface.
     */
    private WeakHandler mHandler = new WeakHandler(this);

    private View rootLayout;
    private MenuRelativeLayout mMenuLayout = null;

    /**
     * Request codes tell apart the three external activities in onActivityResult; the MSG_WHAT
     * values below are handler message ids for the three menu actions.
     */
    private final int REQUEST_CODE_PHOTO_PICK = 1001;
    public final int REQUEST_CODE_PHOTO_CAMERA = 1002;
    private final int REQUEST_CODE_PHOTO_CROP = 1003;

    private final int MSG_WHAT_PHOTO_PICK = 1;
    private final int MSG_WHAT_PHOTO_CAMERA = 2;
    private final int MSG_WHAT_CANCEL = 3;

    /**
     * Local image path that every later step works on. It is set by doTakePhoto for the camera or
     * by onActivityResult for the picker, and startCropPhoto switches it to the crop output. The
     * resized image is written back to this same path before upload.
     */
    private String mFilePath = "";

    /**
     * Id of the waiting Flutter page, read from the launch URI's query; the upload URL is only
     * reported when it is non-empty.
     */
    String result_id;

    /**
     * Crop settings come from the launch intent in getCropConfig; with no "crop" extra the
     * defaults leave cropping off at a 1:1 aspect.
     */
    private boolean mNeedCrop = false;
    private int mCropAspectX = 1;
    private int mCropAspectY = 1;
    private AliImageInfo aliImageInfo;
    private LoadingDialog mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is cleared before super.onCreate, so it is already in place when the
        // base activity is created; this only happens on API 26 exactly.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_source_choose);
        Uri flutterURI = getIntent().getData();
        if (flutterURI != null) {
            // For example, a launch URI ending in ?result_id=abc gives "abc", which onSuccess
            // later passes to FlutterBoostPlugin.onPageResult.
            result_id = flutterURI.getQueryParameter("result_id");
        }
        getCropConfig();
        initView();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 every orientation request is dropped, matching the orientation cleared by
        // fixOrientation in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {

        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private void showLoading() {
        // The dialog is created on first use and then reused, so repeated calls only show the same
        // instance again.
        if (mLoadingView == null) {
            mLoadingView = new LoadingDialog(this);
            mLoadingView.setLoadingText("加载中...");
        }
        mLoadingView.show();
    }

    final void hideLoading() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    /**
     * Uses reflection to reach Activity's private mActivityInfo and set its screenOrientation to
     * unspecified. It returns false and changes nothing if the field cannot be read.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void requestAliImage() {
        AliImageRequest request = new AliImageRequest(this);
        // Fetches the temporary OSS credentials and the base URL into aliImageInfo. A null or
        // non-200 response hides the loading dialog and finishes on the UI thread. On success the
        // upload runs on an IO worker, and the early return skips that finish.
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse response) {
                if (response != null) {
                    if(response.code == 200){
                        aliImageInfo = (AliImageInfo) response.result;
                        // initoss blocks in waitUntilFinished, so it is kept off the UI thread by
                        // running as an IO job.
                        JobWorker.submit_IO(new JobWorker.Task<Void>() {
                            @Override
                            public Void doInBackground() {
                                initoss();
                                return null;
                            }

                            @Override
                            public void onComplete(Void unused) {

                            }
                        });
                        return;
                    }
                }
                ThreadUtils.runOnUiThread(() -> {
                    hideLoading();
                    finish();
                });
            }
        });
        request.doRequest(0);
    }

    private void initoss() {
        // Builds an OSS client from the credentials in aliImageInfo with 15 s connect and socket
        // timeouts, up to 5 concurrent requests and 2 retries. The object key is an MD5 of the
        // user id, the current time and a suffix, plus ".jpg", and the returned URL is
        // aliImageInfo.Url followed by that key.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliImageInfo.AccessKeyId, aliImageInfo.AccessKeySecret, aliImageInfo.SecurityToken);
        OSS oss = new OSSClient(getApplicationContext(), ZyConfig.getInstance().getServerUrl("https://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);
        String path = null;
        try {
            path = ZyUtils.md5(UserUtils.getUserId() + System.currentTimeMillis() + "_avator") + ".jpg";
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String resultFilePath = aliImageInfo.Url + path;
        Log.i("zsn", "----resultFilePath:" + resultFilePath);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("zongyi-avatar", path, mFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Both callbacks move to the UI thread before touching the dialog or finishing. On failure
        // the activity result stays the RESULT_OK with "file" that setResult already set.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("zsn", "----" + request.getUploadFilePath());
                // The map sent back to Flutter has a single "url" key holding the public address
                // built above.
                Map<String, String> callback = new HashMap<String, String>();
                callback.put("url", resultFilePath);
                ThreadUtils.runOnUiThread(() -> {
                    hideLoading();
                    if(!TextUtils.isEmpty(result_id)){
                        FlutterBoostPlugin.onPageResult(result_id, callback, null);
                    }
                    finish();
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ThreadUtils.runOnUiThread(() -> {
                    Toast.makeText(ActivityPhotoSourceChoose.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                    Log.i("zsn", "----" + request.getUploadFilePath());
                    hideLoading();
                    finish();
                });
            }
        }).waitUntilFinished();
    }

    /**
     * Only the "crop", "aspectX" and "aspectY" extras change fields here; those three values are
     * all that startCropPhoto reads.
     */
    private void getCropConfig() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("crop")) {
            mNeedCrop = intent.getBooleanExtra("crop", false);
            if (intent.hasExtra("width")) {
                int cropWidth = intent.getIntExtra("width", MAX_WIDTH);
            }
            if (intent.hasExtra("height")) {
                int cropHeight = intent.getIntExtra("height", MAX_HEIGHT);
            }
            if (intent.hasExtra("aspectX")) {
                mCropAspectX = intent.getIntExtra("aspectX", 1);
            }
            if (intent.hasExtra("aspectY")) {
                mCropAspectY = intent.getIntExtra("aspectY", 1);
            }
            if (intent.hasExtra("file_format")) {
                Bitmap.CompressFormat format = (Bitmap.CompressFormat) intent.getSerializableExtra("file_format");
            }
        }
    }

    private void initView() {
        rootLayout = findViewById(R.id.layout_bg);
        mMenuLayout = (MenuRelativeLayout) findViewById(R.id.layout_menu);
        RelativeLayout cameraLayout = (RelativeLayout) findViewById(R.id.layout_camera);
        RelativeLayout pickLayout = (RelativeLayout) findViewById(R.id.layout_pick);
        RelativeLayout cancelLayout = (RelativeLayout) findViewById(R.id.layout_cancel);

        cameraLayout.setOnClickListener(this);
        pickLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        // The menu dismiss time of 200 ms equals the delay used for every handler message in
        // onClick, so the chosen action runs once the dismiss animation has had time to finish.
        mMenuLayout.setMenuPopTime(300);
        mMenuLayout.setMenuDismissTime(200);
        mMenuLayout.PopMenu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the dimmed background outside the menu acts the same as the cancel entry.
            case R.id.layout_bg: {
                mMenuLayout.DismissMenu();
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_CANCEL, 200);
            }
            break;
            case R.id.layout_camera:
                PermissionHelper permissionHelper = new PermissionHelper();
                // The camera starts only after PermissionHelper reports success; onFail closes the
                // screen without taking a photo.
                permissionHelper.onAppCameraPicPermissionRequest(this, new PermissionHelper.PermissionRequstCallBack() {

                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT_PHOTO_CAMERA, 200);
                    }

                    @Override
                    public void onFail() {
                        setResult(PERMISSION_RESULTCODE_OK);
                        finish();
                    }
                });

                break;
            case R.id.layout_pick:
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_PHOTO_PICK, 200);
                break;
            case R.id.layout_cancel: {
                mMenuLayout.DismissMenu();
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_CANCEL, 200);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The background is made transparent just before finishing. rootLayout is null only if
        // finish runs before initView.
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_alpha));
        }
        super.finish();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_PHOTO_CAMERA: {
                takePicture();
            }
            break;
            case MSG_WHAT_PHOTO_PICK:
                try {
                    // For the picker, the menu is dismissed here after the delay, whereas
                    // background and cancel taps dismiss it before the delay.
                    mMenuLayout.DismissMenu();
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setType("image/*");
                    this.startActivityForResult(intent, REQUEST_CODE_PHOTO_PICK);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case MSG_WHAT_CANCEL:
                finish();
                break;
            default:
                break;
        }
    }

    private void takePicture() {
        mMenuLayout.DismissMenu();
        doTakePhoto();
    }

    /**
     * Inserts an empty JPEG row into MediaStore and gives its content URI to the camera as the
     * output. It also resolves that row's file path into mFilePath, so the later steps can work
     * with a plain file. Any exception is printed and leaves the screen open without launching the
     * camera.
     */
    private void doTakePhoto() {
        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            mFilePath = getPath(imageUri);
            takePhoto(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getPath(Uri orginalUri) {
        // Reads the DATA (file path) column of the first row for the URI. managedQuery ties the
        // cursor's lifetime to this activity, so it is not closed here.
        Cursor actualimagecursor = managedQuery(orginalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        return img_path;
    }

    private void takePhoto(Uri imageUri) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write into the MediaStore URI that it receives as
        // EXTRA_OUTPUT.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (imageUri != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        this.startActivityForResult(takePictureIntent, REQUEST_CODE_PHOTO_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result, except for the permission request, closes the screen and returns
        // here. The other branches below therefore only ever see other result codes.
        if (resultCode == RESULT_CANCELED && requestCode != PERMISSION_REQUESTCODE) {
            finish();
            return;
        }
        // PERMISSION_RESULTCODE_OK is 0, the same value as RESULT_CANCELED, which is why the guard
        // above exempts this request code; a 0 result here goes on to takePicture.
        if (requestCode == PERMISSION_REQUESTCODE) {
            if (resultCode == PERMISSION_RESULTCODE_OK) {
                takePicture();
            } else {
                ToastUtils.showToast(this, "拍照权限获取失败，请用其它方式获取图片");
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_PICK) {
            if (resultCode != RESULT_CANCELED) {
                // 获取路径
                Uri uri = data.getData();
                if (uri != null) {
                    // The path currently in mFilePath is passed along as the third argument, and
                    // the returned value replaces it.
                    mFilePath = FileUtilsLite.getDataColumn(this, uri, mFilePath);
                }
                if (TextUtils.isEmpty(mFilePath)) {
                    if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                        if (new File(uri.getPath()).exists()) {
                            mFilePath = uri.getPath();
                        }
                    }
                }
                if (TextUtils.isEmpty(mFilePath)) {
                    ToastUtils.showToast(this, "从相册获取图片失败");
                    // When no path can be resolved, the caller gets RESULT_CANCELED and nothing is
                    // uploaded.
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    if (mNeedCrop) {
                        startCropPhoto();
                    } else {
                        setResult();
                    }
                }

            }
        } else if (requestCode == REQUEST_CODE_PHOTO_CAMERA) {
            if (resultCode != RESULT_CANCELED) {
                // The rotation fix runs before the crop or resize, so both of those read an
                // upright file.
                doSamSungSupport();
                if (mNeedCrop) {
                    startCropPhoto();
                } else {
                    setResult();
                }
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_CROP) {
            if (resultCode != RESULT_CANCELED) {
                // By this point startCropPhoto has already pointed mFilePath at the crop output,
                // so setResult uploads the cropped image.
                setResult();
            }
        }
    }

    /**
     * Only for the one device brand tested here, this reads the EXIF orientation of mFilePath,
     * rotates the decoded bitmap to match and saves it over the same file. For
     * ORIENTATION_ROTATE_90 the matrix rotates by 90, so a 4000x3000 image becomes 3000x4000.
     * Images marked normal or with any other value are left as they are, and errors are printed
     * and ignored.
     */
    private void doSamSungSupport() {
        String brand = Build.BRAND;
        if (brand != null && brand.equalsIgnoreCase("samsung")) {
            try {
                ExifInterface exif = new ExifInterface(mFilePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotationAngle = 0;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;
                if (rotationAngle != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationAngle);
                    Bitmap oldBitmap = BitmapFactory.decodeFile(mFilePath);
                    Bitmap resultBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
                    FileUtilsLite.saveBitmap(resultBitmap, mFilePath);
                    if (oldBitmap != null && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                    }
                    if (resultBitmap != null && !resultBitmap.isRecycled()) {
                        resultBitmap.recycle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the loading dialog, then on an IO worker decodes mFilePath with the 500 by 500
     * arguments and writes the result back over that same file. Once that is done it sets
     * RESULT_OK with the path in "file" and starts the credential request. The dialog stays up
     * until the upload callbacks or the credential failure hide it.
     */
    private void setResult() {
        showLoading();
        JobWorker.submit_IO(new JobWorker.Task<Void>() {
            @Override
            public Void doInBackground() {
                Bitmap bitmap = BitmapUtilsLite.getBitmapByPath(mFilePath, 500, 500);
                BitmapUtilsLite.writeAndRecycle(bitmap, new File(mFilePath));
                return null;
            }

            @Override
            public void onComplete(Void unused) {
                Intent intent = new Intent();
                intent.putExtra("file", mFilePath);
                setResult(RESULT_OK, intent);
                requestAliImage();
            }
        });


    }

    private void startCropPhoto() {
        try {
            // Asks the system crop activity to write to a new file instead of returning the bitmap
            // ("return-data" false), using the aspect ratio from getCropConfig.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(getImageContentUri(this, new File(mFilePath)), "image/**");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", mCropAspectX);
            intent.putExtra("aspectY", mCropAspectY);
            intent.putExtra("noFaceDetection", true); // no face detection

            intent.putExtra("return-data", false);
            final String cropFilePath = FileUtilsLite.getTakePictureFilePath(getApplicationContext());
            Uri imageCropUri = Uri.fromFile(new File(cropFilePath));

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCropUri);
            startActivityForResult(intent, REQUEST_CODE_PHOTO_CROP);
            // mFilePath is replaced only after the crop activity has been launched. If the launch
            // throws, the catch uploads the uncropped original instead.
            mFilePath = cropFilePath;
        } catch (Exception e) {
            e.printStackTrace();
            setResult();
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            String filePath = imageFile.getAbsolutePath();
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                cursor.close();
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } else {
            return Uri.fromFile(imageFile);
        }

    }

    @Override
    public String getContainerName() {
        return null;
    }

    @Override
    public Map getContainerParams() {
        return null;
    }
}
