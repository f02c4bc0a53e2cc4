/*
 * Declares SMVStreamSelectPhotoImpl, which implements SMVStreamSelectPhoto with an empty class
 * body.
 */
package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamSelectPhoto;

public class SMVStreamSelectPhotoImpl implements SMVStreamSelectPhoto
{
}
