/*
 * Declares ComStreamImageUploaderImpl, which implements ComStreamImageUploader with an empty class
 * body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageUploader;

public class ComStreamImageUploaderImpl implements ComStreamImageUploader
{
}
