/*
 * Holds upgrade details, even the version code and flags, as plain strings with no parsing or
 * Parcel support.
 */
package com.bralefen.zongyi.bean;

public class UpgradeInfo {

    public String versioncode;
    public String url;
    public String md5;
    public String forced;
    public String message;
    public String popup;
    public String addtime;
    public String versionname;
}
