/*
 * Builds the title bar entirely in code, as child views added in a fixed order: left button,
 * center column, right row, bottom line. onMeasure fixes the bar height and measures the center
 * column to get its natural width. From that and the widths of the left-side children and the
 * right row, it sets the column's side margins, then measures again. The public methods only
 * change the text, color, icon, listener or visibility of these children. A subclass may add more
 * children, and onMeasure counts those as left-side width.
 */
package com.cylevo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;

/**
 * 页面标题栏: 左侧返回按钮, 居中标题, 右侧文字/图片按钮, 底部分隔线, 无网络提示
 */
public class SystemTitle extends RelativeLayout {

    /**
     * Bar height in dp; the left button and both right buttons use it too, so they fill the row
     * vertically.
     */
    private static final int HEIGHT_DP = 44;

    private TextView leftBtn;
    private TextView titleView;
    private ImageView promptView;
    private TextView networkView;
    private TextView rightTextBtn;
    private ImageView rightImageBtn;
    private View bottomLine;
    private LinearLayout center;
    private LinearLayout right;

    public SystemTitle(Context context) {
        this(context, null);
    }

    public SystemTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Only a minimum: onMeasure sets the height itself unless the parent gives an exact one.
        setMinimumHeight(dp(HEIGHT_DP));
        // Keeps a background that came from XML or a style; only a bar without one turns white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int padding = dp(12);

