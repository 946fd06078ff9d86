package com.cylevo.bean;

import java.io.Serializable;

/**
 * A picker option keyed by a string code (bank code, province code), shown by its display name.
 */
public class OptionInfoNew implements Serializable {
    private String id;
    private String displayName;

    public OptionInfoNew() {
    }

    public OptionInfoNew(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The picker shows this text.
     */
    @Override
    public String toString() {
        return displayName;
    }
}
