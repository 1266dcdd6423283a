package com.bralefen.zongyi.utils;

import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.manager.PushDispatchManager;

public class ZyConfig {

    public static final String KEY_IS_TEST = "key_is_test";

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

}
