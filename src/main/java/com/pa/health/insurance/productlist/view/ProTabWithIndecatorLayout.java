/*
 * Shows a horizontally scrolling row of text tabs above a ViewPager and animates them as pages are
 * swiped. setDataList supplies the titles and must come before setupWithViewPager, which reads the
 * adapter's page count, registers this view as the page listener and builds one TextView per page
 * in populateTabs. During a swipe, onPageScrolled blends text size, colour, bottom padding and
 * weight between the current tab and the next one, and resets every other tab. It also records the
 * position and offset that updateIndicatorBounds turns into the indicator's horizontal bounds, and
 * onDraw paints that indicator as a rounded bar along the bottom edge.
 */
package com.pa.health.insurance.productlist.view;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pa.health.insurance.R;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view is its own page-change listener, so every ViewPager scroll and selection event for the
 * attached pager arrives in the callbacks below.
 */
public class ProTabWithIndecatorLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener{
    //tab个数
    private int tabCount;
    //选中的tab
    private int selectedTab;
    /**
     * Page index from the last onPageScrolled call; updateIndicatorBounds measures from this tab,
     * so it stays 0 until the first scroll event arrives.
     */
    private int currentPosition;
    // 当前页面滚动偏移百分比
    private float positionOffset;

    //tab左，右padding值，默认都是12
    private int paddingLeft = 12;
    /**
     * Left and right tab padding are dp values, converted with dp2px each time a tab is restyled.
     */
    private int paddingRight = 12;
    // 默认选中字体大小
    private int defaultSelectedTextSize;
    // 默认未选中字体大小
    private int defaultNormalTextSize;
    // 选中tab字体大小
    private int selectedTextSize;
    // 未选中tab字体大小
    private int normalTextSize;
    /**
     * Both default colours come from the same resource colour, so without XML colour attributes
     * selection changes only size, weight and padding.
     */
    private int selectedTextColor;
    private final int defaultSelectedTextColor;
    private int normalTextColor;
    private final int defaultNormalTextColor;

    private ArgbEvaluator argbEvaluator;//根据slideOffset取得textcolor
    private IntEvaluator intEvaluator;//根据slideOffset取得padding

    private GradientDrawable indicatorDrawable; //指示器
    private int indicatorColor; //指示器背景色
    private Rect indicatorBounds; //指示器大小
    private Rect tabBounds; //tab的边界
    private Paint textPaint;

    //指示器高，宽，拐角半径
    private float indicatorHeight;
    private float indicatorWidth;
    /**
     * The 100dp default radius is far larger than the 2dp default height; GradientDrawable caps
     * the radius at half the bar's smaller side, which gives the bar rounded ends.
     */
    private float indicatorRadius;
    //indicator 默认高度
    private int defaultIndicatorHeight = 2;
    //indicator 默认宽度
    private int defaultIndicatorWidth = 32;
    //indicator 默认拐角半径
    private int defaultIndicatorRadius = 100;
    // indicator相对tab边缘的内缩距离
    private float indicatorInset;
    /**
     * Bottom padding in dp for unselected and selected tabs; initAttributes replaces these
     * initializers with its own fallbacks of 12 and 10, and because tabs use bottom gravity the
     * text sits that far above the bottom edge.
     */
    private int normalPadding = 10;
    private int selectedPadding = 6;

    //ViewPager
    private ViewPager viewPager;

    /**
     * This is the scroll view's sole child, and tab i is child i, so page indices address it
     * directly.
     */
    private LinearLayout tabContainer; //添加tab的容器
    /**
     * Titles are indexed by page; populateTabs reads one per adapter page, so the list needs at
     * least that many entries or get throws.
     */
    private List<String> titles;



    public ProTabWithIndecatorLayout(Context context) {
        this(context, null);
    }

    public ProTabWithIndecatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The defaults are set before initAttributes because it uses them as fallbacks; sp values
     * become pixels here, so every text size after this point is in px.
     */
    public ProTabWithIndecatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultNormalTextColor = getContext().getResources().getColor(R.color.insurance_black_dark);
        defaultSelectedTextColor = getContext().getResources().getColor(R.color.insurance_black_dark);
        defaultNormalTextSize = DensityUtil.sp2px(context, 13);
        defaultSelectedTextSize = DensityUtil.sp2px(context, 30);
        normalTextSize = defaultNormalTextSize;
        selectedTextSize = defaultSelectedTextSize;
        argbEvaluator = new ArgbEvaluator();
        intEvaluator = new IntEvaluator();
        indicatorDrawable = new GradientDrawable();
        indicatorColor = Color.parseColor("#FF6600");
        indicatorBounds = new Rect();
        tabBounds = new Rect();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(context, attrs);


