package com.sd.lib.log;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/** Stub for com.sd log: a logger per subclass, levels (OFF until set), daily log files with a size limit. */
public abstract class FLogger
{
    private static final Map<Class<?>, FLogger> MAP_LOGGER = new HashMap<>();
    private static final String DIR_NAME = "flog";

    private final Logger mLogger;

    protected FLogger()
    {
        mLogger = Logger.getLogger(getClass().getName());
        mLogger.setUseParentHandlers(false);
        mLogger.setLevel(Level.OFF);
    }

    public static synchronized <T extends FLogger> T get(Class<T> clazz)
    {
        FLogger logger = MAP_LOGGER.get(clazz);
        if (logger == null)
        {
            try
            {
                logger = clazz.newInstance();
            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            MAP_LOGGER.put(clazz, logger);
            logger.onCreate();
        }
        return (T) logger;
    }

    protected abstract void onCreate();

    public final void setLevel(Level level)
    {
        mLogger.setLevel(level);
    }

    public final Level getLevel()
    {
        return mLogger.getLevel();
    }

    protected final void openLogFile(Context context, int limitMB)
    {
        if (context == null || limitMB <= 0)
        {
            return;
        }
        final File dir = new File(getLogDir(context), new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        dir.mkdirs();
        try
        {
            final String pattern = new File(dir, getClass().getSimpleName() + "_%g.log").getAbsolutePath();
            final FileHandler handler = new FileHandler(pattern, limitMB * 1024 * 1024, 100, true);
            handler.setFormatter(new SimpleFormatter());
            mLogger.addHandler(handler);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public final void info(String msg)
    {
        mLogger.info(msg);
    }

    public final void warning(String msg)
    {
        mLogger.warning(msg);
    }

    public final void severe(String msg)
    {
        mLogger.severe(msg);
    }

    public static int deleteExpiredLogDir(Context context, int saveDays)
    {
        final File[] dirs = getLogDir(context).listFiles();
        if (dirs == null)
        {
            return 0;
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        final long limit = System.currentTimeMillis() - saveDays * 24L * 60 * 60 * 1000;
        int count = 0;
        for (File dir : dirs)
        {
            try
            {
                final Date date = format.parse(dir.getName());
                if (date.getTime() < limit && deleteFile(dir))
                {
                    count++;
                }
            } catch (Exception e)
            {
            }
        }
        return count;
    }

    private static File getLogDir(Context context)
    {
        return new File(context.getFilesDir(), DIR_NAME);
    }

    private static boolean deleteFile(File file)
    {
        final File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static synchronized void reset()
    {
        for (FLogger logger : MAP_LOGGER.values())
        {
            for (java.util.logging.Handler handler : logger.mLogger.getHandlers())
            {
                logger.mLogger.removeHandler(handler);
                handler.close();
            }
        }
        MAP_LOGGER.clear();
    }
}
