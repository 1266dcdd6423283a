/*
 * Stand-in for Tencent's QQ SDK (com.tencent.tauth), which isn't served here: the listener a QQ
 * share or login answers.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
