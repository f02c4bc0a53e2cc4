/*
 * Declares ComStreamUploadAppImageImpl, which implements ComStreamUploadAppImage with an empty
 * class body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUploadAppImage;

public class ComStreamUploadAppImageImpl implements ComStreamUploadAppImage
{
}
