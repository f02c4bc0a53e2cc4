/*
 * Empty class with no fields or methods of its own.
 */
package com.raltedex.live.module.common.event;

public class ERetryInitSuccess
{
}
