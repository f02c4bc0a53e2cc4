/*
 * An event type with no fields; receivers react to its type alone.
 */
package com.raltedex.module_common.event;

public class EJsLogout
{
}
