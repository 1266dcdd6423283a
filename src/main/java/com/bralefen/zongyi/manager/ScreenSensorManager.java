package com.bralefen.zongyi.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns the player screen with the device: portrait, landscape or reverse landscape. A portrait
 * video is left alone, since the screen locks it to portrait itself, and nothing turns while the
 * system auto-rotate setting is off.
 */
public class ScreenSensorManager extends BaseManager {

    private OrientationEventListener orientationEventListener;

    private ScreenSensorManagerListener listener;

    /**
     * The last device position seen, as a requested orientation. The screen is turned only when it
     * changes, so a rotation the user picked with the scale button stays until the device moves.
     */
    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public ScreenSensorManager(Activity context) {
        super(context);
        orientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                onDeviceOrientationChanged(orientation);
            }
        };
    }

    public void setScreenSensorManagerListener(ScreenSensorManagerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
    }

    /**
     * @param orientation degrees the device is turned clockwise from its natural position
     */
    private void onDeviceOrientationChanged(int orientation) {
        if (isDestroy || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int requested;
        if (orientation >= 330 || orientation <= 30) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation >= 240 && orientation <= 300) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (orientation >= 60 && orientation <= 120) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            // Between positions, or upside down: keep the current one.
            return;
        }
        if (requested == lastOrientation) {
            return;
        }
        lastOrientation = requested;

        if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            return;
        }
        if (listener != null && listener.isPortraitVideo()) {
            return;
        }
        context.setRequestedOrientation(requested);
    }

    @Override
    public void destroy() {
        orientationEventListener.disable();
        super.destroy();
    }

    public interface ScreenSensorManagerListener {

        boolean isPortraitVideo();
    }
}
