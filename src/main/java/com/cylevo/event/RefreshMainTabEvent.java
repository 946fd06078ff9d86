/*
 * Serializable holder of one private int tp, which stays 0 until setTp is called.
 */
package com.cylevo.event;

import java.io.Serializable;

public class RefreshMainTabEvent implements Serializable {

    private int tp;

    public void setTp(int tp) {
        this.tp = tp;
    }

    public int getTp() {
        return tp;
    }
}
