package com.talvoro.live.bean;

import com.calbedor.live.chat.message.MessageContent;

/**
 * The anchor of a live room: nick, avatar and whether the viewer follows the anchor (1) or not (0).
 * It also arrives as a chat message when the anchor changes.
 */
public class LiveAnchorInfo extends MessageContent {
    private String nick;
    private String avatar;
    private int isFollow;

    @Override
    public String getObjectName() {
        return "PAH:AnchorInfo";
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
