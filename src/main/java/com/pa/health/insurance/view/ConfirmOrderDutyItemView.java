/*
 * Shows one coverage-duty line on the order confirmation screen. Either constructor inflates the
 * layout and finds the title view, and setInsuranceDutyDisplaysBean writes the bean's title
 * prefixed with a string resource.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;

public class ConfirmOrderDutyItemView extends FrameLayout {

    private TextView titleView;
    private Context context;
    public ConfirmOrderDutyItemView(Context context) {
        super(context);
        initView( context);
    }

    public ConfirmOrderDutyItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.insurance_view_confirm_order_duty_item,this,true);
        titleView=findViewById(R.id.tv_baozhang_duty);

    }


    public void setInsuranceDutyDisplaysBean(InsuranceDutyDisplayBean insuranceDutyDisplaysBean){
        String title=insuranceDutyDisplaysBean.getTitle();
        // An empty or null title leaves the existing text in place. The bean itself must be
        // non-null, since its title is read first.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(context.getString(R.string.insurance_conf_order_duty)+title);
        }
    }

}
