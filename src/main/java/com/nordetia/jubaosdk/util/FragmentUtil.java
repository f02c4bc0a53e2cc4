/*
 * Adds a fragment to a container only when it is not already added. commit schedules the
 * transaction rather than running it at once.
 */
package com.nordetia.jubaosdk.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtil {
    public static void addFragment(FragmentManager manager, Fragment fragment, int frameId) {
        if (!fragment.isAdded()) {
            manager.beginTransaction().add(frameId, fragment).commit();
        }
    }
}
