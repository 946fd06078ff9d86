/*
 * Serializable timer settings: show flags for news and short videos, point totals and limits, an
 * explanation URL and a timerSecond count, all in public fields.
 */
package com.pa.health.shortvedio.bean;

import java.io.Serializable;

public class TimerInfoBean implements Serializable {


    /**
     * A fixed serialVersionUID keeps the serialized form compatible across compatible changes.
     */
    private static final long serialVersionUID = 8485323134680911115L;

    public int newsIsShowTimer;
    public int totalPoint;
    public int maxPoint;
    public String explainUrl;
    public int shortVideoIsShowTimer;
    public int timerSecond;
}
