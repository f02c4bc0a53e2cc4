/*
 * Plain user model with a user id and a nickname, both kept as strings with matching getters and
 * setters.
 */
package com.raltedex.live.module.common.model;

public class UserModel
{
    private String user_id;
    private String nick_name;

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
}
