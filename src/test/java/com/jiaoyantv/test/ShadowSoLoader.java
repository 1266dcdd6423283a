package com.jiaoyantv.test;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's native library loader: under Robolectric there is no native library folder, so
 * Fresco's SoLoader.init would fail; loading is left to the JVM.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    protected static boolean loadLibrary(String shortName) {
        return true;
    }

    @Implementation
    protected static boolean loadLibrary(String shortName, int loadFlags) {
        return true;
    }
}
