/*
 * Cubic Bézier TypeEvaluator for PointF animations: the animator supplies t and the start and end
 * points, the two control points are fixed at construction, and each evaluation returns a new
 * PointF.
 */
package com.talvoro.live.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    private PointF control1;
    private PointF control2;

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        return interpolate(t, (PointF) startValue,
                (PointF) endValue);
    }

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    /**
     * B(t) = P0 * (1-t)^3 + 3 * P1 * t * (1-t)^2 + 3 * P2 * t^2 * (1-t) + P3 * t^3
     */
    public PointF interpolate(float t, PointF start, PointF end) {
        // At t = 0.5 the Bernstein weights are 0.125, 0.375, 0.375 and 0.125, so the midpoint
        // leans toward the control points; t = 0 returns start and t = 1 returns end.
        float omt = 1 - t;
        PointF point = new PointF();
        point.x = start.x * omt * omt * omt
                + (3 * control1.x * omt * omt * t)
                + (3 * control2.x * omt * t * t)
                + (end.x * t * t * t);
        point.y = start.y * omt * omt * omt
                + (3 * control1.y * omt * omt * t)
                + (3 * control2.y * omt * t * t)
                + (end.y * t * t * t);
        return point;
    }
}
