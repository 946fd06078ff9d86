/*
 * Shows a step figure in three cells (steps, kilometres and calories), each a layout with its own
 * title and subtitle TextView. bindContent reads the count from AppConfig2 and derives the other
 * two figures with DensityUtil2. onPahEvent redraws the same three cells from a LevelEvent's
 * level, so the display can change between binds. The module data is never read.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.event.LevelEvent;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FontUtils;

public class SportStepHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_sport_step_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new SportStepViewHolder(view);
    }

    private static final class SportStepViewHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * Each cell layout holds its own tv_title and tv_subtitle, so those ids are looked up
         * inside each layout rather than on the item view.
         */
        private final ViewGroup stepLayout;
        private final ViewGroup kmLayout;
        private final ViewGroup calorieLayout;

        public SportStepViewHolder(View itemView) {
            super(itemView);

            stepLayout = (ViewGroup) findView(R.id.ll_step);
            // The bold DIN font is applied once per cell at construction, and only to the title
            // number.
            applyDinFont(stepLayout);
            kmLayout = (ViewGroup) findView(R.id.ll_km);
            applyDinFont(kmLayout);
            calorieLayout = (ViewGroup) findView(R.id.ll_calorie);
            applyDinFont(calorieLayout);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // The step count is read once per cell. Steps are shown as the plain integer string,
            // while the kilometre and calorie strings come formatted from DensityUtil2.
            setTitleAndSubtitle(stepLayout, String.valueOf(AppConfig2.getStepCount()), context.getString(R.string.label_step));
            setTitleAndSubtitle(kmLayout, DensityUtil2.convertToKilometre(AppConfig2.getStepCount()), context.getString(R.string.label_kilometre));
            setTitleAndSubtitle(calorieLayout, DensityUtil2.convertToCalorie(AppConfig2.getStepCount()), context.getString(R.string.label_calorie));
        }

        /**
         * The parameter receives each of the three cell layouts, not only the step one.
         */
        private void applyDinFont(ViewGroup stepLayout) {
            TextView titleView = stepLayout.findViewById(R.id.tv_title);
            FontUtils.applyFont(context, titleView, "dincond-bold-webfont.ttf");
        }

        /**
         * Sets both texts of one cell. bindContent and onPahEvent both go through it, so the two
         * paths draw the cells the same way.
         */
        private void setTitleAndSubtitle(ViewGroup layout, String title, String subtitle) {
            TextView titleView = layout.findViewById(R.id.tv_title);
            titleView.setText(title);

            TextView subtitleView = layout.findViewById(R.id.tv_subtitle);
            subtitleView.setText(subtitle);
        }

        /**
         * The event's level is used as the step count for all three cells, and kilometres and
         * calories are derived from it just as in bindContent.
         */
        @Override
        protected void onPahEvent(LevelEvent levelEvent) {

            if (stepLayout != null) {
                setTitleAndSubtitle(stepLayout, String.valueOf(levelEvent.level), context.getString(R.string.label_step));
            }
            if (kmLayout != null) {
                setTitleAndSubtitle(kmLayout, DensityUtil2.convertToKilometre(levelEvent.level), context.getString(R.string.label_kilometre));
            }
            if (calorieLayout != null) {
                setTitleAndSubtitle(calorieLayout, DensityUtil2.convertToCalorie(levelEvent.level), context.getString(R.string.label_calorie));
            }
        }
    }
}
