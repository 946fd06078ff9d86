/*
 * Shows a vertical list of insurance duties through a DutyAdapter and relays the adapter's select,
 * deselect and help clicks to a single OnCalcDutyClickListener. Only the duty bean is passed on;
 * the position is dropped. Before the layout is inflated, the constructor merges duties marked as
 * default choices into the selected id list, and that list is what the adapter receives. Clicks
 * that arrive before a listener is set are ignored.
 */
package com.pa.health.insurance.calculation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.pa.health.insurance.calculation.view.adapter.DutyAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalculationDutyElementView extends LinearLayout {
    private RecyclerView recyclerView;
    private DutyAdapter adapter;

    private List<InsuranceDutyDisplayBean> dutyBeans;
    private List<Integer> selectedIds;

    private OnCalcDutyClickListener clickListener;

    public CalculationDutyElementView(Context context, List<InsuranceDutyDisplayBean> dutyBeans, List<Integer> selectedIds) {
        super(context);
        this.dutyBeans = dutyBeans;
        this.selectedIds = selectedIds;
        // A null selection becomes an empty list, so the loop below can always add to it; a
        // non-null list from the caller is modified in place.
        if (this.selectedIds == null) {
            this.selectedIds = new ArrayList<>();
        }
        if (dutyBeans != null && dutyBeans.size() > 0) {
            for (int i = 0;i < dutyBeans.size();i++) {
                // A duty counts as a default choice only when defaultChoose equals "1"; null or
                // any other value leaves it out. For example, three duties with defaultChoose "1",
                // "0" and "1" add the first and third ids.
                if (TextUtils.equals(dutyBeans.get(i).getDefaultChoose(), "1") && !this.selectedIds.contains(dutyBeans.get(i).getDutyId())) {
                    this.selectedIds.add(Integer.valueOf(dutyBeans.get(i).getDutyId()));
                }
            }
        }
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.insurance_layout_calculation_duty,this);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DutyAdapter(getContext());
        // The selection is set before the data, so it is already in place when setDutyBeans
        // supplies the rows.
        adapter.setSelectedDutyIds(selectedIds);
        recyclerView.setAdapter(adapter);
        adapter.setDutyBeans(dutyBeans);

        adapter.setOnDutyClickListener(new DutyAdapter.OnDutyClickListener() {
            @Override
            public void onDutySelected(int p, InsuranceDutyDisplayBean bean) {
                if (clickListener != null) {
                    clickListener.onDutySelected(bean);
                }
            }

            @Override
            public void onDutyDeselected(int p, InsuranceDutyDisplayBean bean) {
                if (clickListener != null) {
                    clickListener.onDutyDeselected(bean);
                }
            }

            @Override
            public void onHelpClick(int p, InsuranceDutyDisplayBean bean) {
                if (clickListener != null) {
                    clickListener.onDutyDetail(bean);
                }
            }
        });
    }

    public void setOnCalcDutyClickListener(OnCalcDutyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static interface OnCalcDutyClickListener{
        void onDutySelected(InsuranceDutyDisplayBean bean);
        void onDutyDeselected(InsuranceDutyDisplayBean bean);
        void onDutyDetail(InsuranceDutyDisplayBean bean);
    }
}
