package com.sd.lib.stream;

/** Stub for com.sd stream: a stream interface; proxies call the streams whose tag matches. */
public interface FStream
{
    default Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }

    class ProxyBuilder
    {
        private Object mTag;

        public ProxyBuilder setTag(Object tag)
        {
            mTag = tag;
            return this;
        }

        public <T extends FStream> T build(Class<T> clazz)
        {
            return FStreamManager.getInstance().newProxy(clazz, mTag);
        }
    }
}
