/*
 * Scrolling tab strip bound to a ViewPager. setViewPager inflates one equal-width tab per adapter
 * page into an inner LinearLayout and registers the strip as the pager's page listener. While the
 * pager moves, onPageScrolled records the page and the swipe fraction, scrolls the strip to centre
 * that tab, and invalidates. onDraw then recomputes a fixed-width rounded indicator that slides
 * between tab centres along the bottom edge. onPageSelected recolours the titles, and tapping a
 * tab moves the pager and notifies an optional OnTabSelectListener. Until setViewPager runs,
 * tabCount is zero and scrolling and drawing do nothing.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pa.health.usercenter.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class PaTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private Context context;
    private LinearLayout tabContainer;
    private ViewPager viewPager;
    /**
     * Number of tabs built from the adapter count; it is zero until setViewPager runs, and that
     * zero gates scrolling and drawing.
     */
    private int tabCount;
    /**
     * Set to the pager's item on binding, then to the page at the left of each swipe via
     * onPageScrolled; it drives the title colours, the scroll position and the indicator.
     */
    private int currentTab;
    /**
     * Swipe fraction from 0 towards 1 on the way to tab currentTab + 1, used to interpolate the
     * scroll position and the indicator.
     */
    private float positionOffset;

    private float indicatorWidth;
    private float indicatorHeight;
    private float indicatorRadius;

    /**
     * Defaults are in dp (sp for the text size) and are converted to pixels in initAttributes when
     * the XML attribute is absent.
     */
    private float defaultIndicatorWidth = 32;
    private float defaultIndicatorHeight = 1.5f;
    private float defaultIndicatorRadius = 100;
    private GradientDrawable indicatorDrawable = new GradientDrawable();
    private int indicatorColor = Color.parseColor("#FF6600");

    /**
     * Text size applied to every tab title, selected or not; only the colour marks the selection.
     */
    private float textSelectSize;
    private int textSelectColor;
    private int textUnSelectColor;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textOffset;
    private float defaultTextSize = 14;
    private String defaultSelectColor = "#FF6600";
    private String defaultUnSelectColor = "#6A6A6A";
    private int defaultHeight = 36;

    /**
     * indicatorRect holds the bar's horizontal span, and tabRect holds the interpolated span of
     * the tab under the swipe, whose width scrollToCurrentTab uses for centring.
     */
    private Rect indicatorRect = new Rect();
    private Rect tabRect = new Rect();
    private OnTabSelectListener tabSelectListener;
    /**
     * Last value passed to scrollTo, so the same position is not applied again on every scroll
     * callback.
     */
    private int lastScrollX;

    public PaTabLayout(Context context) {
        this(context, null);
    }

    public PaTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; clearing this flag lets the indicator be
        // painted.
        setWillNotDraw(false);

        setClipChildren(false);
        setClipToPadding(false);

        this.context = context;
        tabContainer = new LinearLayout(this.context);
        addView(tabContainer);

        initAttributes(context, attrs);

        // The raw layout_height attribute string is read. match_parent and wrap_content appear as
        // their constant values -1 and -2, and then the container gets a fixed 36dp height (108px
        // at density 3); explicit heights leave the container unchanged.
        String height = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        if (height != null && (height.equals(ViewGroup.LayoutParams.MATCH_PARENT + "") || height.equals(ViewGroup.LayoutParams.WRAP_CONTENT + ""))) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = dpToPx(defaultHeight);
            tabContainer.setLayoutParams(lp);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.usercenter_PaTabLayout);
        indicatorWidth = ta.getDimension(R.styleable.usercenter_PaTabLayout_usercenter_indicator_width, dpToPx(defaultIndicatorWidth));
        indicatorHeight = ta.getDimension(R.styleable.usercenter_PaTabLayout_usercenter_indicator_height, dpToPx(defaultIndicatorHeight));
        indicatorRadius = ta.getDimension(R.styleable.usercenter_PaTabLayout_usercenter_indicator_radius, dpToPx(defaultIndicatorRadius));
        textSelectSize = ta.getDimension(R.styleable.usercenter_PaTabLayout_usercenter_indicator_textSelectSize, spToPx(defaultTextSize));
        textSelectColor = ta.getColor(R.styleable.usercenter_PaTabLayout_usercenter_indicator_textSelectColor, Color.parseColor(defaultSelectColor));
        textUnSelectColor = ta.getColor(R.styleable.usercenter_PaTabLayout_usercenter_indicator_textUnSelectColor, Color.parseColor(defaultUnSelectColor));
        ta.recycle();
    }

    /**
     * Throws if the pager or its adapter is missing. Removing before adding keeps one registration
     * when this is called again with the same pager, and the tabs are rebuilt from scratch each
     * time.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        populateTabs();
    }

    private void populateTabs() {
        // Clearing first means repeated calls rebuild the tabs instead of appending them; a null
        // page title leaves the inflated layout's own text.
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();

        View tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = View.inflate(context, R.layout.usercenter_layout_tab, null);
            CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
            addTab(i, pageTitle != null ? pageTitle.toString() : null, tabView);
        }
        //绘制文本字体样式
        updateTabTextStyles();
    }

    private void updateTabTextStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            TextView tab_title = v.findViewById(R.id.tv_tab_title);
            if (tab_title != null) {
                tab_title.setTextColor(i == currentTab ? textSelectColor : textUnSelectColor);
                tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize);
            }
        }
    }

    private void addTab(final int position, String title, final View tabView) {
        TextView tab_title = tabView.findViewById(R.id.tv_tab_title);
        if (tab_title != null) {
            if (title != null) tab_title.setText(title);
        }


        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PaTabLayout.class);
                // The index is looked up at click time instead of using the captured position, so
                // it stays correct after tabs are rebuilt. A view no longer in the container
                // yields -1, which is still passed to the listener.
                int position = tabContainer.indexOfChild(v);
                if (position != -1) {
                    // setCurrentItem is skipped when the pager is already on this page, but the
                    // listener is told either way.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }

                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(position);
                    }
                } else {
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(position);
                    }
                }
            }
        });

        // Width 0 with weight 1 makes every tab take an equal share of the container width.
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1.0f);
        tabContainer.addView(tabView, position, lp_tab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the left page of a swipe, so currentTab follows the drag rather than
        // the final selection; the colours change only in onPageSelected.
        currentTab = position;
        this.positionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (tabCount <= 0) return;

        // Example with 200px tabs, a 600px-wide strip, no padding, currentTab 2 and offset 0.5:
        // offset is 100, and newScrollX is 400+100=500. Subtracting 300 gives 200, and adding half
        // of the 200px tabRect gives 300, which puts the centre of the interpolated tab at the
        // middle of the strip.
        int offset = (int) (positionOffset * tabContainer.getChildAt(currentTab).getWidth());
        int newScrollX = tabContainer.getChildAt(currentTab).getLeft() + offset;

        // The first tab at rest keeps scroll position 0 instead of being centred.
        if (currentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            // updateIndicator must run before the next line, because it fills tabRect for the
            // current swipe fraction.
            updateIndicator();
            newScrollX += (tabRect.right - tabRect.left) / 2;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Computes the indicator span from currentTab and positionOffset. It needs tabs to exist, and
     * every tab layout must contain tv_tab_title, whose text is measured.
     */
    private void updateIndicator() {
        View currentTabView = tabContainer.getChildAt(currentTab);

        float lineLeft = currentTabView.getLeft();
        float lineRight = currentTabView.getRight();

        TextView currentTabText = currentTabView.findViewById(R.id.tv_tab_title);
        textPaint.setTextSize(textSelectSize);
        // textOffset is half the space left beside the title, measured at the selected text size;
        // during a swipe it is interpolated towards the next tab's value.
        textOffset = (lineRight - lineLeft - textPaint.measureText(currentTabText.getText().toString())) / 2;

        if (currentTab < (tabCount - 1)) {
            View nextTabView = tabContainer.getChildAt(currentTab + 1);

            float nextTabLineLeft = nextTabView.getLeft();
            float nextTabLineRight = nextTabView.getRight();
            // The edges move linearly: at offset 0.25, a tab spanning 0-200 heading towards one at
            // 200-400 gives 50-250.
            lineLeft = lineLeft + positionOffset * (nextTabLineLeft - lineLeft);
            lineRight = lineRight + positionOffset * (nextTabLineRight - lineRight);
            TextView nextTabText = nextTabView.findViewById(R.id.tv_tab_title);
            textPaint.setTextSize(textSelectSize);
            float nextTextOffset = (nextTabLineRight - nextTabLineLeft - textPaint.measureText(nextTabText.getText().toString())) / 2;
            textOffset = textOffset + positionOffset * (nextTextOffset - textOffset);
        }

        indicatorRect.left = (int) lineLeft;
        indicatorRect.right = (int) lineRight;

        indicatorRect.left = (int) (lineLeft + textOffset - 1);
        indicatorRect.right = (int) (lineRight - textOffset - 1);
        tabRect.left = (int) lineLeft;
        tabRect.right = (int) lineRight;

        // The final indicator is a bar of fixed indicatorWidth centred in the current tab, and it
        // replaces the text-based span set just above; tabRect keeps the interpolated tab span.
        float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;

        // move to the center of next tab
        if (currentTab < tabCount - 1) {
            View nextTab = tabContainer.getChildAt(currentTab + 1);
            // The bar moves by the fraction of the distance between the two tab centres, using
            // integer halves. With 200px tabs and a 96px bar, tab 0 gives left 52, and offset 0.5
            // adds 100 for 152.
            float offset = positionOffset * ((currentTabView.getWidth() / 2 + nextTab.getWidth() / 2));
            indicatorLeft += offset;
        }

        indicatorRect.left = (int) indicatorLeft;
        indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
    }

    @Override
    public void onPageSelected(int position) {
        // Only the title colours change here; the scroll position and the indicator already follow
        // onPageScrolled.
        updateSelectedTab(position);
    }

    private void updateSelectedTab(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            boolean isSelect = i == position;
            TextView tab_title = tabView.findViewById(R.id.tv_tab_title);
            if (tab_title != null) {
                tab_title.setTextColor(isSelect ? textSelectColor : textUnSelectColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || tabCount <= 0) {
            return;
        }

        int height = getHeight();
        // The indicator is recomputed on every draw, so it reflects the latest scroll callback and
        // the current child layout.
        updateIndicator();

        if (indicatorHeight > 0) {
            indicatorDrawable.setColor(indicatorColor);
            // The bar sits flush with the bottom edge, indicatorHeight pixels tall, with corners
            // rounded by indicatorRadius.
            indicatorDrawable.setBounds(indicatorRect.left, height - (int) indicatorHeight, indicatorRect.right, height);
            indicatorDrawable.setCornerRadius(indicatorRadius);
            indicatorDrawable.draw(canvas);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is wrapped in a Bundle together with the current tab index, under
        // the keys that onRestoreInstanceState reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Selection and scroll are re-applied only for a nonzero tab when tabs already exist;
            // the unwrapped superclass state is passed on in every case.
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                updateSelectedTab(currentTab);
                scrollToCurrentTab();
            }
        }

        super.onRestoreInstanceState(state);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 2 gives 3.5,
     * which truncates to 3.
     */
    protected int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int spToPx(float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
