/*
 * Shows one of three navigation controls, back, skip or close, depending on two flags, and gives
 * the shown one the caller's click listener. Each call sets all three visibilities, so only one
 * control is ever visible afterwards.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.login.R;

/**
 * @ClassName : ToolBarView
 */
public class ToolBarView extends RelativeLayout {

    public ToolBarView(Context context) {
        super(context);
    }

    public ToolBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView backView, closeView;
    private TextView skipView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        backView = findViewById(R.id.iv_btn_back);
        closeView = findViewById(R.id.iv_btn_close);
        skipView = findViewById(R.id.tv_btn_skip);
    }

    /**
     * 导航按钮设置：返回、跳过或关闭
     */
    public void setNavigation(boolean backVisible, boolean isRegister, View.OnClickListener listener) {
        // Flag combinations: back and register shows skip, back without register shows back, and
        // no back shows close whatever isRegister is.
        if (backVisible) {
            //显示跳过
            if (isRegister) {
                closeView.setVisibility(GONE);
                backView.setVisibility(GONE);
                skipView.setVisibility(VISIBLE);
                // Listeners set by earlier calls stay on controls now hidden, but GONE views
                // receive no taps.
                skipView.setOnClickListener(listener);
            }
            //显示返回
            else {
                closeView.setVisibility(GONE);
                skipView.setVisibility(GONE);
                backView.setVisibility(VISIBLE);
                backView.setOnClickListener(listener);
            }
        } else {
            //显示x号
            backView.setVisibility(GONE);
            skipView.setVisibility(GONE);
            // Close is the fallback control whenever back navigation is not requested.
            closeView.setVisibility(VISIBLE);
            closeView.setOnClickListener(listener);
        }
    }
}
