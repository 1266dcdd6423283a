package com.bralefen.zongyi.bean;

/**
 * What Weibo sync needs: the access token, the bound Weibo account's rid and nickname, and
 * whether sync is switched on. The nickname is "" until one is set.
 */
public class SyncWeiboInfo
{
    private String wbAccessToken;
    private String rid;
    private String nickname = "";
    private boolean syncWb;

    public String getWbAccessToken() {
        return wbAccessToken;
    }

    public void setWbAccessToken(String wbAccessToken) {
        this.wbAccessToken = wbAccessToken;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isSyncWb() {
        return syncWb;
    }

    public void setSyncWb(boolean syncWb) {
        this.syncWb = syncWb;
    }
}
