/*
 * Lays out up to nine adapter-supplied item views in a grid and runs a lottery-style highlight
 * that cycles over them until it reaches a chosen item. An adapter change notification rebuilds
 * the children. onMeasure picks the column count and spacing, and onLayout and the highlight
 * geometry reuse them. startHighlightAnimation loops a ValueAnimator, and draw paints a gradient
 * rounded-rect outline over the current item after the children draw. selectItem sets the target;
 * the update listener ends the animator when the highlight lands there, and the result listener
 * fires 500ms later on the main handler. stopAnimation and detaching end the animator with its
 * listeners removed, so no result is delivered.
 */
package com.health.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.cylevo.app.BaseApplication;

public class LotteryFrameLayout extends FrameLayout {

    /**
     * Source of the item views. It is read only when it reports a change, so the grid stays empty
     * until the adapter notifies a change after setAdapter.
     */
    private BaseAdapter adapter;

    /**
     * Kept so the same observer instance can be unregistered when the adapter is replaced or the
     * view detaches.
     */
    private DataSetObserver adapterObserver;

    /**
     * Looping animator that drives highlightIndex. It is replaced on each start and ended without
     * listeners on stop or detach.
     */
    private ValueAnimator animator;

    /**
     * Callback for an animated selection. It is cleared after one call, so each animated selection
     * reports once.
     */
    private ResultListener2 resultListener;
    /**
     * Index of the item under the outline; 1 is the idle value restored by resetHighlight.
     */
    private int highlightIndex = 1;
    /**
     * Item the animation should stop on. -1 means none: the loop keeps running, and once the
     * animator is idle the outline is hidden.
     */
    private int targetIndex = -1;

    private Paint paint;
    private Matrix matrix;
    /**
     * Recomputed by measureWidth on each measure pass and read by onLayout, measureHeight and
     * getHighlightRect.
     */
    private int columnCount = 2;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Side of the highlight square, in dp until the constructor converts it to pixels.
     * strokeWidth, cornerRadius and startOffset below are likewise dp values that become pixels.
     */
    private int itemSize = 74;
    private float strokeWidth = 2;
    private float cornerRadius = 2;
    private RectF highlightRect;
    /**
     * Upper bound on how many adapter items become children.
     */
    private int maxItems = 9;
    /**
     * Child count set by populateViews. The animation reads it to detect the four-item 2x2 grid.
     */
    private int visibleCount = 0;
    /**
     * Inset of the highlight square from the layout's top-left corner.
     */
    private int startOffset = 4;

    public LotteryFrameLayout(Context context) {
        this(context, null);
    }

