package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * The viewer's role in the live room: the role type, the nick name used in the chat, and whether the viewer may manage chat lines (1).
 */
public class LiveUserRoleBean implements Serializable {
    private int type;
    private String nick;
    private int isAuth;

    public int getType() {
        return type;
    }

    public String getNick() {
        return nick;
    }

    public boolean getIsAuth() {
        return isAuth == 1;
    }
}
