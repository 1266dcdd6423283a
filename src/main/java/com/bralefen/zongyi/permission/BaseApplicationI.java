/*
 * Declares one no-argument initialization hook for implementing classes.
 */
package com.bralefen.zongyi.permission;

public interface BaseApplicationI {

    void initBaseApplication();
}
