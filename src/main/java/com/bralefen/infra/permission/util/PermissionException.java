/*
 * Holds a static debug switch. argumentsNullException throws IllegalArgumentException only while
 * debug mode is on and otherwise returns silently; the switch starts off.
 */
package com.bralefen.infra.permission.util;

public class PermissionException {

    private static boolean isDebugMode;

    public static void setIsDebugMode(boolean isDebugMode) {
        PermissionException.isDebugMode = isDebugMode;
    }

    public static void argumentsNullException() {
        if (isDebugMode) {
            throw new IllegalArgumentException("ArgumentsNull");
        }
    }

}