        //填充视口
        setFillViewport(true);
        //不显示Scrollbar
        setHorizontalScrollBarEnabled(false);
        //用来存放标题tab文字
        tabContainer = new LinearLayout(context);
        // HorizontalScrollView takes only one child, and this container becomes it; WRAP_CONTENT
        // width lets the tabs grow past the viewport and scroll, while fill-viewport stretches the
        // container when the tabs are narrower.
        addView(tabContainer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titles = new ArrayList<>();

    }

    //初始化所有的属性设置
    private void initAttributes(Context context, AttributeSet attrs) {
        //获取自定义的属性集合
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProTabLayout, 0, 0);
        // 未选中和选中时字体大小
        normalTextSize = typedArray.getDimensionPixelSize(R.styleable.ProTabLayout_tab_normal_textSize, defaultNormalTextSize);
        // Text sizes are read as pixel dimensions, matching the px unit used in every setTextSize
        // call.
        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.ProTabLayout_tab_select_textSize, defaultSelectedTextSize);
        // indicatorWidth
        indicatorWidth = typedArray.getDimension(R.styleable.ProTabLayout_protab_indicator_width, DensityUtil.dp2px(getContext(), defaultIndicatorWidth));
        // indicatorHeight
        indicatorHeight = typedArray.getDimension(R.styleable.ProTabLayout_protab__indicator_height, DensityUtil.dp2px(getContext(), defaultIndicatorHeight));
        // indicatorRadius
        indicatorRadius = typedArray.getDimension(R.styleable.ProTabLayout_protab__indicator_radius,DensityUtil.dp2px(getContext(), defaultIndicatorRadius));
        //normalpadding
        normalPadding = typedArray.getInteger(R.styleable.ProTabLayout_tab_normal_padding, 12);
        // Paddings are read as plain integers and later treated as dp through dp2px.
        selectedPadding = typedArray.getInteger(R.styleable.ProTabLayout_tab_select_padding, 10);

        // 非选中文字颜色
        normalTextColor = typedArray.getColor(R.styleable.ProTabLayout_protab__normal_text_color, defaultNormalTextColor);
        // 选中文字颜色
        selectedTextColor = typedArray.getColor(R.styleable.ProTabLayout_protab__selected_text_color, defaultSelectedTextColor);

        //回收TypedArray
        typedArray.recycle();
    }

    /**
     * Only copies the titles and does not rebuild tabs, so call it before setupWithViewPager, or
     * call populateTabs afterwards.
     */
    public void setDataList(List<String> dataList) {
        titles.clear();
        titles.addAll(dataList);

    }
    /**
     * 设置tab跟ViewPager关联
     * @param vp
     */
    public void setupWithViewPager(ViewPager vp) {
        // The pager is stored before the null check; the adapter must already be set because its
        // count fixes how many tabs are built.
        this.viewPager = vp;
        if (vp == null) {
            throw new IllegalArgumentException("viewpager not is null");
        }
        PagerAdapter adapter = vp.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("pagerAdapter not is null");
        }

        //添加页面切换监听
        this.viewPager.addOnPageChangeListener(this);
        //tab个数
        tabCount = adapter.getCount();
        // The starting selection follows the pager's current page so that the first styling pass
        // matches it.
        selectedTab = vp.getCurrentItem();
        //设置标题等
        populateTabs();
    }
    /**
     * 设置tab标题等
     */
    public void populateTabs() {
        //移除子控件
        tabContainer.removeAllViews();
        //循环添加tab, 设置文字等
        for (int i = 0; i < tabCount; i++) {
            TextView tabView = createTabView();
            tabView.setText(titles.get(i));
            // Captures the loop index so a tap moves the pager to that page; the scroll and
            // selection callbacks that follow then restyle the tabs.
            final int a = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ProTabWithIndecatorLayout.class);
                    viewPager.setCurrentItem(a);
                }
            });

            //添加到容器中
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        //调用tab选中设置
        setSelectedTabView(selectedTab);
    }

    /**
     * 选中某个tab, 设置tab属性
     * @param position 选中位置
     */
    protected void setSelectedTabView(int position) {
        // Sends a statistics event with fixed values every time this runs, which includes each
        // populateTabs call and each page jump larger than one.
        Map<String, String> map = new HashMap<>();
        map.put("pad_deal","金融");
        StatisticsInitializer.trackClickWithParams("Ins_Produc", "Ins_Produc", map);
        selectedTab = position;
        // Applies the end state of the swipe animation directly: the selected style goes to
        // position and the normal style to all other tabs.
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView instanceof TextView) {
                TextView tv = (TextView) tabView;
                tv.setSelected(position == i);
                //设置tab文字大小
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, position == i ? selectedTextSize : normalTextSize);
                tv.setTypeface(position == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // 设置字体颜色
                tv.setTextColor(position == i ? selectedTextColor : normalTextColor);

                if (selectedTab == i) {
                    //设置tab的边距
                    tv.setPadding(DensityUtil.dp2px(getContext(), paddingLeft), 0, DensityUtil.dp2px(getContext(), paddingRight), DensityUtil.dp2px(getContext(), selectedPadding));
                } else {
                    tv.setPadding(DensityUtil.dp2px(getContext(), paddingLeft), 0, DensityUtil.dp2px(getContext(), paddingRight), DensityUtil.dp2px(getContext(), normalPadding));
                }
            }
        }
    }

    /**
     * 页面滚动监听
     * @param position 当前页面位置
     * @param positionOffset 位置偏移百分比
     * @param positionOffsetPixels 位置偏移像素值
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every child is a TextView made by createTabView, so the casts hold; the last tab has no
        // next tab, which leaves tvNext null.
        TextView tvCurrent = (TextView) tabContainer.getChildAt(position);
        TextView tvNext = null;
        if (position + 1 < tabContainer.getChildCount()) {
            tvNext = (TextView) tabContainer.getChildAt(position + 1);
        } else
            tvNext = null;

        // Sizes blend linearly. With selected 60px, normal 26px and offset 0.25, the current tab
        // shrinks to 51.5px while the next grows to 34.5px, and both meet at 43px at offset 0.5.
        if (null != tvCurrent) {
            //标题文字大小随偏移实时变小
            tvCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize - (selectedTextSize - normalTextSize) * positionOffset);
            tvCurrent.setTextColor(positionOffset == 0 ? selectedTextColor : positionOffset > 1 ? normalTextColor : (int) argbEvaluator.evaluate(positionOffset, selectedTextColor, normalTextColor));
            // Bottom padding moves between selectedPadding and normalPadding in dp; IntEvaluator
            // truncates, so going from 10 to 12 it reaches 11 only at offset 0.5.
            int paddingCurrent = positionOffset == 0 ? selectedPadding : positionOffset > 1 ? normalPadding : intEvaluator.evaluate(positionOffset, selectedPadding, normalPadding);
            tvCurrent.setPadding(DensityUtil.dp2px(getContext(), paddingLeft), 0, DensityUtil.dp2px(getContext(), paddingRight), DensityUtil.dp2px(getContext(), paddingCurrent));
            // The weight switches at the halfway point, mirrored for the next tab, so exactly one
            // of the pair is bold at any offset.
            if (positionOffset > .5)
                tvCurrent.setTypeface(Typeface.DEFAULT);
            else
                tvCurrent.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (null != tvNext) {
            //标题文字大小随偏移实时变大
            tvNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize + (selectedTextSize - normalTextSize) * positionOffset);
            tvNext.setTextColor(positionOffset == 0 ? normalTextColor : positionOffset > 1 ? selectedTextColor : (int) argbEvaluator.evaluate(positionOffset, normalTextColor, selectedTextColor));
            int paddingNext = positionOffset == 0 ? normalPadding : positionOffset > 1 ? selectedPadding : intEvaluator.evaluate(positionOffset, normalPadding, selectedPadding);
            tvNext.setPadding(DensityUtil.dp2px(getContext(), paddingLeft), 0, DensityUtil.dp2px(getContext(), paddingRight), DensityUtil.dp2px(getContext(), paddingNext));
            if (Math.abs(positionOffset) > .5)
                tvNext.setTypeface(Typeface.DEFAULT_BOLD);
            else
                tvNext.setTypeface(Typeface.DEFAULT);
        }
        // Every tab outside the current/next pair is reset to the unselected style, which clears
        // leftover styling from tabs passed during a multi-page swipe.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView != tvCurrent && tabView != tvNext) {
                TextView tv = (TextView) tabView;
                // 设置字体大小
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setTextColor(normalTextColor);
                tv.setPadding(DensityUtil.dp2px(getContext(), paddingLeft), 0, DensityUtil.dp2px(getContext(), paddingRight), DensityUtil.dp2px(getContext(), normalPadding));
            }
        }
        // These are stored so that onDraw, triggered by invalidate, draws the indicator at the
        // same point in the swipe.
        currentPosition = position;
        this.positionOffset = positionOffset;
        updateIndicatorBounds();
        invalidate();
    }
    /**
     * 选中某页面
     * @param position 选中位置position
     */
    @Override
    public void onPageSelected(int position) {
        // Adjacent page changes are already styled by onPageScrolled, so only a jump of two or
        // more pages, such as a tap from tab 0 to tab 3, restyles every tab here.
        if (Math.abs(position - selectedTab) > 1) {
            setSelectedTabView(position);
        } else
            selectedTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 创建单个tab view
     */
    private TextView createTabView() {
        // Bottom gravity keeps titles of different sizes aligned along the bottom, just above the
        // bottom padding.
        TextView textView = new TextView(getContext());
        // 设置字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        textView.setGravity(Gravity.BOTTOM);
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor, or before setupWithViewPager has set a tab count.
        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        //获取height
        final int height = getHeight();

        //设置指示器bounds
        updateIndicatorBounds();
        //绘制indicator矩形
        if (indicatorHeight > 0) {
            indicatorDrawable.setColor(indicatorColor);
            // Only the horizontal bounds come from updateIndicatorBounds; vertically the bar spans
            // the bottom indicatorHeight pixels of this view.
            indicatorDrawable.setBounds(indicatorBounds.left, height - (int) indicatorHeight, indicatorBounds.right, height);
            indicatorDrawable.setCornerRadius(indicatorRadius);
            indicatorDrawable.draw(canvas);
        }

    }
    /**
     * 设置indicator的bounds
     */
    private void updateIndicatorBounds() {
        // Returns early before the tabs exist, which leaves the previous bounds in place.
        View currentTabView = tabContainer.getChildAt(currentPosition);
        if (currentTabView == null) {
            return;
        }

        float Newleft = currentTabView.getLeft();
        float Newright = currentTabView.getRight();

        textPaint.setTextSize(selectedTextSize);
        TextView textView = createTabView();
        indicatorInset = (Newright - Newleft - textPaint.measureText(textView.getText().toString())) / 2;

        if (currentPosition < tabCount - 1) {
            View nextTabView = tabContainer.getChildAt(currentPosition + 1);

            float left = nextTabView.getLeft();
            float right = nextTabView.getRight();
            Newleft += positionOffset * (left - Newleft);
            Newright += positionOffset * (right - Newright);
            textPaint.setTextSize(selectedTextSize);
            float inset = (right - left - textPaint.measureText(textView.getText().toString())) / 2;
            indicatorInset += positionOffset * (inset - indicatorInset);
        }

        indicatorBounds.left = (int)Newleft;
        indicatorBounds.right = (int)Newright;
        indicatorBounds.left = (int) (Newleft + indicatorInset - 1);
        indicatorBounds.right = (int) (Newright - indicatorInset - 1);
        tabBounds.left = (int)Newleft;
        tabBounds.right = (int)Newright;

        // The final bounds are a bar of indicatorWidth centred in the current tab, shifted by
        // offset times half of each adjacent tab's width (integer halves), which is the distance
        // between their centres. Example: a 100px tab at left 0, a 60px next tab and a 32px bar
        // give wt 34, which becomes 74 at offset 0.5, centring the bar at 90, midway between
        // centres 50 and 130.
        float wt = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;

        if (currentPosition < tabCount - 1) {
            View nextTabView = tabContainer.getChildAt(currentPosition + 1);
            //indictor中心位置=中心位置加上中心的偏移值（int）（（前后个tab宽度的一半值之和）*position偏移百分比）
            wt += positionOffset * (currentTabView.getWidth() / 2 + nextTabView.getWidth() / 2);
        }
        //设置indictor的左右值
        indicatorBounds.left = (int) wt;
        indicatorBounds.right = (int) (indicatorBounds.left + indicatorWidth);
    }
}
