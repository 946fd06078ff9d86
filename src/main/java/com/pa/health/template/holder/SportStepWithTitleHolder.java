/*
 * Composes one floor out of four child holders (a title, two sport-step cells and a bottom row).
 * Each child is built by com.pa.health.template.TemplateViewHolderFactory from a floor type code
 * and placed into its own container. bindContent hands the entries of the module's nested floor
 * list to those children in order, shifting the index by one when no title floor leads the list.
 * The two step children are registered on the event bus during bind, and unregisterEventBus passes
 * the unregistration on to them.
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

public class SportStepWithTitleHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_sport_step_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new SportStepWithTitleViewHolder(view);
    }

    private static final class SportStepWithTitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * Each container is paired with the holder whose itemView it hosts.
         */
        private ViewGroup titleLayout;
        private BaseTemplateViewHolder titleHolder;

        private ViewGroup sportStep1Layout;
        private BaseTemplateViewHolder sportStep1Holder;

        private ViewGroup sportStep2Layout;
        private BaseTemplateViewHolder sportStep2Holder;

        private ViewGroup bottomLayout;
        private BaseTemplateViewHolder bottomHolder;

        public SportStepWithTitleViewHolder(View itemView) {
            super(itemView);

            titleLayout = (ViewGroup) findView(R.id.ll_title);
            // Each container is emptied before its child view is added, so any views declared in
            // the layout are replaced.
            titleLayout.removeAllViews();
            // The child is created with the item view as parent and type 2001, the same code
            // bindContent checks to detect a leading title floor.
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(
                    context, (ViewGroup) itemView, 2001);
            titleLayout.addView(titleHolder.itemView);

            sportStep1Layout = (ViewGroup) findView(R.id.ll_sport_step_1);
            sportStep1Layout.removeAllViews();
            sportStep1Holder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(
                    context, (ViewGroup) itemView, 1015);
            sportStep1Layout.addView(sportStep1Holder.itemView);

            sportStep2Layout = (ViewGroup) findView(R.id.ll_sport_step_2);
            sportStep2Layout.removeAllViews();
            sportStep2Holder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(
                    context, (ViewGroup) itemView, 1016);
            sportStep2Layout.addView(sportStep2Holder.itemView);

            bottomLayout = (ViewGroup) findView(R.id.ll_bottom);
            bottomLayout.removeAllViews();
            bottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(
                    context, (ViewGroup) itemView, 1017);
            bottomLayout.addView(bottomHolder.itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            DataBean data = module.getData();
            // Only lists of 3 or 4 floors are bound, and 4 when the first is a title. Any other
            // size leaves the previous content.
            if (data == null || data.getFloorList() == null || !(4 == data.getFloorList().size() || 3 == data.getFloorList().size())) {
                return;
            }
            // A three-entry list that starts with a title would leave no floor for the bottom row,
            // so it returns here. For example, [2001, a, b] stops at this check.
            if (3 == data.getFloorList().size() && data.getFloorList().get(0).getFloorType() == 2001) {
                return;
            }

            // -1 when the list has no leading title floor
            int addIndex = 0;

            // With a title, the list [2001, s1, s2, bottom] binds indices 0 to 3 with addIndex 0.
            // Without one, [s1, s2, bottom] gets addIndex -1, so 1+addIndex, 2+addIndex and
            // 3+addIndex pick indices 0, 1 and 2.
            if (data.getFloorList().get(0).getFloorType() == 2001) {

                if (titleLayout.getVisibility() != View.VISIBLE) {
                    titleLayout.setVisibility(View.VISIBLE);
                }

                titleHolder.bind(data.getFloorList().get(0));
            } else {
                if (View.GONE != titleLayout.getVisibility()) {
                    titleLayout.setVisibility(View.GONE);
                }
                addIndex = -1;
            }
            // The first step child is registered before its bind and the second after its bind;
            // both are registered once bindContent finishes.
            sportStep1Holder.registerEventBus();
            FloorModule stepModule = data.getFloorList().get(1 + addIndex);
            sportStep1Holder.bind(stepModule);

            FloorModule sportStep2Module = data.getFloorList().get(2 + addIndex);
            sportStep2Holder.bind(sportStep2Module);
            sportStep2Holder.registerEventBus();

            // With a four-entry list that has no title, the fourth entry is never used, because
            // the indices stop at 3 + addIndex = 2.
            FloorModule integeBottomModule = data.getFloorList().get(3 + addIndex);
            bottomHolder.bind(integeBottomModule);
        }

        /**
         * Releases this holder's own registration first, then the two step children registered in
         * bindContent; the title and bottom children are not touched.
         */
        @Override
        public void unregisterEventBus() {
            super.unregisterEventBus();

            if (sportStep1Holder != null) {
                sportStep1Holder.unregisterEventBus();
            }
            if (sportStep2Holder != null) {
                sportStep2Holder.unregisterEventBus();
            }
        }
    }
}
