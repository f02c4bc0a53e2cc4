package com.sd.lib.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stub for the com.sd cache library (not served by any registry): a disk cache under the app's
 * files dir; the object cache keeps one object per class, stored through CacheConfig's converter.
 */
public class FCache
{
    private final File mDir;

    private FCache(File dir)
    {
        mDir = dir;
    }

    public static FCache disk()
    {
        return new FCache(new File(CacheConfig.get().mContext.getFilesDir(), "fcache"));
    }

    public ObjectCache cacheObject()
    {
        return new ObjectCache(new File(mDir, "object"));
    }

    public static class ObjectCache
    {
        private final File mDir;

        private ObjectCache(File dir)
        {
            mDir = dir;
        }

        private File getFile(Class<?> clazz)
        {
            return new File(mDir, clazz.getName());
        }

        public boolean put(Object object)
        {
            if (object == null)
            {
                return false;
            }
            final byte[] bytes = CacheConfig.get().mObjectConverter.objectToByte(object);
            mDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(getFile(object.getClass())))
            {
                out.write(bytes);
                return true;
            } catch (IOException e)
            {
                e.printStackTrace();
                return false;
            }
        }

        public <T> T get(Class<T> clazz)
        {
            final File file = getFile(clazz);
            if (!file.exists())
            {
                return null;
            }
            try
            {
                return CacheConfig.get().mObjectConverter.byteToObject(Files.readAllBytes(file.toPath()), clazz);
            } catch (IOException e)
            {
                e.printStackTrace();
                return null;
            }
        }

        public boolean remove(Class<?> clazz)
        {
            return getFile(clazz).delete();
        }
    }
}
