package com.raltedex.live.module.common.model;

/**
 * A user as the API server sends it (user_info) and as the logged-in user is kept (UserModelDao).
 */
public class UserModel
{
    private String user_id;
    private String nick_name;
    private String head_image;
    private int sex;
    private int user_level;

    public String getUser_id()
    {
        return user_id;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getNick_name()
    {
        return nick_name;
    }

    public void setNick_name(String nick_name)
    {
        this.nick_name = nick_name;
    }

    public String getHead_image()
    {
        return head_image;
    }

    public int getSex()
    {
        return sex;
    }

    public int getUser_level()
    {
        return user_level;
    }
}
