/*
 * Reports whether all given runtime permissions are granted to the calling process by combining
 * the package-manager check with the matching app-op mode. Permissions are checked in order, and
 * the first failure ends the loop with false.
 */
package com.bralefen.infra.permission.checker;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class StandardChecker implements PermissionChecker {

    @Override
    public boolean hasPermission(Context context, String... permissions) {
        // Wraps the varargs array as a fixed-size list view, so both overloads share one loop.
        return hasPermission(context, Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermission(Context context, List<String> permissions) {
        // Before Android M permissions are granted at install time, so every request counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Fetched lazily, only once some permission maps to an app-op, and then reused for the
        // rest of the loop.
        AppOpsManager appOpsManager = null;
        for (String permission : permissions) {
            if (context.checkPermission(permission,
                    Process.myPid(),
                    Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no app-op relies on the package-manager result alone.
            if (TextUtils.isEmpty(op)) {
                continue;
            }
            if (appOpsManager == null) {
                appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            }
            int result = appOpsManager.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
            // From Android Q, MODE_FOREGROUND (allowed only while the app is in the foreground)
            // also counts as granted. Any other mode fails the whole check.
            if (result != AppOpsManager.MODE_ALLOWED
                    && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && result == AppOpsManager.MODE_FOREGROUND)) {
                return false;
            }
        }
        // Reached when no check failed, which includes an empty list.
        return true;
    }
}
