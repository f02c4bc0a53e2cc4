/*
 * init stores the files/fdownload directory that FDownloadManager scans, and setDebug has no
 * effect.
 */
package com.sd.lib.dldmgr;

import android.content.Context;

import java.io.File;

/** Stub for com.sd dldmgr: the download directory (files/fdownload). */
public class DownloadManagerConfig
{
    static File sDirectory;

    private final File mDirectory;

    private DownloadManagerConfig(Context context)
    {
        mDirectory = new File(context.getFilesDir(), "fdownload");
    }

    public static void init(DownloadManagerConfig config)
    {
        sDirectory = config.mDirectory;
    }

    public static class Builder
    {
        public Builder setDebug(boolean debug)
        {
            return this;
        }

        public DownloadManagerConfig build(Context context)
        {
            return new DownloadManagerConfig(context);
        }
    }
}
