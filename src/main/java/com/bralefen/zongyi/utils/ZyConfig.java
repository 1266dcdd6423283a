package com.bralefen.zongyi.utils;

import android.text.TextUtils;

import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.manager.PushDispatchManager;

public class ZyConfig {

    public static final String KEY_IS_TEST = "key_is_test";
    public static final String KEY_SERVER_URL = "key_server_url";

    private static volatile ZyConfig mInstance = null;

    /**
     * Takes the class lock on every call, not only on first creation.
     */
    public static ZyConfig getInstance(){
        synchronized (ZyConfig.class){
            if(mInstance == null){
                mInstance = new ZyConfig();
            }
        }
        return mInstance;
    }

    private ZyConfig(){

    }

    public boolean isTest(){
    	return PreferenceManager.getBoolean(KEY_IS_TEST, false);
    }

    public void setTest(boolean on){
    	PreferenceManager.setBoolean(KEY_IS_TEST, on);
    	// Runs after the flag is stored, so anything init reads sees the new value.
    	PushDispatchManager.getInstance().init();
    }

    /**
     * The stored server base url (e.g. "http://127.0.0.1:8080"): when set, the gateway requests,
     * the sync pull, the avatar upload and the 360 and WeChat sign-ins go there instead of to their own hosts. defaultUrl when
     * none is stored.
     */
    public String getServerUrl(String defaultUrl){
    	String url = PreferenceManager.getString(KEY_SERVER_URL);
    	return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    /**
     * null removes the stored url, so the code's own hosts apply again.
     */
    public void setServerUrl(String url){
    	PreferenceManager.setString(KEY_SERVER_URL, url);
    }

}
