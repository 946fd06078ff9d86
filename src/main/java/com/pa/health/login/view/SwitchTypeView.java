/*
 * Shows two text options side by side with a divider, configured from code after inflation.
 * setRightHidden hides the right option and divider and makes later setRight calls no-ops, so it
 * must be undone before the right side can reappear. setRightHidden and setLeft return the view
 * for chaining, while setRight ends the chain.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.login.R;

/**
 * @ClassName : SwitchTypeView
 * @Description : 左右两侧切换按钮
 */
public class SwitchTypeView extends LinearLayout {

    private TextView leftView, rightView;
    private View dividerView;

    public SwitchTypeView(Context context) {
        super(context);
    }

    public SwitchTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = findViewById(R.id.tv_switch_left);
        rightView = findViewById(R.id.tv_switch_right);
        dividerView = findViewById(R.id.v_line);
    }

    private boolean rightHidden;

    /**
     * 是否隐藏右侧
     */
    public SwitchTypeView setRightHidden(boolean hidden) {
        // Divider and right text are always shown or hidden together, keeping a lone divider from
        // appearing.
        rightHidden = hidden;
        dividerView.setVisibility(hidden ? GONE : VISIBLE);
        rightView.setVisibility(hidden ? GONE : VISIBLE);
        return this;
    }

    /**
     * 设置左侧
     */
    public SwitchTypeView setLeft(String content, OnClickListener listener) {
        // Makes the left option visible even if the layout hid it.
        leftView.setVisibility(VISIBLE);
        leftView.setText(content);
        leftView.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧
     */
    public void setRight(String content, OnClickListener listener) {

        // Ignored while hidden, so setRight cannot bring back the right side; call
        // setRightHidden(false) first.
        if (rightHidden) {
            return;
        }

        rightView.setVisibility(VISIBLE);
        rightView.setText(content);
        rightView.setOnClickListener(listener);
        dividerView.setVisibility(VISIBLE);
    }

    /**
     * 获得left content
     */
    public String getLeftContent() {
        // Both getters throw if called before onFinishInflate.
        return leftView.getText().toString();
    }

    /**
     * 获得right content
     */
    public String getRightContent() {
        return rightView.getText().toString();
    }
}
