/*
 * Shows a promotional prompt row: a hint text and an orange gradient button, and tapping anywhere
 * on the row opens a router link. onFinishInflate binds the two child text views from the inflated
 * layout, so setData relies on the view being inflated from XML first. setData hides the row
 * unless the bean is present, switched on and has a title; otherwise it fills the texts and
 * installs a debounced click handler.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.DebounceClickListener;
import com.health.R;
import com.health.bean.TaskDaoLiuBean;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;

public class DaoLiuView extends ConstraintLayout {

    //导流文字提示
    private TextView centerHintView;
    //导流按钮提示文字
    private TextView rightHintView;

    private TaskDaoLiuBean daoLiuBean;
    private String sourceTag;

    /**
     * Kept so the button background's corner radius can be converted from dp.
     */
    private Context context;

    public DaoLiuView(Context context) {
        super(context);
        this.context = context;
    }

    public DaoLiuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DaoLiuView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void initViews() {
        centerHintView = (TextView) this.findViewById(R.id.tvHintCenter);
        rightHintView = (TextView) this.findViewById(R.id.tvHintRight);
        // Orange left-to-right gradient with 15dp corners as the button background.
        GradientDrawable mButtonDrawable = ShapeUtils.createGradientDrawable(Color.parseColor("#FF6600"), Color.parseColor("#FE9319"), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dp2px(context, 15), 0);
        rightHintView.setBackgroundDrawable(mButtonDrawable);
    }

    public void setData(String sourceTag, TaskDaoLiuBean daoLiuBeanData) {
        // The row is hidden when there is no bean, its switch is off or its title is empty.
        if (null == daoLiuBeanData || !daoLiuBeanData.isSwitchOpen() || TextUtils.isEmpty(daoLiuBeanData.getDaoLiuTitle())) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.sourceTag = sourceTag;
        this.daoLiuBean = daoLiuBeanData;
        centerHintView.setVisibility(TextUtils.isEmpty(daoLiuBeanData.getDaoLiuTitle()) ? View.GONE : View.VISIBLE);
        centerHintView.setText(daoLiuBeanData.getDaoLiuTitle());
        // The button text is optional: an empty one hides only the button.
        rightHintView.setVisibility(TextUtils.isEmpty(daoLiuBeanData.getDaoLiuBt()) ? View.GONE : View.VISIBLE);
        rightHintView.setText(daoLiuBeanData.getDaoLiuBt());
        // The handler reads the daoLiuBean field at tap time, so a later setData call changes the
        // target; a tap when the router URL is empty does nothing.
        setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //打开导流路由地址
                if (!TextUtils.isEmpty(daoLiuBean.getDaoLiuRouterUrl())) {
                    // Navigation goes through the AppProvider service obtained from ARouter, which
                    // opens the parsed URI.
                    ARouter.getInstance().navigation(AppProvider.class)
                            .openUri(Uri.parse(daoLiuBean.getDaoLiuRouterUrl()));
                }
            }
        });
    }
}
