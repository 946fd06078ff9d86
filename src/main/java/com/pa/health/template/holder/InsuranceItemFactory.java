/*
 * Supplies the holder for one sport-insurance list item. createContent inflates a fixed item
 * layout, and newViewHolder wraps it in a holder whose bindContent does nothing. The layout is
 * shown just as inflated, and no field of the bound floor module reaches its views.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;

/**运动险item
 */
public class InsuranceItemFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_isport_insurance_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new BaseTemplateViewHolder(view) {
            @Override
            protected void bindContent(FloorModule floorModule) {}
        };
    }

}
