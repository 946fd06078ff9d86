/*
 * Draws a horizontal credit scale: a bar split into one segment per level with white gaps, a
 * description above each segment and its minimum value below. The segment holding the current
 * score gets an orange gradient and a stretched bitmap box behind its label. setScaleValue fills
 * the description and minimum arrays and stores the score, and onMeasure caches the width and the
 * bar's vertical centre. onDraw walks the segments left to right, picks the highlighted one
 * through findLevelIndex, then caps both bar ends with half-circle arcs.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.health.R;
import com.health.bean.CreditLevelBean;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.InputStream;
import java.util.List;

@Instrumented
public class CreditHorizontalScaleView extends View {
    private Paint linePaint;
    private TextPaint topTextPaint;
    private TextPaint bottomTextPaint;
    /**
     * Stroke width, text sizes, margins and the paddings below are declared in dp or sp and
     * converted to pixels in place by initPaints, so that method must run only once.
     */
    private float strokeWidth = 7;
    private float topTextSize = 11;
    private float bottomTextSize = 10;
    private float bottomMargin = 8;
    /**
     * -1 means no score: onDraw then highlights no segment and draws every one with an inactive
     * gradient.
     */
    private int currentValue = -1;
    private int maxValue = 360;
    private int measuredWidth;
    private float topMargin = 4;

    private int levelCount = 5;//分级数量
    private int currentLevel = 0;//起始级别
    private int normalTextColor = Color.parseColor("#666666");
    private int highlightTextColor = Color.parseColor("#FFFFFF");
    private int bottomTextColor = Color.parseColor("#999999");
    private int activeStartColor = Color.parseColor("#FFFEA038");
    private int activeEndColor = Color.parseColor("#FFFE9B38");

    /**
     * Translucent gradients for segments that do not hold the score, used in order from left to
     * right; gradientIndex picks the pair and stops at the last one, so with five levels and the
     * score in level 1 the inactive levels 0, 2, 3 and 4 get pairs 0, 1, 2 and 3.
     */
    private int[] inactiveStartColors = {
            Color.parseColor("#1EFEB338"),
            Color.parseColor("#1EFEAD38"),
            Color.parseColor("#1EFEA638"),
            Color.parseColor("#1EFE9A38")};


    private int[] inactiveEndColors = {
            Color.parseColor("#1EFEAE38"),
            Color.parseColor("#1EFEA738"),
            Color.parseColor("#1EFEA138"),
            Color.parseColor("#1EFE9538")};
    /**
     * Running index into the inactive colour arrays during one onDraw pass; onDraw resets it to -1
     * at the end so each redraw starts again from the first pair.
     */
    private int gradientIndex = -1;

    /**
     * Vertical centre of the bar in pixels, set in onMeasure.
     */
    private float lineY;
    private float gapWidth = 2;
    /**
     * Size of the bitmap box behind the highlighted label: at least 20dp high or the top text
     * height plus 4px, and the bitmap's own width capped at 34dp.
     */
    private int textBoxHeight = 0;
    private int textBoxWidth = 0;
    private float leftPadding = 20;
    private float rightPadding = 20;
    private float topPadding = 24;
    private float bottomPadding = 24;
    private Bitmap scaleBitmap;
    private Paint bitmapPaint;
    private RectF textRect;

    private Paint arcPaint;
    private RectF leftArcRect;
    private RectF rightArcRect;

    private String[] descTexts;
    private String[] minValues;
    /**
     * Pixel width of one segment, derived from the cached measuredWidth and recomputed in both
     * onMeasure and setScaleValue.
     */
    private float segmentWidth;


    public CreditHorizontalScaleView(Context context) {
        this(context, null);
    }

    public CreditHorizontalScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditHorizontalScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        //设置圆角背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        // White background with 3dp rounded corners behind the whole scale.
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        gradientDrawable.setCornerRadius(DensityUtil2.dp2px(getContext(), 3));
        setBackgroundDrawable(gradientDrawable);
    }

    private void initPaints() {

        topPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topPadding, getResources().getDisplayMetrics());
        bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomPadding, getResources().getDisplayMetrics());
        leftPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftPadding, getResources().getDisplayMetrics());
        rightPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightPadding, getResources().getDisplayMetrics());
        gapWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapWidth, getResources().getDisplayMetrics());
        topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMargin, getResources().getDisplayMetrics());
        bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());

        // 线段画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        // 顶部文字画笔
        topTextPaint = new TextPaint();
        topTextPaint.setAntiAlias(true);
        topTextPaint.setTypeface(Typeface.DEFAULT);
        topTextPaint.setTextAlign(Paint.Align.CENTER);
        topTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, topTextSize, getResources().getDisplayMetrics());
        topTextPaint.setTextSize(topTextSize);

        // 底部文字画笔
        bottomTextPaint = new TextPaint();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setTypeface(Typeface.DEFAULT);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, bottomTextSize, getResources().getDisplayMetrics());
        bottomTextPaint.setTextSize(bottomTextSize);

        //图片画笔
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setTypeface(Typeface.DEFAULT);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);
        // The bitmap is loaded here because its width sets textBoxWidth a few lines below.
        scaleBitmap = loadScaleBitmap();

        textBoxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        if (textBoxHeight < getTopTextViewHeight() + 4) {
            textBoxHeight = (int) (getTopTextViewHeight() + 4);
        }
        textBoxWidth = scaleBitmap.getWidth();
        int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
        if (textBoxWidth > maxWidth) {
            textBoxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
        }

        // 添加圆弧画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth / 2);
        arcPaint.setStyle(Paint.Style.FILL);
        textRect = new RectF();
        leftArcRect = new RectF();
        rightArcRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content height stacks top padding, label box, top margin, bar stroke, bottom margin,
        // bottom text height and bottom padding; resolveHeight then fits it to the parent's spec.
        int viewHeight = (int) Math.ceil(resolveHeight(heightMeasureSpec, (int) (topPadding + strokeWidth + bottomMargin + getBottomTextViewHeight() + topMargin + textBoxHeight + bottomPadding)));
        int viewWidth = (int) Math.ceil(resolveWidth(widthMeasureSpec));
        this.measuredWidth = viewWidth;
        setMeasuredDimension(viewWidth, viewHeight);

        // Width left after both paddings, the n-1 gaps and room for one bottom label, split
        // evenly; e.g. 1000px wide, 60px paddings, a 20px label and four 6px gaps give
        // (1000-20-60-60-24)/5 = 167.2px per segment.
        segmentWidth = (measuredWidth - getBottomFirstTextViewWidth() - leftPadding - rightPadding - (levelCount - 1) * gapWidth) / (float) levelCount;
        // The bar centre sits below the label box and top margin by half the stroke.
        lineY = topPadding + textBoxHeight + topMargin + strokeWidth / 2;
    }

    /**
     * The view has no content width of its own: it takes the parent's size for AT_MOST and
     * EXACTLY, and Integer.MAX_VALUE when unspecified.
     */
    private int resolveWidth(int measureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(measureSpec);
        int widthSize = MeasureSpec.getSize(measureSpec);

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(Integer.MAX_VALUE,
                        widthSize);
                break;
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Integer.MAX_VALUE;
                break;
        }

        return result;
    }

    /**
     * Returns the content height unless the parent fixes the height exactly, and shrinks it to the
     * available size under AT_MOST.
     */
    private int resolveHeight(int measureSpec, int contentHeight) {
        int result = contentHeight;

        int heightMode = MeasureSpec.getMode(measureSpec);
        int heightSize = MeasureSpec.getSize(measureSpec);

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(contentHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                result = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = contentHeight;
                break;
        }

        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both label arrays are filled only by setScaleValue, so until it runs the view shows only
        // its background.
        if (null == minValues || minValues.length == 0 || null == descTexts || descTexts.length == 0) {
            return;
        }
        float lineStartX = leftPadding;
        float lineEndX = lineStartX + segmentWidth;

        // 顶部文字基线
        float textY = topPadding + getTopTextViewHeight();
        // Remembers which level was highlighted so the end arcs can match its colour.
        int matchIndex = -1;
        // The loop starts at currentLevel, which setScaleValue resets to 0; lineStartX and
        // lineEndX advance by one segment plus one gap per step.
        for (int i = currentLevel; i < levelCount; i++) {
            float segmentStartX = lineStartX;
            float segmentEndX = lineEndX;

            // A segment is highlighted only when a score was set and this level is the one
            // findLevelIndex picks for it.
            if (currentValue != -1 && i == findLevelIndex()) {
                //画渐变色
                matchIndex = findLevelIndex();
                // The first and last segments are shortened by half the stroke so the half-circle
                // arcs drawn after the loop fill the remaining ends.
                segmentStartX = i == currentLevel ? segmentStartX + strokeWidth / 2 : segmentStartX;
                segmentEndX = i == levelCount - 1 ? segmentEndX - strokeWidth / 2 : segmentEndX;

                // The gradient spans the untrimmed segment bounds, not the shortened line.
                LinearGradient activeGradient = new LinearGradient(lineStartX, lineY, lineEndX, lineY, activeStartColor, activeEndColor, Shader.TileMode.MIRROR);
                linePaint.setShader(activeGradient);
                canvas.drawLine(segmentStartX, lineY, segmentEndX, lineY, linePaint);

                // 绘制顶部图形和文字
                float textCenterX = lineStartX + (segmentWidth) / 2f;
                textRect.top = topPadding;
                textRect.bottom = topPadding + textBoxHeight;
                float textWidth = topTextPaint.measureText(descTexts[i]);
                // Text wider than the box plus 8px widens the box to the text width plus 4px,
                // starting 4px left of the centred text and clamped to the segment's edges;
                // otherwise the box is textBoxWidth wide and centred on the segment.
                if (textWidth > textBoxWidth + 8) {
                    textRect.left = lineStartX + segmentWidth / 2f - textWidth / 2 - 4;
                    textRect.left = Math.max(textRect.left, lineStartX );

                    textRect.right = textRect.left + textWidth + 4;
                    textRect.right = Math.min(textRect.right, lineStartX + segmentWidth );
                } else {
                    textRect.left = lineStartX + segmentWidth / 2f - textBoxWidth / 2;
                    textRect.right = textRect.left + textBoxWidth;
                }

                // The bitmap is released in onDetachedFromWindow, so a view that is reattached
                // reloads it here.
                if (null == scaleBitmap) {
                    scaleBitmap = loadScaleBitmap();
                }
                // A null source rectangle stretches the whole bitmap into textRect.
                canvas.drawBitmap(scaleBitmap, null, textRect, bitmapPaint);

                String text = descTexts[i];
                topTextPaint.setTextAlign(Paint.Align.CENTER);
                topTextPaint.setColor(highlightTextColor);
                canvas.drawText(text, textCenterX, textY, topTextPaint);
            } else {
                gradientIndex++;
                if (inactiveStartColors.length <= gradientIndex) {
                    gradientIndex = inactiveStartColors.length - 1;
                }

                LinearGradient activeGradient = new LinearGradient(lineStartX, lineY, lineEndX, lineY, inactiveStartColors[gradientIndex], inactiveEndColors[gradientIndex], Shader.TileMode.MIRROR);
                linePaint.setShader(activeGradient);

                // Same half-stroke trimming as in the highlighted branch.
                segmentStartX = i == currentLevel ? segmentStartX + strokeWidth / 2 : segmentStartX;
                segmentEndX = i == levelCount - 1 ? segmentEndX - strokeWidth / 2 : segmentEndX;

                canvas.drawLine(segmentStartX, lineY, segmentEndX, lineY, linePaint);

                topTextPaint.setTextAlign(Paint.Align.CENTER);
                topTextPaint.setColor(normalTextColor);
                String text = descTexts[i];
                canvas.drawText(text, lineStartX + segmentWidth / 2, textY, topTextPaint);
            }

            // 绘制分段间隔
            if (i != levelCount - 1) {
                linePaint.setShader(null);
                linePaint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawLine(lineEndX, lineY, lineEndX + gapWidth, lineY, linePaint);
            }

            // 绘制底部文字
            String minText = minValues[i];
            // The baseline sits below the bar's bottom edge by the bottom margin plus a full text
            // height; the label is centred on the segment's start x, so each value marks where its
            // level begins.
            float bottomTextY = lineY + strokeWidth / 2 + getBottomTextViewHeight() + bottomMargin;
            canvas.drawText(minText, lineStartX, bottomTextY, bottomTextPaint);

            // 更新当前线段位置
            lineStartX = lineEndX + gapWidth;
            lineEndX = lineStartX + segmentWidth;
        }

        // 绘制最左侧圆弧和最右侧圆弧
        float radius = strokeWidth / 2;
        leftArcRect.left = leftPadding;
        leftArcRect.top = lineY - radius;
        leftArcRect.right = leftArcRect.left + strokeWidth;
        leftArcRect.bottom = lineY + radius;
        // 第一个线段命中时使用高亮颜色
        if (matchIndex == currentLevel) {
            arcPaint.setColor(activeStartColor);
        } else {
            // An inactive first segment always takes colour pair 0, so this cap matches its start
            // colour.
            arcPaint.setColor(inactiveStartColors[0]);
        }
        canvas.drawArc(leftArcRect, 90, 180, false, arcPaint);

        // The right arc's box ends where the last segment's untrimmed end lies (width minus first
        // label width minus right padding), and sweeping 180° from 270° draws its right half.
        rightArcRect.left = getWidth() - getBottomFirstTextViewWidth() - strokeWidth - rightPadding;
        rightArcRect.top = lineY - radius;
        rightArcRect.right = rightArcRect.left + strokeWidth;

        rightArcRect.bottom = lineY + radius;
        // 最后一个线段命中时使用高亮颜色
        if (matchIndex == levelCount - 1) {
            arcPaint.setColor(activeEndColor);
        } else {
            arcPaint.setColor(inactiveEndColors[inactiveEndColors.length - 1]);
        }
        canvas.drawArc(rightArcRect, 270, 180, false, arcPaint);
        gradientIndex = -1;
    }

    /**
     * Line height taken as descent minus ascent after reapplying the configured text size.
     */
    private float getTopTextViewHeight() {
        topTextPaint.setTextSize(topTextSize);
        Paint.FontMetrics fontMetrics = topTextPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    private float getBottomTextViewHeight() {
        bottomTextPaint.setTextSize(bottomTextSize);
        Paint.FontMetrics fontMetrics = bottomTextPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Width of the first minimum label, or of "0" before data is set; it is reserved at the right
     * of the bar in both the segment width and the right arc position.
     */
    private float getBottomFirstTextViewWidth() {
        String text = null == minValues || minValues.length == 0 ? "0" : minValues[0];
        bottomTextPaint.setTextSize(bottomTextSize);
        return bottomTextPaint.measureText(text);
    }

    /**
     * 设置数值和分级信息
     *
     * @param value 当前分值
     * @param list  分级列表，每一项对应一个等级
     */
    public void setScaleValue(int value, List<CreditLevelBean> list) {
        // A null list leaves the previous data and score unchanged.
        if (null == list) {
            return;
        }
        // levelCount follows the list size; an empty list leaves both arrays empty, which onDraw
        // treats as no data.
        levelCount = list.size();
        currentLevel = 0;
        descTexts = new String[levelCount];
        minValues = new String[levelCount];
        for (int i = 0; i < levelCount; i++) {
            CreditLevelBean creditLevelBean = list.get(i);
            descTexts[i] = creditLevelBean.getDesc();
            // Minimums are kept as strings because they are drawn as bottom labels and parsed back
            // in findLevelIndex.
            minValues[i] = String.valueOf(creditLevelBean.getMin());
        }
        currentValue = value;
        // Recomputed because levelCount and the first label width may have changed; measuredWidth
        // stays 0 until the first measure, when onMeasure recomputes it.
        segmentWidth = (measuredWidth - getBottomFirstTextViewWidth() - leftPadding - rightPadding - (levelCount - 1) * gapWidth) / (float) levelCount;
        invalidate();
    }

    /**
     * Scans adjacent minimums for the first half-open range [min[i], min[i+1]) holding the score
     * and returns i; a score outside all those ranges returns the last index. E.g. with minimums
     * 0, 100, 200, a score of 150 gives 1 and a score of 250 gives 2.
     */
    private int findLevelIndex() {
        int position = 1;
        while (position < minValues.length) {
            int level = Integer.valueOf(minValues[position - 1]);
            int nextLevel = Integer.valueOf(minValues[position]);
            if (currentValue >= level && currentValue < nextLevel) {
                return position - 1;
            }
            position++;
        }
        return minValues.length - 1;
    }

    private Bitmap loadScaleBitmap() {
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha channel.
        scaleOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        scaleOptions.inPurgeable = true;
        scaleOptions.inInputShareable = true;

        Bitmap result = null;
        InputStream scaleInputStream = null;
        try {
            // Reading the raw stream decodes the file as stored, without the density scaling
            // decodeResource applies; any failure is swallowed and leaves result null.
            scaleInputStream = getContext().getResources().openRawResource(R.mipmap.credit_scale_sekuai);
            result = BitmapFactoryInstrumentation.decodeStream(scaleInputStream, null, scaleOptions);
        } catch (Exception e) {
        } finally {
            // The stream is closed whether decoding succeeded or not.
            if (null != scaleInputStream) {
                try {
                    scaleInputStream.close();
                } catch (Exception e) {
                }
            }
        }

        // Falls back to decoding the resource directly when the stream decode produced nothing.
        if (result == null) {
            result = BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.credit_scale_sekuai);

        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycles and nulls the bitmap; onDraw reloads it if the view is drawn again, while
        // textBoxWidth keeps the size from the first load.
        if (null != scaleBitmap && !scaleBitmap.isRecycled()) {
            scaleBitmap.recycle();
            System.gc();
            scaleBitmap = null;
        }
        super.onDetachedFromWindow();
    }
}
