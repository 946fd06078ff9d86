/*
 * Serializable picker option pairing an int id with a name, built either empty or with both
 * values.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class OptionInfo implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OptionInfo() {
    }

    public OptionInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The picker shows this text.
     */
    @Override
    public String toString() {
        // Returns null when the object was built with the no-argument constructor and no name was
        // set.
        return name;
    }
}
