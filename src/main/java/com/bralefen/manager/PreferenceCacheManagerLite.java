/*
 * Provides static typed get/set/remove helpers over one private preferences file,
 * "hj_cache_preferences", which getCacheSharedPreferences looks up on each call. That lookup
 * yields null unless the current process name equals the package name. In any other process, reads
 * return the caller's default (or an empty string) and writes are silently dropped. Integers and
 * longs are written as decimal strings and read back by parsing, with a fallback to native int or
 * long reads for entries stored in that form. Each write commits synchronously before returning.
 */
package com.bralefen.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.bralefen.env.AppEnvLite;

public class PreferenceCacheManagerLite {
	public static final String KEY_WATCHES_DEBUG_SWITCH= "key_watches_debug_switch_506";
	public static final String KEY_GIFT_PK_TOPIC = "key_gift_pk_topic";

	public static final String KEY_GIFT_PK_TOPIC_TYPE = "key_gift_pk_topic_type";

	/**
	 * Reads the entry as a string first because setInt writes strings. If the entry was stored as
	 * a native int, getString throws and the method retries with getInt. A stored "42" yields 42,
	 * while "abc" or a missing key yields defaultInt.
	 */
	public static int getInt(String key,int defaultInt)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return defaultInt;
		}
		String value = null;
		try{
			value = sp.getString(key, null);
		}catch(Exception e){
			try{
				return sp.getInt(key, defaultInt);
			}catch(Exception ex){
				return defaultInt;
			}
		}
		if(value == null){
			return defaultInt;
		}
		try{
			return Integer.valueOf(value);
		}catch(NumberFormatException e){
			return defaultInt;
		}
		

	}
	public static String getString(String key)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return "";
		}
		return sp.getString(key, "");

	}




	public static String getString(String key,String defaultString)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return defaultString;
		}
		return sp.getString(key, defaultString);
	}
	
	public static void setString(String key,String value)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return;
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);	
		editor.commit();

	}
	
	public static boolean getBoolean(String key,boolean defaultBoolean)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return defaultBoolean;
		}
		return sp.getBoolean(key, defaultBoolean);

	}
	
	public static void setBoolean(String key,boolean value)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return;
		}
		Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * Stores the value as its decimal string, so 7 becomes "7", which is the form getInt parses
	 * back.
	 */
	public static void setInt(String key,int value)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return;
		}
		Editor editor = sp.edit();
		try{
			editor.putString(key, String.valueOf(value));
		}catch(Exception e){
			editor.putInt(key, value);
		}

		editor.commit();

	}
	

	/**
	 * Uses the same string-first read as getInt, parsing with Long.valueOf. An unparsable string
	 * prints its stack trace and returns defaultLong.
	 */
	public static long getLong(String key,long defaultLong)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return defaultLong;
		}
		String value = null;
		try{
			value = sp.getString(key, null);
		}catch(Exception e){
			return sp.getLong(key, defaultLong);
		}
		if(value == null){
			return defaultLong;
		}
		try{
			return Long.valueOf(value);
		}catch(NumberFormatException e){
			e.printStackTrace();
			return defaultLong;
		}

	}

	
	public static void setLong(String key,long value)
	{
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return;
		}
		Editor editor = sp.edit();
		
		try{
			editor.putString(key, String.valueOf(value));
		}catch(Exception e){
			editor.putLong(key, value);
		}

		editor.commit();


	}

	public static void clearItem(String key){
		SharedPreferences sp = getCacheSharedPreferences(AppEnvLite.getContext());
		if(sp == null)
		{
			return;
		}
		Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}
	
	
	
	/**
	 * Returns null outside the process whose name equals the package name. Every public method
	 * checks for that before touching storage.
	 */
	private static SharedPreferences getCacheSharedPreferences(Context context) {
		SharedPreferences sp = null;
		if (TextUtils.equals(AppEnvLite.getPackageName(), AppEnvLite.processName)) {			
		      sp =  context.getSharedPreferences("hj_cache_preferences",Context.MODE_PRIVATE);
		}
		return sp;

	}

	/**
	 * True only when the stored entry parses to exactly 1. Missing or unparsable entries give the
	 * default 0 and so false.
	 */
	public static boolean isDebugModeOpen(){
		return getInt(KEY_WATCHES_DEBUG_SWITCH, 0)==1;
	}

}
