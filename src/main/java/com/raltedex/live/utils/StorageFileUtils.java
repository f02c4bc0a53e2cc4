package com.raltedex.live.utils;

import com.sd.lib.context.FContext;

import java.io.File;

public class StorageFileUtils
{
    /**
     * 删除裁剪图片文件
     */
    public static void deleteCrop_imageFile()
    {
        new File(FContext.get().getCacheDir(), "crop_image.jpg").delete();
    }
}
