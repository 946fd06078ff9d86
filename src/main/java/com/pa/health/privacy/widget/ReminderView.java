/*
 * Shows the privacy reminder overlay. After inflation it looks up its child views and fills the
 * privacy view with a two-part line: gray text followed by a blue, non-underlined link that opens
 * the policy page in a web view activity. setClick shows the overlay and attaches the cancel and
 * agree actions. setCompat can shrink the content block when it would start too close to the top.
 * Both methods rely on onFinishInflate having run first.
 */
package com.pa.health.privacy.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.R;
import com.cylevo.view.StatusBarHelper;
import com.pa.health.view.webview.refactoring.AndroidWebViewFragmentActivity;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.util.AppConfig2;

public class ReminderView extends FrameLayout {
    public ReminderView(@NonNull Context context) {
        super(context);
    }

    public ReminderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    LinearLayout contentLayout;
    TextView titleView;
    TextView descView;
    TextView privacyView;
    TextView cancelView;
    TextView agreeView;
    TextView tipView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A clickable frame consumes the touches it receives, so taps on the overlay's empty area
        // do not fall through to the views beneath it.
        setClickable(true);
        findViews();
    }

    private void findViews(){
        contentLayout = findViewById(R.id.ll_content);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_content);
        privacyView = findViewById(R.id.tv_privacy);
        cancelView = findViewById(R.id.tv_cancel);
        agreeView = findViewById(R.id.tv_agree);
        tipView = findViewById(R.id.tv_tip);

        Resources resources = getResources();
        String front = resources.getString(R.string.dialog_privacy_apply_permission_end1);
        String behind = resources.getString(R.string.dialog_privacy_apply_permission_end2);
        // The span ranges follow from the concatenation. For example, with a 10-character front
        // and a 6-character behind, gray covers 0–10 and the link covers 10–16.
        SpannableString spannableString = new SpannableString(front + behind);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_dark)), 0, front.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The policy URL is read from AppConfig2 at tap time, not when the text is built.
                AndroidWebViewFragmentActivity.start(getContext(), AppConfig2.getPolicyPageUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link styling each time the span is drawn: a fixed blue
                // color and no underline.
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, front.length(), front.length() + behind.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        if (privacyView != null) {
            privacyView.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
            // highlight hides the press color that would otherwise tint the link.
            privacyView.setMovementMethod(LinkMovementMethod.getInstance());
            privacyView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }



    public void setClick(OnClickListener cancelListener, OnClickListener agreeListener){
        // Calling this also makes the overlay visible, whatever its visibility was before.
        setVisibility(VISIBLE);
        if (cancelView != null){
            cancelView.setOnClickListener(cancelListener);
        }
        if (agreeView != null){
            agreeView.setOnClickListener(agreeListener);
        }
    }


    // When the content starts above the status bar, 55dp and a 26sp line, shrinks its height to keep it clear of that area at top and bottom.
    public void setCompat(boolean compat){
        if (compat && contentLayout != null){
            // Posted so that getTop reads the position after layout rather than before it.
            contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    int statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
                    double v = DisplayUtils.dpToPx(getContext(), 55.0F) + statusBarHeight;
                    double v1 = DisplayUtils.spToPx(getContext(), 26.0F) * 1.3;
                    // Example: with a 24px status bar at 3x density, 55dp is 165px and 26sp is
                    // 78px. That gives 165 + 24 + 78 × 1.3 = 290.4, which is truncated to 290.
                    int targetTop = (int) (v + v1);
                    int top = contentLayout.getTop();
                    // Content that already starts at or below targetTop keeps its size.
                    if (top >= targetTop){
                        return;
                    }
                    LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
                    // The same margin is reserved at both ends. For example, on a 2400px screen
                    // with targetTop 290, the height becomes 2400 − 580 = 1820px.
                    lp.height = DisplayUtils.getScreenHeight(getContext()) - 2 * targetTop;
                    contentLayout.setLayoutParams(lp);
                }
            });
        }
    }



}
