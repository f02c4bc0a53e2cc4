/*
 * Response wrapper that exposes the available report reasons as a raw list.
 */
package com.raltedex.module_small_video.model;

import com.raltedex.live.module.http.model.BaseResponse;

import java.util.List;

public class SMVReportTypeActModel extends BaseResponse {
    private List<SMVReportTypeModel> list;

    public List<SMVReportTypeModel> getList() {
        return list;
    }
}
