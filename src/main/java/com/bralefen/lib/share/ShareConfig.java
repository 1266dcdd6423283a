/*
 * Mutable holder of per-platform app credentials. ShareSdk keeps one static instance and reads its
 * fields when building share APIs.
 */
package com.bralefen.lib.share;

public class ShareConfig {


    public String qqAppID;
    public String wxAppID;
    public String wxAppSecret;

    public String wbAppKey;
    public String wbAppSecret;
    public String wbRedirectUrl;
    public String wbscope;

    public String qihooKey;
    public String qiHooSecret;
    public String qiHooDisplay;

    public String cmicAppID;
    public String cmicAppKey;

}
