/*
 * Deletes crop_image.jpg from the app cache directory. The boolean result of File.delete is
 * ignored, so a missing file is not an error.
 */
package com.raltedex.live.utils;

import com.sd.lib.context.FContext;

import java.io.File;

public class StorageFileUtils
{
    public static void deleteCrop_imageFile()
    {
        new File(FContext.get().getCacheDir(), "crop_image.jpg").delete();
    }
}
