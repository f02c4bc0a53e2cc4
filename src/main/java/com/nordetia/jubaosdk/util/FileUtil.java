package com.nordetia.jubaosdk.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @description 图片保存在公共图片目录
 */
public final class FileUtil {

    public static File createFile(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        try {
            if ((dir.isDirectory() || dir.mkdirs()) && (file.isFile() || file.createNewFile())) {
                return file;
            }
        } catch (IOException e) {
            Logger.log(e.toString());
        }
        return null;
    }

    public static boolean writeFile(String path, byte[] data) {
        return writeFile(path, new ByteArrayInputStream(data));
    }

    public static boolean writeFile(String path, InputStream in) {
        try (OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            Logger.log(e.toString());
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
