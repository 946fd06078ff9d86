/*
 * Draws a horizontal segmented bar with a label above each segment, and highlights at most one
 * selected segment with a stretched marker bitmap behind its label. setScaleValue fills titles,
 * count and selectedIndex from a list and invalidates. onMeasure derives the per-segment width and
 * the bar's vertical centre from the pixel sizes that initPaints converted from dp and sp. onDraw
 * then walks the segments left to right, drawing each line, its label and a white gap after it,
 * and finally a half-circle cap at each end. The marker bitmap is loaded at construction, reloaded
 * in onDraw if it has been released, and recycled when the view leaves the window.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.health.R;
import com.health.comm.bean.CommHorizontalLevelBean;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 血压水平刻度尺
 */
@Instrumented
public class BloodPressureHorizontalScaleView extends View
{
    private Paint linePaint; // 画线的画笔
    private Paint bitmapPaint; // 刻度bitmap的画笔
    private TextPaint textPaint; // 画字的画笔
    private Paint arcPaint; // 画半圆的画笔

    /**
     * These four start as dp or sp values; initPaints converts strokeWidth, gap, spacing and
     * textSize to pixels once, so after construction they hold pixels.
     */
    private float strokeWidth = 7; // 线条宽度
    private float textSize = 11; // 字体大小
    private float gap = 4; // 上下间隔
    private float spacing = 2.0f; // 间隔

    /**
     * setScaleValue overwrites count with the list size and resets startIndex to 0; onDraw draws
     * segments startIndex through count - 1.
     */
    private int count = 5; // 分段的数量（必填）
    private int startIndex = 0; // 开始的段数（从startIndex到count）

    /**
     * Set in initPaints to 20dp, raised to the label line height plus 4px when the text would not
     * fit.
     */
    private int topHeight = 0; //头部刻度尺的高度，需要特殊和动态地去计算

    /**
     * -1 means nothing is selected: no segment matches it, so every line, label and both end caps
     * use the unselected colours.
     */
    private int selectedIndex = -1; // 当前选中段的index
    private int unselectedTextColor = Color.parseColor("#666666"); // 未选中字的颜色
    private int selectedTextColor = Color.parseColor("#FFFFFF"); // 选中字的颜色
    private int selectedColor = Color.parseColor("#FE9D38"); // 选中底色
    private int unselectedColor = Color.parseColor("#33FEA138"); // 未选中底色

    private Bitmap scaleBitmap; // 选中项上面的刻度
    private RectF bitmapRect; // bitmap显示区域

    private float centerY; // 纵向的线的纵坐标
    private float itemWidth; // 每段的宽度
    private int bitmapWidth = 0; //bitmap 宽度

    /**
     * Kept so setScaleValue can recompute itemWidth without a new measure pass; it is 0 until the
     * first onMeasure.
     */
    private int measuredWidth; //当前view的宽度

    private String[] titles; // 每段的标题

    private RectF leftArcRect; // 左半圆的区域
    private RectF rightArcRect; // 右半圆的区域

    public BloodPressureHorizontalScaleView(Context context)
    {
        this(context, null);
    }

    public BloodPressureHorizontalScaleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BloodPressureHorizontalScaleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPaints();

