/*
 * Writes each object to files/fcache under its class name through the CacheConfig converter, so
 * CacheConfig.init must run first.
 */
package com.sd.lib.cache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Stub for com.sd cache: one object per class, a file through the converter. */
public class FCache
{
    public static FCache disk()
    {
        return new FCache();
    }

    public ObjectCache cacheObject()
    {
        return new ObjectCache();
    }

    public static class ObjectCache
    {
        private final File mDir = new File(CacheConfig.sConfig.mContext.getFilesDir(), "fcache");

        public boolean put(Object object)
        {
            if (object == null)
            {
                return false;
            }
            mDir.mkdirs();
            try
            {
                Files.write(new File(mDir, object.getClass().getName()).toPath(), CacheConfig.sConfig.mObjectConverter.objectToByte(object));
                return true;
            } catch (IOException e)
            {
                return false;
            }
        }

        public <T> T get(Class<T> clazz)
        {
            try
            {
                return CacheConfig.sConfig.mObjectConverter.byteToObject(Files.readAllBytes(new File(mDir, clazz.getName()).toPath()), clazz);
            } catch (IOException e)
            {
                return null;
            }
        }

        public boolean remove(Class<?> clazz)
        {
            return new File(mDir, clazz.getName()).delete();
        }
    }
}
