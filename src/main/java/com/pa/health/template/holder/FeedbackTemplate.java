/*
 * Supplies a floor whose content is fixed by the feedback layout. The factory inflates that layout
 * and wraps it in a holder whose bind ignores the floor data.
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
import com.pa.health.template.bean.FloorFeedback;

public class FeedbackTemplate extends TemplateViewHolderFactory {

    /**
     * 生成对应的View
     */
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_feedback;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        // Binding does nothing, so every feedback floor looks the same whatever its FloorModule
        // holds.
        return new BaseTemplateViewHolder<FloorFeedback>(view) {

            @Override
            protected void bindContent(FloorModule data) {

            }
        };
    }
}
