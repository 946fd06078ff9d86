/*
 * Draws one filled circle whose center and radius are chosen so that the part inside the view
 * forms an arc or half disc against one edge. onMeasure stores the measured width and height and
 * computes a default circle that passes through both top corners and just touches the middle of
 * the bottom edge. setOrientation later replaces the center and radius for one of four sides,
 * using the sizes saved by the last measure pass. setRadius supplies the radius for the wide or
 * tall case, and onDraw only paints the stored circle.
 */
package com.pa.health.usercenter.member.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class HalfCircleInRectView extends View {

    private Paint paint;

    /**
     * 半径
     */
    private float radius;

    /**
     * 中心点x坐标
     */
    private float centerX;

    /**
     * 中心点y坐标
     */
    private float centerY;

    private int orientation;

    /**
     * Both fields start at -1 in the constructors and only onMeasure sets them, so setOrientation
     * needs an earlier measure pass to get real sizes.
     */
    private int viewWidth,viewHeight; // 视图width和height

    public HalfCircleInRectView(Context context) {
        super(context);
        // orientation starts at 3 but is read only inside setOrientation; until setOrientation is
        // called, the shape that is drawn comes from onMeasure.
        orientation = 3;
        viewWidth = -1;
        viewHeight = -1;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    public HalfCircleInRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        orientation = 3;
        viewWidth = -1;
        viewHeight = -1;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // This is the radius of the circle through the top corners that touches the bottom middle:
        // r = ((w/2)² + h²) / (2h). For w = 200 and h = 50: (10000 + 2500) / 2 / 50 = 125, so the
        // center lands at (100, -75), which is 125 from (0, 0). The products use int arithmetic,
        // so w/2 drops an odd half pixel.
        radius = (MeasureSpec.getSize(widthMeasureSpec) / 2) *
                (MeasureSpec.getSize(widthMeasureSpec) / 2)
                +
                (MeasureSpec.getSize(heightMeasureSpec))
                        * (MeasureSpec.getSize(heightMeasureSpec));
        radius /= 2;
        radius /= MeasureSpec.getSize(heightMeasureSpec);
        centerX = MeasureSpec.getSize(widthMeasureSpec) / 2;
        // Placing the center one radius above the bottom edge puts the circle's lowest point
        // exactly on that edge. A later measure pass also overwrites whatever setOrientation
        // computed with this default shape.
        centerY = MeasureSpec.getSize(heightMeasureSpec) - radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHalfCircle(canvas);
    }

    private void drawHalfCircle(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * 设置弧形方位和颜色
     */
    public void setOrientation(int ori, int color) {
        paint.setColor(color);
        orientation = ori;

        // Each case checks which side is longer. Along the longer side, setRadius fits a shallow
        // arc through two corners; otherwise a half disc whose radius is half the short side is
        // centered on an edge.
        switch (orientation){
            case 0:
                if(viewWidth < viewHeight){
                    // Here the arc passes through both left corners and touches the middle of the
                    // right edge, since centerX + radius equals viewWidth.
                    setRadius(viewHeight / 2, viewWidth);
                    centerX = viewWidth - radius;
                    centerY = viewHeight / 2;
                }else{
                    // A half disc centered on the left edge, with a radius of half the height.
                    centerX = 0;
                    centerY = viewHeight / 2;
                    radius = viewHeight / 2;
                }
                break;
            case 2:
                if(viewWidth < viewHeight){
                    setRadius(viewHeight / 2, viewWidth);
                    // Mirror of case 0: the arc touches the middle of the left edge and passes
                    // through the right corners.
                    centerX = radius;
                    centerY = viewHeight / 2;
                }else{
                    centerX = viewWidth;
                    centerY = viewHeight / 2;
                    radius = viewHeight / 2;
                }
                break;
            case 3:
                if(viewWidth > viewHeight){
                    setRadius(viewWidth / 2, viewHeight);
                    centerX = viewWidth / 2;
                    // Setting centerY equal to the radius makes the circle touch the top edge at
                    // its middle and pass through the bottom corners.
                    centerY = radius;
                }else{
                    centerX = viewWidth / 2;
                    // The center sits on the top edge with a radius of half the width, so the
                    // lower half of the disc shows.
                    centerY = 0;
                    radius = viewWidth / 2;
                }
                break;
            case 1:
                if(viewWidth > viewHeight){
                    setRadius(viewWidth / 2, viewHeight);
                    centerX = viewWidth / 2;
                    // As in onMeasure, the circle touches the bottom middle and passes through the
                    // top corners.
                    centerY = viewHeight - radius;
                }else{
                    // Same half disc as the narrow branch of case 3.
                    centerX = viewWidth / 2;
                    centerY = 0;
                    radius = viewWidth / 2;
                }
                break;
            default:
                break;
        }
        // postInvalidate schedules the redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    public void setRadius(int halfWidth, int height){
        // cos(atan(a/b)) equals b/√(a²+b²), so this reduces to (a² + b²) / (2b), the same formula
        // as onMeasure. For a = 100 and b = 50: 111.8 / 2 / 0.447 = 125. The int cast truncates
        // the result.
        radius = (int) (Math.sqrt(halfWidth * halfWidth + height * height)
                /2/Math.cos(Math.atan((double) halfWidth / height)));
    }

}
