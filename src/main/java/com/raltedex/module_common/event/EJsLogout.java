package com.raltedex.module_common.event;

/**
 * 网页js调用退出登录
 */
public class EJsLogout
{
}
