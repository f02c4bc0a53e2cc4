/*
 * Declares ComStreamImageLoaderImpl, which implements ComStreamImageLoader with an empty class
 * body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageLoader;

public class ComStreamImageLoaderImpl implements ComStreamImageLoader
{
}
