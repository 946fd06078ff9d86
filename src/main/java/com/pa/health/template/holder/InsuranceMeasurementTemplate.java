/*
 * Shows a floor card with a headline, a description, a button label and an image. The factory
 * inflates the layout and creates a holder that finds the four views once. Each bind maps the
 * DataBean onto those views: title to countView, subtitle to descView, button text to buttonView,
 * and the image URL to imageView.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

public class InsuranceMeasurementTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.module_item_type_home_health_insurance_measurement;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new InsuranceMeasurementViewHolder(view);
    }

    private static final class InsuranceMeasurementViewHolder extends BaseTemplateViewHolder<DataBean> {

        private TextView countView;
        private TextView descView;
        private TextView buttonView;
        private ImageView imageView;

        /**
         * All four views are looked up once here, so every bind only updates their content.
         */
        public InsuranceMeasurementViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) findView(R.id.baofeicesuan_count);
            descView = (TextView) findView(R.id.baofeicesuan_desc);
            buttonView = (TextView) findView(R.id.baofeicesuan_btn);
            imageView = (ImageView) findView(R.id.iv_image);
        }

        @Override
        protected void bindContent(final FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // Missing data ends the bind before any view changes, so a reused holder keeps its
            // earlier texts and image.
            if (dataBean == null) return;
            // The title field fills countView, not a view named for a title. Keep this
            // field-to-view mapping in mind when changing the layout.
            countView.setText(dataBean.getTitle());
            descView.setText(dataBean.getSubTitle());
            buttonView.setText(dataBean.getButtonText());
            // An empty image URL shows the placeholder in the image view.
            if (!TextUtils.isEmpty(dataBean.getImage())) {
                ImageLoader.getInstance().loadImage(dataBean.getImage(), imageView, R.drawable.template_bg, false);
            } else {
                imageView.setImageResource(R.drawable.template_bg);
            }
        }

    }
}
