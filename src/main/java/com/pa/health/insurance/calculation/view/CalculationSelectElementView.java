/*
 * Shows one calculation element as a label and a content line, opened by tapping the whole row.
 * The click hands the element bean to the OnCalcSelectClickListener, and the caller writes the
 * chosen value back with setValue. The bean's default value is displayed in one of two ways: as
 * the name of the matching value list entry when useValueList is set, or otherwise as a yyyy-MM-dd
 * date from a seconds timestamp.
 */
package com.pa.health.insurance.calculation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.cylevo.util.DateUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class CalculationSelectElementView extends RelativeLayout {
    private InsuranceCalcInfo.ElementsBean elementBean;

    private TextView labelView;
    private TextView contentView;

    private OnCalcSelectClickListener clickListener;

    /**
     * False unless the three-argument constructor sets it, so the two-argument form always shows
     * dates or raw text.
     */
    private boolean useValueList;

    public CalculationSelectElementView(Context context, InsuranceCalcInfo.ElementsBean bean) {
        super(context);
        this.elementBean = bean;
        initView();
    }

    public CalculationSelectElementView(Context context, InsuranceCalcInfo.ElementsBean bean, boolean useValueList) {
        super(context);
        this.elementBean = bean;
        this.useValueList = useValueList;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.insurance_layout_calculation_select,this);
        labelView = view.findViewById(R.id.tv_label);
        contentView = view.findViewById(R.id.tv_content);
        if (elementBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(elementBean.getName())) {
            labelView.setText(elementBean.getName());
        }

        if (!TextUtils.isEmpty(elementBean.getInputMsg())) {
            contentView.setHint(elementBean.getInputMsg());
        }

        // Content is filled only for a non-empty default; otherwise the hint from inputMsg stays
        // visible.
        if (!TextUtils.isEmpty(elementBean.getDefaultValue())) {
            refreshContent();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CalculationSelectElementView.class);
                if (clickListener != null) {
                    clickListener.onClick(elementBean);
                }
            }
        });
    }

    public InsuranceCalcInfo.ElementsBean getValue() {
        return elementBean;
    }

    /**
     * setValue changes the shared bean itself, so getValue and the listener see the new value.
     */
    public void setValue(String value) {
        if (elementBean == null) {
            return;
        }
        this.elementBean.setDefaultValue(value);
        refreshContent();
    }

    private void refreshContent() {
        if (useValueList) {
            // When no entry's code matches, the loop ends without setting text and the previous
            // content stays.
            for (InsuranceCalcInfo.ValueListBean valueListBean : elementBean.getValueList()) {
                if (TextUtils.equals(elementBean.getDefaultValue(), valueListBean.getCode())) {
                    contentView.setText(valueListBean.getName());
                    break;
                }
            }
        } else {
            // The default value holds a timestamp in seconds; fall back to the raw text otherwise
            long time = -1;
            try {
                // For example, "1600000000" becomes 1600000000000 milliseconds and is formatted. A
                // non-numeric or null value throws, time stays -1, and the raw text is shown
                // instead.
                time = Long.parseLong(elementBean.getDefaultValue()) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (time != -1) {
                contentView.setText(DateUtil.formatTime(time, "yyyy-MM-dd"));
            } else {
                contentView.setText(elementBean.getDefaultValue());
            }
        }

    }

    public void setOnCalcSelectClickListener(OnCalcSelectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static interface OnCalcSelectClickListener{
        void onClick(InsuranceCalcInfo.ElementsBean elementBean);
    }
}
