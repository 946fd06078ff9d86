/*
 * A horizontally scrolling tab strip driven by a ViewPager: setViewPager inflates one equal-weight
 * tab view per adapter page into a single LinearLayout and registers this view as the pager's
 * page-change listener. onPageScrolled stores the page index and fractional offset in shared
 * fields, scrolls the strip so the moving tab stays centred, and invalidates. onDraw then rebuilds
 * the indicator rectangle from those same fields and paints a rounded bar along the bottom edge.
 * Page selection and tab clicks recolour the titles and move the fake-bold style; clicks also
 * switch the pager and notify a TabSelectListener. Nothing is scrolled or drawn until setViewPager
 * has set tabCount.
 */
package com.pa.health.tabsummary.flowInformation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pa.health.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Description: 主页下的tablayout
 */
public class ContentTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Assigned before initAttributes runs, because dpToPx and spToPx read it to convert the
     * default sizes.
     */
    private Context context;//上下文对象

    private LinearLayout tabContainer;// tab项的容器
    private int tabCount;// tab项的总数
    private int currentPosition;// 当前选中的 tab 位置
    /**
     * Fraction of the way from currentPosition toward the next page, kept in 0..1; negative or NaN
     * input is stored as 0.
     */
    private float positionOffset = 0f;// 当前 tab 位置与下一个 tab 位置的偏移量

    //默认tab下划线的宽度
    private float defaultIndicatorWidth = 32;
    //默认tab下划线的高度
    private float defaultIndicatorHeight = 1.5F;
    //默认tab下划线圆角角度
    private float defaultCornerRadius = 100F;
    //tab下划线drawable
    private GradientDrawable indicatorDrawable = new GradientDrawable();
    //下划线颜色
    private int indicatorColor = Color.parseColor("#FF6600");

    // tab下划线的宽度
    private float indicatorWidth;
    // tab下划线的高度
    private float indicatorHeight;
    // tab下划线的圆角弧度
    private float indicatorCornerRadius;
    //tab文字大小
    private float selectedTextSize;

    //tab文字选中颜色
    private int selectedTextColor;
    //tab文字未选中颜色
    private int normalTextColor;
    //文字与tab边缘的间距
    private float textInset;

    /**
     * Used only to measure title widths at selectedTextSize in updateIndicator, never to draw.
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //默认text大小
    private float defaultSelectedTextSize = 14;
    //默认text选中色
    private String defaultSelectedTextColor = "#FF6600";
    //默认text未选中色
    private String defaultNormalTextColor = "#6A6A6A";
    //默认tab高度
    private int defaultTabHeight = 36;

    // 用于绘制下划线矩形
    private Rect indicatorRect = new Rect();
    //用于绘制tab矩形
    private Rect tabRect = new Rect();

    //tabclick监听
    private TabSelectListener tabSelectListener;

    // ViewPager 实例
    private ViewPager viewPager;

    /**
     * 初始化控件
     *
     * @param context 可以用于获取资源，样式等操作
     * @param attrs   从XML属性文件拿到的属性集合
     */
    public ContentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 实例化相关对象
        this.context = context;
        setFillViewport(true); // 是否填充视图，当内容大小小于视图大小时拉伸内容，使其填充视图
        setWillNotDraw(false); // 设置是否需要绘制，用于自定义ViewGroup时的绘制决策
        setClipChildren(false); // 允许子视图超出父视图的边界部分显示（影响绘制）
        setClipToPadding(false); // 表示父视图的内边距（padding）不会在其内容绘制时被考虑
        // 初始化tab容器
        tabContainer = new LinearLayout(context);
        // The container is the scroll view's only child; every tab is added to it and located by
        // child index.
        addView(tabContainer);

        // 获取自定义属性
        initAttributes(context, attrs);
        // Reads the raw android:layout_height string; a null attribute set, as from the
        // one-argument constructor, skips the check.
        String height = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        // "-1" and "-2" match the values of MATCH_PARENT and WRAP_CONTENT, so only those sizes
        // trigger the fixed container height.
        if ("-1".equals(height) || "-2".equals(height)) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The container becomes defaultTabHeight dp tall, e.g. 36 × 3.0 + 0.5 = 108.5, which
            // truncates to 108 px at density 3.0.
            params.height = dpToPx(defaultTabHeight);
            tabContainer.setLayoutParams(params);
        }
    }

    /**
     * 仅有Context 实例化
     */
    public ContentTabLayout(Context context) {
        this(context, null);
    }

    /**
     * 有 Attribute 实例化
     */
    public ContentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Values are read by raw index into the styleable array, so reordering the declared
        // attributes changes which value lands in which field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentTabLayout);
        // Defaults are converted to pixels first, e.g. 32 dp at density 2.0 gives 64 px, so every
        // field below is in pixels.
        indicatorWidth = typedArray.getDimension(5, dpToPx(defaultIndicatorWidth));
        indicatorHeight = typedArray.getDimension(0, dpToPx(defaultIndicatorHeight));
        indicatorCornerRadius = typedArray.getDimension(1, dpToPx(defaultCornerRadius));
        selectedTextSize = typedArray.getDimension(3, spToPx(defaultSelectedTextSize));
        selectedTextColor = typedArray.getColor(2, Color.parseColor(defaultSelectedTextColor));
        normalTextColor = typedArray.getColor(4, Color.parseColor(defaultNormalTextColor));
        typedArray.recycle();
    }

    /**
     * 关联ViewPager实例
     */
    public void setViewPager(ViewPager viewPager) {
        // The adapter must already be set, because populateTabs reads its page count and titles
        // right away.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = viewPager;
        // 添加ViewPager页面变化监听器
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        // 添加 tab 项
        populateTabs();
    }

    /**
     * 添加 tab 项
     */

    private void populateTabs() {
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        currentPosition = viewPager.getCurrentItem();
        // 为 ViewPager 每一项添加 tab 项
        for (int i = 0; i < tabCount; i++) {
            View view = View.inflate(context, R.layout.content_layout_tab, null);
            // The adapter must return a non-null title for every page, since toString is called on
            // it directly.
            setupTab(i, viewPager.getAdapter().getPageTitle(i).toString(), view);
        }
        // Styles are applied first, then updateSelectedState moves the bold from tab 0 to the
        // pager's current page and sets the colours again.
        updateTabStyles();
        updateSelectedState(currentPosition);
    }

    /**
     * 更新样式
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            TextView titleTextView = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (titleTextView != null) {
                titleTextView.setTextColor(i == currentPosition ? selectedTextColor : normalTextColor);
                // Every tab uses the same pixel size whether selected or not; only colour and
                // boldness mark the selection.
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,selectedTextSize);
            }
        }
    }

    /**
     * 单个 tab 项初始化
     */
    private void setupTab(final int index, String title, View tabView) {
        TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        if (tab_title != null && title != null) {
            tab_title.setText(title);
            // Only the first tab starts bold here. populateTabs then moves the bold to the pager's
            // current page through updateSelectedState.
            if (index == 0) {
                TextPaint tp = tab_title.getPaint();
                tp.setFakeBoldText(true);
            }
        }
        ImageView tab_img = (ImageView) tabView.findViewById(R.id.iv_tab_img);
        // Only a tab whose title equals this literal label shows the icon. Glide loads the
        // drawable with disk caching set to ALL; every other tab hides the ImageView.
        if (TextUtils.equals(title, "直播")) {
            tab_img.setVisibility(VISIBLE);
            ((RequestBuilder) Glide.with(tab_img.getContext()).load(Integer.valueOf(R.drawable.ic_content_tab_living)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(tab_img);
        }else {
            tab_img.setVisibility(GONE);
        }

        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ContentTabLayout.class);
                // The index is looked up when the click happens rather than captured, so it
                // follows the tab's current place in the container.
                int position = tabContainer.indexOfChild(view);
                // The index is -1 only when the view is no longer a child, for example after a
                // later populateTabs; the listener still receives -1.
                if (position != -1) {
                    // Switching the pager fires onPageSelected, which restyles the titles; the
                    // listener is called even when the tab is already selected.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(position);
                    }
                } else {
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(position);
                    }
                }
            }
        });
        // A width of 0 with weight 1 splits the container width equally; with fillViewport, a few
        // tabs stretch to fill the whole strip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        tabContainer.addView(tabView, index, params);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left-hand page during a swipe, so currentPosition tracks the page being
        // left, not the target.
        currentPosition = position;
        if (positionOffset < 0) {
            positionOffset = 0;
        } else if (Float.isNaN(positionOffset)) {
            positionOffset = 0;
        }
        this.positionOffset = positionOffset;
        scrollToCurrentTab();
        // Invalidating makes onDraw recompute and repaint the indicator at the new offset.
        invalidate();
    }

    /**
     * 滚动到当前 tab 位置
     */
    private void scrollToCurrentTab() {
        if (tabCount <= 0) {
            return;
        }
        // Example: tab left 400, width 200, offset 0.5 gives offsetX 100 and newScrollX 500.
        int offsetX = (int) (positionOffset * tabContainer.getChildAt(currentPosition).getWidth());
        int newScrollX = tabContainer.getChildAt(currentPosition).getLeft() + offsetX;
        if (currentPosition > 0 || offsetX > 0) {
            // Continuing the example with a 1080 px view and no padding: 500 − 540 = −40.
            newScrollX = newScrollX - (getWidth() / 2 - getPaddingLeft());
            updateIndicator();
            // updateIndicator has just set tabRect to the interpolated tab bounds; adding half its
            // width (100) gives 60, which puts the moving tab's centre in the middle of the view.
            // HorizontalScrollView.scrollTo clamps to the scrollable range.
            newScrollX += ((tabRect.right - tabRect.left) / 2);
        }
        // lastScrollX skips scrollTo when the target has not changed.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private int lastScrollX;

    /**
     * 更新指示器
     */
    private void updateIndicator() {
        //计算下划线起始位置
        View currentTabView = tabContainer.getChildAt(currentPosition);
        float left = currentTabView.getLeft();
        float right = currentTabView.getRight();

        //计算字体起始位置
        TextView tabTextView = (TextView) currentTabView.findViewById(R.id.tv_tab_title);
        textPaint.setTextSize(selectedTextSize);
        // Half the free space beside the title, e.g. tab width 200 and text width 80 give an inset
        // of 60.
        textInset = (right - left - textPaint.measureText(tabTextView.getText().toString())) / 2;

        //计算偏移
        if (currentPosition < (tabCount - 1)) {
            View nextTabView = tabContainer.getChildAt(currentPosition + 1);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();
            //下划线偏移
            left = left + positionOffset * (nextTabLeft - left);
            right = right + positionOffset * (nextTabRight - right);
            //字体消息偏移
            TextView nextTabTextview = (TextView) nextTabView.findViewById(R.id.tv_tab_title);
            textPaint.setTextSize(selectedTextSize);
            float nextTextLeft = (nextTabRight - nextTabLeft - textPaint.measureText(nextTabTextview.getText().toString())) / 2;
            // The inset is blended by the same fraction between the two tabs' insets.
            textInset = textInset + positionOffset * (nextTextLeft - textInset);
        }

        indicatorRect.left = (int) left;
        indicatorRect.right = (int) right;
        indicatorRect.left = (int) (left + textInset - 1);
        indicatorRect.right = (int) (right - textInset - 1);
        // tabRect keeps the interpolated tab bounds that scrollToCurrentTab uses for centring.
        tabRect.left = (int) left;
        tabRect.right = (int) right;


        // The drawn bar is a fixed indicatorWidth wide and centred in the current tab, e.g. left
        // 400, width 200, bar 64 gives 468.
        float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
        if (currentPosition < tabCount - 1) {
            View nextTab = tabContainer.getChildAt(currentPosition + 1);
            // It slides by offset times the distance between the two tab centres: at 0.5 with
            // widths 200 it moves 0.5 × (100 + 100) = 100, to 568 through 632.
            indicatorLeft += positionOffset * (currentTabView.getWidth() / 2 + nextTab.getWidth() / 2);
        }

        indicatorRect.left = (int) indicatorLeft;
        indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only titles are restyled here; the indicator position comes from onPageScrolled.
        updateSelectedState(position);
    }

    /**
     * 更新选中状态
     */
    private void updateSelectedState(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            final boolean isSelected = (i == position);
            TextView title_textview = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (title_textview != null) {
                title_textview.setTextColor(isSelected ? selectedTextColor : normalTextColor);
                TextPaint tp = title_textview.getPaint();
                tp.setFakeBoldText(isSelected);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        final int height = getHeight();// 控件高度
        // The rectangle is recomputed on every draw, so it follows both swipes and layout changes.
        updateIndicator();
        // draw indicator line
        if (indicatorHeight > 0) {
            indicatorDrawable.setColor(indicatorColor);
            // The bar sits on the bottom edge, indicatorHeight pixels tall, e.g. 1.5 dp at density
            // 2.0 gives 3 px after the +0.5 truncation.
            indicatorDrawable.setBounds(indicatorRect.left, height - (int) indicatorHeight, indicatorRect.right, height);
            indicatorDrawable.setCornerRadius(indicatorCornerRadius);
            indicatorDrawable.draw(canvas);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is wrapped in a Bundle together with the current tab index.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentPosition);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The parent's own state is unwrapped and passed on, since
            // super.onRestoreInstanceState expects the state it saved.
            currentPosition = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Restyling and scrolling happen only for a non-zero tab and only once tabs exist.
            if (currentPosition != 0 && tabContainer.getChildCount() > 0) {
                updateSelectedState(currentPosition);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    protected int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int spToPx(float sp) {
        // scaledDensity includes the user's font scale, so text defaults follow the system font
        // size.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    /**
     * Receives the clicked tab's index, or -1 if the clicked view is no longer in the container.
     */
    public interface TabSelectListener {
        void onTabSelected(int position);
    }
}
