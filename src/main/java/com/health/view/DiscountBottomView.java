/*
 * Draws a discount ladder on a white card whose bottom corners are rounded: a row of line
 * segments, each ending in a ringed circle that holds a discount label, a tip under each circle,
 * and above the row a filled rounded box with a triangle pointing at the circle the current score
 * has reached. setValue fills the score thresholds, labels and hint strings from two beans,
 * onMeasure sizes the view and derives segmentWidth and baselineY, and onDraw lays everything out
 * from those fields. Several helpers resize textPaint or overwrite the text-size fields as a side
 * effect, so the order of calls in onDraw matters.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.health.bean.AwardHeadDiscountBean;
import com.health.bean.DiscountBean;
import com.cylevo.util.DensityUtil2;

import java.util.Arrays;

/**
 * Horizontal layout from leftPadding runs line, circle, line, circle: line i spans segmentWidth
 * and circle i (diameter 2*circleRadius) follows it, so the track is
 * n*(segmentWidth+2*circleRadius) wide. scorePoints holds n+1 thresholds starting at 0, while
 * discountLabels and pointTips hold n entries, one per circle.
 */
public class DiscountBottomView extends View {
    /**
     * 偏移的左padding
     */
    private float leftPadding = 20;
    /**
     * 上面空余的地方
     */
    private float topMargin = 17;
    /**
     * 右边的padding
     */
    private float rightPadding = 20;
    /**
     * 下面padding
     */
    private float bottomPadding = 17;
    /**
     * 标题和当前赠送率的间隔
     */
    private float hintGap = 13;
    /**
     * 上面标题与下面高亮显示的间隔
     */
    private float titleGap = 13;
    /**
     * 上面提示的右侧边距
     */
    private float hintEndMargin = 13;
    /**
     * 上面标题的高度
     */
    private float labelHeight = 16;
    /**
     * 上面小矩形的圆角
     */
    private float smallCornerRadius = 4;
    /**
     * 三角形的高度
     */
    private float triangleHeight = 7;
    /**
     * 三角形和小矩形的高度
     */
    private float triangleGap = 8;
    /**
     * 每个小圆的半径
     */
    private float circleRadius = 18;
    /**
     * 小圆的线条宽度
     */
    private float circleStrokeWidth = 1.5f;

    /**
     * 文字与圆底部的间隔
     */
    private float labelGap = 8;

    /**
     * 默认文字大小
     */
    private final float defaultTitleTextSize = 14f;
    /**
     * hint的高度，单位px
     */
    private float hintSecondHeight;
    /**
     * hint文字大小
     */
    private float hintTextSize = 13f;
    /**
     * 赠送率 默认 文字大小
     */
    private final float defaultSecondTextSize = 33f;
    /**
     * 赠送率 真实使用的文字大小
     */
    private float hintSecondTextSize = 33f;
    /**
     * 小点文字大小
     */
    private float labelTextSize = 15f;
    /**
     * 底部文字的高度
     */
    private float bottomTextHeight = 0;
    /**
     * 每两个点之间的距离
     */
    private float segmentWidth;
    /**
     * 线条的宽度
     */
    private float lineStrokeWidth = 2.5f;
    /**
     * 下面标签 默认字体大小
     */
    private final float defaultTipTextSize = 10f;
    /**
     * 下面标签字体大小
     */
    private float tipTextSize = 10f;
    /**
     * 下面提示文本的左侧，控件的源点
     */
    private float startX;
    /**
     * 百分比下面小矩形的圆角
     */
    private float cornerRadius = 4;
    /**
     * 进度线和圆点中心的纵坐标
     */
    private float baselineY;
    /**
     * 默认的画笔
     */
    private Paint strokePaint;
    /**
     * 点之间的分割线的颜色
     */
    private int inactiveColor = 0xFF6E7994;
    /**
     * 点亮区颜色
     */
    private int activeColor = 0xfffe9538;
    /**
     * 提示文字的颜色
     */
    private int dimTextColor = 0xff666666;
    /**
     * tip文字颜色
     */
    private int tipTextColor = 0xff999999;

    /**
     * 提示文字的颜色
     */
    private int hintTextColor = 0xFFFFFFFF;
    /**
     * 文字画笔
     */
    private Paint textPaint;
    /**
     * 最大分数
     */
    private int maxScore = 100;
    /**
     * 实际分数
     */
    private int currentScore = 35;
    /**
     * 实际的所有点，包括起点和终点
     */
    private int[] scorePoints;
    /**
     * 提示点击的标示
     */
    private String[] pointTips;

