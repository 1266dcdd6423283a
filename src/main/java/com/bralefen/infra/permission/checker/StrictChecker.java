/*
 * Decides whether permissions really work by trying each guarded resource. The list is checked in
 * order, and the first failing probe ends the whole check with false.
 */
package com.bralefen.infra.permission.checker;

import android.Manifest;
import android.content.Context;

import com.bralefen.infra.permission.simulate.CameraSimulate;
import com.bralefen.infra.permission.simulate.LocationFineSimulate;
import com.bralefen.infra.permission.simulate.PhoneStateReadSimulate;
import com.bralefen.infra.permission.simulate.RecordAudioSimulate;
import com.bralefen.infra.permission.simulate.StorageReadSimulate;

import java.util.Arrays;
import java.util.List;

/**
 * Checks by using the resource each permission guards, through its simulate probe, so it also
 * catches access that is granted on paper but blocked in practice. Permissions with no probe pass.
 */
public final class StrictChecker implements PermissionChecker {

    @Override
    public boolean hasPermission(Context context, String... permissions) {
        return hasPermission(context, Arrays.asList(permissions));
    }

    @Override
    public boolean hasPermission(Context context, List<String> permissions) {
        // Probes run one at a time in list order, and later ones are skipped after a failure. An
        // empty list returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean hasPermission(Context context, String permission) {
        // A null entry makes this switch throw NullPointerException. For [CAMERA, INTERNET],
        // CameraSimulate runs first, and INTERNET reaches default and passes.
        switch (permission) {
            case Manifest.permission.CAMERA:
                // A new probe is built on every call, so nothing is cached and each check uses the
                // resource again.
                return new CameraSimulate(context).simulate();
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return new LocationFineSimulate(context).simulate();
            case Manifest.permission.READ_PHONE_STATE:
                return new PhoneStateReadSimulate(context).simulate();
            case Manifest.permission.RECORD_AUDIO:
                return new RecordAudioSimulate(context).simulate();
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return new StorageReadSimulate(context).simulate();
            default:
                return true;
        }
    }
}
