/*
 * Like-request response that adds nothing to the base response fields.
 */
package com.raltedex.module_small_video.model;

import com.raltedex.live.module.http.model.BaseResponse;

public class SMVideoDiggActModel extends BaseResponse {
}
