/*
 * Shows a modal tip dialog whose content panel and single tip button get rounded backgrounds built
 * in code rather than from layout drawables. onCreate inflates the layout, styles the views, then
 * widens the window to a fixed share of the screen width and stops taps outside from cancelling
 * it. Tapping the tip view logs the click and closes the dialog, which is the only way out besides
 * the back key.
 */
package com.pa.health.login.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @ClassName : CodeTipDialog
 * @Description : 提示框
 */
public class CodeTipDialog extends Dialog {

    public CodeTipDialog(@NonNull Context context) {
        // The commonDialog theme supplies the window style; width is overridden later in onCreate.
        super(context, R.style.commonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.login.R.layout.login_dialog_code_tip);
        // Must run after setContentView, since findViewById returns null before the layout is
        // inflated.
        setupViews();
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide display gives 1080 *
        // 315 / 375 = 907 px, while 315 / 375 alone would truncate to 0.
        params.width = display.getWidth() * 315 / 375;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    private void setupViews() {
        Resources resources = getContext().getResources();
        //内容样式
        GradientDrawable frameRect = new GradientDrawable();
        frameRect.setCornerRadius(resources.getDimension(com.pa.health.login.R.dimen.dimen_6));
        frameRect.setColor(Color.WHITE);
        // White fill with 6-dimen corners forms the card behind the dialog content.
        findViewById(com.pa.health.login.R.id.ll_content).setBackgroundDrawable(frameRect);

        TextView tipView = findViewById(com.pa.health.login.R.id.tv_tip);

        //按钮样式
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Stroke width needs whole pixels, so getDimensionPixelSize is used here while the corner
        // radius keeps the float value.
        drawable.setStroke(resources.getDimensionPixelSize(com.pa.health.login.R.dimen.dimen_0_5), resources.getColor(com.pa.health.login.R.color.dialog_btn_color));
        //设置圆角
        drawable.setCornerRadius(resources.getDimension(com.pa.health.login.R.dimen.dimen_18));
        //设置背景样式
        tipView.setBackgroundDrawable(drawable);
        //设置监听
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before dismiss so the event is logged even though the
                // dialog goes away.
                CrashTrail.getInstance().onClickEventEnter(v, CodeTipDialog.class);
                CodeTipDialog.this.dismiss();
            }
        });
    }
}
