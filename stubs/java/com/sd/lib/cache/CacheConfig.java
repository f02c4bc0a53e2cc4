/*
 * init stores one static config, and FCache reads its context and converter from it.
 */
package com.sd.lib.cache;

import android.content.Context;

/** Stub for com.sd cache: the context and converter of FCache. */
public class CacheConfig
{
    static CacheConfig sConfig;

    Context mContext;
    ObjectConverter mObjectConverter;

    public static void init(CacheConfig config)
    {
        sConfig = config;
    }

    public interface ObjectConverter
    {
        byte[] objectToByte(Object object);

        <T> T byteToObject(byte[] bytes, Class<T> clazz);
    }

    public static class Builder
    {
        private final CacheConfig mConfig = new CacheConfig();

        public Builder setObjectConverter(ObjectConverter converter)
        {
            mConfig.mObjectConverter = converter;
            return this;
        }

        public CacheConfig build(Context context)
        {
            mConfig.mContext = context;
            return mConfig;
        }
    }
}
