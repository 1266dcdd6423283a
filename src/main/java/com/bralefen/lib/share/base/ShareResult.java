/*
 * Outcome passed to ShareCallBackListener: a code, a readable message, and optional extra data or
 * auth info. Codes 0, -1 and -2 mean success, cancel and failure; the codes from 100000 up are
 * local errors.
 */
package com.bralefen.lib.share.base;

import java.io.Serializable;

public class ShareResult implements Serializable {

    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * 取消
     */
    public static final int CODE_CANCEL = -1;
    /**
     * 失败
     */
    public static final int CODE_FAILED = -2;

    public static final int CODE_ERROR_CONTEXT_INVALID = 100000;

    public static final int CODE_ERROR_PARAM_INVALID = 100001;

    public static final int CODE_ERROR_CLIENT_NOT_INSTALLED = 100002;

    public static final int CODE_ERROR_NO_THUMB = 100003;

    public static final int CODE_ERROR_NO_IMAGE = 100005;

    public static final int CODE_ERROR_NO_EMOJI = 100006;

    /**
     * 不支持的消息类型
     */
    public static final int CODE_ERROR_UNSUPPORT = 100007;

    public static final String MSG_SUCCESS = "成功";
    public static final String MSG_CANCEL = "取消";
    public static final String MSG_FAILED = "失败";
    public static final String MSG_ERROR_CONTEXT_INVALID = "Context无效";

    public int resultCode;
    public String resultMsg;
    public String extData;
    public OauthInfo oauthInfo;

    public ShareResult(int code, String resultMsg) {
        this.resultCode = code;
        this.resultMsg = resultMsg;
    }

    /**
     * Derives the message from the code. 0 gives MSG_SUCCESS, -1 gives MSG_CANCEL, and every other
     * code, including -2 and all codes from 100000 up, gives MSG_FAILED. Example: new
     * ShareResult(100002) has resultMsg MSG_FAILED until a caller overwrites it, as BaseShareAPI
     * does for context errors with the same text as MSG_ERROR_CONTEXT_INVALID.
     */
    public ShareResult(int code) {
        this.resultCode = code;
        switch (code) {
            case CODE_SUCCESS:
                this.resultMsg = MSG_SUCCESS;
                break;
            case CODE_CANCEL:
                this.resultMsg = MSG_CANCEL;
                break;
            default:
                this.resultMsg = MSG_FAILED;
                break;
        }
    }

    @Override
    public String toString() {
        // Debug text in the form class ShareResult [resultCode:0;resultMsg:...].
        return "class ShareResult [resultCode:" + this.resultCode + ";resultMsg:"
                + this.resultMsg + "]";
    }

}
