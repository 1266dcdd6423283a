package com.bralefen.infra.permission.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A screen with no content of its own that shows the system permission prompt, reports back once
 * the user has answered, and finishes.
 */
public final class PermissionActivity extends Activity {

    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static final int REQUEST_CODE = 1;

    /**
     * A listener cannot travel in an Intent, so the one of the current request is kept here until
     * the result arrives. A new request replaces it.
     */
    private static RequestListener sRequestListener;

    public static void requestPermission(Context context, String[] permissions, RequestListener requestListener) {
        sRequestListener = requestListener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the prompt from before is still on its way; it is not asked again.
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener re-checks the permissions itself, so only the fact that the answer came is
        // passed on.
        RequestListener requestListener = sRequestListener;
        sRequestListener = null;
        if (requestListener != null) {
            requestListener.onRequestCallback();
        }
        finish();
    }

    public interface RequestListener {
        void onRequestCallback();
    }
}