    public LotteryFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips its own draw by default; clearing that flag lets the overridden draw
        // run and paint the highlight over the children.
        super.setWillNotDraw(false);
        //设置item间距
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());


        startOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startOffset,
                getResources().getDisplayMetrics());

        itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemSize,
                getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius,
                getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // The gradient spans one item width in local coordinates. getHighlightRect later shifts it
        // with the matrix so it sits over whichever cell is lit.
        Shader shader = new LinearGradient(0, itemSize / 2, itemSize, itemSize / 2, Color.parseColor("#F04D16"), Color.parseColor("#FE9219"), Shader.TileMode.MIRROR);
        paint.setShader(shader);
        // The earlier FILL is overridden here, so the highlight is a strokeWidth outline around
        // the cell rather than a filled square.
        paint.setStyle(Paint.Style.STROKE);
        highlightRect = new RectF();
        matrix = new Matrix();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures each child first. measureWidth and measureHeight then read those
        // measured sizes and replace the frame's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This local shadows the visibleCount field and follows the actual child count, capped at
        // maxItems.
        int visibleCount = Math.min(getChildCount(), maxItems);
        if (visibleCount <= 0) {
            return;
        }
        // columnCount is 2 only for two or four items. Two items get 50dp gaps; a 2x2 grid and
        // every other count get 15dp. The spacing is set before the size below is computed, so
        // measuring and onLayout use the same value.
        if (visibleCount == 2) {
            horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
            verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    getResources().getDisplayMetrics());
        } else {
            horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    getResources().getDisplayMetrics());
            verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    getResources().getDisplayMetrics());
        }
        // measureWidth must run first because it sets columnCount, which measureHeight divides by.
        int width = measureWidth(visibleCount);
        int height = measureHeight(visibleCount);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {// 初始化子控件的位置
        // measure之后才会进行layout，因此可以使用measuredWidth方法
        int visibleCount = Math.min(getChildCount(), maxItems);
        if (visibleCount <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 初始化子控件的位置
        for (int i = 0; i < visibleCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Cells take each child's measured size with no stretching, and the row step uses the
            // height of the child that closes the row. Example: with 5 items in 3 columns, i = 0,
            // 1 and 2 fill row 0, the wrap happens after i = 2, and i = 3 and 4 start row 1.
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int cl = left;
            int ct = top;
            int cr = cl + cw;
            int cb = ct + ch;
            // 对当前子控件进行layout
            child.layout(cl, ct, cr, cb);
            // 更新下次layout的父布局距左边的距离
            left += cw + horizontalSpacing;
            // 如果换行，需要更新下次layout的父布局距上边的距离
            if ((i + 1) % columnCount == 0) {
                left = getPaddingLeft();
                top += ch + verticalSpacing;
            }
        }
    }

    private void populateViews() {
        // Existing children are discarded so that each change notification rebuilds the grid from
        // scratch. getView receives null as convertView, so no old view is reused.
        removeAllViews();
        visibleCount = Math.min(adapter.getCount(), maxItems);
        //绑定item view
        for (int i = 0; i < visibleCount; i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters and drops the adapter so it no longer calls back into a detached view.
        if (adapter != null && adapterObserver != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
            adapter = null;
            adapterObserver = null;
        }
        // Listeners are removed before end() so that ending the animator cannot schedule the
        // delayed result callback.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.setDuration(0);
            animator.end();
        }
        if (resultListener != null) {
            resultListener = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Chooses columns from the item count: 1 to 3 items sit in one row, 4 items form a 2x2 grid,
     * and 5 or more use three columns. The width is the first row's child widths plus the gaps and
     * padding. Example: 9 items of width w give 3w + 2 * horizontalSpacing + horizontal padding.
     */
    private int measureWidth(int visibleCount) {
        if (visibleCount <= 3) {
            columnCount = visibleCount;
        } else if (visibleCount == 4) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }

        //计算总宽度
        int totalWidth = 0;
        for (int i = 0; i < columnCount; i++) {
            int columnWidth = getChildAt(i).getMeasuredWidth();
            totalWidth += columnWidth;
        }
        totalWidth += horizontalSpacing * (columnCount - 1);
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        return totalWidth + paddingWidth;
    }

    /**
     * Rows are the item count divided by columnCount, rounded up, and every row is taken to be as
     * tall as the first child. (visibleCount - 1) / columnCount equals the row count minus one,
     * which is the number of gaps. Example: 5 items in 3 columns give 2 rows and 1 gap.
     */
    private int measureHeight(int visibleCount) {
        int lineNum;
        if (visibleCount % columnCount == 0) {
            lineNum = visibleCount / columnCount;
        } else {
            lineNum = visibleCount / columnCount + 1;
        }
        int totalHeight = getChildAt(0).getMeasuredHeight() * (lineNum)
                + verticalSpacing * ((visibleCount - 1) / columnCount);
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        return totalHeight + paddingHeight;
    }

    /**
     * While the animator runs the outline always shows. When idle it shows only if the highlight
     * sits on the target; after resetHighlight (1 versus -1) nothing is drawn.
     */
    public void drawHighlight(Canvas canvas) {
        if ((animator != null && animator.isRunning()) || highlightIndex == targetIndex) {
            //当前点亮的item
            canvas.drawRoundRect(getHighlightRect(highlightIndex), cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children draw first so the outline lies on top of them.
        super.draw(canvas);
        drawHighlight(canvas);
    }

    /**
     * Maps a 0-based index to a 1-based row and column and fills the shared highlightRect. The
     * cell pitch uses the first child's width plus spacing in both directions, which assumes
     * square items. Example: index 4 with 3 columns gives item 5, row 2, column 2, so left =
     * startOffset + width + spacing, and top works out the same.
     */
    private RectF getHighlightRect(int index) {
        int itemIndex = index + 1;
        int lineNum = (itemIndex - 1) / columnCount + 1;
        int columnNum;
        if (columnCount <= 2) {
            // With one column every index lands in column 1. With two columns, even 0-based
            // indices go left and odd ones go right.
            columnNum = (itemIndex - 1) % columnCount == 0 ? 1 : 2;
        } else {
            int c = itemIndex % 3;
            columnNum = c == 0 ? 3 : c;
        }
        // onMeasure always sets both spacings to the same value, so using verticalSpacing for
        // columns and horizontalSpacing for rows gives the same offsets.
        highlightRect.left = startOffset + ((getChildAt(0).getMeasuredWidth()) + verticalSpacing) * (columnNum - 1);
        highlightRect.top = startOffset + ((getChildAt(0).getMeasuredWidth()) + horizontalSpacing) * (lineNum - 1);
        highlightRect.right = highlightRect.left + itemSize;
        highlightRect.bottom = highlightRect.top + itemSize;
        if (matrix != null && paint.getShader() != null) {
            // Moves the gradient origin to the rect's corner so the colour run lines up with the
            // cell rather than with the layout origin.
            matrix.setTranslate(highlightRect.left, highlightRect.top);
            paint.getShader().setLocalMatrix(matrix);
        }
        // This returns the one reused RectF, so callers must not keep it across calls.
        return highlightRect;
    }

    /**
     * Receives the 0-based index that an animated or direct selection stopped on, or the
     * out-of-range index that was passed to selectItem.
     */
    public interface ResultListener2 {
        void onResult(int index);
    }

    /**
     * Returns to the idle state with no target: a running loop continues, and drawHighlight shows
     * nothing once the animator stops.
     */
    private void resetHighlight() {
        highlightIndex = 1;
        targetIndex = -1;
    }

    /**
     * Children are not built here; they are built on the adapter's next change notification, which
     * also resets the highlight. A null adapter throws, after any previous adapter has already
     * been unregistered.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
            this.adapter = null;
            adapterObserver = null;
        }
        if (adapter != null) {
            this.adapter = adapter;
            adapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    resetHighlight();
                    populateViews();
                }
            };
            this.adapter.registerDataSetObserver(adapterObserver);
        } else {
            throw new NullPointerException("adapter is null");
        }
    }

    /**
     * Starts an endless sweep over all children. It needs at least one child and ends only through
     * selectItem, stopAnimation or detach.
     */
    public void startHighlightAnimation() {
        // 设置默认高亮所在第一个View
        int itemCount = getChildCount();
        if (itemCount < 1) {
            return;
        }
        resetHighlight();//还原初始值
        // Any previous run is ended with its listeners removed, so it cannot deliver a stale
        // result.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
        }
        // Values run from 0 up to itemCount, about 300ms per item. For 9 items a lap takes 2700ms
        // and then restarts from 0.
        animator = ValueAnimator.ofInt(0, itemCount);
        animator.setDuration(itemCount * 300);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                highlightIndex = (int) animator.getAnimatedValue();
                // In the 2x2 layout children are placed row by row, so swapping 2 and 3 makes the
                // sweep go 0, 1, 3, 2 around the grid instead of zigzagging.
                if (visibleCount == 4 && (highlightIndex == 2 || highlightIndex == 3)) {
                    highlightIndex = highlightIndex == 2 ? 3 : 2;
                }
                // The target is compared after the swap. Removing the update listener before end()
                // stops end() from overwriting highlightIndex with the final animated value.
                if (highlightIndex == targetIndex) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                } else {
                    invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the listeners makes this end handler run only once.
                animation.removeAllListeners();

                // Redraws with the animator stopped, so the outline stays only if the highlight
                // reached the target.
                invalidate();
                // The result is held back 500ms so the final cell stays lit before the listener is
                // told. highlightIndex is read at that moment and then reset.
                post(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                                                                           @Override
                                                                           public void run() {
                                                                               int result = highlightIndex;
                                                                               resetHighlight();
                                                                               if (resultListener != null) {
                                                                                   resultListener.onResult(result);
                                                                                   resultListener = null;
                                                                               }
                                                                           }
                                                                       }
                                , 500L);
                    }
                });

            }
        });
        animator.start();
    }

    /**
     * With a valid index, the target is stored. A running animation will stop on it and report
     * through resultListener; otherwise the item is lit at once and listener gets the index after
     * 500ms. An out-of-range index such as -1 ends any running animation without callbacks and
     * reports that index immediately.
     */
    public void selectItem(final int index, final ResultListener2 listener) {
        if (index >= 0 && index < getChildCount()) {
            resultListener = listener;
            targetIndex = index;
            //当前有运行动画则添加结束监听回调，否则直接执行
            if ((animator != null && animator.isRunning())) {
                return;
            }
            highlightIndex = targetIndex;//如果已经结束动画，则直接展示结果
            invalidate();
            // This path calls the listener argument, not the stored resultListener.
            post(new Runnable() {
                @Override
                public void run() {
                    BaseApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetHighlight();
                            if (listener != null) {
                                listener.onResult(index);
                            }
                        }
                    }, 500L);
                }
            });

        } else {
            if (animator != null && animator.isRunning()) {
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                animator.end();
            }
            if (listener != null) {
                listener.onResult(index);
            }
        }
    }

    public boolean isAnimating() {
        if (animator != null) {
            return animator.isRunning();
        }
        return false;
    }

    /**
     * Ends the sweep with no result callback. After resetHighlight, the invalidate removes the
     * outline.
     */
    public void stopAnimation() {
        resetHighlight();
        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
        }
        invalidate();
    }
}
