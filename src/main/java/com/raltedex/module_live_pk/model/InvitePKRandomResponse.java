/*
 * Reply to the anchor list request; InvitePKUserDialog adds one row for each UserModel in its
 * list.
 */
package com.raltedex.module_live_pk.model;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.model.BaseResponse;

import java.util.List;

public class InvitePKRandomResponse extends BaseResponse
{
    private List<UserModel> list;

    public List<UserModel> getList()
    {
        return list;
    }
}
