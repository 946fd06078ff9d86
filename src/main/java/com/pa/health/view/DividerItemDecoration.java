package com.pa.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 差异性分割线的封装类
 * <p>
 * 通过 RecyclerView.ItemDecoration 的子类，来为RecyclerView添加其他组件（如：分割线）
 * ItemDecoration 允许应用为 RecyclerView 中每一个 item 或添加偏移以绘制一些装饰（例如，分割线）。
 * 在添加一个分割线时，只需添加间距和绘制到 item view 之间的空隙。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //默认分割线高度
    private int dividerHeight = 2;
    //划分样式
    private int orientation;
    //定义虚拟分割线的画笔
    private Paint paint;
    //获取分割线系统drawable的属性，类似android:listDivider
    private final int[] attrs = {android.R.attr.listDivider};
    //分割线的drawable
    private Drawable divider;

    /**
     * 默认分割线
     *
     * @param context     上下文
     * @param orientation 分割线的方向（水平还是垂直）
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Only LinearLayout.VERTICAL or HORIZONTAL is accepted; any other value throws before any
        // field is set.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // Reads the theme's android:listDivider; recycle must come after getDrawable, as the array
        // is not usable afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context     上下文
     * @param orientation 分割线的方向（水平还是垂直）
     * @param drawableId  分割线的drawable资源
     */
    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        // The chained constructor validates orientation and loads the theme divider first; it is
        // then replaced, and the height follows the new drawable.
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * 线性布局大小
     *
     * @param outRect outRect为设置好offset之后的矩形
     * @param view    为对应的item视图
     * @param parent  为RecycleView本身
     * @param state   为RecycleView当前的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets dividerHeight pixels of space to its right (VERTICAL)
        // or below it (HORIZONTAL), and onDraw paints into this gap.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    /**
     * 在getItemOffsets设置偏移位置之后，使用canvas画出自定义的分割线
     * 这根分割线只能在偏移出来的offset里面绘制，不可以把分割线画到别的item上面，否则极有可能被ItemView自己绘制的内容覆盖！
     *
     * @param canvas 画布
     * @param view   视图
     * @param state  为RecycleView当前的状态
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView view, RecyclerView.State state) {
        super.onDraw(canvas, view, state);
        // VERTICAL draws lines to the right of each child, and any other orientation draws lines
        // below each child.
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(canvas, view);
        } else {
            drawHorizontal(canvas, view);
        }

    }

    /**
     * 在每个item下方绘制水平分割线
     *
     * @param canvas 画布
     * @param view   RecyclerView
     */
    private void drawHorizontal(Canvas canvas, RecyclerView view) {
        int left = view.getPaddingLeft();//分割线的左padding
        int right = view.getMeasuredWidth() - view.getPaddingRight();//分割线的右padding
        //获取item的数量
        int childSize = view.getChildCount();
        // Stops one short, so the last visible child gets no divider; with zero or one child
        // nothing is drawn.
        for (int i = 0; i < childSize - 1; i++) {
            View child = view.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and spans the padded width.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;
            // Drawable and paint are each optional; with both null nothing is drawn but the
            // offsets still apply.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);//绘制虚拟分割线
            }
        }
    }

    /**
     * 在每个item右侧绘制竖直分割线
     *
     * @param canvas 画布
     * @param view   RecyclerView
     */
    private void drawVertical(Canvas canvas, RecyclerView view) {
        int top = view.getPaddingTop();
        int bottom = view.getMeasuredHeight() - view.getPaddingBottom();
        //获取item的数量
        int childSize = view.getChildCount();
        for (int i = 0; i < childSize - 1; i++) {
            View child = view.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);//绘制虚拟分割线
            }
        }
    }
}
