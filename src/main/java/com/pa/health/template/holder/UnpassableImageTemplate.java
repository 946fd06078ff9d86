/*
 * Shows a single-image floor. The factory inflates the image layout, and the holder loads the
 * DataBean's image URL into its one ImageView, with template_bg as the placeholder.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * <b>描述: </b>不可透传的 图片组件
 */

public class UnpassableImageTemplate extends TemplateViewHolderFactory {

    /**
     * 生成对应的View
     */
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_carouse_image_unpassable;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new ImageViewHolder(view);
    }

    private static final class ImageViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once and reused on every bind.
            imageView = (ImageView) findView(R.id.iv_image);
        }

        @Override
        protected void bindContent(final FloorModule<DataBean> data) {
            // An empty or null URL skips loading entirely. The ImageView then keeps whatever
            // drawable it already held, from the layout or from an earlier bind.
            if (!TextUtils.isEmpty(data.getData().getImage())) {
                ImageLoader.getInstance().loadImage(data.getData().getImage(), imageView, R.drawable.template_bg, true);
            }
        }
    }

}
