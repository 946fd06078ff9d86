/*
 * Shows one coverage duty as a single title line, inflated from its own layout into this
 * FrameLayout.
 */
package com.pa.health.insurance.myorders.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;

/**
 * 功能描述：保障责任条目视图
 */
public class OrderDetailDutyItemView extends FrameLayout {

    private TextView titleView;

    private Context context;

    public OrderDetailDutyItemView(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailDutyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.insurance_view_my_order_duty_item, this, true);

        titleView = findViewById(R.id.tv_baozhang_duty);
    }

    /**
     * bean must be non-null. A null or empty title leaves the text view unchanged, so a reused
     * view keeps its previous title instead of going blank.
     */
    public void setInsuranceDutyDisplaysBean(InsuranceDutyDisplayBean bean) {
        String dutyStr = bean.getTitle();
        if (!TextUtils.isEmpty(dutyStr)) {
            titleView.setText(dutyStr);
        }
    }
}
