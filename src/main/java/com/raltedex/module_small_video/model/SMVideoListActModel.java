/*
 * Response wrapper whose video list SMVVideoListView copies into its own list.
 */
package com.raltedex.module_small_video.model;

import com.raltedex.live.module.http.model.BaseResponse;

import java.util.List;

public class SMVideoListActModel extends BaseResponse {
    private List<SMVideoInfoModel> list;

    public List<SMVideoInfoModel> getList() {
        return list;
    }
}
