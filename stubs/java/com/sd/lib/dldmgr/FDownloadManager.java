/*
 * deleteTempFile deletes .temp files in the configured directory and returns how many it deleted.
 */
package com.sd.lib.dldmgr;

import java.io.File;

/** Stub for com.sd dldmgr: unfinished downloads are ".temp" files. */
public class FDownloadManager
{
    private static final FDownloadManager DEFAULT = new FDownloadManager();

    public static FDownloadManager getDefault()
    {
        return DEFAULT;
    }

    public int deleteTempFile()
    {
        int count = 0;
        final File[] files = DownloadManagerConfig.sDirectory.listFiles();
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
        return count;
    }
}
