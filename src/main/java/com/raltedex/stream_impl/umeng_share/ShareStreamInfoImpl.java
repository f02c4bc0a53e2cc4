/*
 * Declares ShareStreamInfoImpl, which implements ShareStreamInfo with an empty class body.
 */
package com.raltedex.stream_impl.umeng_share;

import com.raltedex.module.umeng.share.stream.ShareStreamInfo;

public class ShareStreamInfoImpl implements ShareStreamInfo
{
}
