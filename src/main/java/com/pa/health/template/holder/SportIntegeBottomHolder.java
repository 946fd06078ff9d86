/*
 * Binds a bottom row of three text fields from a floor's data: the title, the subtitle and, on the
 * right, the button text. The holder looks up the views once in its constructor, and bindContent
 * only copies strings into them.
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

public class SportIntegeBottomHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_sport_interge_bottom_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new SportIntegeBottomViewHolder(view);
    }

    private static final class SportIntegeBottomViewHolder extends BaseTemplateViewHolder<DataBean> {
        private TextView titleView;
        private TextView subtitleView;
        private TextView rightTitleView;

        public SportIntegeBottomViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) findView(R.id.tv_title);
            subtitleView = (TextView) findView(R.id.tv_subtitle);
            rightTitleView = (TextView) findView(R.id.tv_righttitle);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // A module without data returns at once, and the texts keep their previous values.
            DataBean data = module.getData();
            if (null == data) return;
            titleView.setText(data.getTitle());
            subtitleView.setText(data.getSubTitle());
            // The right-hand text comes from getButtonText, not from a separate right-title field.
            rightTitleView.setText(data.getButtonText());
        }
    }
}
