/*
 * Adds a close button to the right of the inherited left button. Its visibility comes from the
 * attached WebView's canGoBack, read only when setLeftFinishBtn runs. So setWebView has to come
 * first, and setLeftFinishBtn must be called again after navigation to update the button.
 */
package com.cylevo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.cylevo.util.DensityUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页标题栏: 网页可以后退时, 返回按钮旁多一个关闭按钮
 */
public class WebSystemTitle extends SystemTitle {

    private WebView webView;
    private TextView finishBtn;

    public WebSystemTitle(Context context) {
        super(context);
    }

    public WebSystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * 网页有历史时显示关闭按钮, 否则隐藏
     */
    public void setLeftFinishBtn(OnClickListener listener) {
        // Created once and then reused, so later calls only swap the listener and refresh the
        // visibility.
        if (finishBtn == null) {
            finishBtn = new TextView(getContext());
            finishBtn.setText("关闭");
            finishBtn.setGravity(Gravity.CENTER);
            finishBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            finishBtn.setTextColor(Color.parseColor("#333333"));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(getContext(), 44));
            // Placed after the left button by its generated id. Because it is not the center,
            // right or bottom-line view, SystemTitle's onMeasure adds its width to the left side
            // when it positions the title.
            lp.addRule(RIGHT_OF, getLeftBtn().getId());
            lp.addRule(CENTER_VERTICAL);
            addView(finishBtn, lp);
        }
        finishBtn.setOnClickListener(listener);
        // Stays hidden while no WebView is set.
        finishBtn.setVisibility(webView != null && webView.canGoBack() ? VISIBLE : GONE);
    }
}
