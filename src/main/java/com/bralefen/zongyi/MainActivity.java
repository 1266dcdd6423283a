/*
 * Hosts the Flutter page "MainPage" and ties app-wide managers to its lifecycle. onCreate wires
 * the Flutter channel, creates the notification and popup singletons, sends the config request,
 * starts the upgrade check and asks for the start permissions. The later lifecycle callbacks
 * forward to the channel, popup and upgrade managers. upgradeManager is set only in onCreate, so
 * those callbacks rely on it having run first.
 */
package com.bralefen.zongyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.zongyi.manager.FlutterChannelManager;
import com.bralefen.zongyi.manager.GlobalPopupManager;
import com.bralefen.zongyi.manager.NotificationManager;
import com.bralefen.zongyi.manager.UpgradeManager;
import com.bralefen.zongyi.request.MultiRequest;
import com.dalvalor.camera.permission.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The Flutter home host. It joins the common channel, fetches the app config that the player
 * screens and the splash read, checks for an upgrade and asks for the start permissions.
 */
public class MainActivity extends BaseBoostFlutterActivity {

    /**
     * Holds the "fromType" extra of the latest intent, or null when that intent has none;
     * onNewIntent refreshes it.
     */
    public String fromType;
    private UpgradeManager upgradeManager;
    private PermissionHelper permissionHelper = new PermissionHelper();

    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "notification" when a push notification opened the app.
        fromType = getIntent().getStringExtra("fromType");

        FlutterChannelManager.getInstance().init(this);
        NotificationManager.getInstance();
        GlobalPopupManager.getInstance();

        new MultiRequest(this).doRequest(HttpRequest.Method.POST_JSON);
        upgradeManager = new UpgradeManager(this);
        upgradeManager.upgrade();
        permissionHelper.onAppStartPermissionRequest(this, new PermissionHelper.PermissionRequstCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                // On refusal, the dialog is built from a fresh onAppStartPermissionCheck result
                // taken at the moment of failure.
                permissionHelper.showMainPermissionDialog(MainActivity.this, permissionHelper.onAppStartPermissionCheck(MainActivity.this));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the intent that
        // created the activity.
        setIntent(intent);
        fromType = intent.getStringExtra("fromType");
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlutterChannelManager.getInstance().onResume();
        GlobalPopupManager.getInstance().onResume(this);
        upgradeManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalPopupManager.getInstance().onPause(this);
        upgradeManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlutterChannelManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        upgradeManager.destroy();
        FlutterChannelManager.getInstance().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to permissionHelper, so flows it started with this activity can
        // see their outcome.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getContainerName() {
        return "MainPage";
    }

    @Override
    public Map getContainerParams() {
        // A new empty map on each call, so the page gets no parameters.
        return new HashMap<>();
    }
}
