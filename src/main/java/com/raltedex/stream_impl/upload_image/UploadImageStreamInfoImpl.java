/*
 * Declares UploadImageStreamInfoImpl, which implements UploadImageStreamInfo with an empty class
 * body.
 */
package com.raltedex.stream_impl.upload_image;

import com.raltedex.live.module.upload_image.stream.UploadImageStreamInfo;

public class UploadImageStreamInfoImpl implements UploadImageStreamInfo
{
}
