/*
 * Holds the author of a floor item as two plain strings, a nick and an avatar. Nothing here checks
 * them, and each is null until set.
 */
package com.pa.health.templatenew.bean;

import java.io.Serializable;

/**
 * The author of a floor content item.
 */
public class FloorBaseAgent implements Serializable {
    private String nick;
    private String avatar;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
