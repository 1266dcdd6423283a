/*
 * Stand-in for China Mobile's one-tap sign-in SDK (com.cmic.sso.sdk.auth), which isn't served
 * here: the operator's service knows the phone's number; the stand-in takes it from the device
 * (TelephonyManager) and answers as the service does when the person confirms: resultCode 103000
 * with the masked number (securityphone), and for a login also a new token and the openId that
 * number has for the app id. A device with no readable number gets resultCode NO_PHONE_NUMBER.
 * Answers come on the main looper.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthnHelper {

    private static final String TAG = "AuthnHelper";
    private static final int SUCCESS = 103000;
    /** The stand-in's own code for a device whose number can't be read. */
    public static final int NO_PHONE_NUMBER = -1;

    private static AuthnHelper instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** openId by app id and number. */
    private final Map<String, String> openIds = new HashMap<>();

    private AuthnHelper(Context context) {
        this.context = context;
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void recordAuthEvent(String appId) {
        Log.i(TAG, "auth event for app " + appId);
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        answer(appId, false, listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answer(appId, true, listener);
    }

    private void answer(String appId, boolean login, final TokenListener listener) {
        final JSONObject result = new JSONObject();
        String number = phoneNumber();
        try {
            if (TextUtils.isEmpty(number)) {
                result.put("resultCode", NO_PHONE_NUMBER);
                result.put("resultDesc", "no phone number on this device");
            } else {
                result.put("resultCode", SUCCESS);
                result.put("resultDesc", "success");
                result.put("securityphone", mask(number));
                if (login) {
                    result.put("token", UUID.randomUUID().toString().replace("-", ""));
                    result.put("openId", openId(appId, number));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(result);
            }
        });
    }

    private synchronized String openId(String appId, String number) {
        String key = appId + "/" + number;
        String openId = openIds.get(key);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            openIds.put(key, openId);
        }
        return openId;
    }

    /**
     * The number without a +86 prefix, or null when it can't be read.
     */
    private String phoneNumber() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number;
        try {
            number = manager != null ? manager.getLine1Number() : null;
        } catch (SecurityException e) {
            return null;
        }
        if (number != null && number.startsWith("+86")) {
            number = number.substring(3);
        }
        return number;
    }

    /**
     * First three and last four digits kept, e.g. 138****5678.
     */
    private static String mask(String number) {
        if (number.length() <= 7) {
            return number.replaceAll(".", "*");
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }
}
