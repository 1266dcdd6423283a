/*
 * Adds account operations on a user of type T (login, registration and password change) to the raw
 * IOAuthAPI, with results of type K going to listeners.
 */
package com.bralefen.lib.user.base;

/**
 * 用户认证统一接口
 *
 */
public interface IUserApi<T, K> extends IOAuthAPI {

	public void setOnLoginListener(OnLoginListener<K> listener);

	public void setOnRegListener(OnRegListener<K> reg);

	public void login(T user);

	public void reg(T user);

	public void changePsw(T user);

	public interface OnLoginListener<T> {
		public void onLogin(final T result);
	}

	public interface OnRegListener<T> {
		public void onReg(final T result);
	}

}
