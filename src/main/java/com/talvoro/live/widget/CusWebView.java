/*
 * WebView subclass whose draw renders the page twice: once onto the real canvas and once into a
 * per-frame offscreen bitmap whose top-left and top-right corner regions are erased with a DST_OUT
 * paint, then draws that bitmap over the first pass. width and height come from measurement unless
 * measure reports zero, in which case the setRadius values or the default 100 stay; radius
 * defaults to 10 px.
 */
package com.talvoro.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class CusWebView extends WebView {

    private String TAG = "CusWebView";
    private Paint cornerPaint;
    private Paint bitmapPaint;
    private float radius = 10;
    private int width = 100;
    private int height = 100;
    private int scrollX;
    private int scrollY;

    public CusWebView(Context context) {
        super(context);
        initPaints(context);
    }

    public CusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CusWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where the source is transparent, so the paint's white
        // color does not matter and only its coverage erases.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    public void setRadius(int width, int height, float radius) {
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero measured sizes are ignored so earlier width and height values survive a zero-size
        // pass.
        if (getMeasuredWidth() != 0) width = getMeasuredWidth();
        if (getMeasuredHeight() != 0) height = getMeasuredHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        scrollX = getScrollX();
        scrollY = getScrollY();
        // The bitmap spans from the canvas origin to the far edge of the scrolled viewport because
        // content is drawn at its scroll offset: scrollY 300 with height 800 needs 1100 rows.
        Bitmap bitmap = Bitmap.createBitmap(scrollX+width, scrollY+height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        super.draw(c);
        drawTopLeftCorner(c);
        drawTopRightCorner(c);
        canvas.drawBitmap(bitmap,0, 0,bitmapPaint);
        // The bitmap is made per frame and recycled right after it is drawn.
        bitmap.recycle();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        // Region bounded by the corner's two straight edges and a quarter arc of the 2*radius
        // square, offset by scroll so it sits at the visible top-left.
        path.moveTo(scrollX, scrollY + radius);
        path.lineTo(scrollX, scrollY);
        path.lineTo(scrollX + radius, scrollY);
        path.arcTo(new RectF(scrollX, scrollY,scrollX + radius * 2, scrollY + radius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        // Mirror of the top-left corner: the arc starts on the top edge at -90 degrees and sweeps
        // +90 toward the right edge.
        path.moveTo(width + scrollX, scrollY + radius);
        path.lineTo(width + scrollX, scrollY);
        path.lineTo(width + scrollX - radius, scrollY);
        path.arcTo(new RectF(width + scrollX - 2 * radius, scrollY,
                width + scrollX, scrollY + radius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
