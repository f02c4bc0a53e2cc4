package com.raltedex.module_live_pk.model;

import com.raltedex.live.module.http.model.BaseResponse;

import java.util.List;

/**
 * 可选的对战时长（分钟）
 */
public class PKTimeResponse extends BaseResponse
{
    private List<String> list;

    public List<String> getList()
    {
        return list;
    }
}
