/*
 * Draws a round progress indicator centred in the view. The constructor decodes the first lock
 * frame and a finish image, takes the radius from the lock frame's width, reads the stroke width
 * and prepares the paints. setProgress stores a value and schedules a redraw. At zero or below,
 * onDraw shows a thin circle with the first lock frame; above zero it adds a clockwise arc from
 * the top and picks one of thirty lock frames by progress.
 */
package com.dorlevo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorlevo.R;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class TasksCompletedCloseView extends View {

    private Paint progressPaint;
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint circlePaint;


    private int paintColor;

    private float radius;
    private float strokeWidth;
    private int centerX;
    private int centerY;

    /**
     * Progress is measured against this bound: 100 fills the arc and 50 sweeps 180 degrees;
     * setProgress does not clamp the value.
     */
    private int maxProgress = 100;
    private int progress;
    private float arcRadius;

    Bitmap startBitmap = null;
    Bitmap endBitmap = null;//就是一个终点图片
    int startBitmapWidth = 0;
    int startBitmapHeight = 0;
    int endBitmapWidth = 0;
    int endBitmapHeight = 0;

    private Matrix matrix = new Matrix();
    private Camera camera = new Camera();

    /**
     * onDraw picks the frame with an index reduced modulo 30, so this array must keep at least
     * thirty entries.
     */
    private int[] lockFrames = new int[]{R.drawable.ic_running_lock_1, R.drawable.ic_running_lock_2
            , R.drawable.ic_running_lock_3, R.drawable.ic_running_lock_4,
            R.drawable.ic_running_lock_5, R.drawable.ic_running_lock_6,
            R.drawable.ic_running_lock_7, R.drawable.ic_running_lock_8,
            R.drawable.ic_running_lock_9, R.drawable.ic_running_lock_10,
            R.drawable.ic_running_lock_11, R.drawable.ic_running_lock_12,
            R.drawable.ic_running_lock_13, R.drawable.ic_running_lock_14,
            R.drawable.ic_running_lock_15, R.drawable.ic_running_lock_16,
            R.drawable.ic_running_lock_17, R.drawable.ic_running_lock_18,
            R.drawable.ic_running_lock_19, R.drawable.ic_running_lock_20,
            R.drawable.ic_running_lock_21, R.drawable.ic_running_lock_22,
            R.drawable.ic_running_lock_23, R.drawable.ic_running_lock_24,
            R.drawable.ic_running_lock_25, R.drawable.ic_running_lock_26,
            R.drawable.ic_running_lock_27, R.drawable.ic_running_lock_28,
            R.drawable.ic_running_lock_29, R.drawable.ic_running_lock_30
    };


    public TasksCompletedCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The bitmaps are decoded before readAttributes runs, because the radius is taken from
        // startBitmap's width.
        startBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_running_lock_1);
        endBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_running_end_big);//就是一个终点图片

        startBitmapWidth = startBitmap.getWidth();
        startBitmapHeight = startBitmap.getHeight();

        endBitmapWidth = endBitmap.getWidth();
        endBitmapHeight = endBitmap.getHeight();

        // readAttributes must run before initPaints, which uses radius, strokeWidth and
        // paintColor.
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);


        // Integer division: a frame 121 pixels wide gives a radius of 60.
        radius = startBitmapWidth / 2;
        // Falls back to 8 pixels when the layout does not set the attribute.
        strokeWidth = array.getDimension(R.styleable.TasksCompletedView_strokeWidth, 8);
        paintColor = Color.WHITE;
        // Places the ring's centre line half a stroke outside radius; with radius 60 and stroke 8
        // it is 64, so the ring's inner edge meets the circle.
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
        // The text size is a third of the radius; a radius of 60 gives 20.
        fillPaint.setTextSize(radius / 3);
        Paint.FontMetrics fontMetrics = fillPaint.getFontMetrics();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw so it follows size changes.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;


        if (progress > 0) {
            float padding = 10;
            // tagRadius comes from the frame width, not from radius, so the circle fits around the
            // lock image.
            int tagRadius = startBitmapWidth / 2;
            canvas.drawCircle(centerX, centerY, tagRadius, circlePaint);
            RectF oval = new RectF();
            // The oval is a square that reaches 10 pixels beyond tagRadius on each side; a
            // 120-pixel frame makes it span 70 pixels each way from the centre.
            oval.left = (centerX - tagRadius - padding);
            oval.top = (centerY - tagRadius - padding);
            oval.right = (centerX - tagRadius + tagRadius * 2 + padding);
            oval.bottom = (centerY - tagRadius + tagRadius * 2 + padding);
            // Start angle -90 is the top, and the sweep is progress/maxProgress of a full turn, so
            // progress 25 sweeps 90 degrees clockwise.
            canvas.drawArc(oval, -90, ((float) progress / maxProgress) * 360, false, progressPaint);

            // pick one of the 30 lock frames according to the progress
            int currentIndex = (progress * 30 / maxProgress) % 30;
            // Progress 50 gives 50*30/100 = 15, the sixteenth frame. Progress 100 gives 30, which
            // the modulo wraps to frame 0. Progress 3 truncates to 0 as well.
            Bitmap tagBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), lockFrames[currentIndex]);

            // camera.save and restore keep the rotation from building up across draws, and
            // getMatrix overwrites matrix, so the translations below start fresh on each frame.
            camera.save();
            camera.rotate(720000.0f, 1440000.0f, 7200.0f);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(0, 0);

            // Moves the frame's top-left corner up and left of the centre by half of startBitmap's
            // size.
            matrix.postTranslate(centerX - startBitmapWidth / 2, centerY - startBitmapHeight / 2);
            matrix.postTranslate(0, 0);
            canvas.drawBitmap(tagBitmap, matrix, fillPaint);



        } else {

            // With no progress, the circle is drawn at radius and startBitmap is drawn at the
            // centre without the camera matrix.
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            RectF oval = new RectF();
            oval.left = (centerX - arcRadius);
            oval.top = (centerY - arcRadius);
            oval.right = (centerX - arcRadius + arcRadius * 2);
            oval.bottom = (centerY - arcRadius + arcRadius * 2);
            canvas.drawArc(oval, 0, 0, false, ringPaint);
            canvas.drawBitmap(startBitmap, centerX - startBitmapWidth / 2, centerY - startBitmapHeight / 2, fillPaint);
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
