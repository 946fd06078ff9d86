/*
 * Binds a plain title and subtitle from a floor's data into a layout with two text views. The
 * views are looked up inside bindContent rather than in the constructor.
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

public class TitleSubtitleHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.module_item_type_home_title_subtitle;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new TitleSubtitleViewHolder(view);
    }

    private static final class TitleSubtitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * These stay null until the first bind that has data, because only bindContent assigns
         * them.
         */
        TextView titleView, subtitleView;

        public TitleSubtitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            DataBean data = module.getData();
            if (null == data) return;

            // The lookup runs on every bind with data and comes after the null check, so a module
            // without data never touches the views.
            titleView = (TextView) findView(R.id.tv_title);
            subtitleView = (TextView) findView(R.id.tv_subtitle);

            titleView.setText(data.getTitle());
            subtitleView.setText(data.getSubTitle());

        }
    }
}
