package com.raltedex.live.module.common.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sd.libcore.utils.FActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the permissions the app needs (phone state, storage) and asks the user for the missing
 * ones on the top activity; onGranted runs once all are granted.
 */
public abstract class DefaultPermissionChecker
{
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public void check()
    {
        FragmentActivity activity = (FragmentActivity) FActivityStack.getInstance().getLastActivity();
        List<String> missing = new ArrayList<>();
        for (String item : PERMISSIONS)
        {
            if (ContextCompat.checkSelfPermission(activity, item) != PackageManager.PERMISSION_GRANTED)
            {
                missing.add(item);
            }
        }
        if (missing.isEmpty())
        {
            onGranted(Arrays.asList(PERMISSIONS));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mChecker = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    protected abstract void onGranted(List<String> granted);

    /**
     * Receives the user's answer to the request.
     */
    public static class RequestFragment extends Fragment
    {
        private DefaultPermissionChecker mChecker;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
        {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int result : grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
            }
            if (mChecker != null)
            {
                mChecker.onGranted(Arrays.asList(PERMISSIONS));
            }
        }
    }
}
