/*
 * Renders one calculation element as a label over a horizontal strip of value buttons, one per
 * entry in the element's value list. A tap writes the chosen code into the element bean as its
 * default value, then hands the whole bean to the OnCalcButtonClickListener, so the bean carries
 * the current choice. Once laid out, the strip scrolls to the button whose code matches the
 * default value.
 */
package com.pa.health.insurance.calculation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.pa.health.insurance.calculation.view.adapter.ValueButtonAdapter;

public class CalculationHorizontalButtonElementView extends RelativeLayout {
    private InsuranceCalcInfo.ElementsBean elementBean;

    private TextView labelView;
    private RecyclerView recyclerView;
    private ValueButtonAdapter adapter;

    private View divider;
    private OnCalcButtonClickListener clickListener;

    public CalculationHorizontalButtonElementView(Context context, InsuranceCalcInfo.ElementsBean bean) {
        super(context);
        this.elementBean = bean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.insurance_layout_calculation_horizontal_button,this);
        divider = view.findViewById(R.id.divider);
        labelView = view.findViewById(R.id.tv_label);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Without a bean the layout is inflated but left blank, with no adapter and no scroll.
        if (elementBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(elementBean.getName())) {
            labelView.setText(elementBean.getName());
        }

        // A missing or empty value list leaves the RecyclerView without a layout manager or
        // adapter, so it shows nothing.
        if (elementBean != null && elementBean.getValueList() != null && elementBean.getValueList().size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter = new ValueButtonAdapter(getContext());
            recyclerView.setAdapter(adapter);
            adapter.setValues(elementBean.getValueList());
            adapter.setSelectedCode(elementBean.getDefaultValue());
            adapter.setOnValueClickListener(new ValueButtonAdapter.OnValueClickListener() {
                @Override
                public void onClick(int position, String code) {
                    if (elementBean != null) {
                        // The bean is updated before the listener runs, so the listener reads the
                        // new code through getDefaultValue.
                        elementBean.setDefaultValue(code);
                        if (clickListener != null) {
                            clickListener.onButtonClick(elementBean);
                        }
                    }
                }
            });

            // Posting defers the scroll until the RecyclerView has been laid out and has a size.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The first entry whose code equals the default value wins. For example, codes
                    // A, B and C with default B scroll to position 1, and no match means no
                    // scroll.
                    for (int i = 0;i < elementBean.getValueList().size(); i++) {
                        if (TextUtils.equals(elementBean.getDefaultValue(), elementBean.getValueList().get(i).getCode())) {
                            recyclerView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            });
        }

    }

    public void setOnCalcButtonClickListener(OnCalcButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static interface OnCalcButtonClickListener{
        void onButtonClick(InsuranceCalcInfo.ElementsBean elementBean);
    }
}
