/*
 * Auth request parameters, scope and redirect URI, that can travel in a Parcel or through Java
 * serialization.
 */
package com.bralefen.lib.share.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Auth的请求参数
 */
public class OauthParam implements Parcelable, Serializable {
    /**
     * 应用授权作用域
     */
    private String scope;


    /**
     * 应用授权回调页
     */
    private String redirectUri;


    public OauthParam() {
    }

    /**
     * Used by CREATOR. It reads the fields in the same order that writeToParcel writes them.
     */
    public OauthParam(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The Parcelable machinery finds this static field by name and uses it to rebuild instances
     * through the Parcel constructor.
     */
    public static Creator<OauthParam> CREATOR = new Creator<OauthParam>() {
        @Override
        public OauthParam createFromParcel(Parcel source) {
            return new OauthParam(source);
        }

        @Override
        public OauthParam[] newArray(int size) {
            return new OauthParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, scope then redirectUri, must match readFromParcel; swapping one side swaps
        // the two values on read.
        dest.writeString(this.scope);
        dest.writeString(this.redirectUri);
    }


    private void readFromParcel(Parcel in) {
        scope = in.readString();
        redirectUri = in.readString();
    }


    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }


}
