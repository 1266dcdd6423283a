/*
 * Serializable bag of auth results, such as tokens, ids, expiry time, and profile name and avatar.
 */
package com.bralefen.lib.share.base;

import java.io.Serializable;

public class OauthInfo implements Serializable {
    public String accessTocken;
    public String openID;
    public String uID;
    public String refreshTocken;
    public String expireTime;
    public String name;
    public String avatar;
}
