/*
 * Holds a chat message's sender as three strings (id, name and portrait url) with getters and
 * setters; it is Serializable and can be built empty or with all three values.
 */
package com.calbedor.live.chat.message;

import java.io.Serializable;

/**
 * The sender of a chat message: id, name and portrait url.
 */
public class MessageUser implements Serializable {
    private String id;
    private String name;
    private String portrait;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public MessageUser() {
    }

    public MessageUser(String id, String name, String portrait) {
        this.id = id;
        this.name = name;
        this.portrait = portrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
