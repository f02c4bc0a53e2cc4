package com.raltedex.live.module.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.sd.libcore.utils.FActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 检查摄像头和录音权限：都已授权时回调onGranted，否则向用户申请
 */
public abstract class CameraRecordPermissionChecker
{
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public void check()
    {
        Activity activity = FActivityStack.getInstance().getLastActivity();
        if (activity == null)
        {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS)
        {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                denied.add(permission);
            }
        }
        if (denied.isEmpty())
        {
            onGranted(Arrays.asList(PERMISSIONS));
        } else
        {
            activity.requestPermissions(denied.toArray(new String[0]), 1);
        }
    }

    protected abstract void onGranted(List<String> permissions);
}
