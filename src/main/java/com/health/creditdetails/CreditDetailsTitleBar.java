/*
 * Drives the screen's title bar from the list's scroll position. As the accumulated scroll offset
 * grows toward scrollRange, the title background, the status bar strip and the bottom line fade
 * in. The title and back icon colours blend from white to black, and the status bar text switches
 * to dark once the alpha passes half. A subtitle bar replaces the bottom line when the first list
 * row has scrolled under the bar. attachActivity must run first because it finds every view that
 * the other methods use. loadPrivilegeList detaches the activity and the scroll listeners.
 */
package com.health.creditdetails;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.health.R;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil;
import com.cylevo.view.StatusBarHelper;

public class CreditDetailsTitleBar implements CreditDetailsContract2 {
    private CreditDetailsActivity activity;
    private RecyclerView recyclerView;

    private ConstraintLayout titleLayout;
    private GradientDrawable titleDrawable;
    protected ImageView backIcon;
    private TextView titleText, rightTitleText;
    private View subTitleBody, lineBar;
    private TextView leftText, rightText;
    private ViewGroup rootView;
    private View bottomSpanLine;
    private GradientDrawable lineDrawable;

    /**
     * The colours at the two ends of the blend: white at offset 0 and black at the full scroll
     * range.
     */
    private int colorWhite = Color.parseColor("#FFFFFF");
    private int colorDark = Color.parseColor("#000000");
    private int maxAlpha = 255;
    private int minAlpha = 0;

    /**
     * This starts as 100dp and is converted to pixels in setupScrollListener. After that it holds
     * pixels.
     */
    private int scrollRange = 100;
    /**
     * The -1 values match no real alpha or colour, so the first update always applies.
     */
    private int currentAlpha = -1;
    private int currentColor = -1;
    /**
     * This is the vertical scroll accumulated from onScrolled deltas, not a value read from the
     * list.
     */
    private int scrollOffset = 0;
    private boolean firstResume = true;
    private boolean darkStatusEnabled;
    private boolean hasSubTitle = false;
    /**
     * The height the bar covers, used to decide when the first row has slid under it.
     */
    private int statusBarOffset = 0;
    private   int lineHeight ;

    public CreditDetailsTitleBar(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void attachActivity(CreditDetailsActivity activity) {
        this.activity = activity;

        lineBar = activity.findViewById(R.id.line_bar);
        titleLayout = activity.findViewById(R.id.titleLayout);
        backIcon = activity.findViewById(R.id.iv_back);
        titleText = activity.findViewById(R.id.tvTitle);
        rightTitleText = activity.findViewById(R.id.tv_title_right);
        bottomSpanLine = activity.findViewById(R.id.bottom_span_line);
        subTitleBody = activity.findViewById(R.id.subTitleBody);
        leftText = activity.findViewById(R.id.tvLeft);
        rightText = activity.findViewById(R.id.tvRight);
        rootView = activity.findViewById(R.id.rootView);
        LayoutTransition transition = new LayoutTransition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Views that go GONE vanish at once, while appearing views still animate.
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        }
        rootView.setLayoutTransition(transition);

        // The bar starts opaque white with dark foreground until loadInsuredNames or scrolling
        // changes it.
        applyInitialColors();

        setupScrollListener();

        // This is computed after setupScrollListener has set lineBar's visibility. The status bar
        // height is added only when the strip is shown, for example 88dp plus 24dp.
        statusBarOffset = DensityUtil.dpToPx(activity, 88);
        if (lineBar.getVisibility() == View.VISIBLE) {
            statusBarOffset += AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
        }
    }

    private void applyInitialColors() {
        titleDrawable = new GradientDrawable();
        titleDrawable.setColor(colorWhite);
        titleLayout.setBackgroundDrawable(titleDrawable);
        backIcon.getDrawable().mutate().setColorFilter(colorDark, PorterDuff.Mode.SRC_ATOP);
        titleText.setTextColor(colorDark);
        rightTitleText.setTextColor(colorDark);
        bottomSpanLine.getBackground().mutate().setAlpha(maxAlpha);
    }