        leftBtn = new TextView(context);
        // A generated id lets siblings be placed relative to this button with RIGHT_OF, as
        // WebSystemTitle does with its close button.
        leftBtn.setId(generateViewId());
        leftBtn.setGravity(Gravity.CENTER_VERTICAL);
        leftBtn.setPadding(padding, 0, padding, 0);
        leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftBtn.setTextColor(Color.parseColor("#333333"));
        leftBtn.setCompoundDrawablePadding(dp(4));
        // Hidden until one of the setLeftBtn methods or setVisiableToLeftButton shows it.
        leftBtn.setVisibility(GONE);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(HEIGHT_DP));
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftBtn, leftLp);

        center = new LinearLayout(context);
        // The center column, title and right row get fixed resource ids, so code holding the bar
        // can look them up with findViewById.
        center.setId(R.id.title_parent_inner_rl);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setId(R.id.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title width; longer text stays on one line and is cut with an ellipsis at the
        // end.
        titleView.setMaxWidth(dp(220));
        titleRow.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        promptView = new ImageView(context);
        promptView.setImageResource(android.R.drawable.ic_dialog_info);
        promptView.setVisibility(GONE);
        titleRow.addView(promptView, new LinearLayout.LayoutParams(dp(16), dp(16)));
        center.addView(titleRow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        networkView = new TextView(context);
        networkView.setText("当前网络不可用");
        networkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        networkView.setTextColor(Color.parseColor("#999999"));
        networkView.setVisibility(GONE);
        center.addView(networkView);
        // Full width, so its gravity centers the title within the space left by the margins that
        // onMeasure sets.
        LayoutParams centerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_VERTICAL);
        addView(center, centerLp);

        right = new LinearLayout(context);
        right.setId(R.id.fl_title_right);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextBtn = new TextView(context);
        rightTextBtn.setPadding(padding, 0, padding, 0);
        rightTextBtn.setGravity(Gravity.CENTER);
        rightTextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextBtn.setTextColor(Color.parseColor("#333333"));
        rightTextBtn.setVisibility(GONE);
        // Same height as the bar, so the whole row height is clickable.
        right.addView(rightTextBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(HEIGHT_DP)));
        rightImageBtn = new ImageView(context);
        rightImageBtn.setPadding(padding, 0, padding, 0);
        rightImageBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImageBtn.setVisibility(GONE);
        right.addView(rightImageBtn, new LinearLayout.LayoutParams(dp(HEIGHT_DP), dp(HEIGHT_DP)));
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // One raw pixel high, not one dp, so the line is equally thin on every screen density.
        LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineLp);
    }

    /** A title bar is one row high, whatever room its parent offers (children aligned to the bottom would fill it). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is kept; AT_MOST and UNSPECIFIED both become exactly
        // HEIGHT_DP.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        // First pass, so every child has a measured width before the margins are worked out.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 标题在左侧按钮(返回, 关闭)与右侧按钮之间: 放得下时居中于整栏, 放不下时占满两者之间, 末尾省略
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Counts the left button plus any child a subclass adds beside it, skipping GONE ones;
            // with nothing visible on the left, left stays 0.
            if (child != center && child != right && child != bottomLine && child.getVisibility() != GONE) {
                left += child.getMeasuredWidth();
            }
        }
        // The wider side sets the margin on both sides, so a centered title is centered on the
        // whole bar.
        int side = Math.max(left, right.getMeasuredWidth());
        // Measured without limits to get the title's natural width, which the title's own max
        // width still caps.
        center.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Example: a 360 px bar with left 100 and right 60 gives side 100. A 150 px title fits
        // (150 ≤ 160) and gets margins 100 and 100. A 200 px title does not fit, gets margins 100
        // and 60, and so has the 200 px between the buttons.
        boolean fits = center.getMeasuredWidth() <= getMeasuredWidth() - 2 * side;
        LayoutParams centerLp = (LayoutParams) center.getLayoutParams();
        centerLp.leftMargin = fits ? side : left;
        centerLp.rightMargin = fits ? side : right.getMeasuredWidth();
        // Second pass, so the new margins take effect in this layout rather than only in the next
        // one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        return DensityUtil.dp2px(getContext(), value);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public CharSequence getTitleMessage() {
        return titleView.getText();
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * @param colorRes 背景颜色资源
     */
    public void setTitleBg(int colorRes) {
        // Takes a color resource id, not a color value; ContextCompat resolves it with this view's
        // Context.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setShowPrompt(boolean show) {
        promptView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @param connected 网络是否可用, 不可用时在标题下提示
     */
    public void setNetworkState(boolean connected) {
        networkView.setVisibility(connected ? GONE : VISIBLE);
    }

    public void setBottomSpanLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    public void setBottomSpanLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftBtn(String text, OnClickListener listener) {
        leftBtn.setText(text);
        // Sets the default back icon only when no left drawable exists, so an icon set earlier
        // with setLeftBtnDrawable is kept.
        if (leftBtn.getCompoundDrawables()[0] == null) {
            leftBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_new_info_back, 0, 0, 0);
        }
        leftBtn.setOnClickListener(listener);
        leftBtn.setVisibility(VISIBLE);
    }

    public void setLeftBtn(int drawableRes, OnClickListener listener) {
        setLeftBtnDrawable(drawableRes);
        // Text cleared so that only the icon shows.
        leftBtn.setText("");
        leftBtn.setOnClickListener(listener);
        leftBtn.setVisibility(VISIBLE);
    }

    public void setLeftBtnDrawable(int drawableRes) {
        leftBtn.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /** 返回按钮(只有图标) */
    public void setLeftBackBtn(OnClickListener listener) {
        // Empty text plus the default back icon, unless a left drawable is already set.
        setLeftBtn("", listener);
    }

    public void setLeftBtnLeftPadding(int px) {
        // Changes only the left padding and keeps the other three sides as they are.
        leftBtn.setPadding(px, leftBtn.getPaddingTop(), leftBtn.getPaddingRight(), leftBtn.getPaddingBottom());
    }

    public void setVisiableToLeftButton(boolean visible) {
        leftBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getLeftBtn() {
        return leftBtn;
    }

    public void setRightBtn(String text, OnClickListener listener) {
        setRightBtn(text, true, listener);
    }

    public void setRightBtn(String text, boolean visible, OnClickListener listener) {
        rightTextBtn.setText(text);
        rightTextBtn.setOnClickListener(listener);
        // With visible false the text and listener are still stored, so setRightTextBtnVisible can
        // show the button later.
        rightTextBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextBtn(String text, OnClickListener listener) {
        setRightBtn(text, true, listener);
    }

    public void setRightTextBtnVisible(boolean visible) {
        rightTextBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVisiableToRightButton(boolean visible) {
        // Shows each right button only if it has something to show: text for the text button, a
        // drawable for the image button. false hides both.
        rightTextBtn.setVisibility(visible && !TextUtils.isEmpty(rightTextBtn.getText()) ? VISIBLE : GONE);
        rightImageBtn.setVisibility(visible && rightImageBtn.getDrawable() != null ? VISIBLE : GONE);
    }

    public void setRightTextColor(int color) {
        rightTextBtn.setTextColor(color);
    }

    public void setRightTextSize(float sp) {
        rightTextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public TextView getRightTextView() {
        return rightTextBtn;
    }

    public void setRightImage(int drawableRes, OnClickListener listener) {
        rightImageBtn.setImageResource(drawableRes);
        rightImageBtn.setOnClickListener(listener);
        rightImageBtn.setVisibility(VISIBLE);
    }

    public ImageView getRightImageBtn() {
        return rightImageBtn;
    }

    /**
     * Returns the same view as getRightImageBtn.
     */
    public ImageView getRightImage() {
        return rightImageBtn;
    }
}
