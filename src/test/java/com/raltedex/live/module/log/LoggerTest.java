/*
 * Checks the app's FLogger subclasses against the files they write under filesDir/flog. Each day
 * has its own subdirectory, and each logger's files start with the logger's class name and end in
 * .log. readLogs joins every matching file from all day folders.
 */
package com.raltedex.live.module.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sd.lib.log.FLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest
{
    private final Context mContext = RuntimeEnvironment.getApplication();

    private String readLogs(String prefix) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        // listFiles returns null when the flog folder does not exist, so this helper assumes some
        // logger has already written a file.
        for (File day : new File(mContext.getFilesDir(), "flog").listFiles())
        {
            for (File f : day.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".log")))
            {
                sb.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    @Test
    public void levelsAndFiles() throws Exception
    {
        FLogger.get(AppLogger.class).info("app record");
        assertTrue(readLogs("AppLogger").contains("app record"));

        IMLogger im = FLogger.get(IMLogger.class);
        // IMLogger starts at SEVERE, so its info line is dropped and only the severe line reaches
        // the file.
        assertEquals(Level.SEVERE, im.getLevel());
        im.info("im info");
        im.severe("im severe");
        assertTrue(readLogs("IMLogger").contains("im severe"));
        assertFalse(readLogs("IMLogger").contains("im info"));

        // a logger left at OFF writes nothing
        PushSDKLogger push = FLogger.get(PushSDKLogger.class);
        push.severe("push severe");
        assertFalse(readLogs("PushSDKLogger").contains("push severe"));

        FLogger.get(HttpLogger.class).severe("http");
        // HttpLogger writes no content at all, so even a severe line leaves the joined text empty.
        assertEquals("", readLogs("HttpLogger"));
    }

    @Test
    public void imLoggerKeepsALevelSetBefore()
    {
        // An empty anonymous subclass gives an instance created outside FLogger.get, so onCreate
        // can be called by hand after INFO is set. onCreate must keep that level.
        IMLogger im = new IMLogger()
        {
        };
        im.setLevel(Level.INFO);
        im.onCreate();
        assertEquals(Level.INFO, im.getLevel());
    }

    @Test
    public void deleteExpiredLogDirRemovesOnlyOldDays()
    {
        File root = new File(mContext.getFilesDir(), "flog");
        File old1 = new File(root, "20000101");
        File old2 = new File(root, "20000102");
        // Today's folder uses the same yyyyMMdd pattern as the two old folders. With a limit of 3
        // days, only the two old folders are removed, and the method returns that count, 2.
        File today = new File(root, new SimpleDateFormat("yyyyMMdd").format(new Date()));
        assertTrue(new File(old1, "x").mkdirs() && old2.mkdirs() && (today.isDirectory() || today.mkdirs()));
        assertEquals(2, FLogger.deleteExpiredLogDir(mContext, 3));
        assertFalse(old1.exists() || old2.exists());
        assertTrue(today.exists());
    }
}
