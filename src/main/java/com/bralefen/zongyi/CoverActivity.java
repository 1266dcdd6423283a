/*
 * Launch screen that shows a splash image through SplashManager and records a "start_source"
 * analytics event when the launch URI carries a non-empty "from" query parameter. After 1.5
 * seconds it opens MainActivity and closes itself. The delayed runnable is the only step onward in
 * this class, so cancelling it means MainActivity is never started from here.
 */
package com.bralefen.zongyi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bralefen.zongyi.manager.SplashManager;
import com.bralefen.zongyi.view.SplashView;
import com.jiaoyantv.R;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.HashMap;

public class CoverActivity extends Activity {

    private Handler handler = new Handler(Looper.myLooper());
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MainActivity.startMainActivity(CoverActivity.this);
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cover_activity);
        SplashManager splashManager = new SplashManager(this);
        splashManager.setSplashView((SplashView) findViewById(R.id.splash_view));
        splashManager.loadSplashImage();
        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri != null) {
            String from = uri.getQueryParameter("from");
            if (!TextUtils.isEmpty(from)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("from", from);
                QHStatAgent.onEvent(this, "start_source", params);
            }
        }

        handler.postDelayed(runnable, 1500);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Removing the pending runnable stops MainActivity from opening after the user has already
        // backed out of the splash.
        handler.removeCallbacks(runnable);
    }
}
