/*
 * Declares ComStreamUploadHeadImageImpl, which implements ComStreamUploadHeadImage with an empty
 * class body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUploadHeadImage;

public class ComStreamUploadHeadImageImpl implements ComStreamUploadHeadImage
{
}
