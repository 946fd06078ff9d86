/*
 * Provides a row that is only its inflated layout: createContent supplies the layout, and
 * newViewHolder returns a holder whose bind does nothing.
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

/**
 * 我的页面底部垫图
 */
public class MineBottomViewHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_bottom_view;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        // The holder is typed for FloorFeedback, but its bind takes a raw FloorModule and reads
        // none of it.
        return new BaseTemplateViewHolder<FloorFeedback>(itemView) {

            @Override
            protected void bindContent(FloorModule bean) {

            }
        };
    }
}
