/*
 * Draws a round progress indicator around a finish image centred in the view. The constructor
 * decodes two images, sizes the circle from the width of ic_running_end, reads the attributes and
 * builds the paints, in that order. setProgress stores a value and schedules a redraw. onDraw
 * draws the same image in both cases and adds a clockwise arc from the top once progress is above
 * zero.
 */
package com.dorlevo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorlevo.R;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class TasksCompletedView extends View {

    private Paint progressPaint;
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint circlePaint;


    private int paintColor;
    private int ringColor;
    private int alternateColor;

    private float radius;
    private float strokeWidth;
    private int centerX;
    private int centerY;
    private float textHeight;

    /**
     * Progress 100 fills the arc; setProgress does not clamp larger values.
     */
    private int maxProgress = 100;
    private int progress;
    private float arcRadius;

    Bitmap endBitmap = null;//就是一个终点图片
    Bitmap endBigBitmap = null;//就是一个终点图片
    int endBitmapWidth = 0;
    int endBitmapHeight = 0;
    int endBigBitmapWidth = 0;
    int endBigBitmapHeight = 0;


    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Decoded first because readAttributes takes the radius from endBitmap's width.
        endBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_running_end);//就是一个终点图片
        endBigBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_running_end_big);//就是一个终点图片

        endBitmapWidth = endBitmap.getWidth();
        endBitmapHeight = endBitmap.getHeight();

        endBigBitmapWidth = endBigBitmap.getWidth();
        endBigBitmapHeight = endBigBitmap.getHeight();


        // Order matters: initPaints reads radius, strokeWidth and paintColor, which readAttributes
        // sets.
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);


        // Integer division: an image 90 pixels wide gives a radius of 45, and arcRadius becomes 49
        // with the default stroke of 8.
        radius = endBitmapWidth / 2;
        // Falls back to 8 pixels when the layout does not set the attribute.
        strokeWidth = array.getDimension(R.styleable.TasksCompletedView_strokeWidth, 8);
        paintColor = Color.WHITE;
        ringColor = array.getColor(R.styleable.TasksCompletedView_ringColor, Color.WHITE);
        alternateColor = 0xFFFF4100;
        arcRadius = radius + strokeWidth / 2;
        array.recycle();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(paintColor);
        circlePaint.setStrokeWidth(3);
        circlePaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(paintColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);

        ringPaint.setColor(paintColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setARGB(255, 255, 255, 255);
        // A radius of 45 gives a text size of 15.
        fillPaint.setTextSize(radius / 3);
        Paint.FontMetrics fontMetrics = fillPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw, so it follows size changes.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;


        if (progress > 0) {
            float padding = 10;
            // The circle and the oval are sized from endBitmap's width, so the image sits inside
            // the circle.
            int tagRadius = endBitmapWidth / 2;
            canvas.drawCircle(centerX, centerY, tagRadius, circlePaint);
            RectF oval = new RectF();
            // The oval reaches 10 pixels beyond tagRadius on each side; a 90-pixel image makes it
            // extend 55 pixels from the centre.
            oval.left = (centerX - tagRadius - padding);
            oval.top = (centerY - tagRadius - padding);
            oval.right = (centerX - tagRadius + tagRadius * 2 + padding);
            oval.bottom = (centerY - tagRadius + tagRadius * 2 + padding);
            // Starts at the top (-90 degrees) and sweeps clockwise in proportion to progress;
            // progress 75 sweeps 270 degrees.
            canvas.drawArc(oval, -90, ((float) progress / maxProgress) * 360, false, progressPaint);
            // The image's top-left corner sits half its width left of the centre and half its
            // height above it, which centres the image.
            canvas.drawBitmap(endBitmap, centerX - endBitmapWidth / 2, centerY - endBitmapHeight / 2, fillPaint);


        } else {
            // At zero or negative progress, only the circle at radius and the image are shown.
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            RectF oval = new RectF();
            oval.left = (centerX - arcRadius);
            oval.top = (centerY - arcRadius);
            oval.right = (centerX - arcRadius + arcRadius * 2);
            oval.bottom = (centerY - arcRadius + arcRadius * 2);
            canvas.drawArc(oval, 0, 0, false, ringPaint);
            canvas.drawBitmap(endBitmap, centerX - endBitmapWidth / 2, centerY - endBitmapHeight / 2, fillPaint);
        }


    }

    /**
     * postInvalidate can be called from any thread; the redraw happens later on the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
