/* Stand-in for the PickerView library (a modified com.bigkoo 2.x), which no registry serves: a wheel that
 * draws the items of its adapter around the selected one, scrolls with the finger, settles on the nearest
 * item and reports it. */
package com.bigkoo.pickerview.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;

public class WheelView extends View {

    /** Told each time the wheel has been scrolled by the user and has settled. */
    public interface OnWheelViewScrollListener {
        void onWheelViewScroll();
    }

    private static final float LINE_SPACING = 2.0f;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelViewScrollListener onWheelViewScrollListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private float textSize;
    private boolean customTextSize;
    private int itemsVisible = 7;
    private boolean cyclic = true;
    private boolean dividerHide;
    private boolean scaleContent = true;
    private boolean touchEnabled = true;
    private String label;
    private boolean labelToRightOfContent;
    private String widestContent;
    private int currentItem;
    private float scrollOffset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20 * context.getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setColor(0xffa8a8a8);
        paintCenter.setColor(0xff2a2a2a);
        paintLabel.setColor(0xff2a2a2a);
        paintDivider.setColor(0xffd5d5d5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
    }

    private void applyTextSize() {
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        paintLabel.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return textSize * LINE_SPACING;
    }

    // ----- setters -----

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        scrollOffset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((currentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, currentItem));
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Sets the text size in sp, unless a custom size has been set. */
    public final void setTextSize(float size) {
        if (size > 0 && !customTextSize) {
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            applyTextSize();
        }
    }

    /** Sets the text size in sp; later calls of setTextSize are ignored. */
    public final void setCustomTextSize(float size) {
        if (size > 0) {
            customTextSize = true;
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            applyTextSize();
        }
    }

    public final void setItemsVisible(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = visibleCount;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabelColor(int color) {
        paintLabel.setColor(color);
        invalidate();
    }

    /** Draws the label right after the content, whose widest text is given. */
    public void setLabelToRightOfContent(boolean toRight, String widestContent) {
        this.labelToRightOfContent = toRight;
        this.widestContent = widestContent;
        invalidate();
    }

    public void setDividerHide(boolean hide) {
        this.dividerHide = hide;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    /** Sets whether the items away from the center are drawn smaller. */
    public void setScaleContent(boolean scaleContent) {
        this.scaleContent = scaleContent;
        invalidate();
    }

    /** Sets whether the wheel can be scrolled by touch. */
    public void setTouchFlg(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setOnWheelViewScrollListener(OnWheelViewScrollListener listener) {
        this.onWheelViewScrollListener = listener;
    }

    // ----- drawing -----

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String contentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (textSize * 6);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int offsetItems = Math.round(scrollOffset / itemHeight);
        float rest = scrollOffset - offsetItems * itemHeight;
        int center = currentItem + offsetItems;
        int half = itemsVisible / 2 + 1;
        float centerX = getWidth() / 2f;
        for (int i = -half; i <= half; i++) {
            int index = center + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = contentText(adapter.getItem(index));
            float y = centerY + i * itemHeight - rest;
            boolean isCenter = i == 0;
            Paint paint = isCenter ? paintCenter : paintOuter;
            float size = textSize;
            if (scaleContent && !isCenter) {
                size = textSize * Math.max(0.6f, 1f - 0.1f * Math.abs(i));
            }
            paint.setTextSize(size);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (isCenter && label != null) {
                float labelX;
                if (labelToRightOfContent) {
                    String widest = widestContent != null ? widestContent : text;
                    labelX = centerX + paint.measureText(widest) / 2 + textSize / 4;
                } else {
                    labelX = getWidth() - paintLabel.measureText(label) - textSize / 2;
                }
                canvas.drawText(label, labelX, baseline, paintLabel);
            }
        }
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        if (!dividerHide) {
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        }
    }

    // ----- scrolling -----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float fling = -velocityTracker.getYVelocity() * 0.2f;
                velocityTracker.recycle();
                velocityTracker = null;
                settle(scrollOffset + fling);
                return true;
            default:
                return true;
        }
    }

    private void clampOffset() {
        if (!cyclic) {
            float itemHeight = itemHeight();
            float min = -currentItem * itemHeight;
            float max = (count() - 1 - currentItem) * itemHeight;
            scrollOffset = Math.max(min, Math.min(max, scrollOffset));
        }
    }

    private void settle(float targetOffset) {
        float itemHeight = itemHeight();
        int items = Math.round(targetOffset / itemHeight);
        if (!cyclic) {
            items = Math.max(-currentItem, Math.min(count() - 1 - currentItem, items));
        }
        final int targetItems = items;
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, targetItems * itemHeight);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                currentItem += targetItems;
                scrollOffset = 0;
                currentItem = getCurrentItem();
                invalidate();
                if (onWheelViewScrollListener != null) {
                    onWheelViewScrollListener.onWheelViewScroll();
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
            }
        });
        settleAnimator.start();
    }
}
