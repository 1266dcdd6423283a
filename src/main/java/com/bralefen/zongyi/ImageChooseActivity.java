/*
 * Lets the user take a photo or pick one from the gallery, then uploads it to OSS and returns its
 * URL to the Flutter page that asked. The flow is a chain of activity results: the menu starts the
 * camera or picker, onActivityResult resolves a local file, optionally rotates it and sends it to
 * the system crop screen, then setResult shrinks wide images and requestAliImage fetches temporary
 * upload credentials. mFilePath is the state carried along the chain, and each stage may replace
 * it. The upload outcome is posted back to the UI thread, which reports to FlutterBoost and
 * finishes.
 */
package com.bralefen.zongyi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.utils.StringUtilsLite;
import com.bralefen.utils.ToastUtils;
import com.bralefen.zongyi.bean.AliImageInfo;
import com.bralefen.zongyi.request.AliImageRequest;
import com.bralefen.utils.BitmapUtilsLite;
import com.bralefen.utils.FileUtilsLite;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;
import com.bralefen.zongyi.utils.ZyUtils;
import com.bralefen.zongyi.view.MenuRelativeLayout;
import com.jiaoyantv.R;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;
import com.dalvalor.camera.permission.PermissionHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageChooseActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for the permission screen. Its OK result code equals RESULT_CANCELED (both 0),
     * which is why onActivityResult exempts this request from its early cancel-and-finish check.
     */
    public static final int PERMISSION_REQUESTCODE = 1111;
    public static final int PERMISSION_RESULTCODE_OK = 0;
    /**
     * Taken from the launch URI's "result_id" query parameter; when it is empty the upload still
     * runs but no result is sent to Flutter.
     */
    private String result_id;
    private View rootLayout;
    /**
     * Bound to the looper of the thread constructing the activity, so upload callbacks posted here
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    private MenuRelativeLayout mMenuLayout = null;

    private final int REQUEST_CODE_PHOTO_PICK = 1001;
    public final int REQUEST_CODE_PHOTO_CAMERA = 1002;
    private final int REQUEST_CODE_PHOTO_CROP = 1003;
    /**
     * Width above which setResult downscales; also the default crop width and height.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;

    /**
     * Local path of the image being processed; camera, gallery, crop and downscale steps each
     * overwrite it, and initoss uploads whatever it holds then.
     */
    private String mFilePath = "";

    /**
     * 是否需要剪裁
     */
    private boolean mNeedCrop = false;

    /**
     * Crop defaults are a 1:1 aspect and 1024 x 1024 output; a null mCropFormat means no output
     * format is requested.
     */
    private int mCropAspectX = 1;
    private int mCropAspectY = 1;
    private int mCropWidth = MAX_WIDTH;
    private int mCropHeight = MAX_HEIGHT;
    private Bitmap.CompressFormat mCropFormat = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On API 26 only, the manifest orientation is cleared by reflection before super.onCreate,
        // and setRequestedOrientation below ignores later requests.
        if (Build.VERSION.SDK_INT == 26) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_source_choose);

        // result_id and crop settings are read before the menu pops up, since the later crop and
        // upload steps read them.
        initFlutterResult();
        initCropConfig();
        initView();
    }

    private void initFlutterResult() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            result_id = uri.getQueryParameter("result_id");
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == 26) {
            //do nothing
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Reaches Activity's private mActivityInfo and sets its screenOrientation to unspecified; if
     * the field is absent or inaccessible it prints the stack trace and returns false.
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
        }
        return false;
    }


    /**
     * Fetches upload credentials and the base URL from the server. Only a non-null response with
     * code 200 starts the upload, which runs on a new thread because initoss blocks until the
     * transfer completes.
     */
    private void requestAliImage() {
        AliImageRequest request = new AliImageRequest(this);
        request.setHttpRequestListener(new HttpRequest.HttpRequestListener() {
            @Override
            public void onHttpResult(HttpRequest request, HttpResponse response) {
                if (response != null && response.code == 200) {
                    final AliImageInfo aliImageInfo = (AliImageInfo) response.result;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initoss(aliImageInfo);
                        }
                    }).start();
                }
            }
        });
        request.doRequest(0);
    }

    /**
     * Builds an OSS client from the temporary credentials in aliImageInfo and uploads mFilePath
     * under a fresh object name.
     */
    private void initoss(AliImageInfo aliImageInfo) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();

        /*采取临时token方案*/
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliImageInfo.AccessKeyId, aliImageInfo.AccessKeySecret, aliImageInfo.SecurityToken);

        String endpoint = ZyConfig.getInstance().getServerUrl("https://oss-cn-beijing.aliyuncs.com");

        OSS oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);

        // 构造上传请求
        final String filename = ZyUtils.md5(UserUtils.getUserId() + System.currentTimeMillis() + "_avator") + ".jpg";
        // The URL returned to Flutter is built locally from the server's base Url and the object
        // name, not read from the upload result.
        final String resultFilePath = aliImageInfo.Url + filename;
        PutObjectRequest put = new PutObjectRequest("zongyi-avatar", filename, mFilePath);
        Log.i("imgc", "--uploadImage--local filepath1:" + mFilePath);
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final Map<String, String> resultMap = new HashMap<>();
                resultMap.put("url", resultFilePath);
                // Result delivery and finish are posted to mHandler so they run on the activity's
                // thread rather than the callback's thread.
                mHandler.post(() -> {
                    if (!TextUtils.isEmpty(result_id)) {
                        FlutterBoostPlugin.onPageResult(result_id, resultMap, null);
                    }
                    finish();
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                mHandler.post(() -> {
                    // On failure the user sees a toast and the screen closes without sending any
                    // result to Flutter.
                    Toast.makeText(ImageChooseActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                    Log.i("imgc", "----" + request.getUploadFilePath());
                    finish();
                });
            }
        });
        // Blocks this worker thread until the upload and its callback have finished.
        task.waitUntilFinished();

    }


    /**
     * Read only when a "crop" extra exists. Missing width or height fall back to 1024
     * independently, e.g. width=300 alone gives 300 x 1024; file_format must be a serialized
     * Bitmap.CompressFormat.
     */
    private void initCropConfig() {
        Intent data = getIntent();
        if (data != null && data.hasExtra("crop")) {
            mNeedCrop = data.getBooleanExtra("crop", false);
            int width = MAX_WIDTH;
            if (data.hasExtra("width")) {
                width = data.getIntExtra("width", MAX_WIDTH);
            }
            int height = MAX_HEIGHT;
            if (data.hasExtra("height")) {
                height = data.getIntExtra("height", MAX_HEIGHT);
            }
            mCropWidth = width;
            mCropHeight = height;
            if (data.hasExtra("aspectX")) {
                mCropAspectX = data.getIntExtra("aspectX", 1);
            }
            if (data.hasExtra("aspectY")) {
                mCropAspectY = data.getIntExtra("aspectY", 1);
            }
            if (data.hasExtra("file_format")) {
                Bitmap.CompressFormat format = (Bitmap.CompressFormat) data.getSerializableExtra("file_format");
                mCropFormat = format;
            }
        }
    }

    /**
     * Wires the camera, gallery, cancel and background views to onClick and pops the menu at once,
     * with 300 ms to pop and 200 ms to dismiss.
     */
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
        mMenuLayout.setMenuPopTime(300);
        mMenuLayout.setMenuDismissTime(200);
        mMenuLayout.PopMenu();
    }

    @Override
    public void onClick(View v) {
        // The camera permission check runs on every click; a null or empty returned list lets
        // camera and gallery proceed, otherwise a permission dialog is shown instead.
        PermissionHelper permissionHelper = new PermissionHelper();
        List<String> pers = permissionHelper.onCameraPermissionCheck(this);
        switch (v.getId()) {
            case R.id.layout_camera:
                if (pers == null || pers.size() <= 0) {
                    takePicture();
                } else {
                    permissionHelper.showOpenPermissionDialog(this,
                            StringUtilsLite.getString(R.string.open_permission_photo_title),
                            StringUtilsLite.getString(R.string.open_permission_photo_subtitle)
                            , true, false);
                }
                break;
            case R.id.layout_pick:
                if (pers == null || pers.size() <= 0) {
                    try {
                        mMenuLayout.DismissMenu();
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_CODE_PHOTO_PICK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    permissionHelper.showOpenPermissionDialog(this,
                            StringUtilsLite.getString(R.string.open_permission_photo_title),
                            StringUtilsLite.getString(R.string.open_permission_photo_subtitle)
                            , true, false);
                }
                break;
            case R.id.layout_cancel:
                mMenuLayout.DismissMenu();
                finish();
                break;
            case R.id.layout_bg:
                mMenuLayout.DismissMenu();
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
     * Inserts an empty MediaStore image row with a JPEG MIME type to get a content Uri for the
     * camera to write into, and records its file path for the rotate and upload steps. Any
     * exception is only printed, and then no camera starts.
     */
    private void doTakePhoto() {
        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            mFilePath = getPath(fileUri);
            takePhoto(fileUri);
        } catch (Exception t) {
            t.printStackTrace();
        }
    }

    /**
     * Reads the DATA column of the row behind fileUri through an activity-managed cursor; it
     * expects the query to return at least one row.
     */
    private String getPath(Uri fileUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(fileUri, projection, null, null, null);
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(index);
    }

    /**
     * Grants the camera read and write access to the Uri; without a Uri the camera starts with no
     * output target.
     */
    private void takePhoto(Uri fileUri) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fileUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.putExtra("android.intent.extra.videoQuality", 1);
            startActivityForResult(intent, REQUEST_CODE_PHOTO_CAMERA);
        } else {
            startActivityForResult(intent, REQUEST_CODE_PHOTO_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result, except from the permission screen, closes the screen before the
        // per-request branches run.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != PERMISSION_REQUESTCODE) {
            finish();
            return;
        }
        // Permission granted reruns the camera flow; any other result code only shows a toast.
        if (requestCode == PERMISSION_REQUESTCODE) {
            if (resultCode == PERMISSION_RESULTCODE_OK) {
                // 允许拍照
                takePicture();
            } else {
                ToastUtils.showToast(this, "拍照权限获取失败，请用其它方式获取图片");
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_PICK) {

            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            // Path resolution tries FileUtilsLite.getDataColumn first, then the Uri's own path if
            // it names an existing file; if both give nothing the screen closes with
            // RESULT_CANCELED.
            Uri fileUri = data.getData();
            if (fileUri != null) {
                mFilePath = FileUtilsLite.getDataColumn(this, fileUri, mFilePath);
            }
            if (TextUtils.isEmpty(mFilePath)) {
                if (fileUri != null && !TextUtils.isEmpty(fileUri.getPath())) {
                    File file = new File(fileUri.getPath());
                    if (file.exists()) {
                        mFilePath = fileUri.getPath();
                    }
                }
            }
            if (TextUtils.isEmpty(mFilePath)) {
                ToastUtils.showToast(this, "从相册获取图片失败");
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }

            // With cropping on, the crop result later calls setResult; otherwise the upload path
            // starts now.
            if (mNeedCrop) {
                startCropPhoto();
            } else {
                setResult();
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_CAMERA) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            setRotate();
            if (mNeedCrop) {
                startCropPhoto();
            } else {
                setResult();
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_CROP) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            setResult();
        }
    }

    /**
     * True only for brand samsung with any model, or brand vivo with model V1824BA, both compared
     * case-insensitively.
     */
    private boolean isNeedRotate() {
        String brand = Build.BRAND;
        String manufacturer = Build.MODEL;
        Log.i("imgc", "orientationSupport brand:" + brand + "---model:" + manufacturer);
        boolean needRotate = "samsung".equalsIgnoreCase(brand)
                || ("vivo".equalsIgnoreCase(brand) && "V1824BA".equalsIgnoreCase(manufacturer));
        return needRotate;
    }

    /**
     * Bakes the EXIF rotation into the pixels: 90, 180 or 270 rotates the decoded image and
     * overwrites mFilePath, while normal, flipped or missing orientation leaves degrees at 0 and
     * the file untouched. E.g. ROTATE_90 on a 4000 x 3000 photo saves a 3000 x 4000 one.
     * Exceptions are only printed.
     */
    private void setRotate() {
        if (!isNeedRotate()) {
            return;
        }
        try {
            int degrees = 0;
            ExifInterface exif = new ExifInterface(mFilePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                Bitmap oldBitmap = BitmapFactory.decodeFile(mFilePath);
                Bitmap newmap = android.graphics.Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), m, true);
                FileUtilsLite.saveBitmap(newmap, mFilePath);
                // Both full-size bitmaps are recycled after saving so their pixel memory is
                // released at once.
                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                    oldBitmap.recycle();
                }
                if (newmap != null && !newmap.isRecycled()) {
                    newmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Images wider than 1024 px are replaced by a 1024 x 1024 center-cropped thumbnail written at
     * quality 80; e.g. 2048 x 1536 scales to about 1365 x 1024 and its middle 1024 columns are
     * kept. Narrower images, however tall, upload unchanged, and requestAliImage runs after the
     * try block in either case.
     */
    private void setResult() {
        try {
            if (BitmapUtilsLite.GetBitmapWH(mFilePath).m_width > MAX_WIDTH) {
                //大于1024，压缩
                Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
                Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(bitmap, MAX_WIDTH, MAX_WIDTH);//宽高同为MAX_WIDTH
                String folder = FileUtilsLite.getThumbFileFolder(this);
                File file = new File(folder, System.currentTimeMillis() + ".jpg");
                BitmapUtilsLite.writeAndRecycle(scaledBitmap, file, 80);
                mFilePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            finish();
        }
        requestAliImage();
    }

    /**
     * Sends mFilePath to the system crop action with the configured aspect, writing to a fresh
     * temp file instead of returning data; outputX/outputY go only when the caller passed width or
     * height, so otherwise the crop app picks the size.
     */
    private void startCropPhoto() {
        try {
            Intent inte = new Intent("com.android.camera.action.CROP");
            inte.setDataAndType(FileUtilsLite.getImageContentUri(this, new File(mFilePath)), "image/**");
            inte.putExtra("crop", "true");

            inte.putExtra("aspectX", mCropAspectX);
            inte.putExtra("aspectY", mCropAspectY);
            if (getIntent().hasExtra("width") || getIntent().hasExtra("height")) {
                inte.putExtra("outputX", mCropWidth);
                inte.putExtra("outputY", mCropHeight);
            }
            if (mCropFormat != null) {
                inte.putExtra("outputFormat", mCropFormat.toString());
            }
            inte.putExtra("noFaceDetection", true);

            // 不通过data返回bitmap，Intent的数据大小有限制
            inte.putExtra("return-data", false);
            //设置输出功能,裁剪后的图片保存到输出Uri中
            String temp = FileUtilsLite.getTakePictureFilePath(getApplicationContext());
            inte.putExtra(MediaStore.EXTRA_OUTPUT, FileUtilsLite.getImageContentUri(this, new File(temp)));
            ComponentName component = inte.resolveActivity(getPackageManager());
            if (isComponentCanUse(component)) {
                // mFilePath switches to the crop output only when a usable crop activity exists;
                // the fallback branches upload the uncropped file.
                mFilePath = temp;
                startActivityForResult(inte, REQUEST_CODE_PHOTO_CROP);
            } else {
                setResult();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult();
            finish();
        }
    }

    /**
     * Rejects a null component and the two listed photos-app names, by class or package, so those
     * cases upload without cropping.
     */
    private boolean isComponentCanUse(ComponentName com) {
        if (com == null) {
            return false;
        }
        if ("com.google.android.apps.photos.editor.intents.EditActivity".equals(com.getClassName())
                || "com.google.android.apps.photos".equals(com.getPackageName())) {
            return false;
        }

        return true;
    }

}