        // Setting the background here replaces any background given through XML attributes.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFFFFF"));
        background.setCornerRadius(DensityUtil2.dp2px(getContext(), 3));
        setBackgroundDrawable(background);
    }

    private void initPaints()
    {
        // Conversion to pixels must come before the paints and topHeight use these values.
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gap, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                                                getResources().getDisplayMetrics());

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converted as sp, so the label size follows the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                                             getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setTypeface(Typeface.DEFAULT);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);

        // Must be loaded before bitmapWidth is read from it below.
        scaleBitmap = loadScaleBitmap();

        //刻度尺的顶部高度为20dp
        topHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                                                   getResources().getDisplayMetrics());

        //顶部高度至少要容纳文字
        if (topHeight < (getTopTextViewHeight() + 4))
        {
            //4为所留间隙
            topHeight = (int)(getTopTextViewHeight() + 4);
        }

        // The marker box is capped at 34dp wide: on a density-3 screen the cap is 102px, so a
        // 150px-wide image is drawn into a 102px box.
        bitmapWidth = scaleBitmap.getWidth();
        //防止图片太大
        if (bitmapWidth > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics()))
        {
            bitmapWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                                                         getResources().getDisplayMetrics());
        }

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth((float)(strokeWidth / 2.0));
        // With FILL and useCenter false in onDraw, a 180-degree arc fills the area between arc and
        // chord, giving a solid half disc.
        arcPaint.setStyle(Paint.Style.FILL);

        // Allocated once and reused by every onDraw call instead of being created per frame.
        bitmapRect = new RectF();
        leftArcRect = new RectF();
        rightArcRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The wanted height is stroke + gap + topHeight; at density 2 with a 40px top area that is
        // 14 + 8 + 40 = 62px, unless the parent fixes or caps it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 算当前view的高度
        int wantedHeight = (int)Math.ceil(resolveHeight(heightMeasureSpec, (int)(strokeWidth + gap + topHeight)));

        // Uses the parent's size in EXACTLY and AT_MOST mode and Integer.MAX_VALUE in UNSPECIFIED
        // mode.
        measuredWidth = (int)Math.ceil(measureWidth(widthMeasureSpec));

        // After the size is set, itemWidth splits the width minus count - 1 gaps: width 320px,
        // count 5 and spacing 4px give (320 - 16) / 5 = 60.8px; centerY puts the line's middle
        // below the top area plus gap.
        setMeasuredDimension(measuredWidth, wantedHeight);

        // 每段的宽度 = （view宽度 - 间隔（段数-1 * 间隔））/ 总段数
        itemWidth = (measuredWidth - (count - 1) * spacing) / count;
        // 线段的纵坐标
        centerY = topHeight + gap + strokeWidth / 2.0f;
    }

    private int measureWidth(int measureSpec)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int wantedDimension;
        switch (mode)
        {
            case MeasureSpec.EXACTLY:
                wantedDimension = size;
                break;
            case MeasureSpec.AT_MOST:
                wantedDimension = Math.min(Integer.MAX_VALUE, size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                wantedDimension = Integer.MAX_VALUE;
        }
        return wantedDimension;
    }

    /**
     * Returns the parent's size in EXACTLY mode, the smaller of content height and limit in
     * AT_MOST mode, and the content height otherwise.
     */
    private int resolveHeight(int measureSpec, int height)
    {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int wantedDimension;
        switch (mode)
        {
            case MeasureSpec.EXACTLY:
                wantedDimension = size;
                break;
            case MeasureSpec.AT_MOST:
                wantedDimension = Math.min(height, size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                wantedDimension = height;
        }
        return wantedDimension;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Nothing is drawn until setScaleValue has supplied titles.
        if (titles == null || titles.length == 0)
        {
            return;
        }
        // Each segment spans startX to endX; the next one starts spacing pixels after the previous
        // end.
        float startX = 0;
        float endX = itemWidth; // 第一段的终点横坐标
        int selectedIndex2 = -1; // 已绘制的选中段
        // Used as the baseline for all labels: one full line height from the top, which the top
        // area was made tall enough to hold.
        float topTextViewHeight = getTopTextViewHeight(); // 文字的纵坐标

        for (int i = startIndex; i < count; i++)
        {
            // 选中段
            if (i == getSelectedIndex())
            {
                // The outermost line ends are pulled in by half a stroke so the half-circle caps,
                // drawn over the first and last half stroke, form the rounded ends.
                float lineStartX = i == startIndex ? (startX + strokeWidth / 2.0f) : startX;
                float lineEndX = i == count - 1 ? (endX - strokeWidth / 2.0f) : endX;
                linePaint.setColor(selectedColor);
                // 选中项根据选中的颜色画线条
                canvas.drawLine(lineStartX, centerY, lineEndX, centerY, linePaint);

                //顶部的文本层
                selectedIndex2 = getSelectedIndex();
                // With CENTER alignment the label is centred on the segment's midpoint.
                float x = startX + itemWidth / 2.0f;
                bitmapRect.top = 0;
                bitmapRect.bottom = topHeight;
                // onDetachedFromWindow recycles and nulls the bitmap, so a view that is attached
                // again reloads it here.
                if (scaleBitmap == null)
                {
                    scaleBitmap = loadScaleBitmap();
                }
                String title = titles[i];
                title = title == null ? "" : title;//标题为空时按空字符串绘制
                // Align and colour are reset for each label because both branches share textPaint.
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(selectedTextColor);
                float textWidth = textPaint.measureText(title);
                // A label wider than the bitmap plus 8px widens the marker box to the label width
                // plus 4px per side, clipped to the segment: segment 0 to 60.8 with textWidth 70
                // gives left 30.4 - 35 - 4 = -8.6, clamped to 0, and right 0 + 78 = 78, clamped to
                // 60.8.
                if (textWidth > bitmapWidth + 8)
                {
                    bitmapRect.left = (startX + itemWidth / 2.0f - textWidth / 2.0f - 4.0f);
                    bitmapRect.left = Math.max(bitmapRect.left, startX);
                    bitmapRect.right = bitmapRect.left + textWidth + 8.0f;
                    bitmapRect.right = Math.min(bitmapRect.right, startX + itemWidth);
                }
                else
                { // title不比图标宽时，图标按原宽度居中显示
                    // bitmapWidth / 2 is integer division, so an odd width loses half a pixel on
                    // the left.
                    bitmapRect.left = startX + itemWidth / 2.0f - bitmapWidth / 2;
                    bitmapRect.right = bitmapRect.left + bitmapWidth;
                }
                //刻度尺(画的刻度尺可以根据bitmap原始尺寸大小进行自适应）
                canvas.drawBitmap(scaleBitmap, null, bitmapRect, bitmapPaint);
                //文本
                canvas.drawText(title, x, topTextViewHeight, textPaint);
            }
            else
            { //未选中段,字设置为灰色
                // Unselected segments use the translucent line colour and the grey label colour.
                linePaint.setColor(unselectedColor);

                float lineStartX = startX;
                float lineEndX = endX;
                if (i == startIndex)
                {
                    lineStartX += strokeWidth / 2.0f;
                }
                if (i == count - 1)
                { // 最后一段，终点留出半圆的位置
                    lineEndX -= strokeWidth / 2.0f;
                }
                canvas.drawLine(lineStartX, centerY, lineEndX, centerY, linePaint);
                String title = titles[i];
                title = title == null ? "" : title;
                textPaint.setTextAlign(Paint.Align.CENTER); //文本绘制前重置Align、Color
                textPaint.setColor(unselectedTextColor);

                canvas.drawText(title, startX + itemWidth / 2.0f, topTextViewHeight, textPaint);
            }

            // 给每段加个空隙线
            if (i != count - 1)
            { // 最后一段不需要分隔线
                // Removes any shader so the plain white colour paints the gap.
                linePaint.setShader(null); // 去掉shader
                linePaint.setColor(Color.parseColor("#FFFFFF"));
                // The white gap covers exactly the spacing between this segment's end and the next
                // segment's start.
                canvas.drawLine(endX, centerY, endX + spacing, centerY, linePaint);
            }
            // With itemWidth 60.8 and spacing 4, the second segment spans 64.8 to 125.6.
            startX = endX + spacing; // 更新起始点
            endX += spacing + itemWidth; // 更新终点

        }

        // 画左边的半圆
        float arcRadius = strokeWidth / 2.0f; // 半径
        // The left cap box is a square of side strokeWidth centred on the line; sweeping 180
        // degrees from 90 goes bottom, left, top and draws its left half.
        leftArcRect.left = 0;
        leftArcRect.top = centerY - arcRadius;
        leftArcRect.right = strokeWidth;
        leftArcRect.bottom = centerY + arcRadius;

        // 画的是半圆
        if (selectedIndex2 == startIndex)
        {
            arcPaint.setColor(selectedColor);
        }
        else
        {
            arcPaint.setColor(unselectedColor);
        }
        canvas.drawArc(leftArcRect, 90, 180, false, arcPaint);

        // 右边的半圆
        rightArcRect.left = getWidth() - strokeWidth;
        rightArcRect.top = centerY - arcRadius;
        rightArcRect.right = rightArcRect.left + strokeWidth;
        rightArcRect.bottom = centerY + arcRadius;

        // 确定右边显示的半圆的颜色（是选中状态还是未选中状态）
        if (selectedIndex2 == count - 1)
        {
            arcPaint.setColor(selectedColor);
        }
        else
        {
            arcPaint.setColor(unselectedColor);
        }
        canvas.drawArc(rightArcRect, 270, 180, false, arcPaint);

    }

    private float getTopTextViewHeight()
    {
        // The size is reapplied before measuring because textPaint is shared; descent minus the
        // negative ascent is the full line height in pixels.
        textPaint.setTextSize(textSize); // 文本大小

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseLineTop = fontMetrics.descent - fontMetrics.ascent;

        return baseLineTop;
    }

    /**
     * A null list is ignored and leaves the previous data drawn; otherwise titles, count,
     * startIndex and the selection are all replaced.
     */
    public void setScaleValue(List<CommHorizontalLevelBean> list)
    {
        if (null==list)
        {
            return;
        }
        count = list.size();
        startIndex = 0; // 分段的起始位置
        selectedIndex = -1;
        titles = new String[count];
        for (int i = 0; i < count; i++)
        {
            CommHorizontalLevelBean scaleTextBean = list.get(i);
            titles[i] = scaleTextBean.title;
            // If several entries are flagged, the last one becomes the selection.
            if (scaleTextBean.localShowFlag)
            {
                selectedIndex = i;
            }
        }
        // Recomputed here because new data alone does not trigger a new measure pass.
        itemWidth = (measuredWidth - (count - 1) * spacing) / count;
        invalidate();
    }

    private int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    /**
     * Decodes the marker image from its raw resource stream and closes the stream; if decoding
     * returns null or throws, it decodes the same resource through decodeResource instead.
     */
    private Bitmap loadScaleBitmap()
    {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        o.inPurgeable = true;
        o.inInputShareable = true;
        Bitmap ret = null;
        InputStream in = null;
        try
        {
            in = getContext().getResources().openRawResource(R.mipmap.credit_scale_sekuai);
            ret = BitmapFactoryInstrumentation.decodeStream(in,
                                             null, o);
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        // Reached when the stream decode returned null or threw.
        if (ret == null)
        {
            ret = BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.credit_scale_sekuai);
        }
        return ret;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // After this, scaleBitmap is null, and onDraw reloads it before drawing a selected
        // segment.
        if (scaleBitmap != null && !scaleBitmap.isRecycled())
        {
            scaleBitmap.recycle();
            System.gc();
            scaleBitmap = null;
        }
        super.onDetachedFromWindow();
    }
}
