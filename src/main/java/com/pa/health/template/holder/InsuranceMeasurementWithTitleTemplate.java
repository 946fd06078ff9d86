/*
 * Shows a floor whose content is a vertical list of sub-floors. The holder sets up its
 * RecyclerView once, registering it with RecyclerViewHelper and giving it a LinearLayoutManager.
 * Each bind hands the DataBean's floor list to a new FloorAdapter, which renders every sub-floor
 * inside this card.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

public class InsuranceMeasurementWithTitleTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.module_item_type_home_health_insurance_measurement_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new InsuranceMeasurementWithTitleViewHolder(view);
    }

    private static final class InsuranceMeasurementWithTitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        private RecyclerView recyclerView;

        public InsuranceMeasurementWithTitleViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);

            // Turning off focus in touch mode stops the nested list from taking focus when it is
            // touched.
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

        }

        @Override
        protected void bindContent(final FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // Null data returns early and leaves the previous adapter attached.
            if (dataBean == null) return;

            // A new adapter is built on every bind and replaces the old one, so the list always
            // shows the floor list passed in this bind.
            FloorAdapter floorAdapter = new FloorAdapter(context, dataBean.getFloorList());
            recyclerView.setAdapter(floorAdapter);
        }

    }
}
