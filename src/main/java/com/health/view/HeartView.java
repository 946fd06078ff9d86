/*
 * Custom view that draws a heart-rate gauge from the values passed to setData. It draws a 260° arc
 * in equal segments, one per goal status, and the label row beneath it. The rounded heart rate and
 * its unit sit in the middle, with an outlined pill button at the bottom. Taps pass through a
 * GestureDetector, and a single tap inside the button's area runs the listener set by
 * setOnClickButtonListener. Size comes from fixed dp dimensions rather than from the data.
 */
package com.health.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Heart-rate gauge of the heart tab: an arc split into one segment per goal (a reached goal, status
 * 3, is drawn in the accent colour, the others grey) with the goal labels under it, the current
 * heart rate and its unit in the middle, and an outlined button along the bottom (sync when the
 * data source is bound, bind otherwise).
 */
public class HeartView extends View {
    /**
     * A goal is drawn as reached only with this status and only while enabled is true.
     */
    private static final int STATUS_DONE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Receives every touch event; the view's own click handling is not used.
     */
    private final GestureDetector gestureDetector;

    /**
     * Separate from View's own enabled state; set only by setData.
     */
    private boolean enabled;
    /**
     * Never null: setData swaps a null for an empty array, and an empty array draws the arc as one
     * plain track.
     */
    private int[] statuses = new int[0];
    private String[] labels = new String[0];
    /**
     * Zero or negative shows "--" instead of a number.
     */
    private float heartRate;
    private String buttonText;
    private String unitText;
    private Runnable buttonClickAction;

    private final int accentColor = Color.parseColor("#FF6600");
    private final int trackColor = Color.parseColor("#F2F2F2");
    private final int textColor = Color.parseColor("#333333");
    private final int grayColor = Color.parseColor("#999999");

    /**
     * Field initializers run after the super constructor, so getResources() already works here.
     */
    private final float strokeWidth = dp(8);
    private final float radius = dp(84);
    private final float buttonWidth = dp(90);
    private final float buttonHeight = dp(33);
    private final float labelHeight = dp(22);

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector receive the rest of the gesture, so
                // onSingleTapUp can fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float centerX = getWidth() / 2f;
                // The hit area is the bottom buttonHeight strip within half a button width of the
                // centre. At density 3 on a 1080 px wide view, that is x from 405 to 675.
                if (e.getY() > getHeight() - buttonHeight && Math.abs(e.getX() - centerX) <= buttonWidth / 2f
                        && buttonClickAction != null) {
                    buttonClickAction.run();
                }
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 the radius is 252 px and the stroke 24 px. That gives a width of 552 px,
        // and a height of 552 + 66 + 99 + 30 = 747 px, plus padding. resolveSize keeps an exact
        // spec and caps an at-most spec.
        int width = (int) (2 * radius + 2 * strokeWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius + 2 * strokeWidth + labelHeight + buttonHeight + dp(10)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // The arc's top edge sits one stroke width below the top padding.
        float centerY = getPaddingTop() + strokeWidth + radius;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // The arc leaves a 100 degree gap at the bottom, like the step gauge.
        float startAngle = 140f;
        // Angles run clockwise from three o'clock. A 140° start plus a 260° sweep ends at 400°,
        // that is 40°, leaving 40° to 140° empty around 90°, straight down.
        float sweepAngle = 260f;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        int count = statuses.length;
        if (count == 0) {
            paint.setColor(trackColor);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        } else {
            float gap = count > 1 ? 4f : 0f;
            // With 4 goals each segment is (260 − 3 × 4) / 4 = 62°, starting at 140°, 206°, 272°
            // and 338°. A single goal fills the whole sweep with no gap.
            float segment = (sweepAngle - gap * (count - 1)) / count;
            for (int i = 0; i < count; i++) {
                // When enabled is false, every segment is grey whatever its status.
                paint.setColor(enabled && statuses[i] == STATUS_DONE ? accentColor : trackColor);
                canvas.drawArc(arcBounds, startAngle + i * (segment + gap), segment, false, paint);
            }
        }

        // current heart rate and unit
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(sp(50));
        // Example: 72.6 shows as "73".
        String value = heartRate > 0 ? String.valueOf(Math.round(heartRate)) : "--";
        canvas.drawText(value, centerX, centerY + sp(15), paint);
        if (!TextUtils.isEmpty(unitText)) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(sp(15));
            paint.setColor(grayColor);
            canvas.drawText(unitText, centerX, centerY + sp(40), paint);
        }

        // goal labels, one per segment, in a row under the arc
        if (labels.length > 0) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(sp(10));
            float rowY = centerY + radius + strokeWidth + labelHeight / 2f;
            // Labels are spread evenly across the full view width, not along the arc. Three labels
            // on a 1080 px view centre at 180, 540 and 900.
            float cell = (float) getWidth() / labels.length;
            for (int i = 0; i < labels.length; i++) {
                if (TextUtils.isEmpty(labels[i])) {
                    continue;
                }
                // The length check lets there be more labels than statuses; the extra labels are
                // drawn grey.
                boolean done = enabled && i < statuses.length && statuses[i] == STATUS_DONE;
                paint.setColor(done ? accentColor : grayColor);
                canvas.drawText(labels[i], cell * i + cell / 2f, rowY, paint);
            }
        }

        // the button
        if (!TextUtils.isEmpty(buttonText)) {
            // Moving up one pixel keeps the 1 px outline's bottom edge inside the view.
            float top = getHeight() - buttonHeight - 1;
            RectF button = new RectF(centerX - buttonWidth / 2f, top, centerX + buttonWidth / 2f, top + buttonHeight);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(accentColor);
            canvas.drawRoundRect(button, buttonHeight / 2f, buttonHeight / 2f, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(sp(13));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // middle on the button centre. With ascent −36 and descent 10, the baseline lands 13
            // px below the centre.
            canvas.drawText(buttonText, centerX, button.centerY() - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnClickButtonListener(Runnable runnable) {
        this.buttonClickAction = runnable;
    }

    /**
     * @param enabled    the heart-rate source is bound; goals are only marked reached when it is
     * @param statuses   the status of each goal (3 = reached)
     * @param labels     the label of each goal
     * @param heartRate  the current heart rate
     * @param buttonText the button caption
     * @param unitText   the unit shown under the heart rate
     */
    public void setData(boolean enabled, int[] statuses, String[] labels, float heartRate, String buttonText, String unitText) {
        this.enabled = enabled;
        // Arrays are kept as given, not copied, so a later change by the caller shows on the next
        // draw.
        this.statuses = statuses == null ? new int[0] : statuses;
        this.labels = labels == null ? new String[0] : labels;
        this.heartRate = heartRate;
        this.buttonText = buttonText;
        this.unitText = unitText;
        // Redraws with the new values; the measured size does not depend on them.
        requestLayout();
        invalidate();
    }
}
