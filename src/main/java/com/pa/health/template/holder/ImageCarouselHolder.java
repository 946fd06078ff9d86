/*
 * Shows one image from the module's own data in a rounded image view, issuing a load through the
 * shared image loader on every bind.
 */
package com.pa.health.template.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.base.image.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

public class ImageCarouselHolder extends TemplateViewHolderFactory {


    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_carouse_image;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new ImageCarouselViewHolder(contentView);
    }


    /*****
     *******        外层Item的holder
     ***/
    private static final class ImageCarouselViewHolder extends BaseTemplateViewHolder<DataBean> {

        private RoundedImageView imageView;

        public ImageCarouselViewHolder(View contentView) {
            super(contentView);
            imageView = findView(R.id.iv_image);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            // Binding is skipped entirely when the view or the context is absent.
            if (imageView == null || context == null) {
                return;
            }
            // A missing module, data or image URL still goes through loadImage, with an empty
            // string as the URL, rather than skipping the load.
            if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getImage())) {
                // Both branches cast the context to Activity, so the holder must be built with an
                // Activity context or a ClassCastException follows.
                ImageLoader.getInstance().loadImage((Activity) context, "", imageView);
            } else {
                ImageLoader.getInstance().loadImage((Activity) context, data.getData().getImage(), imageView);
            }
        }
    }
}
