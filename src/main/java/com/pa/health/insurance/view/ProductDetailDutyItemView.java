/*
 * A selectable coverage-duty row. setInsuranceDutyDisplaysBean fills in the title, age range,
 * limit and price from a bean and tags the view with the duty id. A tap on the body toggles the
 * right-hand select icon and reports the new state, with the same bean, to an
 * OnDutySelectedListener. The icon's selected flag is the only selection state, shared by the tap
 * handler and setSelectRight. The bean must be set before a tap reaches a registered listener,
 * because the handler reads its duty id.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class  ProductDetailDutyItemView extends FrameLayout implements View.OnClickListener  {
    private TextView titleView;//左侧标题
    private ImageView explainView;//说明
    private TextView ageView;
    private TextView limitView;

    private TextView priceView;
    private ImageView selectIcon;//右侧选择
    private LinearLayout bodyLayout;
    private InsuranceDutyDisplayBean dutyBean;
    private Context context;

    public ProductDetailDutyItemView(Context context) {
        super(context);
        initView(context);
    }

    public ProductDetailDutyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.insurance_view_product_detail_duty_item, this, true);

        titleView = (TextView) findViewById(R.id.tv_product_left);
        explainView = findViewById(R.id.iv_explain);
        ageView = (TextView) findViewById(R.id.tv_product_age);
        limitView = (TextView) findViewById(R.id.tv_product_msg);
        priceView = (TextView) findViewById(R.id.tv_product_money);
        selectIcon = (ImageView) findViewById(R.id.iv_product_right);
        bodyLayout = findViewById(R.id.lnl_duty_body);
        bodyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ProductDetailDutyItemView.class);
                //设置点击选择
                selectIcon.setSelected(!selectIcon.isSelected());
                if (selectListener != null) {
                    if (selectIcon.isSelected()) {
                        // Requires setInsuranceDutyDisplaysBean to have run; dutyBean is
                        // dereferenced here.
                        selectListener.onSelectedDutySucessListener(ProductDetailDutyItemView.this, dutyBean.getDutyId(), dutyBean);
                    } else {
                        selectListener.onSelectedDutyDismissListener(ProductDetailDutyItemView.this, dutyBean.getDutyId(), dutyBean);
                    }
                }
            }
        });

    }

    /**
     * 描述： 格式化 “|”分隔的每段占一行
     */
    private String formatTitle(String s) {
        // split drops trailing empty pieces. "A|B|C" becomes "A\nB\nC", while "A|" splits into one
        // piece and is returned unchanged, bar included. A null s throws.
        String[] tempStr = s.split("\\|");
        if (tempStr.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < tempStr.length; i++) {
                stringBuilder.append(tempStr[i]);
                if (i != tempStr.length - 1) {
                    stringBuilder.append("\n");
                }
            }
            s = stringBuilder.toString();
        }
        return s;
    }

    public void setInsuranceDutyDisplaysBean(InsuranceDutyDisplayBean insuranceDutyDisplaysBean) {
        // The tag is the boxed int duty id, so a parent can locate this row with findViewWithTag.
        setTag(insuranceDutyDisplaysBean.getDutyId());//设置标签
        this.dutyBean = insuranceDutyDisplaysBean;

        // The title must be non-null, since formatTitle splits it.
        String title = insuranceDutyDisplaysBean.getTitle();
        title = formatTitle(title);
        titleView.setText(title);

        // Empty fields leave the view's previous text, so a reused row keeps old values for any
        // fields that are missing.
        if (!TextUtils.isEmpty(insuranceDutyDisplaysBean.getAgeRange())) {
            ageView.setText(insuranceDutyDisplaysBean.getAgeRange());
        }
        if (!TextUtils.isEmpty(insuranceDutyDisplaysBean.getLimitDesc())) {
            limitView.setText(insuranceDutyDisplaysBean.getLimitDesc());
        }
        if (!TextUtils.isEmpty(insuranceDutyDisplaysBean.getMinPrice())) {
            priceView.setText(insuranceDutyDisplaysBean.getMinPrice());
        }


    }


    /**
     * 设置说明图标的点击监听
     */
    public void setExplainOnClickListener(OnClickListener onClickListener) {
        // The icon stays visible once a listener has been set; this class never hides it.
        explainView.setVisibility(View.VISIBLE);
        explainView.setOnClickListener(onClickListener);
    }

    /**
     * Notified only by the body tap, never by setSelectRight.
     */
    private OnDutySelectedListener selectListener;//点击后通知选择结果

    public void setISelectedSucessListener(OnDutySelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Both callbacks receive this view, the bean's duty id and the bean itself.
     */
    public interface OnDutySelectedListener {
        /**
         * 选中该责任
         */
        void onSelectedDutySucessListener(ProductDetailDutyItemView view, int dutyId, InsuranceDutyDisplayBean insuranceDutyDisplaysBean);

        /**
         * 取消选中该责任
         */
        void onSelectedDutyDismissListener(ProductDetailDutyItemView view, int dutyId, InsuranceDutyDisplayBean insuranceDutyDisplaysBean);
    }


    //切换右侧选择状态
    public void setSelectRight() {
        // Flips the icon without notifying selectListener, so a caller using this must update its
        // own selection state.
        if (selectIcon != null) {
            selectIcon.setSelected(!selectIcon.isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        // Only records the click through CrashTrail; selection handling lives in the body's own
        // listener.
        CrashTrail.getInstance().onClickEventEnter(v, ProductDetailDutyItemView.class);
    }
}
