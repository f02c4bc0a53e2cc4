/*
 * Declares IMStreamNewMsgImpl, which implements IMStreamNewMsg with an empty class body.
 */
package com.raltedex.stream_impl.im;

import com.raltedex.live.module.im.stream.IMStreamNewMsg;

public class IMStreamNewMsgImpl implements IMStreamNewMsg
{
}
