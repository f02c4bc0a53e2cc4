package com.raltedex.module_live_pk.immsg;

import com.raltedex.live.module.common.model.UserModel;
import com.sd.lib.im.msg.FIMMsgData;

/**
 * 主播邀请对战（发送者的用户信息和对战时长）
 */
public class CustomMsgInvitePK implements FIMMsgData
{
    private UserModel user;
    private String pk_time;

    public CustomMsgInvitePK()
    {
    }

    public CustomMsgInvitePK(UserModel user, String pk_time)
    {
        this.user = user;
        this.pk_time = pk_time;
    }

    public UserModel getUser()
    {
        return user;
    }

    public String getPk_time()
    {
        return pk_time;
    }

    @Override
    public int getType()
    {
        return 80;
    }
}
