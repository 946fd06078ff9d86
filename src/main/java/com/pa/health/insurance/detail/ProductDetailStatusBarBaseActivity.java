/*
 * Abstract base activity for product detail pages, with a title bar over a scrolling content area
 * that fades in as the page scrolls. initView takes a content view and a title bar view from the
 * subclass and, from KitKat on, adds the status bar height to the title bar's height. From
 * Marshmallow on, it ties the alpha of the title background, divider and text to the scroll
 * offset. Subclasses call showContent or showError to swap between the scroll view and the error
 * view, and receive each new alpha through onAlphaChanged.
 */
package com.pa.health.insurance.detail;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.ExpandableRelativeLayout;
import com.pa.health.insurance.view.ProductDetailNestedScrollView;
import com.pa.health.insurance.view.ProductDetailWebTitle3Layout;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.util.StatusBarUtils;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.StatusBarHelper;

/**
 * 产品详情 状态栏 基类
 */
public abstract class ProductDetailStatusBarBaseActivity<T extends Presenter> extends BaseTracebackSensorActivity<T> {

    @BindView(R2.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R2.id.tvTitle)
    TextView mTvTitle;
    @BindView(R2.id.iv_title_right)
    ImageView mIvRightTitle;
    @BindView(R2.id.line_bar)
    View mLineBar;
    @BindView(R2.id.titleLayout)
    ConstraintLayout mTitleLayout;
    @BindView(R2.id.bottom_span_line)
    View mTitleLine;
    @BindView(R2.id.scrollViewRoot)
    protected ProductDetailNestedScrollView mScrollViewRoot;
    @BindView(R2.id.errorView)
    protected NewPageNullOrErrorView mErrorView;

    @BindView(R2.id.tv_product_detail_total_money)
    protected TextView mTotalMoneyTextView;


    @BindView(R2.id.rl_product_web_tab_top)
    ViewGroup mProductWebTabTopLayout;

    @BindView(R2.id.title_product_detail_pinne)
    ProductDetailWebTitle3Layout mProductDetailWebTitle3LayoutPinne;

    @BindView(R2.id.ll_bottom_health)
    ExpandableRelativeLayout mBottomHealthCreditLayout;

    @BindView(R2.id.ll_bottom)
    LinearLayout mLlBottom;

