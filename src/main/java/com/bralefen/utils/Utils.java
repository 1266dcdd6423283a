/*
 * Gives one device id per process, worked out on the first call and then cached in a static field.
 */
package com.bralefen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.bralefen.env.AppEnvLite;

import java.util.UUID;

public class Utils {

    private static final String KEY_DEVICE_ID = "key_device_id";

    private static String sDeviceId;

    /**
     * The device's ANDROID_ID. A device without one gets a random id, kept in the preferences so
     * it stays the same across launches. Never null.
     */
    public static synchronized String getDeviceId() {
        // Because the method is synchronized, two first calls can't each create and store a
        // different random id.
        if (TextUtils.isEmpty(sDeviceId)) {
            Context context = AppEnvLite.getContext();
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The preferences are used only when ANDROID_ID is null or empty.
            if (TextUtils.isEmpty(deviceId)) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                deviceId = sp.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(deviceId)) {
                    // This gives a 32-character hex string, a random UUID with its dashes removed.
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                    // commit writes at once, so the id is stored before it is returned and later
                    // launches read the same value.
                    sp.edit().putString(KEY_DEVICE_ID, deviceId).commit();
                }
            }
            sDeviceId = deviceId;
        }
        return sDeviceId;
    }
}
