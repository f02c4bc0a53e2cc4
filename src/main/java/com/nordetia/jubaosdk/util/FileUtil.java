/*
 * File helpers. createFile makes an empty file under the shared pictures directory. writeFile
 * copies a byte array or a stream to a path with Okio, closing both ends through
 * try-with-resources. On an IO failure both log and return null or false instead of throwing.
 */
package com.nordetia.jubaosdk.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileUtil {
    public static File createFile(String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
        try {
            file.getParentFile().mkdirs();
            // An existing regular file is reused as is. Otherwise createNewFile makes it, and
            // false from it, for example when a directory has that name, yields null.
            return file.isFile() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            Logger.log(e.toString());
            return null;
        }
    }

    public static boolean writeFile(String path, byte[] data) {
        return writeFile(path, new ByteArrayInputStream(data));
    }

    public static boolean writeFile(String path, InputStream in) {
        // Okio.sink opens the file without append, so any earlier content is replaced.
        try (Source source = Okio.source(in); BufferedSink sink = Okio.buffer(Okio.sink(new File(path)))) {
            sink.writeAll(source);
            return true;
        } catch (IOException e) {
            Logger.log(e.toString());
            return false;
        }
    }
}
