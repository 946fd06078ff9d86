/*
 * Inflates a one-line item layout and fills its title with a duty label made of a string resource
 * followed by the bean's title.
 */
package com.pa.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;

public class ConfirmOrderDutyItemView extends FrameLayout {

    private TextView titleView;
    private Context context;

    public ConfirmOrderDutyItemView(Context context) {
        super(context);
        initView(context);
    }

    public ConfirmOrderDutyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The context is kept so setInsuranceDutyDisplaysBean can resolve the prefix string later.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_confirm_order_duty_item, this, true);
        titleView = (TextView) findViewById(R.id.tv_baozhang_duty);
    }

    public void setInsuranceDutyDisplaysBean(InsuranceDutyDisplayBean insuranceDutyDisplayBean) {
        String title = insuranceDutyDisplayBean.getTitle();
        // A null or empty title leaves whatever text the view already shows; the bean itself must
        // not be null.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(context.getString(R.string.conf_order_duty) + title);
        }
    }
}
