package com.sd.lib.stream;

/**
 * Stub for the com.sd stream library (not served by any registry): a stream interface extends
 * FStream; a proxy built for it calls the registered streams whose getTagForStream matches the
 * proxy's tag, or the default stream registered for the interface when none matches.
 */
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
