/*
 * Stand-in for China Mobile's one-tap sign-in SDK (com.cmic.sso.sdk.auth), which isn't served
 * here: the listener a request answers with its JSON result.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {

    void onGetTokenComplete(JSONObject result);
}
