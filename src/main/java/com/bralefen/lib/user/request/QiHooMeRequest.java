/*
 * Requests the user record behind an access token from the openapi.360.cn host and maps the JSON
 * reply to an OauthInfo. buildUrl gets the base URL from ZyConfig, passing it the public host, and
 * sets the fixed path from getUrlPath. buildUrlParams supplies the stored token as the only
 * parameter, and the header, upload and download lists are all empty. parseResponse then reads id,
 * name and avatar from the reply.
 */
package com.bralefen.lib.user.request;

import android.app.Activity;
import android.net.Uri;

import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.user.net.HttpDownloadFile;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpUploadFile;
import com.bralefen.zongyi.utils.ZyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QiHooMeRequest extends HttpRequest<OauthInfo> {
	private String accessToken;
	/**
	 * With this constructor accessToken stays null, so buildUrlParams puts a null value under
	 * access_token.
	 */
	public QiHooMeRequest(Activity activity) {
		super(activity);
	}
	public QiHooMeRequest(Activity activity,String accessToken){
		super(activity);
		this.accessToken=accessToken;
	}
	@Override
	public Uri.Builder buildUrl() {
		Uri.Builder uriBuilder=Uri.parse(ZyConfig.getInstance().getServerUrl("https://openapi.360.cn")).buildUpon();
		// path() replaces any path the configured base URL already carried, so only the scheme and
		// host of that base survive.
		uriBuilder.path(getUrlPath());
		return uriBuilder;
	}

	@Override
	public Map<String, Object> buildUrlParams() {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("access_token", accessToken);
		return params;
	}

	@Override
	public OauthInfo parseResponse(String response) throws JSONException {

		// Only a body that is not a JSON object throws here; optString turns absent keys into
		// empty strings, so a reply without id yields uID "" rather than null.
		JSONObject jobj=new JSONObject(response);
		OauthInfo info=new OauthInfo();
		info.uID=jobj.optString("id");
		info.name=jobj.optString("name");
		info.avatar=jobj.optString("avatar");
		return info;
	}

	@Override
	public Map<String, String> buildHeadParams() {
		return new HashMap<String, String>();
	}

	@Override
	public List<HttpUploadFile> buildUploadFileList() {
		return new ArrayList<HttpUploadFile>();
	}

	@Override
	public List<HttpDownloadFile> buildDownloadFileList() {
		return new ArrayList<HttpDownloadFile>();
	}

	public String getUrlPath() {
		return "/user/me.json";
	}

}
