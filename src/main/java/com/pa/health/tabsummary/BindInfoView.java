/*
 * Shows a rounded, semi-transparent reminder bubble with two controls. Close reports a click event
 * and hides the bubble. Bind reports its click with a page-jump label and opens routerUrl through
 * the app provider, but only when routerUrl is non-null.
 */
package com.pa.health.tabsummary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ReportUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 文件描述：绑定信息提醒View
 *
 */
public class BindInfoView extends ConstraintLayout {
    TextView tipView;
    View closeView;
    View bindView;
    private String routerUrl;
    /**
     * Assigned only by the single-argument constructor; the inflation constructors leave it null.
     */
    private Context context;

    public BindInfoView(Context context) {
        super(context);
        this.context=context;
    }

    public BindInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BindInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Same background as the jump bubble: the 40% transparent color with 4dp rounded corners.
        GradientDrawable gd=new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.color_40_transparent));
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(DensityUtil2.dp2px(getContext().getApplicationContext(),4));
        setBackgroundDrawable(gd);

        setClickable(true);
        tipView=(TextView)findViewById(R.id.tv_bind_info_tip);

        closeView=findViewById(R.id.tv_btn_close);
        if(closeView!=null){
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, BindInfoView.class);
                    ReportUtils.reportClickEvent("Home_selfinfo_floating_close");
                    // Only hides the view; no listener is notified, so the parent learns of the
                    // close only through visibility.
                    setVisibility(View.GONE);
                }
            });
        }

        bindView=findViewById(R.id.tv_btn_bind);
        if(bindView!=null){
            bindView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, BindInfoView.class);
                    // The second argument is the event's page-jump label, reported even when
                    // routerUrl is null and no navigation follows.
                    ReportUtils.reportClickEvent("Home_selfinfo_floating","跳转页面");
                    // Opens whatever routerUrl holds at tap time, if it has been set.
                    if(routerUrl!=null){
                        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(routerUrl));
                    }
                }
            });
        }
    }
}
