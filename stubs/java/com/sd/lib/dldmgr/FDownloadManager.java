package com.sd.lib.dldmgr;

import android.util.Log;

import java.io.File;

/**
 * Stub for the com.sd download manager library (not served by any registry): downloads in progress
 * are ".temp" files in the config's directory; deleteTempFile removes them.
 */
public class FDownloadManager
{
    private static FDownloadManager sDefault;

    public static synchronized FDownloadManager getDefault()
    {
        if (sDefault == null)
        {
            sDefault = new FDownloadManager();
        }
        return sDefault;
    }

    /**
     * Deletes the temp files and returns how many were deleted.
     */
    public synchronized int deleteTempFile()
    {
        final DownloadManagerConfig config = DownloadManagerConfig.get();
        final File[] files = config.mDirectory.listFiles();
        int count = 0;
        if (files != null)
        {
            for (File file : files)
            {
                if (file.getName().endsWith(".temp") && file.delete())
                {
                    count++;
                }
            }
        }
        if (config.mDebug)
        {
            Log.i(FDownloadManager.class.getSimpleName(), "deleteTempFile count:" + count);
        }
        return count;
    }
}
