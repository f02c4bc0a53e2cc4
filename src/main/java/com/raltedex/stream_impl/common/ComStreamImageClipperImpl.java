/*
 * Declares ComStreamImageClipperImpl, which implements ComStreamImageClipper with an empty class
 * body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageClipper;

public class ComStreamImageClipperImpl implements ComStreamImageClipper
{
}
