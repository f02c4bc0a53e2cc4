package com.raltedex.live.module.common.event;

/**
 * Posted when RetryInitHandler has fetched the init config.
 */
public class ERetryInitSuccess
{
}
