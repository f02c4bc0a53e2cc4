package com.raltedex.module_live_pk.model;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.model.BaseResponse;

import java.util.List;

/**
 * 可对战的直播中主播（随机匹配和邀请主播列表）
 */
public class InvitePKRandomResponse extends BaseResponse
{
    private List<UserModel> list;

    public List<UserModel> getList()
    {
        return list;
    }
}
