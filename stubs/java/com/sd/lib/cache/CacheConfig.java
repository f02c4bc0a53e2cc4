package com.sd.lib.cache;

import android.content.Context;

/** Stub for the com.sd cache library: the context and object converter of FCache. */
public class CacheConfig
{
    static CacheConfig sConfig;

    final Context mContext;
    final ObjectConverter mObjectConverter;

    private CacheConfig(ObjectConverter converter, Context context)
    {
        mContext = context;
        mObjectConverter = converter;
    }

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
        private ObjectConverter mObjectConverter;

        public Builder setObjectConverter(ObjectConverter converter)
        {
            mObjectConverter = converter;
            return this;
        }

        public CacheConfig build(Context context)
        {
            return new CacheConfig(mObjectConverter, context);
        }
    }
}
