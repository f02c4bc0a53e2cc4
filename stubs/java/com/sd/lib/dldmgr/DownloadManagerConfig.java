package com.sd.lib.dldmgr;

import android.content.Context;

import java.io.File;

/**
 * Stub for the com.sd download manager library (not served by any registry): the download
 * directory (fdownload in the app's files dir) and the debug switch.
 */
public class DownloadManagerConfig
{
    private static DownloadManagerConfig sConfig;

    final File mDirectory;
    final boolean mDebug;

    private DownloadManagerConfig(Builder builder, Context context)
    {
        mDirectory = new File(context.getFilesDir(), "fdownload");
        mDebug = builder.mDebug;
    }

    public static synchronized void init(DownloadManagerConfig config)
    {
        sConfig = config;
    }

    static synchronized DownloadManagerConfig get()
    {
        if (sConfig == null)
        {
            throw new IllegalStateException("DownloadManagerConfig.init() has not been called");
        }
        return sConfig;
    }

    public static class Builder
    {
        private boolean mDebug;

        public Builder setDebug(boolean debug)
        {
            mDebug = debug;
            return this;
        }

        public DownloadManagerConfig build(Context context)
        {
            return new DownloadManagerConfig(this, context);
        }
    }
}
