/*
 * Serializable holder for a points result: a status code, current and maximum points, circle
 * counters, totals and a message, all in public fields.
 */
package com.pa.health.shortvedio.bean;

import java.io.Serializable;

public class GainPointsBean implements Serializable {


    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = -4521686616124903894L;

    public int statusCode;
    public int maxPoint;
    public int currentPoint;
    public int currentCircle;
    public int totalPoint;
    public int totalCircle;
    public String message;
}
