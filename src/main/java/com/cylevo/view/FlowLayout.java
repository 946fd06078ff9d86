/*
 * A ViewGroup that lays out its children left to right and wraps to a new line when the next
 * child's left margin and width would pass the right padding edge. onMeasure and onLayout make the
 * same walk over the children: skip GONE ones, add margins, put itemSpacing between items and
 * lineSpacing between lines, and start each new line at the left padding. When maxLine is
 * positive, the walk stops at the first child that would open a line beyond it, and onMeasure
 * records that stop in exceedingMaxLimit. singleLine turns wrapping off entirely. Every
 * constructor reaches readAttributes, which reads the two spacings from XML attributes.
 */
package com.cylevo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.cylevo.lib.R;

/**
 * 自定义的流式布局
 *
 */

public class FlowLayout extends ViewGroup {
    /**
     * 行间距
     */
    private int lineSpacing;
    /**
     * Horizontal gap in pixels added after each child. It counts in the wrap test for the next
     * child but not in the measured width.
     */
    private int itemSpacing;
    //最多几行
    private int maxLine = -1;
    //是否超出最大行数限制
    private boolean exceedingMaxLimit = false;
    /**
     * When true the wrap test is skipped, so all children stay on one row and maxLine never
     * applies.
     */
    private boolean singleLine = false;

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Both spacings default to 0 px when the attribute is absent. recycle releases the
        // TypedArray after reading.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        a.recycle();
    }

    protected int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * The spacing setters do not request layout. A new value takes effect on the next measure and
     * layout pass.
     */
    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    protected int getItemSpacing() {
        return itemSpacing;
    }

    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    protected boolean isSingleLine() {
        return singleLine;
    }

    /**
     * Like the spacing setters, this does not request layout by itself.
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST and EXACTLY limit a line to the given width. UNSPECIFIED lets a line grow
        // without limit, so children never wrap.
        int maxLineWidth = (selfWidthMode == MeasureSpec.AT_MOST || selfWidthMode == MeasureSpec.EXACTLY) ? selfWidth : Integer.MAX_VALUE;

        // dx is the left edge of the next child, dy is the top of the current line, and maxLineDx
        // is the rightmost x a child may reach.
        int dx = getPaddingLeft(), dy = getPaddingTop(), maxLineDx = maxLineWidth - getPaddingRight();
        // Holds the bottom of the most recently placed child. A new line starts lineSpacing below
        // it.
        int bottom = dy;
        int maxRight = 0;

        int lineCount = 1;
        exceedingMaxLimit = false;

        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // measureChild sizes each child against the parent's specs minus padding, before its
            // width is tested for a wrap.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int lMargin = 0, rMargin = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                lMargin += mlp.leftMargin;
                rMargin += mlp.rightMargin;
            }
            // For example, with padding 0, a width of 300 and dx at 250, a 60 px child fails the
            // test (250 + 60 > 300) and moves to a new line at dx = paddingLeft.
            if ((dx + lMargin + child.getMeasuredWidth()) > maxLineDx && !isSingleLine()) {
                // Reaching maxLine stops the loop, so later children do not count toward the
                // measured size. exceedingMaxLimit is cleared before the loop and set here when
                // the cut is reached.
                if (maxLine > 0 && lineCount >= maxLine) {
                    exceedingMaxLimit = true;
                    break;
                } else {
                    exceedingMaxLimit = false;
                    lineCount++;
                }
                dx = getPaddingLeft();
                // The top of the new line is the last child's bottom plus lineSpacing.
                dy = bottom + lineSpacing;
            }

            int l = dx + lMargin;
            int right = l + child.getMeasuredWidth();
            bottom = dy + child.getMeasuredHeight();

            if (right > maxRight) {
                maxRight = right;
            }

            // The right margin and itemSpacing only shift the next child. maxRight above leaves
            // them out, so trailing space does not widen the measured size.
            dx += lMargin + rMargin + child.getMeasuredWidth() + itemSpacing;
        }

        // 设置最终宽高
        setMeasuredDimension(resolveSize(selfWidth, selfWidthMode, maxRight + getPaddingRight()), resolveSize(selfHeight, selfHeightMode, bottom + getPaddingBottom()));
    }

    /**
     * EXACTLY keeps the given size, AT_MOST takes the used extent capped at the size, and
     * UNSPECIFIED reports the used extent. For example, AT_MOST 400 with content 250 gives 250.
     */
    private static int resolveSize(int size, int mode, int maxUsed) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(maxUsed, size);
            case MeasureSpec.UNSPECIFIED:
            default:
                return maxUsed;
        }
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }

        int lt, lb;

        // Under RTL the padding sides swap, and each child's x is reflected through maxLineDx, so
        // lines fill from the right.
        boolean isLayoutRtl = (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL);
        int selfPaddingLeft = isLayoutRtl ? getPaddingRight() : getPaddingLeft();
        int selfPaddingRight = isLayoutRtl ? getPaddingLeft() : getPaddingRight();

        int dx = selfPaddingLeft, dy = getPaddingTop();
        lb = dy;
        int lineCount = 1;

        // Lines wrap at this edge of the final bounds. It matches onMeasure's limit when the
        // laid-out width equals the measured width.
        int maxLineDx = r - l - selfPaddingRight;

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int lm = 0, rm = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                lm = MarginLayoutParamsCompat.getMarginStart(mlp);
                rm = MarginLayoutParamsCompat.getMarginEnd(mlp);
            }

            if (!singleLine && (dx + lm + child.getMeasuredWidth()) > maxLineDx) {
                if (maxLine > 0 && lineCount >= maxLine) {
                    // Children past the cut get no layout call, so they keep whatever bounds they
                    // last had.
                    break;
                } else {
                    lineCount++;
                }
                dx = selfPaddingLeft;
                dy = lb + lineSpacing;
            }

            lt = dx + lm;
            int right = lt + child.getMeasuredWidth();
            lb = dy + child.getMeasuredHeight();

            if (isLayoutRtl) {
               child.layout(maxLineDx - right, dy, maxLineDx - dx - lm, lb);
            } else {
               child.layout(lt, dy, right, lb);
            }

            dx += lm + rm + child.getMeasuredWidth() + itemSpacing;
        }
    }

    /**
     * 获取最大行数
     */
    public int getMaxLine() {
        return maxLine;
    }

    /**
     * 设置最大行数
     */
    public void setMaxLine(int maxLine) {
        // A value of 0 or less (the default is -1) means no limit. Setting it does not request
        // layout.
        this.maxLine = maxLine;
    }

    /**
     * 是否超出最大行限制
     */
    public boolean isExceedingMaxLimit() {
        // Only onMeasure updates this, so it reflects the last measure pass and is meaningful once
        // that pass has run.
        return exceedingMaxLimit;
    }

    /**
     * 设置是否超出最大行限制
     */
    public void setExceedingMaxLimit(boolean exceedingMaxLimit) {
        // The next onMeasure resets this to false before deciding again, so a value set here lasts
        // only until then.
        this.exceedingMaxLimit = exceedingMaxLimit;
    }

    public interface OnTagClickListener {
        void onClick(String tag);
    }
}
