/*
 * Binds a title, a plain subtitle, a bottom image and an optional corner image from a floor's
 * data. The holder finds the four views once in its constructor. bindContent sets the texts
 * directly, loads the bottom image or falls back to the template_bg placeholder, and toggles the
 * corner image depending on whether its URL is empty.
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
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

public class TitleSubtitleRightImageType2Holder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_title_subtitle_right_image_type2;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new TitleSubtitleRightImageType2ViewHolder(view);
    }

    private static final class TitleSubtitleRightImageType2ViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView bottomImage;
        private final ImageView cornerImage;

        public TitleSubtitleRightImageType2ViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) findView(R.id.tv_title);
            subtitleView = (TextView) findView(R.id.tv_subtitle);
            bottomImage = (ImageView) findView(R.id.iv_bottom);
            cornerImage = (ImageView) findView(R.id.iv_corner);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            DataBean data = module.getData();
            // A module without data returns before any view is touched.
            if (null == data) return;

            titleView.setText(data.getTitle());
            // The subtitle is set as plain text with no check of the HTML flag, and a null
            // subtitle is passed straight to setText.
            subtitleView.setText(data.getSubTitle());

            // An empty image URL skips loading and shows the placeholder in the bottom image.
            if (!TextUtils.isEmpty(data.getImage())) {
                ImageLoader.getInstance().loadImage(data.getImage(), bottomImage, R.drawable.template_bg, false);
            } else {
                bottomImage.setImageResource(R.drawable.template_bg);
            }
            // The corner image is hidden when its URL is empty; otherwise it is shown and then
            // loaded with the same loader arguments as the bottom image.
            if (!TextUtils.isEmpty(data.getCornerImage())) {
                TemplateUtils.show(cornerImage);
                ImageLoader.getInstance().loadImage(data.getCornerImage(), cornerImage, R.drawable.template_bg, false);
            } else {
                TemplateUtils.hide(cornerImage);
            }
        }
    }
}
