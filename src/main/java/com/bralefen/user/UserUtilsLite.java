/*
 * Static accessors for the signed-in user's profile and settings, stored in PreferenceManagerLite
 * under the key constants declared here. Reads fall back to defaults or to related keys when a
 * value is missing. Setters ignore empty strings, so they cannot clear a stored value. Login state
 * is derived from whether a token is stored.
 */
package com.bralefen.user;

import android.text.TextUtils;

import com.bralefen.manager.PreferenceManagerLite;
import com.bralefen.utils.youke.YoukeHelper;

public class UserUtilsLite{
	
	/**
	 * Preference key names: changing one of these strings makes every accessor that uses it read
	 * and write a different stored entry, leaving the old value behind.
	 */
	public static final String USER_ID = "uid";
	public static final String USER_DIAPLAY_UID = "display_uid";
	public static final String USER_TOKEN = "token";
	public static final String USER_TOKEN_SIGNATURE = "token_signature";
    public static final String USER_AVATAR = "avatar";
    public static final String USER_AVATAR_m = "avatar_m";
    public static final String USER_AVATAR_1 = "avatar_1";
    public static final String USER_NICKNAME = "nickname";
	public static final String USER_SIGNTURE = "signature";
    public static final String USER_GENDER = "gender";
	public static final String USER_LEVEL = "level";
	public static final String USER_EXP= "exp";
	public static final String USER_NEW = "isnew";
	public static final String USER_NEWBIE = "newbie";
	public static final String USER_VERIFIED = "verified";
	public static final String USER_VERIFIEDTYPE = "verifiedtype";
	public static final String USER_USIGN = "usign";
	public static final String USER_REALNAME = "realname";
	public static final String USER_CREDENTIALS = "credentials";
    public static final String USER_LOCATION = "location";
	public static final String USER_VERIFIED_HIDEREALNAME ="hide_realname";
	public static final String USER_VERIFIED_HIDECREDENTIALS ="hide_credentials";
    public static final String USER_BIRTHDAY = "birthday";
    public static final String USER_TIMEZONE = "timezone";
    public static final String USER_ASTRO = "astro";
    public static final String USER_OFFICIAL = "official";
    public static final String USER_TUHAO_MEDAL = "tuhao_medal";
    public static final String OPTION_HIDDEN_ROOM_ACCESS = "option_hidden_room_access";
    public static final String OPTION_HIDDEN_GIFT_RANK = "option_hidden_gift_rank";
    public static final String OPTION_HIDDEN_FOLLOWINGS = "option_hidden_followings";
    public static final String OPTION_MYSTERY_MAN = "option_mystery_man";
    public static final String SETTING_LIVE_PUSH = "option_live_push";
	
	public static String getUserId(){
		return PreferenceManagerLite.getString(USER_ID);
	}
	
	public static String getUserDisplayId() {
		return PreferenceManagerLite.getString(USER_DIAPLAY_UID);
	}
	
	/**
	 * A null or empty uid is ignored and the previously stored id stays in place.
	 */
	public static void setUserId(String uid){
		if (!TextUtils.isEmpty(uid)) {
			PreferenceManagerLite.setString(USER_ID, uid);
		}
	}
	
	public static String getUserToken(){
		return PreferenceManagerLite.getString(USER_TOKEN);
	}
	
	public static void setUserToken(String token){
		if (!TextUtils.isEmpty(token)) {
			PreferenceManagerLite.setString(USER_TOKEN, token);
		}
	}
	
	/**
	 * Logged in means only that a non-empty token is stored; nothing else about the token is
	 * checked here.
	 */
	public static boolean isLogin(){
		return !TextUtils.isEmpty(getUserToken());
	}
	
	/**
	 * Falls back to the stored nickname when no real name is stored.
	 */
	public static String getUserVerifiedName() {
		String verifiedName = PreferenceManagerLite.getString(USER_REALNAME);
		if(TextUtils.isEmpty(verifiedName)) {
			verifiedName = PreferenceManagerLite.getString(UserUtilsLite.USER_NICKNAME);
		}
		return verifiedName;
	}

	public static String getUserTokenSignature(){
		return PreferenceManagerLite.getString(USER_TOKEN_SIGNATURE);
	}
	
	public static void setUserTokenSignature(String TokenSignature){
		if (!TextUtils.isEmpty(TokenSignature)) {
			PreferenceManagerLite.setString(USER_TOKEN_SIGNATURE, TokenSignature);
		}
	}
	public static String getUserAvatar(){
		return PreferenceManagerLite.getString(USER_AVATAR);
	}

	/**
	 * Falls back to the value under "avatar" when the "avatar_m" entry is empty.
	 */
	public static String getUserAvatarM(){
		if (TextUtils.isEmpty(PreferenceManagerLite.getString(USER_AVATAR_m))) {
			return getUserAvatar();
		}
		return PreferenceManagerLite.getString(USER_AVATAR_m);
	}

	public static String getUserAvatarL(){
		return PreferenceManagerLite.getString(USER_AVATAR_1);
	}
	
	public static String getUserNickname(){
		return PreferenceManagerLite.getString(USER_NICKNAME);
	}
	public static String getUserSignture(){
		return PreferenceManagerLite.getString(USER_SIGNTURE);
	}
	
	public static String getUserAstro(){
		return PreferenceManagerLite.getString(USER_ASTRO);
	}
	public static String getUserGender(){
		return PreferenceManagerLite.getString(USER_GENDER);
	}

    public static String getUserLocation(){
        return PreferenceManagerLite.getString(USER_LOCATION);
    }
	/**
	 * Numeric fields default to 0 when unset.
	 */
	public static long getUserExp(){
		return PreferenceManagerLite.getLong(USER_EXP,0);
	}
	public static int getUserLevel(){
		return PreferenceManagerLite.getInt(USER_LEVEL,0);
	}
	/**
	 * Flag fields default to false when unset; getLivePush below is the exception and defaults to
	 * true.
	 */
	public static boolean isNewbie() {
		return PreferenceManagerLite.getBoolean(UserUtilsLite.USER_NEWBIE, false);
	}
	public static boolean getVerified(){
		return PreferenceManagerLite.getBoolean(USER_VERIFIED,false);
	}
	
	public static int getVerifiedType(){
		return PreferenceManagerLite.getInt(USER_VERIFIEDTYPE,0);
	}
	
	/**
	 * Falls back to the stored signature when no credentials are stored.
	 */
	public static String getUserVerifiedDes(){
		String credentials = PreferenceManagerLite.getString(USER_CREDENTIALS);
		if (TextUtils.isEmpty(credentials)) {
			credentials = PreferenceManagerLite.getString(UserUtilsLite.USER_SIGNTURE);
		}
		return credentials;
	}

	public static boolean isOfficial() {
		return PreferenceManagerLite.getBoolean(UserUtilsLite.USER_OFFICIAL, false);
	}

    /**
     * Unlike the string setters, this writes false as well, so push can be switched off
     * explicitly.
     */
    public static void setLivePush(boolean enable) {
        PreferenceManagerLite.setBoolean(SETTING_LIVE_PUSH, enable);
    }

    /**
     * Push is on by default until setLivePush(false) is called.
     */
    public static boolean getLivePush() {
        return PreferenceManagerLite.getBoolean(SETTING_LIVE_PUSH, true);
    }

	/**
	 * Delegates to YoukeHelper rather than reading this preference store.
	 */
	public static String getYoukeUid() {
		return YoukeHelper.getYoukeUid();
	}
}
