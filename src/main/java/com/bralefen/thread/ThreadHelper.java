/*
 * Forwards a Runnable to ThreadUtils.runOnUiThread without changing it.
 */
package com.bralefen.thread;

public class ThreadHelper {
	public static void runOnUiThread(Runnable r){
		ThreadUtils.runOnUiThread(r);
	}
}
