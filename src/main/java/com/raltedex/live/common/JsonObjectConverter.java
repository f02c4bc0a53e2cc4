package com.raltedex.live.common;

import com.google.gson.Gson;
import com.sd.lib.cache.CacheConfig;

import java.nio.charset.StandardCharsets;

/**
 * Stores cached objects as JSON (Gson).
 */
public class JsonObjectConverter implements CacheConfig.ObjectConverter
{
    private static final Gson GSON = new Gson();

    @Override
    public byte[] objectToByte(Object object)
    {
        return GSON.toJson(object).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public <T> T byteToObject(byte[] bytes, Class<T> clazz)
    {
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), clazz);
    }
}
