/*
 * Builds a card that nests two template holders: a title holder of floor type 2001 and a bottom
 * holder of floor type 1013. Both are created once in the constructor and added to their
 * containers. Binding forwards the first and second entries of the data's floor list to them and
 * registers the bottom holder on the event bus. Unregistering this card also unregisters the
 * bottom holder.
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
import com.pa.health.template.bean.DataBean;

/**
 * 健走、跑步楼层
 *
 */
public class HealthSportStepTitleFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_sport_step_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new StepTitleViewHolder(itemView);
    }

    /**
     * Composite holder. It places a floor type 2001 holder in fl_floor_title and a floor type 1013
     * holder in ll_bottom, both created once by TemplateViewHolderFactory.
     */
    private static final class StepTitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        private BaseTemplateViewHolder floorTitleHolder;
        private BaseTemplateViewHolder bottomHolder;

        public StepTitleViewHolder(View itemView) {
            super(itemView);

            ViewGroup flTitle = (ViewGroup) findView(R.id.fl_floor_title);
            // Clearing first leaves the container holding only the nested holder's view.
            flTitle.removeAllViews();
            floorTitleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 2001);
            flTitle.addView(floorTitleHolder.itemView);

            ViewGroup flBottom = (ViewGroup) findView(R.id.ll_bottom);
            flBottom.removeAllViews();
            bottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1013);
            flBottom.addView(bottomHolder.itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();
            // Binds only when the floor list has exactly two entries. Any other size leaves both
            // nested holders showing their previous data.
            if (data != null && 2 == data.getFloorList().size()) {
                FloorModule moduleTitle = module.getData().getFloorList().get(0);
                floorTitleHolder.bind(moduleTitle);

                FloorModule moduleBottom = data.getFloorList().get(1);
                bottomHolder.bind(moduleBottom);
                // This is the only place the bottom holder is registered on the event bus, and it
                // happens only after a successful bind.
                bottomHolder.registerEventBus();
            }
        }

        @Override
        public void unregisterEventBus() {
            super.unregisterEventBus();
            if (bottomHolder != null) {
                bottomHolder.unregisterEventBus();
            }
        }
    }
}
