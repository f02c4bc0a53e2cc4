/*
 * Declares ComStreamImagePreviewImpl, which implements ComStreamImagePreview with an empty class
 * body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImagePreview;

public class ComStreamImagePreviewImpl implements ComStreamImagePreview
{
}
