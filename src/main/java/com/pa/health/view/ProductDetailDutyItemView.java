/*
 * Renders one insurance duty row of a product plan and lets the user toggle it on or off.
 * setInsuranceDutyDisplaysBean fills the text views from a bean and keeps that bean. Tapping the
 * row body flips the right icon's selected state, which is the row's only selection state, then
 * reports the new state and the bean to the registered DutySelectListener. The explain icon keeps
 * the layout's visibility until setExplainOnClickListener shows it and wires its click.
 */
package com.pa.health.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 *
 * 计划内险项
 *
 */
@Instrumented
public class ProductDetailDutyItemView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private TextView titleText;
    private ImageView explainIcon;
    private TextView ageText;
    private TextView limitText;
    private TextView moneyText;
    private ImageView rightIcon;
    private LinearLayout dutyBody;

    private DutySelectListener selectListener;

    /**
     * Last bean passed to setInsuranceDutyDisplaysBean; the body click handler reads its id, so a
     * bean must be set before a registered listener receives a click.
     */
    private InsuranceDutyDisplayBean dutyBean;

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
        // Attaches the inflated layout to this view (attachToRoot true), so the findViewById calls
        // below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_product_detail_duty_item, this, true);
        titleText = (TextView) findViewById(R.id.tv_product_left);
        explainIcon = (ImageView) findViewById(R.id.iv_explain);
        ageText = (TextView) findViewById(R.id.tv_product_age);
        limitText = (TextView) findViewById(R.id.tv_product_msg);
        moneyText = (TextView) findViewById(R.id.tv_product_money);
        rightIcon = (ImageView) findViewById(R.id.iv_product_right);
        dutyBody = (LinearLayout) findViewById(R.id.lnl_duty_body);
        dutyBody.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ProductDetailDutyItemView.class);
                // The toggle happens before the listener check, so the icon changes even with no
                // listener registered; the new state picks which callback runs.
                rightIcon.setSelected(!rightIcon.isSelected());
                if (selectListener != null) {
                    if (rightIcon.isSelected()) {
                        selectListener.onDutySelected(ProductDetailDutyItemView.this, dutyBean.getDutyId(), dutyBean);
                    } else {
                        selectListener.onDutyDeselected(ProductDetailDutyItemView.this, dutyBean.getDutyId(), dutyBean);
                    }
                }
            }
        });
    }

    /**
     * 处理险项名称，按“|”分隔换行显示
     *
     * @param title title
     */
    private String formatTitle(String title) {
        // split drops trailing empty pieces, so "A|B|C" becomes "A\nB\nC", while "A|" yields one
        // piece and is returned unchanged, bar included.
        String[] titleSp = title.split("\\|");
        if (titleSp.length > 1) {
            StringBuilder newTitle = new StringBuilder();
            for (int i = 0; i < titleSp.length; i++) {
                newTitle.append(titleSp[i]);
                if (i != titleSp.length - 1) {
                    newTitle.append("\n");
                }
            }
            title = newTitle.toString();
        }
        return title;
    }

    public void setInsuranceDutyDisplaysBean(InsuranceDutyDisplayBean dutyBean) {
        // The duty id is stored as the view tag so callers can find this row by id.
        setTag(dutyBean.getDutyId());
        this.dutyBean = dutyBean;
        String title = formatTitle(dutyBean.getTitle());
        titleText.setText(title);
        // Empty or null fields skip the setText call, so a reused row keeps whatever text it
        // showed before for those fields.
        if (!TextUtils.isEmpty(dutyBean.getAgeRange())) {
            ageText.setText(dutyBean.getAgeRange());
        }
        if (!TextUtils.isEmpty(dutyBean.getLimitDesc())) {
            limitText.setText(dutyBean.getLimitDesc());
        }
        if (!TextUtils.isEmpty(dutyBean.getMinPrice())) {
            moneyText.setText(dutyBean.getMinPrice());
        }
    }

    /**
     * 设置保险解释点击事件
     *
     * @param onClickListener OnClickListener
     */
    public void setExplainOnClickListener(OnClickListener onClickListener) {
        // The icon is shown only once a handler is supplied, so it never appears without a click
        // action.
        explainIcon.setVisibility(VISIBLE);
        explainIcon.setOnClickListener(onClickListener);
    }

    /**
     * 计划内选择状态变化的事件监听
     *
     * @param listener DutySelectListener
     */
    public void setISelectedSucessListener(DutySelectListener listener) {
        selectListener = listener;
    }

    /**
     * 切换右侧选中状态
     */
    public void setSelectRight() {
        // Flips the selection without calling selectListener, unlike a tap on the body.
        if (rightIcon != null) {
            rightIcon.setSelected(!rightIcon.isSelected());
        }
    }

    @Override
    public void onClick(View view) {
        // Only records the click; this handler is not registered on any view in this file.
        CrashTrail.getInstance().onClickEventEnter(view, ProductDetailDutyItemView.class);
    }

    public interface DutySelectListener {
        void onDutySelected(ProductDetailDutyItemView view, int dutyId, InsuranceDutyDisplayBean dutyBean);

        void onDutyDeselected(ProductDetailDutyItemView view, int dutyId, InsuranceDutyDisplayBean dutyBean);
    }
}
