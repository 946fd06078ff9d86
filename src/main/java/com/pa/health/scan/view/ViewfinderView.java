/*
 * Draws the scan overlay. Everything outside a square frame is dimmed, its four corners are
 * marked, and a line sweeps downward inside it. Each onDraw recomputes the frame from the current
 * size and schedules the next redraw of the frame area 16 ms later, which keeps the sweep moving.
 */
package com.pa.health.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框: 框外半透明遮罩, 四角标记和上下移动的扫描线
 */
public final class ViewfinderView extends View {

    /**
     * Delay between sweep steps in milliseconds, about 60 steps per second.
     */
    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFFFF6600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * Y of the sweep line, kept between draws so each frame moves it further down.
     */
    private int scanLineTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 扫描框: 居中的正方形, 边长为宽度的 5/8
     */
    public Rect getFramingRect() {
        int width = getWidth();
        int height = getHeight();
        int size = width * 5 / 8;
        int left = (width - size) / 2;
        // The frame is centered horizontally and placed a third of the spare height from the top.
        // On a 1080x1920 view: size 675, left 202, top 415.
        int top = (height - size) / 3;
        // The same Rect object is reused and returned on each call.
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout nothing is drawn and no redraw is scheduled, so the animation waits for
        // the next invalidate, such as drawViewfinder.
        if (getWidth() == 0) {
            return;
        }
        Rect rect = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands cover the area above, left of, right of and below the frame.
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, paint);
        canvas.drawRect(0, rect.bottom, width, height, paint);

        // For a 675 px frame the corners are 67 px long and max(4, 8) = 8 px thick.
        int cornerLength = rect.width() / 10;
        int cornerWidth = Math.max(4, rect.width() / 80);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(rect.left, rect.top, rect.left + cornerLength, rect.top + cornerWidth, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + cornerWidth, rect.top + cornerLength, paint);
        canvas.drawRect(rect.right - cornerLength, rect.top, rect.right, rect.top + cornerWidth, paint);
        canvas.drawRect(rect.right - cornerWidth, rect.top, rect.right, rect.top + cornerLength, paint);
        canvas.drawRect(rect.left, rect.bottom - cornerWidth, rect.left + cornerLength, rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - cornerLength, rect.left + cornerWidth, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerLength, rect.bottom - cornerWidth, rect.right, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerWidth, rect.bottom - cornerLength, rect.right, rect.bottom, paint);

        // The line restarts at the top when it lies outside the frame or would run into the bottom
        // corner band.
        if (scanLineTop < rect.top || scanLineTop > rect.bottom - cornerWidth) {
            scanLineTop = rect.top;
        }
        paint.setColor(Color.argb(200, 255, 102, 0));
        canvas.drawRect(rect.left + cornerWidth, scanLineTop, rect.right - cornerWidth, scanLineTop + 2, paint);
        // The line moves 5 px per redraw, so it crosses a 675 px frame in about 133 steps.
        scanLineTop += 5;
        // Only the frame area is redrawn; the mask and corners outside it stay as drawn.
        postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
    }
}
