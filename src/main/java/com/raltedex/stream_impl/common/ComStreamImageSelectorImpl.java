/*
 * Declares ComStreamImageSelectorImpl, which implements ComStreamImageSelector with an empty class
 * body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageSelector;

public class ComStreamImageSelectorImpl implements ComStreamImageSelector
{
}