    /**
     * 当前赠送
     */
    private String hintTitle;
    /**
     * 最后一次赠送
     */
    private String hintNext;
    /**
     * 圆点中的赠送率文字
     */
    private String[] discountLabels;
    /**
     * 百分比文字
     */
    private String hintPercent;
    /**
     * 填充的画笔
     */
    private Paint fillPaint;
    /**
     * 当前方案提示位置选择位置
     */
    private int hintLayoutMode = 1;
    /**
     * Stays 0 until the first measure pass; setValue derives segmentWidth from it, and
     * getRoundRectRectF right-aligns the hint box against it.
     */
    private int measuredWidth;

    public DiscountBottomView(Context context) {
        this(context, null);
    }

    public DiscountBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run first: it rewrites the dp/sp fields as pixels and creates textPaint, which the
        // height measurements at its end depend on.
        initPaints();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Converted to pixels here in the constructor, not in initPaints with the other
        // dimensions.
        cornerRadius = DensityUtil2.dpToPx(context, (int) cornerRadius);
        // GradientDrawable radii come in x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so the top corners stay square and only the bottom two are rounded.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        setBackgroundDrawable(gradientDrawable);
    }

    private void initPaints() {
        // Each dimension field is declared in dp or sp and overwritten in place with pixels, so
        // running this twice would scale them again. Example: leftPadding 20dp at density 3
        // becomes 60px.
        leftPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftPadding, getResources().getDisplayMetrics());
        topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMargin, getResources().getDisplayMetrics());
        rightPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightPadding, getResources().getDisplayMetrics());
        bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomPadding, getResources().getDisplayMetrics());
        hintGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hintGap, getResources().getDisplayMetrics());
        titleGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleGap, getResources().getDisplayMetrics());
        circleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleRadius, getResources().getDisplayMetrics());
        lineStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineStrokeWidth, getResources().getDisplayMetrics());
        circleStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleStrokeWidth, getResources().getDisplayMetrics());
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, labelTextSize, getResources().getDisplayMetrics());
        tipTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tipTextSize, getResources().getDisplayMetrics());
        hintEndMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hintEndMargin, getResources().getDisplayMetrics());
        hintTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, hintTextSize, getResources().getDisplayMetrics());
        hintSecondTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, hintSecondTextSize, getResources().getDisplayMetrics());
        // smallCornerRadius is scaled as sp rather than dp, so it follows the user's font scale.
        smallCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, smallCornerRadius, getResources().getDisplayMetrics());
        labelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelHeight, getResources().getDisplayMetrics());
        triangleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, triangleHeight, getResources().getDisplayMetrics());
        triangleGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, triangleGap, getResources().getDisplayMetrics());
        labelGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelGap, getResources().getDisplayMetrics());

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // strokePaint draws both the track lines (lineStrokeWidth) and the circle rings
        // (circleStrokeWidth); onDraw switches width and colour per element.
        strokePaint.setStrokeWidth(lineStrokeWidth);

        // textPaint is shared by every text measurement and draw; helpers set its size and
        // typeface before use, so each caller must set again whatever it needs afterwards.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // fillPaint keeps activeColor for the hint box and its triangle.
        fillPaint.setColor(activeColor);

        // Measured now because onMeasure needs them before any data arrives; with hintPercent
        // still null the percent height comes from the sample text "5%", and bottomTextHeight uses
        // the initial 10sp tip size.
        hintSecondHeight = getHintSecondHeight();
        bottomTextHeight = getBottomTextViewHeight();
    }
    /**
     * 测量控件的宽高，并根据宽度计算每一段的长度
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度测量
        int minHeight = (int) (topMargin + titleGap + hintSecondHeight + labelHeight  +triangleHeight + triangleGap + circleRadius * 2 + labelGap + bottomTextHeight + bottomPadding);
        // 根据模式计算最终宽度
        int finalWidth = (int) Math.ceil(resolveWidthSpec(widthMeasureSpec));
        // 测量控件高度，传入最小高度和测量模式
        minHeight = (int) Math.ceil(resolveHeightSpec(heightMeasureSpec, minHeight));
        // 设置控件的测量宽度和高度
        setMeasuredDimension(finalWidth, minHeight);
        // Stored so code outside measuring, such as setValue and the hint box placement, can use
        // the width.
        measuredWidth = finalWidth;
        // 根据测量标准修改宽度
        baselineY = topMargin + titleGap + hintSecondHeight + labelHeight +  triangleHeight + triangleGap + circleRadius;
        // Lines start at leftPadding; onDraw copies this into a local and advances it past each
        // segment and circle.
        startX = leftPadding;
        // 计算段宽度（当前控件有多少个点，相邻点之间就有多少条线），每一段的长度
        if(discountLabels!=null && discountLabels.length!=0){
            // Space left after n circle diameters and both paddings, split equally among n lines.
            // Example: width 1080px, 4 labels, circleRadius 54 and paddings of 60 give (1080 - 432
            // - 120) / 4 = 132px per segment.
            segmentWidth = (finalWidth - discountLabels.length * 2 * circleRadius - leftPadding - rightPadding) / discountLabels.length;
            // 动态计算字体大小，使得放得下
            shrinkTipTextToFit();
        }

    }
    /**
     * 根据模式计算计算宽度，为了适配scrollview
     * @param widthMeasureSpec
     * @return
     */
    private int resolveWidthSpec(int widthMeasureSpec) {
        int finalWidth;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // 根据模式选择不同的宽度
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST and EXACTLY both yield the spec size, since the min with Integer.MAX_VALUE never
        // changes it; only UNSPECIFIED falls to the default and returns Integer.MAX_VALUE.
        switch (widthSpecMode) {
            // 适应性模式，采用宽度和最小宽度的最小值
            // 比如scrollview，如果父布局为500，子布局为600，选择的就是500
            case MeasureSpec.AT_MOST:
                finalWidth = Math.min(Integer.MAX_VALUE, widthSpecSize);
                break;
            // 准确值，直接采用父类设定的大小
            case MeasureSpec.EXACTLY:
                finalWidth = widthSpecSize;
                break;
            default:
                finalWidth = Integer.MAX_VALUE;
        }
        return finalWidth;
    }

    /**
     * 根据模式测量高度
     */
    private int resolveHeightSpec(int heightMeasureSpec, int minHeight) {
        // 高度测量
        int finalHeight;
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST takes the smaller of the content height and the limit, so the view can end up
        // shorter than its content; EXACTLY takes the parent's size; UNSPECIFIED takes the content
        // height.
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                finalHeight = Math.min(minHeight, heightSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                finalHeight = heightSpecSize;
                break;
            default:
                finalHeight = minHeight;
        }
        return finalHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Needs at least one threshold beyond the leading 0, that is a setValue call with a
        // non-empty point list; until then only the background is drawn.
        if(scorePoints==null || scorePoints.length<2){
            return;
        }
        // 根据当前的分数找到在哪一段
        int segmentIndex = findSegmentIndex();
        // Length of the lit part inside the current segment, used both for the partly lit line and
        // for deciding which circles light up.
        float offsetX = segmentOffset(segmentIndex);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);

        // 绘制这个矩形，提示区域我们提示在第几段之上
        float rectHeight = topMargin + titleGap + hintSecondHeight + labelHeight;
        // 这里绘制一个小的矩形，表示在这个区域上
        RectF roundRectF = getRoundRectRectF();
        // getRoundRectRectF must run before the hint text is drawn: it sets hintLayoutMode, may
        // trim the three hint strings and may shrink hintTextSize and hintSecondTextSize.
        canvas.drawRoundRect(roundRectF, smallCornerRadius, smallCornerRadius, fillPaint);
        // 绘制一个三角形
        Path path = new Path();
        // triangleLeft is the left edge of the target circle; the base spans circleRadius from
        // triangleLeft + r/2 to triangleLeft + 3r/2, so the apex, triangleHeight below the box
        // bottom (rectHeight), sits straight above the circle centre.
        float triangleLeft = getTriangleTopLeftX();

        float smallCircleSegmentLeftX = triangleLeft + (circleRadius / 2);
        float smallCircleSegmentRightX = smallCircleSegmentLeftX + circleRadius;
        path.moveTo(smallCircleSegmentLeftX, rectHeight);
        path.lineTo(smallCircleSegmentRightX, rectHeight);
        path.lineTo(smallCircleSegmentLeftX+(circleRadius/2), rectHeight + triangleHeight);
        path.close();
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path, fillPaint);

        // 绘制标题文字
        textPaint.setTextAlign(Paint.Align.LEFT);
        float textX;
        // Mode 1 leaves hintGap before the text (and hintEndMargin after it in the box width);
        // mode 2 starts the text at the box edge because it only fits without margins.
        if(hintLayoutMode == 1){
            textX = roundRectF.left+hintGap;
        }else{
            textX = roundRectF.left;
        }
        // The baseline sits one percent-text height below topMargin + titleGap, so the tall
        // percent glyphs fill the space above it; getHintSecondHeight re-measures with the current
        // hintPercent and size.
        float textY = topMargin + titleGap + getHintSecondHeight();
        // 高度和宽度计算完成，进行绘制
        textPaint.setColor(hintTextColor);
        textPaint.setTextSize(hintTextSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        // Drawn left to right as title, percent, next, each advanced by its own measured width;
        // the percent uses the bundled font and the larger size, the other two the default
        // typeface.
        canvas.drawText(hintTitle, textX, textY, textPaint);
        textX = textX + getHintFirstWidth();
        textPaint.setTextSize(hintSecondTextSize);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"dincond-bold-webfont.ttf"));
        canvas.drawText(hintPercent, textX, textY, textPaint);
        // Measured while the bundled font is still set, so the width matches what was just drawn.
        textX = textX + getHintSecondWidth();
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(hintTextSize);
        canvas.drawText(hintNext, textX, textY, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Local copies walk the track: each iteration draws the line startX..stopX, then the
        // circle after it, then jumps past that circle.
        float startX = this.startX;
        float stopX = startX + segmentWidth;

        // 绘制线条
        strokePaint.setColor(inactiveColor);
        float adjustPointX = segmentWidth * segmentIndex + (circleRadius * 2) * (segmentIndex-1<0?0:segmentIndex-1) +offsetX + leftPadding;
        //计算单个长度，知道结束

        for (int i = 0; i < discountLabels.length; i++) {
            // 第一个point显示的是圆形状，如果不是以下都显示的是平头状
            if (i == 0) {
                // Only the first line gets a round cap, giving the track a rounded left end; later
                // lines are butt-capped so they meet the previous circle flush.
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
            } else {
                strokePaint.setStrokeCap(Paint.Cap.BUTT);
            }
            strokePaint.setStrokeWidth(lineStrokeWidth);
            // Lines before the current segment are fully lit, the current one is lit up to startX
            // + offsetX and grey after it, and later ones are grey. When the score is at or past
            // the last threshold, segmentIndex equals the line count, so every line is lit.
            if (i < segmentIndex) {
                // 绘制纯色线条
                strokePaint.setColor(activeColor);
                canvas.drawLine(startX, baselineY, stopX, baselineY, strokePaint);
            } else if (i == segmentIndex) {
                float adjustStartX = stopX - segmentWidth + offsetX;
                // 绘制部分纯色部分灰色的线条
                strokePaint.setColor(activeColor);
                canvas.drawLine(startX, baselineY, adjustStartX, baselineY, strokePaint);
                strokePaint.setColor(inactiveColor);
                canvas.drawLine(adjustStartX, baselineY, stopX, baselineY, strokePaint);
            } else {
                // 绘制灰色的线条
                strokePaint.setColor(inactiveColor);
                canvas.drawLine(startX, baselineY, stopX, baselineY, strokePaint);
            }
            // 绘制点的圆
            int x = Math.round(stopX + circleRadius);
            int y = Math.round(baselineY);
            if (stopX < adjustPointX) {
                // 绘制颜色
                strokePaint.setColor(activeColor);
                textPaint.setColor(activeColor);
            } else if (stopX == adjustPointX) {
                // 绘制颜色
                strokePaint.setColor(activeColor);
                textPaint.setColor(activeColor);
            } else {
                // 绘制颜色
                strokePaint.setColor(inactiveColor);
                textPaint.setColor(dimTextColor);
            }
            strokePaint.setStrokeWidth(circleStrokeWidth);
            canvas.drawCircle(x, y, circleRadius, strokePaint);

            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"dincond-bold-webfont.ttf"));
            // Measured with the bundled font just set and with labelTextSize, so adding half the
            // glyph height to the centre y centres the label vertically in the circle.
            float smallHight = measureLabelHeight(discountLabels[i]);
            int yValue = (int) (y+smallHight/2);
            textPaint.setTextSize(labelTextSize);
            textPaint.setFakeBoldText(true);
            // 绘制文本
            String text = discountLabels[i] == null ? "" : discountLabels[i];
            canvas.drawText(text, x, yValue, textPaint);
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setFakeBoldText(false);

            // 根据百分比绘制标签文字
            textPaint.setColor(tipTextColor);
            textPaint.setTextSize(tipTextSize);
            // The tip baseline sits labelGap below the circle plus half a tip line height,
            // recomputed at the current, possibly shrunk, tipTextSize; that call also leaves
            // textPaint at that size.
            canvas.drawText(pointTips[i], x,  y + circleRadius + labelGap + getBottomTextViewHeight()/2, textPaint);
            // 为下一次循环做准备
            startX = stopX + circleRadius * 2;
            stopX = startX + segmentWidth;
        }
    }
    /**
     * 获取小标签的高度
     */
    private float getBottomTextViewHeight() {
        Paint.FontMetrics fontMetrics;
        float height = 0;
        // Full line height (descent - ascent) rather than tight glyph bounds; it leaves textPaint
        // at tipTextSize.
        textPaint.setTextSize(tipTextSize);
        fontMetrics = textPaint.getFontMetrics();
        height = fontMetrics.descent - fontMetrics.ascent;
        return height;
    }

    /**
     * 获取小点上面字的高度
     * @return
     */
    private float measureLabelHeight(String text){
        // Uses tight glyph bounds rather than font metrics, so the height excludes line spacing;
        // it leaves textPaint at labelTextSize.
        Rect bounds = new Rect();
        text = String.valueOf(text);
        textPaint.setTextSize(labelTextSize);
        textPaint.getTextBounds(text,0,text.length(),bounds);
        return bounds.bottom-bounds.top;
    }

    /**
     * 计算当前分数实际所在的是第几段
     *
     * @return
     */
    private int findSegmentIndex() {
        // Returns i - 1 for the first pair with scorePoints[i-1] <= score < scorePoints[i].
        // Example: thresholds 0, 2000, 3000, 4000, 5000 and score 2500 give 1; a score of 5000 or
        // more matches no pair and returns length - 1, here 4, one past the last line index.
        for (int i = 1; i < scorePoints.length; i++) {
            int beforePoint = scorePoints[i - 1];
            int afterPoint = scorePoints[i];
            if (currentScore>= beforePoint && currentScore < afterPoint) {
                return i - 1;
            }
        }
        return scorePoints.length - 1;
    }

    /**
     * 获取到点亮部分偏移量
     *
     * @param segmentIndex
     * @return
     */
    private float segmentOffset(int segmentIndex) {
        // Maps the score's share of the segment's score range onto segmentWidth. Example: segment
        // 1 of thresholds 0, 2000, 3000 with score 2500 gives (2500 - 2000) / 1000 = 0.5, i.e.
        // half a segment.
        int before = scorePoints[segmentIndex];
        int after = maxScore;
        // For the index past the last line the range runs from the second-to-last threshold to
        // maxScore; the result then only pushes adjustPointX further right, where every circle is
        // already lit.
        if (segmentIndex != scorePoints.length-1) {
            after = scorePoints[segmentIndex + 1];
        }else{
            before = scorePoints[segmentIndex - 1];
        }
        int segmentScore = Math.abs(after - before);
        int scoreOffset = currentScore - before;
        float widthFactor = 1f * scoreOffset / segmentScore;
        float width = segmentWidth * widthFactor;
        return width;
    }

    /**
     * 获取百分比文字的高度
     *
     * @return
     */
    private float getHintSecondHeight() {
        Rect rect = new Rect();
        // Falls back to the sample "5%" when no percent text is set, so room is reserved before
        // data arrives; it leaves textPaint at hintSecondTextSize.
        String text = String.valueOf(!TextUtils.isEmpty(hintPercent)?hintPercent:"5%");
        textPaint.setTextSize(hintSecondTextSize);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.bottom - rect.top;
    }

    /**
     * 获取hint的宽度（百分比前面的部分）
     *
     * @return
     */
    private float getHintFirstWidth() {
        // Measured with whatever typeface textPaint holds; onDraw sets the default typeface before
        // calling it.
        textPaint.setTextSize(hintTextSize);
        float textWidth = textPaint.measureText(hintTitle);
        return textWidth;
    }

    /**
     * 获取百分比文字的宽度
     *
     * @return
     */
    private float getHintSecondWidth() {
        textPaint.setTextSize(hintSecondTextSize);
        float textWidth = textPaint.measureText(hintPercent);
        return textWidth;
    }

    /**
     * 获取到提示+百分比+......的宽度
     *
     * @return
     */
    private float getHintViewWidth() {
        // Sum of the three hint parts, each in the size and typeface onDraw draws it with; it
        // leaves the bundled font on textPaint.
        textPaint.setTextSize(hintTextSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        float firstWidth = textPaint.measureText(hintTitle);
        float thirdWidth = textPaint.measureText(hintNext);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"dincond-bold-webfont.ttf"));
        textPaint.setTextSize(hintSecondTextSize);
        float secondWidth = textPaint.measureText(hintPercent);
        float totalWidth = firstWidth + thirdWidth + secondWidth;
        return totalWidth;
    }

    /**
     *
     * 获取三角形左侧的横坐标
     *
     * @return
     */
    private float getTriangleTopLeftX() {
        // 首先计算单个点的横坐标
        float triangleLeft = leftPadding;
        // At the maximum score the target is the last circle: leftPadding plus all n segments and
        // n - 1 circle diameters.
        if(currentScore==maxScore){
            // 首先计算上面圆形区域宽度
            float smallCicleTotalWidth = 2*circleRadius*(scorePoints.length-2);
            float areaTotalWidth = segmentWidth*(scorePoints.length-1);
            triangleLeft += smallCicleTotalWidth+areaTotalWidth;
        }else{
            // 首先计算上面圆形区域宽度
            int templeate = scorePoints.length - 1;
            // Otherwise k becomes i - 1 for the first i >= 2 whose threshold exceeds the score
            // (default n). Example: thresholds 0, 2000, 3000, 4000, 5000 and score 3500 stop at i
            // = 3, so k = 2 and the triangle points at the 3000 circle; any score below 3000, even
            // under 2000, points at the first circle.
            int i = 2;
            while(i<scorePoints.length){
                if(currentScore<scorePoints[i]){
                    templeate = i - 1;
                    break;
                }
                i++;
            }
            // The left edge of circle k - 1 lies k segments plus k - 1 diameters from leftPadding.
            triangleLeft = triangleLeft + (segmentWidth*templeate + (circleRadius*2)*(templeate-1));
        }
        return triangleLeft;
    }

    /**
     * 获取提示矩形的区域
     *
     * @return
     */
    private RectF getRoundRectRectF() {
        // maxWidth is the whole track width, n * (segmentWidth + 2*circleRadius); the hint text
        // has to fit within it.
        float width = getHintViewWidth();
        float maxWidth = segmentWidth*discountLabels.length+circleRadius*(discountLabels.length)*2;
        // 测量字的长度
        if(width<=(maxWidth-hintGap-hintEndMargin)){
            //第一种可以显示全
            hintLayoutMode = 1;
        }else{
            // Surrounding spaces are trimmed in the fields themselves, so the trimmed strings
            // persist for drawing and later calls.
            hintTitle = hintTitle.trim();
            hintPercent = hintPercent.trim();
            hintNext = hintNext.trim();
            width = getHintViewWidth();
            if(width<=(maxWidth-hintGap-hintEndMargin)){
                //第一种可以显示全
                hintLayoutMode = 1;
            }else{
                // Mode 2 drops the side margins; if even that is too wide, both hint sizes restart
                // from 14sp and 33sp and fall by 1px per step until the text fits.
                hintLayoutMode = 2;
                //第二种可以显示全
                if(width<=maxWidth){
                }else{
                    float defaultTitleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14, getResources().getDisplayMetrics());
                    float defaultSecondSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,33, getResources().getDisplayMetrics());
                    boolean flag = true;
                    while(flag){
                        // The title size stops falling once a step would reach zero; the percent
                        // size reaching zero ends the loop after one more measurement.
                        defaultTitleSize = defaultTitleSize-1;
                        if(defaultTitleSize<=0){
                            defaultTitleSize++;
                        }
                        defaultSecondSize = defaultSecondSize-1;
                        if(defaultSecondSize<=0){
                            defaultSecondSize++;
                            flag = false;
                        }
                        // measureHintWidth writes hintTextSize and hintSecondTextSize, so the size
                        // that fits is the one onDraw then uses.
                        width = measureHintWidth(defaultTitleSize,defaultSecondSize);
                        if(width<=maxWidth){
                            break;
                        }
                    }
                }
            }
        }
        // Vertically the box spans from topMargin down to the line the triangle hangs from.
        float top = topMargin;
        float bottom = top + titleGap+hintSecondHeight + labelHeight;
        float left = 0;
        float right = 0;
        // indexOf returns the first equal label, so duplicate labels anchor the box on the first
        // one, and it returns -1 when the fallback hintPercent is not among the labels.
        int index = Arrays.asList(discountLabels).indexOf(getTopRectangleHint());
        // The anchor segmentWidth*(index+1) + circleRadius*(2*index+1) is the circle centre's
        // distance from leftPadding; rightSpace is what remains to the track end. Example:
        // segmentWidth 132, circleRadius 54 and index 1 give 264 + 162 = 426, and a 960-wide track
        // leaves 534.
        float rightSpace = maxWidth-(segmentWidth*(index+1)+circleRadius*(2*(index+1)-1));
        // Too little room left of the circle for half the box, so the box is pinned to
        // leftPadding.
        if(segmentWidth*(index+1)+circleRadius*(2*(index+1)-1)<width/2){
            left = leftPadding;
            right = startX+width;
            if(hintLayoutMode==1){
                right += hintGap+hintEndMargin;
            }
        }else if(segmentWidth*(index+1)+circleRadius*(2*(index+1)-1)==width/2){
            //居中显示
            left = segmentWidth*(index+1)+circleRadius*(2*(index+1)-1)+leftPadding-width/2;
            if(hintLayoutMode==1){
                left -= hintGap;
            }
            if(left<leftPadding){
                left = leftPadding;
            }
            right = left +width;
            if(hintLayoutMode==1){
                right += hintGap+hintEndMargin;
            }
        }else if(rightSpace<width/2){
            if(hintLayoutMode==1){
                // Too little room right of the circle, so the box is right-aligned at
                // measuredWidth - rightPadding and its left edge comes from a fresh measurement of
                // the text width.
                left = measuredWidth-rightPadding-getHintViewWidth()-hintGap-hintEndMargin;
            }else{
                left = measuredWidth-rightPadding-getHintViewWidth();
            }
            right = measuredWidth - rightPadding;
        }else{
            //居中显示
            left = segmentWidth*(index+1)+circleRadius*(2*(index+1)-1)+leftPadding-width/2;
            // Centred case: left starts at anchor + leftPadding - width/2, moves left by hintGap
            // in mode 1 and is clamped to leftPadding. Example: anchor 426, leftPadding 60, width
            // 300, hintGap and hintEndMargin 39 give left 297 and right 297 + 300 + 78 = 675,
            // centred on the circle at 486.
            if(hintLayoutMode==1){
                left -= hintGap;
            }
            if(left<leftPadding){
                left = leftPadding;
            }
            right = left +width;
            if(hintLayoutMode==1){
                right += hintGap+hintEndMargin;
            }
        }
        return new RectF(left, top, right, bottom);
    }
    /**
     * Stores the trial sizes in the fields before measuring, so the last trial persists; it leaves
     * the typeface unchanged, which after getHintViewWidth is the bundled font.
     */
    private float measureHintWidth(float defaultTitleSize, float defaultSecondSize) {
        hintTextSize = defaultTitleSize;
        hintSecondTextSize = defaultSecondSize;
        textPaint.setTextSize(hintTextSize);
        float firstWidth = textPaint.measureText(hintTitle);
        float thirdWidth = textPaint.measureText(hintNext);
        textPaint.setTextSize(hintSecondTextSize);
        float secondWidth = textPaint.measureText(hintPercent);
        float totalWidth = firstWidth+thirdWidth+secondWidth;
        return totalWidth;
    }

    /**
     * 获取提示矩形所指圆点的文字
     * @return
     */
    private String getTopRectangleHint(){
        String topHint = null;
        // At or past the maximum or the last threshold, the box belongs to the last label.
        if(currentScore>=maxScore || currentScore>=scorePoints[scorePoints.length-1]){
            topHint = discountLabels[discountLabels.length - 1];
        }else{
            int templeate = 0;
            int i = 1;
            // Otherwise it looks for i with scorePoints[i] <= score < scorePoints[i+1] and takes
            // label i - 1, the circle of threshold i; with no match, as for a score under the
            // first threshold, label 0 is kept. Example: thresholds 0, 2000, 3000 and score 2500
            // give i = 1, label 0.
            while (i <= scorePoints.length-2) {
                if(currentScore<scorePoints[i+1] && (currentScore>=scorePoints[i])){
                    templeate = i - 1;
                    break;
                }
                i++;
            }
            if(discountLabels.length>templeate){
                topHint = discountLabels[templeate];
            }
        }
        // hintPercent stands in when no label was chosen.
        return topHint==null?hintPercent:topHint;
    }

    /**
     * 获取数据格式
     * 数据格式    当前赠送率：XX%   下次赠送率：XX%
     *            2000     3000     4000     5000     十万
     *             10%      20%      30%      50%
     * @param headBean
     * @param discountBean
     */
    public void setValue(AwardHeadDiscountBean headBean,DiscountBean discountBean) {
        this.maxScore = discountBean.getMaxScore();
        this.currentScore = discountBean.getCurrentScore();
        this.hintTitle = headBean.getCurrentDiscountTitle();
        if (this.hintTitle == null) {
            this.hintTitle = "";
        }
        this.hintPercent = headBean.getCurrentDiscountPercent();
        if (this.hintPercent == null) {
            this.hintPercent = "";
        }
        this.hintNext = headBean.getNextThePremium();
        if (this.hintNext == null) {
            this.hintNext = "";
        }
        // Clamps the score into 0..maxScore; a score equal to maxScore later selects the last
        // circle in getTriangleTopLeftX.
        if (this.currentScore < 0) {
            this.currentScore = 0;
        } else if (this.currentScore > (this.maxScore)) {
            this.currentScore = (this.maxScore);
        }

        // 初始化显示点和提示ID
        int startDrawablePoints = discountBean.getPointList().size();
        // One more threshold than points: index 0 is a fixed 0, so segment 0 runs from 0 up to the
        // first point's score.
        this.scorePoints = new int[startDrawablePoints + 1];
        this.pointTips = new String[startDrawablePoints];
        this.discountLabels = new String[startDrawablePoints];
        this.scorePoints[0] = 0;
        for (int i = 0; i < startDrawablePoints; i++) {
            DiscountBean.PointListBean pointBean = discountBean.getPointList().get(i);
            // 设置返回额度
            int currentScore = pointBean.getHealthCreditScore();
            // Threshold i + 1 is point i's score, and the same score is appended to the bean's tip
            // prefix to form circle i's tip.
            this.scorePoints[i + 1] = currentScore;
            // 设置标识
            this.pointTips[i] = discountBean.getPointTips() + currentScore;
            this.discountLabels[i] = pointBean.getDiscount() == null ? "" : pointBean.getDiscount();
        }

        // Uses the width of the last measure pass; the next onMeasure recomputes segmentWidth the
        // same way.
        int finalWidth = measuredWidth;
        // 计算段宽度
        this.segmentWidth = (finalWidth - this.discountLabels.length * 2 * circleRadius - this.leftPadding - this.rightPadding) / this.discountLabels.length;
        // Tips change with the data, so the tip size is refitted before the redraw.
        shrinkTipTextToFit();
        //设置完数据就更新
        postInvalidate();
    }
    /**
     * 文本超长时，缩小字体以适应
     * @return
     */
    private void shrinkTipTextToFit() {
        // Nothing to fit before a segment width or tips exist.
        if(segmentWidth == 0){
            return;
        }
        if(pointTips==null || pointTips.length==0){
            return;
        }
        // 设定段间距的中间文本的最长不会超过当前段的长度
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics());
        // The limit is one segment plus one circle diameter minus 4px, the spacing between
        // neighbouring circle centres less a small gap; only the last tip is measured against it.
        float currentDimen = segmentWidth + (circleRadius*2) - 4;
        // Each call restarts from 10sp because measureTipWidth stores every size it tries in
        // tipTextSize; a tip that already fits leaves the size at 10sp.
        float textSize = measureTipWidth(defaultSize);
        boolean flag = true;
        if(textSize>currentDimen){
            while(flag){
                // Drops 1px per step until the last tip fits; if the size would reach zero it is
                // stepped back and the loop ends after one more check.
                defaultSize = defaultSize-1;
                if(defaultSize<=0){
                    flag = false;
                    defaultSize++;
                }
                if(measureTipWidth(defaultSize)<=currentDimen){
                    break;
                }
            }
        }
    }

    /**
     * 根据当前字体大小测量标签的宽度
     * @param defaultSize  改变字体大小至这个值
     * @return
     */
    private float measureTipWidth(float defaultSize) {
        // Assigning the trial size to tipTextSize is how the fitted size reaches onDraw.
        tipTextSize = defaultSize;
        textPaint.setTextSize(tipTextSize);
        float textSize = textPaint.measureText(pointTips[pointTips.length-1]);
        return textSize;
    }
}