    private void setupScrollListener() {
        // On older SDKs or the matching brand, the status bar is not made translucent and the
        // strip under it is hidden. The adapter's header spacer uses the same test.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.BRAND.toLowerCase().contains("essential")) {
            lineBar.setVisibility(View.GONE);
        } else {
            // 沉浸式效果
            try {
                // A failure here is only printed. The strip is still shown and sized below.
                StatusBarHelper.setTranslucentStatus(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lineBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mLineParams;
            lineDrawable = new GradientDrawable();
            lineDrawable.setColor(colorWhite);
            lineBar.setBackground(lineDrawable);
            // The strip is exactly as tall as the status bar and has its own white drawable, so it
            // can fade together with the title.
            lineHeight = AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
            mLineParams = lineBar.getLayoutParams();
            ((ConstraintLayout.LayoutParams) mLineParams).height = lineHeight;
            lineBar.setLayoutParams(mLineParams);
        }

        // For example, 100dp becomes 300px at density 3.
        scrollRange = DisplayUtils.dpToPx(BaseApplication.getInstance(), scrollRange);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // dy is positive when scrolling down, so the sum tracks the distance from the top.
                scrollOffset += dy;
                LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
                // Once the first row is fully visible the list is at the top, so any accumulated
                // error is reset to 0.
                if (llm != null && llm.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (scrollOffset != 0) {
                        scrollOffset = 0;
                    }
                }
                // A negative sum, which can come from overscrolling upward, is clamped to 0.
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }

                updateAlpha(scrollOffset);
                updateSubTitle(llm);

            }

        });
    }

    @Override
    public void loadHeadData() {
        // The first call makes the status bar text dark and records that in darkStatusEnabled.
        // Later calls do nothing.
        if (firstResume) {
            firstResume = false;
            StatusBarHelper.setStatusBarDarkText(activity, darkStatusEnabled = true);
        }
    }

    private void updateAlpha(int offset) {
        // -1 means the fully scrolled state. It is used by reportLotteryClick.
        if (offset == -1) {
            offset = scrollRange;
        }
        // Integer math: with scrollRange 300 and offset 150, alpha is 255 * 150 / 300 = 127.
        // Offsets beyond the range are capped at 255.
        int alpha = maxAlpha * offset / scrollRange;
        if (alpha >= maxAlpha) {
            alpha = maxAlpha;
        }

        if (currentAlpha == alpha) {
            return;
        }

        currentAlpha = alpha;
        // At alpha 127 or more, about half opaque, the status bar text turns dark. The flag
        // prevents repeated system calls.
        if (currentAlpha >= 127) {
            // <editor-fold desc="开启状态栏黑色前景">
            if (!darkStatusEnabled) {
                darkStatusEnabled = true;
                StatusBarHelper.setStatusBarDarkText(activity, true);
            }
            // </editor-fold>
        } else {
            // <editor-fold desc="关闭状态栏黑色前景">
            if (darkStatusEnabled) {
                darkStatusEnabled = false;
                StatusBarHelper.setStatusBarDarkText(activity, false);
            }
            // </editor-fold>
        }

        // Backgrounds are mutated before their alpha is set, so the change stays with these views.
        if (lineBar.getVisibility() == View.VISIBLE) {
            lineBar.getBackground().mutate().setAlpha(currentAlpha);
        }
        titleLayout.getBackground().mutate().setAlpha(currentAlpha);
        bottomSpanLine.getBackground().mutate().setAlpha(currentAlpha);

        // For example, offset 150 of 300 gives 255 + (-255 * 150) / 300 = 255 - 127 = 128 per
        // channel, a mid grey. Equal colours skip the view updates.
        int color = computeTitleColor(offset);
        if (currentColor == color) {
            return;
        }
        currentColor = color;
        titleText.setTextColor(currentColor);
        rightTitleText.setTextColor(currentColor);
        backIcon.getDrawable().mutate().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void updateSubTitle(LinearLayoutManager layoutManager) {
        // Nothing happens unless reportEvent has supplied a complete subtitle.
        if (layoutManager != null && hasSubTitle) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // Any first visible row other than the header means the header is off screen, so the
            // subtitle is shown.
            if (firstVisiblePosition != 0) {
                if (subTitleBody.getVisibility() != View.VISIBLE) {
                    subTitleBody.setVisibility(View.VISIBLE);
                    bottomSpanLine.setVisibility(View.GONE);
                }
                return;
            }
            // With position 0 first, child 0 is the header row.
            View sv = layoutManager.getChildAt(firstVisiblePosition);
            if (sv == null) {
                return;
            }
            float viewY = sv.getY();
            int headHeight = sv.getHeight();
            // The header's bottom edge is height + y. If it is still below statusBarOffset the
            // subtitle is hidden. For example, 900 - 300 + (-650) = -50, so the subtitle is shown.
            if (headHeight - statusBarOffset + viewY > 0) {
                if (subTitleBody.getVisibility() != View.GONE) {
                    subTitleBody.setVisibility(View.GONE);
                    bottomSpanLine.setVisibility(View.VISIBLE);
                }
            } else {
                if (subTitleBody.getVisibility() != View.VISIBLE) {
                    subTitleBody.setVisibility(View.VISIBLE);
                    bottomSpanLine.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Each RGB channel is interpolated linearly from white to black. Offsets past the range are
     * pure black.
     */
    private int computeTitleColor(int offset) {
        if (offset <= scrollRange) {
            // Integer division truncates toward zero, which is why the midpoint example yields 128
            // and not 127.
            int rc = Color.red(colorWhite)
                    + ((Color.red(colorDark) - Color.red(colorWhite)) * offset / scrollRange);
            int gc = Color.green(colorWhite)
                    + ((Color.green(colorDark) - Color.green(colorWhite)) * offset / scrollRange);
            int bc = Color.blue(colorWhite)
                    + ((Color.blue(colorDark) - Color.blue(colorWhite)) * offset / scrollRange);
            return Color.rgb(rc, gc, bc);
        }
        return Color.rgb(0, 0, 0);
    }

    @Override
    public void loadPrivilegeList() {
        // This releases the activity and removes every scroll listener on the list, so the bar
        // stops reacting to scrolling.
        if (activity != null) {
            activity = null;
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void loadInsuredNames() {
        // Resets the bar to transparent with white text and icon, and switches the status bar text
        // back to light if it was dark.
        backIcon.getDrawable().mutate().setColorFilter(colorWhite, PorterDuff.Mode.SRC_ATOP);
        titleText.setTextColor(colorWhite);
        rightTitleText.setTextColor(colorWhite);
        bottomSpanLine.getBackground().mutate().setAlpha(minAlpha);
        updateAlpha(0);
        if (darkStatusEnabled) {
            // <editor-fold desc="关闭状态栏黑色前景">
            darkStatusEnabled = false;
            StatusBarHelper.setStatusBarDarkText(activity, false);
            // </editor-fold>
        }
    }

    @Override
    public void reportLotteryClick() {
        // Forces the fully opaque, dark-text state and hides the subtitle.
        updateAlpha(-1);
        if (subTitleBody != null) {
            subTitleBody.setVisibility(View.GONE);
        }
    }

    @Override
    public void reportEvent(String leftTitle, String leftContent, String rightTitle, String rightContent) {
        // With no activity, or when any title or content is empty, hasSubTitle is false, both labels are
        // cleared, and updateSubTitle does nothing.
        if (activity == null) {
            hasSubTitle = false;
        } else {
            hasSubTitle = !hasEmpty(leftTitle, leftContent, rightTitle, rightContent);
        }

        if (!hasSubTitle) {
            if (leftText != null) {
                leftText.setText("");
            }
            if (rightText != null) {
                rightText.setText("");
            }
            return;
        }

        if (leftText != null) {
            leftText.setText(buildLabel(leftTitle, leftContent));
        }
        if (rightText != null) {
            rightText.setText(buildLabel(rightTitle, rightContent));
        }
    }

    /**
     * Returns true as soon as any argument is null or empty.
     */
    private boolean hasEmpty(CharSequence... args) {
        for (CharSequence arg : args) {
            if (TextUtils.isEmpty(arg)) {
                return true;
            }
        }
        return false;
    }

    private SpannableString buildLabel(CharSequence title, CharSequence content) {
        // Builds "title：content" with only the content part coloured primary. For example, "A" and
        // "BC" give "A：BC", with the span covering characters 2 to 4.
        StringBuilder builder = new StringBuilder(title);
        builder.append("：");
        builder.append(content);
        SpannableString spannableString = new SpannableString(builder);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.primary)), builder.length() - content.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
