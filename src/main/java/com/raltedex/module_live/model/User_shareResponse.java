/*
 * A BaseResponse subtype that adds no fields.
 */
package com.raltedex.module_live.model;

import com.raltedex.live.module.http.model.BaseResponse;

public class User_shareResponse extends BaseResponse
{
}