    @BindView(R2.id.rl_online_tips)
    RelativeLayout mRlOnlineTips;
    /**
     * Field initializers run top to bottom, so the hex strings must precede the ints parsed from
     * them. The text color is also kept as a string because colorWithAlpha rebuilds it by
     * inserting an alpha byte.
     */
    private String mTitleBgColorHex = "#FFFFFF";
    private String mTitleTextColorHex = "#000000";
    private int mTitleBgColor = Color.parseColor(mTitleBgColorHex);
    private int mTitleTextColor = Color.parseColor(mTitleTextColorHex);
    private int mMaxAlpha = 255;
    private int mMinAlpha = 0;
    /**
     * -1 is never produced by scrolling at zero or beyond, so the next updateTitleAlpha call is
     * always applied rather than skipped as unchanged.
     */
    private int mCurrentAlpha = -1;
    /**
     * Scroll distance in pixels over which the title goes from transparent to opaque. It is
     * assigned only on Marshmallow and later, falling back to 100dp when the subclass returns 0.
     */
    private int mScrollThreshold;
    private int mStatusBarHeight;
    private GradientDrawable mLineBarDrawable;
    private View mTitleBarView;
    private GradientDrawable mTitleLayoutDrawable;


    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_product_detail_status_bar_base;
    }

    /**
     * Bound only to the back icon; a click there finishes the activity.
     */
    @OnClick({R2.id.iv_back})
    protected void onCreditClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Order matters. The content view must be inside the scroll view before bindContentView runs.
     * The title drawables must exist before a scroll callback reaches updateTitleAlpha, which
     * mutates them.
     */
    @Override
    public void initView() {
        super.initView();

        View contentView = createContentView();
        mScrollViewRoot.addView(contentView);

        // Before Marshmallow there is no scroll fade, so the title text is set here; showContent
        // sets it again on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mTvTitle.setText(getTitleText());
        }
        bindContentView(contentView);

        mTitleLayoutDrawable = new GradientDrawable();
        mTitleLayoutDrawable.setColor(mTitleBgColor);
        mTitleLayout.setBackgroundDrawable(mTitleLayoutDrawable);
        // SRC_ATOP tints the icon's opaque pixels with the title text color and keeps its shape.
        mIvBack.getDrawable().setColorFilter(mTitleTextColor, PorterDuff.Mode.SRC_ATOP);
        mTvTitle.setTextColor(mTitleTextColor);
        mIvRightTitle.getDrawable().setColorFilter(mTitleTextColor, PorterDuff.Mode.SRC_ATOP);
        mTitleLine.getBackground().mutate().setAlpha(mMaxAlpha);
        mTitleBarView = createTitleBarView();
        int titleBarHeight;
        // From KitKat the status-bar strip is shown in the title background color, sized to the
        // status bar height, and added to the 45dp bar height. For example, a 72px status bar plus
        // 45dp at density 3 (135px) gives 207px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLineBar.setVisibility(View.VISIBLE);
            mLineBarDrawable = new GradientDrawable();
            mLineBarDrawable.setColor(mTitleBgColor);
            mLineBar.setBackground(mLineBarDrawable);
            StatusBarHelper.setStatusBarDarkText(this, false);
            mStatusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            ConstraintLayout.LayoutParams itemlayoutParams = (ConstraintLayout.LayoutParams) mLineBar.getLayoutParams();
            itemlayoutParams.height = mStatusBarHeight;
            mLineBar.setLayoutParams(itemlayoutParams);
            titleBarHeight = mStatusBarHeight + DisplayUtils.dpToPx(this, 45.0F);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mScrollThreshold = getScrollThreshold();
                if (mScrollThreshold == 0) {
                    mScrollThreshold = DisplayUtils.dpToPx(this, 100.0F);
                }

                mScrollViewRoot.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        updateTitleAlpha(scrollY);
                    }
                });
            }
        } else {
            mLineBar.setVisibility(View.GONE);
            titleBarHeight = DisplayUtils.dpToPx(this, 45.0F);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTitleBarView.getLayoutParams();
        layoutParams.height = titleBarHeight;
        mTitleBarView.setLayoutParams(layoutParams);

        // Content stays hidden until a subclass calls showContent(true).
        mScrollViewRoot.setVisibility(View.GONE);
    }

    @NonNull
    protected abstract View createTitleBarView();

    protected abstract View createContentView();

    protected abstract void bindContentView(View contentView);

    protected abstract String getTitleText();

    protected abstract int getScrollThreshold();

    /**
     * Resetting mCurrentAlpha to -1 keeps updateTitleAlpha(0) from being skipped, so shown content
     * always starts under a transparent title, even after earlier scrolling.
     */
    protected void showContent(boolean showContent) {
        mTvTitle.setText(getTitleText());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTitleLine.getBackground().mutate().setAlpha(mMinAlpha);
            mCurrentAlpha = -1;
            if (showContent) {
                updateTitleAlpha(0);
            }
        }
        mScrollViewRoot.setVisibility(showContent ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    /**
     * Passing the threshold itself forces a fully opaque title over the error view, since 255 *
     * threshold / threshold = 255.
     */
    protected void showError(String reason) {
        NewPageNullOrErrorView.showError(mErrorView, reason);
        showContent(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateTitleAlpha(mScrollThreshold);
        }
    }

    /**
     * Maps the scroll offset linearly to alpha, capped at 255. With a 300px threshold, scrollY 150
     * gives 255 * 150 / 300 = 127, and any offset from 300px up gives 255. Multiplying before the
     * integer division keeps small offsets from rounding to zero.
     */
    private void updateTitleAlpha(int scrollY) {
        int alpha = mMaxAlpha * scrollY / mScrollThreshold;
        if (alpha >= mMaxAlpha) {
            alpha = mMaxAlpha;
        }
        // Skipping an unchanged alpha avoids re-mutating drawables and calling onAlphaChanged on
        // every scroll pixel.
        if (mCurrentAlpha == alpha) {
            return;
        }
        mCurrentAlpha = alpha;

        onAlphaChanged(mCurrentAlpha);

        // The status-bar strip is faded only while visible, which is the KitKat-and-later case.
        if (mLineBar.getVisibility() == View.VISIBLE) {
            mLineBar.getBackground().mutate().setAlpha(mCurrentAlpha);
        }
        mTitleLayout.getBackground().mutate().setAlpha(mCurrentAlpha);
        mTitleLine.getBackground().mutate().setAlpha(mCurrentAlpha);
        int textColor = colorWithAlpha(mTitleTextColorHex, mCurrentAlpha);
        mTvTitle.setTextColor(textColor);
    }

    /**
     * Called each time the title alpha changes, before the built-in title views are updated, so
     * subclasses can fade their own views in step.
     */
    protected abstract void onAlphaChanged(float currentAlpha);

    /**
     * Builds an ARGB color by inserting two hex alpha digits after the leading '#': #000000 with
     * alpha 127 becomes #7f000000. Single digits are zero-padded, so alpha 5 gives 05. An empty
     * string, a negative alpha or a string parseColor rejects falls back to the opaque text color.
     */
    private int colorWithAlpha(String colorString, int alpha) {
        // 无颜色或alpha值，不改变颜色
        if (TextUtils.isEmpty(colorString) || alpha < 0) {
            return mTitleTextColor; // 默认黑色
        }
        // Alpha转Hex
        String alphaHex = Integer.toHexString(alpha);
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }
        try {
            StringBuilder builder = new StringBuilder(colorString);
            // 色值前插入透明度
            builder.insert(1, alphaHex);
            return Color.parseColor(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTitleTextColor; // 默认黑色
    }
}
