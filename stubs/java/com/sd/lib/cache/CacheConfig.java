package com.sd.lib.cache;

import android.content.Context;

/**
 * Stub for the com.sd cache library (not served by any registry): the context and the object
 * converter that FCache's object cache uses.
 */
public class CacheConfig
{
    private static CacheConfig sConfig;

    final Context mContext;
    final ObjectConverter mObjectConverter;

    private CacheConfig(Builder builder, Context context)
    {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mObjectConverter = builder.mObjectConverter;
    }

    public static synchronized void init(CacheConfig config)
    {
        sConfig = config;
    }

    static synchronized CacheConfig get()
    {
        if (sConfig == null)
        {
            throw new IllegalStateException("CacheConfig.init() has not been called");
        }
        return sConfig;
    }

    /**
     * Turns an object into bytes and back.
     */
    public interface ObjectConverter
    {
        byte[] objectToByte(Object object);

        <T> T byteToObject(byte[] bytes, Class<T> clazz);
    }

    public static class Builder
    {
        private ObjectConverter mObjectConverter;

        public Builder setObjectConverter(ObjectConverter converter)
        {
            mObjectConverter = converter;
            return this;
        }

        public CacheConfig build(Context context)
        {
            return new CacheConfig(this, context);
        }
    }
}
