/*
 * Builds the holder for a floor that shows one image. createContent supplies the layout,
 * newViewHolder wraps it, and each bind loads the module's image into the single ImageView.
 */
package com.pa.health.template.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

public class SingleImageTemplate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_single_image;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new SingleImageViewHolder(view);
    }

    private static class SingleImageViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView imageView;

        /**
         * The image view is looked up once and reused on every bind.
         */
        public SingleImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) findView(R.id.iv_single);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> mod) {
            DataBean data = mod.getData();
            // With no data, the image from a previous bind stays visible.
            if (null == data)
                return;

            // Casts the holder's context to Activity, so this holder must be created with an
            // Activity context or the cast throws.
            ImageLoader.getInstance().loadImage((Activity) context, data.getImage(), imageView);
        }
    }
}
