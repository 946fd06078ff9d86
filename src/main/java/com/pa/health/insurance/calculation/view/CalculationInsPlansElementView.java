/*
 * Renders a labelled horizontal strip of plan buttons, using the same layout as the value button
 * element, and forwards the tapped plan bean to the OnCalcInsPlansClickListener. Unlike the value
 * buttons, a tap changes no state here; the view only passes the plan on. After layout, the strip
 * scrolls to the first plan marked as default.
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
import com.pa.health.insurance.calculation.view.adapter.PlanButtonAdapter;

import java.util.List;

public class CalculationInsPlansElementView extends RelativeLayout {
    private String label;
    private List<InsuranceCalcInfo.InsPlansBean> plans;

    private TextView labelView;
    private RecyclerView recyclerView;
    private PlanButtonAdapter adapter;

    private View divider;
    private OnCalcInsPlansClickListener clickListener;

    public CalculationInsPlansElementView(Context context, String label, List<InsuranceCalcInfo.InsPlansBean> plans) {
        super(context);
        this.label = label;
        this.plans = plans;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.insurance_layout_calculation_horizontal_button,this);
        divider = view.findViewById(R.id.divider);
        labelView = view.findViewById(R.id.tv_label);
        recyclerView = view.findViewById(R.id.recyclerView);

        // An empty or null label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }

        // With no plans, the RecyclerView gets no layout manager or adapter and stays empty.
        if (plans != null && plans.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            adapter = new PlanButtonAdapter(getContext());
            recyclerView.setAdapter(adapter);
            adapter.setPlans(plans);
            adapter.setOnPlanClickListener(new PlanButtonAdapter.OnPlanClickListener() {
                @Override
                public void onClick(int position, InsuranceCalcInfo.InsPlansBean planBean) {
                    // Clicks before a listener is set are dropped.
                    if (clickListener != null) {
                        clickListener.onPlanClick(planBean);
                    }
                }
            });

            // The scroll is posted so it runs after the RecyclerView has been laid out.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0;i < plans.size(); i++) {
                        // A plan is the default only when isDefault equals "1". For example,
                        // isDefault values "0", "1" and "1" scroll to position 1, since the loop
                        // stops at the first match; if none match, the strip stays at its start.
                        if (TextUtils.equals("1", plans.get(i).getIsDefault())) {
                            recyclerView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            });
        }

    }

    public void setCalcInsPlansButtonClickListener(OnCalcInsPlansClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static interface OnCalcInsPlansClickListener {
        void onPlanClick(InsuranceCalcInfo.InsPlansBean planBean);
    }
}
