/*
 * Generic row wrapper pairing an int type with a payload of any type, so a single list can hold
 * rows whose data differ, told apart by type.
 */
package com.health.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 主要是瀑布流中的数据model
 *
 */
public class CreditDetailsSelfBean<T> implements Serializable {
    private static final long serialVersionUID = 3138979709693584128L;

    public int type;
    public T floorData;

    public CreditDetailsSelfBean() {
    }

    public CreditDetailsSelfBean(int type, T floorData) {
        this.type = type;
        this.floorData = floorData;
    }

    /**
     * The payload can be null, since the no-arg constructor leaves floorData unset.
     */
    @Nullable
    public T getFloorData() {
        return floorData;
    }
}
