/*
 * Supplies a list row for an ad image item: it inflates a fixed layout and wraps it in a holder
 * whose bind step leaves the inflated views as they are, so what the row shows comes from the
 * layout alone.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.bean.DataBean;

/**
 * HomeAdImageItem
 */
public class AdImageItemTemplate extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup viewGroup) {
        // The anonymous InflatedViewHolder only contributes the layout id to inflate.
        return new InflatedViewHolder(context, viewGroup) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_adimage_item;
            }
        };
    }

    /**
     * Wraps the inflated item view; the holder keeps no state of its own.
     */
    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new AdImageItemTemplate.AdImageItemViewHolder(itemView);
    }

    private static final class AdImageItemViewHolder extends BaseTemplateViewHolder<DataBean> {

        public AdImageItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModuleData) {


        }
    }
}
