/*
 * Draws a horizontal bar split into two coloured segments with a slanted boundary and rounded
 * outer ends; the left share is leftWeight / weightSum. Attributes supply the weights, colours,
 * slant width and end radius. onMeasure records the size, and computeLayout fills in defaults and
 * clamps values before onDraw. A ratio of 0 or 1 draws a single rounded bar; otherwise drawLeft
 * and drawRight each draw a trapezoid plus a rounded end cap, reusing one Path.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.pa.health.usercenter.R;

public class ScaleView extends View {

    private Paint paint;
    private float arcRadius; //圆弧半径
    private float viewWidth;  //View 宽度
    private float viewHeight; //View 高度
    private Path path;
    private float weightSum;//总体重
    private float leftWeight;
    private float weightRatio;
    private int leftColor;
    private int rightColor;
    private float offset; //梯形顶边和底边的边长之差
    private RectF rectF;
    private float[] cornerRadii;//4组 分别控制左上角 右上角 右下角 左下角 的圆角弧度
    private Context context;

    public ScaleView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        if (null != attrs) {
            TypedArray ta = this.context.obtainStyledAttributes(attrs, R.styleable.usercenter_ScaleView);
            leftWeight = ta.getFloat(R.styleable.usercenter_ScaleView_usercenter_leftWeight, 0);
            weightSum = ta.getFloat(R.styleable.usercenter_ScaleView_usercenter_weightSum, 100);
            // viewHeight is still 0 here, so an absent offset becomes 0, and computeLayout later
            // replaces it with the measured height.
            offset = ta.getDimension(R.styleable.usercenter_ScaleView_usercenter_offset, viewHeight);
            leftColor = ta.getColor(R.styleable.usercenter_ScaleView_usercenter_leftColor, getResources().getColor(R.color.usercenter_search_ff7600));
            rightColor = ta.getColor(R.styleable.usercenter_ScaleView_usercenter_rightColor, getResources().getColor(R.color.usercenter_search_0c65ff));
            // -1 marks an unset radius, which computeLayout turns into half the height. Without
            // attributes the colours stay 0 and weightSum stays 0 until computeLayout supplies
            // 100.
            arcRadius = ta.getDimension(R.styleable.usercenter_ScaleView_usercenter_arcRadius, -1);
            ta.recycle();
        }
    }

    /**
     * Negative input is made positive. The ratio used for drawing is recomputed only in
     * computeLayout, which runs from onMeasure.
     */
    public void setLeftWeight(float leftWeight) {
        this.leftWeight = Math.abs(leftWeight);
        invalidate();
    }

    public void setWeightSum(float weightSum) {
        this.weightSum = Math.abs(weightSum);
        invalidate();
    }

    /**
     * 计算布局
     */
    private void computeLayout() {
        // Example: height 40 with no attributes gives radius 20 and offset 40, and weights of 30
        // out of 100 give weightRatio 0.3. leftWeight above weightSum is capped, so the ratio
        // stays within 0 to 1.
        if (arcRadius == -1 || arcRadius > viewHeight / 2) {
            //arc半梯形和梯形的两端弧度
            arcRadius = viewHeight / 2;
        }

        if (offset < 1) {
            offset = viewHeight;
        }

        if (weightSum < 1) {
            weightSum = 100;
        }
        if (leftWeight > weightSum) {
            leftWeight = weightSum;
        }
        weightRatio = leftWeight / weightSum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 设置WRAP_CONTENT default wrap_content view的实际宽高赋值
        if (widthMode == MeasureSpec.AT_MOST) {
            // A wrap_content width or height is replaced by a fixed dimension resource, and the
            // measured size is set to match.
            viewWidth = (int) getResources().getDimension(R.dimen.usercenter_search_scale_minWidth);
            setMeasuredDimension((int) viewWidth, (int) viewHeight);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = (int) getResources().getDimension(R.dimen.usercenter_search_scale_minHeight);
            setMeasuredDimension((int) viewWidth, (int) viewHeight);
        }

        computeLayout();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A ratio of exactly 0 or 1 means one colour fills the bar, so no boundary is drawn.
        if (weightRatio == 0 || weightRatio == 1) {
            drawFull(canvas);
        } else {
            drawLeft(canvas);
            drawRight(canvas);
        }
    }

    private void drawFull(Canvas canvas) {
        // The colour test mirrors the ratio check: leftWeight 0 means the whole bar takes the
        // right colour, and leftWeight equal to weightSum means it takes the left colour.
        if (leftWeight == 0) {
            paint.setColor(rightColor);
        } else if (leftWeight == weightSum) {
            paint.setColor(leftColor);
        }

        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }

        // The radius is at most half the height, so at that value both ends become full
        // semicircles.
        rectF = new RectF(0, 0, viewWidth, viewHeight);
        path.addRoundRect(rectF, arcRadius, arcRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawLeft(Canvas canvas) {

        paint.setColor(leftColor);
        // pointX, the top-right corner of the left trapezoid, is clamped so the slanted edge stays
        // inside the bar. Example: width 300, radius 20, offset 40 and ratio 0.3 give bounds 60
        // and 240 and pointX 90, so the top edge runs 20-90 and the bottom edge 20-50.
        float rightPointX = viewWidth - arcRadius - offset;
        float leftPointX = arcRadius + offset;
        float pointX = Math.min(Math.max(viewWidth * weightRatio, leftPointX), rightPointX);

        // The single Path is reset before reuse, because drawLeft and drawRight both use it in the
        // same frame.
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }

        path.moveTo(arcRadius, 0);
        path.lineTo(pointX, 0);
        path.lineTo(pointX - offset, viewHeight);
        path.lineTo(arcRadius, viewHeight);
        path.lineTo(arcRadius, 0);

        //this is setround corner radius
        rectF = new RectF(0, 0, arcRadius, viewHeight);
        // Corner radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left;
        // only the left corners are rounded, which forms the cap from 0 to arcRadius.
        cornerRadii = new float[]{arcRadius, arcRadius, 0f, 0f, 0f, 0f, arcRadius, arcRadius};
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawRight(Canvas canvas) {

        paint.setColor(rightColor);
        float rightPointX = viewWidth - arcRadius;
        float leftPointX = arcRadius + offset * 2;
        // The right segment starts offset pixels after the left one ends. With the example above,
        // 90+40 gives 130 (bounds 100 and 280), and the bottom edge starts at 90, leaving a
        // slanted gap offset pixels wide between the colours.
        float pointX = Math.min(Math.max(viewWidth * weightRatio + offset, leftPointX), rightPointX);


        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }

        path.moveTo(pointX, 0);
        path.lineTo(pointX, 0);
        path.lineTo(rightPointX, 0);
        path.lineTo(rightPointX, viewHeight);
        path.lineTo(pointX - offset, viewHeight);

        //this is setround corner radius
        rectF = new RectF(viewWidth - arcRadius, 0, viewWidth, viewHeight);
        // Only the right corners are rounded, which closes the bar at its right end.
        cornerRadii = new float[]{0f, 0f, arcRadius, arcRadius, arcRadius, arcRadius, 0f, 0f};
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
