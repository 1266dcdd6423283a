/*
 * Reads and writes the user's session values in the SharedPreferences file that the Flutter
 * shared_preferences plugin uses, with keys carrying its "flutter." prefix, so Java and Flutter
 * code see the same state. init must run first, because every accessor goes through the static
 * context. Most getters return null for a missing key. The guest uid is the exception: it is
 * generated and stored on its first read. The Weibo sync flag is the other exception and defaults
 * to true. parseSyncWeiboInfo merges the profile JSON, the bind-info array and that flag, and
 * LocalUserInfo turns the getters' values into one JSON object.
 */
package com.bralefen.zongyi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bralefen.utils.LivingLog;
import com.bralefen.utils.Utils;
import com.bralefen.zongyi.bean.SyncWeiboInfo;

import java.net.URLEncoder;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUtils {

    public static final String KEY_USER_UID = "flutter.uid";
    public static final String KEY_YOUKE_UID = "flutter.youke.uid";
    public static final String KEY_USER_TOKEN = "flutter.token";
    public static final String KEY_USER_NAME = "flutter.name";
    public static final String KEY_USER_AVATAR = "flutter.avatar";
    public static final String KEY_USER_BIND_INFO = "flutter.USER_BIND_INFO";
    public static final String KEY_USER_PROFILES = "flutter.USER_PROFILES";


    public static final String KEY_USER_PROFILES_IS_SYNC_WEIBO = "flutter.USER_PROFILES_IS_SYNC_WEIBO";

    public static final String KEY_FLUTTER_NAME = "FlutterSharedPreferences";

    /**
     * Set only by init and read by every method below, so any call made before init throws a
     * NullPointerException.
     */
    private static Context context;

    /**
     * 初始化
     * @param ctx
     */
    public static void init(Context ctx){
        context = ctx;
    }

    /**
     * 获取接口对应的userid
     * @return
     */
    public static String getUserId(){
        return context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getString(KEY_USER_UID,null);
    }

    /**
     * 获取接口对应的用户登录凭证
     * @return
     */
    public static String getUserToken(){
        String token = context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getString(KEY_USER_TOKEN,null);
        // The token is stored encrypted and returned decrypted through AESUtil with a fixed key.
        return AESUtil.decrypt(token, "AES_KEY_PLACEHOLDER");
    }

    /**
     * 获取用户名字
     * @return
     */
    public static String getUserName(){
        return context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getString(KEY_USER_NAME,null);
    }


    /**
     * 获取用户头像
     * @return
     */
    public static String getUserAvatar(){
        return context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getString(KEY_USER_AVATAR,null);
    }

    /**
     * 获取游客uid
     * @return
     */
    public static String getYoukeUid(){
        String youkeUid = context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getString(KEY_YOUKE_UID,null);
        // A missing or empty guest uid is created and stored here, so later calls return that same
        // value instead of a new one.
        if(TextUtils.isEmpty(youkeUid)){
            youkeUid = createYoukeUid();
        }
        return youkeUid;
    }

    /**
     * 获取绑定信息
     * @return
     */
    public static String getUserBindInfo(){
        return context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getString(KEY_USER_BIND_INFO,null);
    }

    /**
     * 获取userProfiles信息
     * @return
     */
    public static String getUserProfiles(){
        return context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getString(KEY_USER_PROFILES,null);
    }

    /**
     * 清空userProfile里的token
     */
    public static void setUserProfilesToken(){
        String userProfilesStr = getUserProfiles();
        // With no stored profiles there is nothing to edit, and nothing is written.
        if(TextUtils.isEmpty(userProfilesStr))return;
        try{
            LivingLog.i("SyncWeibo","---setUserProfilesToken---userProfiles"+userProfilesStr);
            JSONObject object = new JSONObject(userProfilesStr);
            // Only wb_access_token is replaced (or added) with an empty string, and every other
            // profile field is written back unchanged; commit writes synchronously.
            object.put("wb_access_token","");
            String result = object.toString();
            LivingLog.i("SyncWeibo","---setUserProfilesToken---userProfiles"+result);
            context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).edit().putString(KEY_USER_PROFILES,result).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取是否同步微博
     * @return
     */
    public static boolean getUserProfilesIsSyncWeibo(){
        return context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).getBoolean(KEY_USER_PROFILES_IS_SYNC_WEIBO,true);
    }

    /**
     * 设置是否同步微博
     */
    public static void setUserProfilesIsSyncWeibo(boolean isSyncWeibo){
        context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).edit().putBoolean(KEY_USER_PROFILES_IS_SYNC_WEIBO,isSyncWeibo).commit();
    }

    /**
     * 解析出同步微博所需要的信息，分别是accessToken、微博rid和昵称、是否同步
     */
    public static SyncWeiboInfo parseSyncWeiboInfo(){
        String userProfiles = UserUtils.getUserProfiles();
        LivingLog.i("SyncWeibo","---userProfiles---"+userProfiles);
        SyncWeiboInfo weiboInfo = new SyncWeiboInfo();
        try{
            // The flag is set before any JSON parsing, so it is present even if parsing fails
            // later.
            weiboInfo.setSyncWb(UserUtils.getUserProfilesIsSyncWeibo());
            // Profiles that Flutter hasn't written yet are read as empty ones.
            JSONObject jsonObject = new JSONObject(TextUtils.isEmpty(userProfiles) ? "{}" : userProfiles);
            if(jsonObject.has("wb_access_token")){
                String accessToken = jsonObject.getString("wb_access_token");
                weiboInfo.setWbAccessToken(accessToken);
            }

            String bindInfo = UserUtils.getUserBindInfo();
            LivingLog.i("SyncWeibo","---userBindInfo---"+bindInfo);
            if(!TextUtils.isEmpty(bindInfo)){
                // The first array entry whose source_key is "weibo" supplies the rid and nickname,
                // and the loop stops there; later weibo entries are ignored.
                JSONArray bindInfoArr = new JSONArray(bindInfo);
                for(int i=0;i<bindInfoArr.length();i++){
                    JSONObject object = bindInfoArr.getJSONObject(i);
                    if(object.has("source_key")){
                        if("weibo".equals(object.getString("source_key"))){
                            String rid = object.getString("rid");
                            weiboInfo.setRid(rid);
                            String nickname = object.getString("nickname");
                            weiboInfo.setNickname(nickname);
                            break;
                        }
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return weiboInfo;
    }

    /**
     * 本地用户信息，包括游客id、userId、avatar、token和name。
     * userId为空时，userId、avatar、token都为“”，name也清空。
     * name做了两次UTF-8编码。
     */
    public static class LocalUserInfo{
        String uid = "";
        String youkeUid = "";
        String avatar = "";
        String token = "";
        String name = "";
        /**
         * All values are read once here, so later changes in storage are not seen. Constructing
         * this also creates and stores a guest uid if none exists, and a missing key leaves a
         * field null rather than "".
         */
        public LocalUserInfo(){
            uid = UserUtils.getUserId();
            youkeUid = UserUtils.getYoukeUid();
            avatar = UserUtils.getUserAvatar();
            token = UserUtils.getUserToken();
            name = UserUtils.getUserName();
        }

        //以json的形式返回本地用户信息
        public JSONObject getJsonFromThisBean(){
            JSONObject object = new JSONObject();
            try{
                object.put("youkeUid",youkeUid);
                // An empty uid clears the name field itself as well, so the object is changed by
                // this call.
                if(TextUtils.isEmpty(uid)){
                    object.put("uid","");
                    object.put("avatar","");
                    object.put("token","");
                    name = "";
                }else{
                    object.put("uid",uid);
                    object.put("avatar",avatar);
                    object.put("token",token);
                }
                // Double encoding example: "a b" becomes "a+b" and then "a%2Bb". A null name makes
                // URLEncoder throw, and the catch below then leaves "name" out of the result.
                object.put("name", URLEncoder.encode(URLEncoder.encode(name,"UTF-8"),"UTF-8"));
            }catch (Exception e){
                e.printStackTrace();
            }
            return object;
        }
    }

    /**
     * Builds an 18-character id from the clock value modulo 10^8 (up to 8 digits) followed by the
     * CRC32 of the device id (up to 10 digits). For example, time 12345678 and CRC 987654321 give
     * 17 characters, padded to "123456789876543210". Longer strings are cut to 18 characters. The
     * result overwrites any stored guest uid.
     */
    public static String createYoukeUid(){
            long time = System.currentTimeMillis()%100000000L;

            String deviceId = Utils.getDeviceId();
            CRC32 crC32 = new CRC32();
            crC32.update(deviceId.getBytes());
            long value = crC32.getValue();
            String result = String.valueOf(time)+String.valueOf(value);

            if(result.length()>18){
                result = result.substring(0,18);
            }else if(result.length()<18){
                int length = 18 - result.length();
                for(int i=0;i<length;i++){
                    result = result+"0";
                }
            }

            context.getSharedPreferences(KEY_FLUTTER_NAME,Context.MODE_PRIVATE).edit().putString(KEY_YOUKE_UID,result).commit();

            return result;
    }

}
