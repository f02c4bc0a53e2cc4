package com.raltedex.live.module.common.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sd.libcore.utils.FActivityStack;

import java.util.Arrays;
import java.util.List;

/**
 * Checks phone-state and storage-write permissions on the topmost activity. If both are already
 * held, onGranted runs right away. Otherwise a headless RequestFragment is added to issue the
 * request and to call the checker back once every permission is granted.
 */
public abstract class DefaultPermissionChecker
{
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public void check()
    {
        // The cast requires the top activity to be a FragmentActivity; any other type throws
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) FActivityStack.getInstance().getLastActivity();
        for (String item : PERMISSIONS)
        {
            if (ContextCompat.checkSelfPermission(activity, item) != PackageManager.PERMISSION_GRANTED)
            {
                RequestFragment fragment = new RequestFragment();
                fragment.mChecker = this;
                // commitNow attaches the fragment synchronously, since Fragment.requestPermissions
                // needs an attached host before the next line runs.
                activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
                fragment.requestPermissions(PERMISSIONS, 1);
                return;
            }
        }
        onGranted(Arrays.asList(PERMISSIONS));
    }

    protected abstract void onGranted(List<String> granted);

    /**
     * Kept static and public so the system can recreate it from its class.
     */
    public static class RequestFragment extends Fragment
    {
        private DefaultPermissionChecker mChecker;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
        {
            // The fragment removes itself first, whatever the outcome. commitAllowingStateLoss
            // lets this run after the host has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Any single denial returns without calling onGranted. An empty grantResults array, as
            // when the request is interrupted, skips the loop and falls through to the callback.
            for (int result : grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }
            }
            if (mChecker != null) // null after the system recreated the fragment
            {
                mChecker.onGranted(Arrays.asList(PERMISSIONS));
            }
        }
    }
}
