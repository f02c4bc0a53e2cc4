/*
 * Checks camera and record-audio permissions on the topmost activity from FActivityStack.
 * onGranted is called only when both are already granted.
 */
package com.raltedex.live.module.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.sd.libcore.utils.FActivityStack;

import java.util.Arrays;
import java.util.List;

public abstract class CameraRecordPermissionChecker
{
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public void check()
    {
        Activity activity = FActivityStack.getInstance().getLastActivity();
        // At the first missing permission, both are requested together with request code 1 and the
        // method returns. The result goes to that activity's onRequestPermissionsResult, and
        // onGranted is not called from here.
        for (String permission : PERMISSIONS)
        {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                activity.requestPermissions(PERMISSIONS, 1);
                return;
            }
        }
        onGranted(Arrays.asList(PERMISSIONS));
    }

    protected abstract void onGranted(List<String> permissions);
}
