/*
 * Contract for asking whether every named permission is granted, given as varargs or as a list.
 */
package com.bralefen.infra.permission.checker;

import android.content.Context;

import java.util.List;

public interface PermissionChecker {
    boolean hasPermission(Context context, final String... permissions);

    boolean hasPermission(Context context, final List<String> permissions);
}
