/*
 * Serializable holder of one public boolean flag, which can be read directly as a field or through
 * the accessor pair.
 */
package com.talvoro.live.event;

import java.io.Serializable;

public class LiveFromH5NotifyWinnerEvent implements Serializable {

    /**
     * true 中奖
     * false 未中奖
     */
    public boolean isWinner;

    public boolean isWinner() {
        return isWinner;
    }

    public void setWinner(boolean winner) {
        isWinner = winner;
    }
}
