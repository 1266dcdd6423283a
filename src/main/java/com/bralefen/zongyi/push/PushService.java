/*
 * Android service that receives push packets through start intents and hands them to the shared
 * PushDispatchManager. Each start command reads one serializable extra and forwards it when
 * present, and destroying the service also tears down the dispatcher.
 */
package com.bralefen.zongyi.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bralefen.comm.im.packet.Packet;
import com.bralefen.zongyi.manager.PushDispatchManager;

import java.io.Serializable;

public class PushService extends Service {

    public static final String TAG = "PushService";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so other components reach this service only by starting it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.i(TAG, "onStartCommand----" + startId);
        boolean hasValue = false;
        Serializable msg = null;
        // The intent is null when the system restarts a sticky service. Failures while reading the
        // extra are only logged, which leaves msg null so nothing is posted.
        try {
            if (intent != null) {
                hasValue = intent.hasExtra("key8");
                msg = intent.getSerializableExtra("key8");
            }
        } catch (Exception e) {
            Log.i(TAG, "onStartCommand----Exception:" + e.getMessage());
        }

        // Both checks are needed: the extra key can be present while its value is null.
        if (hasValue && msg != null) {
            PushDispatchManager.getInstance().post((Packet) msg);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The dispatcher is torn down before the framework's own onDestroy runs.
        PushDispatchManager.getInstance().destroy();
        super.onDestroy();
    }
}
