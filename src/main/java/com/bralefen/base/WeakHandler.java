/*
 * Handler that holds its IHandler only weakly, so pending messages don't keep the target alive.
 * Once the target is collected, handleMessage drops messages instead of forwarding them.
 */
package com.bralefen.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bralefen.utils.BuildConfig;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler { 


	private WeakReference<IHandler> mWeakRef;

	public interface IHandler{
		public void handleMessage(Message msg);
	}

	public WeakHandler(IHandler handler){
		mWeakRef = new WeakReference<IHandler>(handler);
	}

	public WeakHandler(IHandler handler,Looper looper){
		super(looper);
		mWeakRef = new WeakReference<IHandler>(handler);
	}
	

	@Override
	public void handleMessage(Message msg) {
		if (null == mWeakRef) {
			return ;
		}

		// get() returns null after collection, so the target must be checked each time a message
		// arrives.
		IHandler target = mWeakRef.get();
		if (target != null) {
			// Exceptions are swallowed in release builds and rethrown in debug builds
			try {
				target.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				if(BuildConfig.DEBUG){
					throw e;
				}
			}
		}
	}
}
