/*
 * Shows a congratulation dialog for a member upgrade, styled by level. The constructor turns the
 * level code into an index from 0 to 3. bindLevel uses that index to pick matching entries from
 * parallel arrays of text colors, gradient colors, names, background images and icons. onCreate
 * inflates the layout, binds it and sizes the window; both buttons just dismiss.
 */
package com.pa.health.usercenter.member;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.widget.ResUtils;
import com.pa.health.usercenter.R;
import com.cylevo.util.ShapeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class MemberUpgradeDialog extends Dialog {

    /**
     * After construction this is always from 0 to 3, a safe index into every array below.
     */
    private int level = -1;
    /**
     * All six arrays share one order with four entries each; a new level needs an entry at the
     * same index in every array.
     */
    private String[] textColors = new String[]{"#50607A", "#9A6208", "#6E4F54", "#3E3F55"};
    private String[] gradientStartColors = new String[]{"#C5D2DE", "#ECC791", "#DFD1BF", "#AAA3B3"};
    private String[] gradientEndColors = new String[]{"#EBF0F4", "#F9E2C4", "#EBE7DC", "#C6BFCE"};
    private String[] levelNames = new String[]{"白银", "黄金", "白金", "钻石"};
    private int[] bgImages = new int[]{R.mipmap.bg_member_upgrade_dialog2, R.mipmap.bg_member_upgrade_dialog3, R.mipmap.bg_member_upgrade_dialog4, R.mipmap.bg_member_upgrade_dialog5};
    private int[] iconImages = new int[]{R.mipmap.ic_member_upgrade_dialog2, R.mipmap.ic_member_upgrade_dialog3, R.mipmap.ic_member_upgrade_dialog4, R.mipmap.ic_member_upgrade_dialog5};

    /**
     * Level codes 2 to 5 map to indices 0 to 3. Lower, higher or unparsable codes are clamped: "4"
     * gives index 2, "9" gives 3, and "abc" becomes -1 and then 0.
     */
    public MemberUpgradeDialog(@NonNull Context context, String level) {
        super(context, com.cylevo.lib.R.style.commonDialog);
        try {
            this.level = Integer.parseInt(level);
        } catch (Exception e) {
            this.level = -1;
        }
        if (this.level < 2) {
            this.level = 0;
        } else if (this.level > 5) {
            this.level = 3;
        } else {
            this.level = this.level - 2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_dialog_member);
        // Must follow setContentView, since bindLevel looks up views in the inflated layout.
        bindLevel();
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the width to 300/375 of the screen width; a 1080-pixel-wide display gives 864.
        lp.width = display.getWidth() * 300 / 375;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void bindLevel() {
        int textColor = Color.parseColor(textColors[level]);
        ((ImageView) findViewById(R.id.iv_bg)).setImageResource(bgImages[level]);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(iconImages[level]);
        TextView tvTitle = findViewById(R.id.tv_title);
        String levelName = levelNames[level];
        tvTitle.setText("恭喜您\n升级为 " + levelName + "会员");
        tvTitle.setTextColor(textColor);
        ((TextView) findViewById(R.id.tv_tip)).setTextColor(textColor);
        TextView tvBtn = findViewById(R.id.tv_btn);
        // The button background is a left-to-right gradient between the level's start and end
        // colors, with corner radius dimen_22.
        GradientDrawable drawable = ShapeUtils.createGradientDrawable(Color.parseColor(gradientStartColors[level]),
                Color.parseColor(gradientEndColors[level]), GradientDrawable.Orientation.LEFT_RIGHT, ResUtils.getDimension2(R.dimen.dimen_22), 0);
        tvBtn.setText("开启尊贵" + levelName + "之旅");
        tvBtn.setTextColor(textColor);
        tvBtn.setBackgroundDrawable(drawable);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MemberUpgradeDialog.class);
                dismiss();
            }
        });
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MemberUpgradeDialog.class);
                dismiss();
            }
        });
    }


}
