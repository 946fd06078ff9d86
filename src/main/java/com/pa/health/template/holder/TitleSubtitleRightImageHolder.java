/*
 * Binds a title, a subtitle, an image on the right and an optional corner image from a floor's
 * data. The views are found once in the constructor. bindContent renders the subtitle as HTML when
 * getIsHtmlSubTitle is "1", loads the main image whenever its URL is non-null, and shows or hides
 * the corner image depending on whether its URL is empty.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.Html;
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

public class TitleSubtitleRightImageHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_title_subtitle_rightimage_type1;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new TitleSubtitleRightImageViewHolder(view);
    }

    private static final class TitleSubtitleRightImageViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView image;
        private final ImageView cornerImage;

        public TitleSubtitleRightImageViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) findView(R.id.tv_title);
            subtitleView = (TextView) findView(R.id.tv_subtitle);
            image = (ImageView) findView(R.id.iv_image);
            cornerImage = (ImageView) findView(R.id.iv_corner);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            DataBean data = module.getData();
            if (null == data) return;

            titleView.setText(data.getTitle());
            // An empty subtitle clears the text. A flag of "1" parses the subtitle with
            // Html.fromHtml, and any other value sets it as it is.
            if (!TextUtils.isEmpty(data.getSubTitle())) {
                if (TextUtils.equals("1", data.getIsHtmlSubTitle())) {
                    subtitleView.setText(Html.fromHtml(data.getSubTitle()));
                } else {
                    subtitleView.setText(data.getSubTitle());
                }
            } else {
                subtitleView.setText("");
            }

            // Only a null URL skips the load here: an empty string is still passed to the loader,
            // while a null URL leaves the image from any earlier bind.
            if (null != data.getImage()) {
                ImageLoader.getInstance().loadImage(data.getImage(), image, R.drawable.template_bg, false);
            }

            // An empty corner URL hides the view; a non-empty one shows it and then loads it with
            // the template_bg placeholder.
            if (!TextUtils.isEmpty(data.getCornerImage())) {
                TemplateUtils.show(cornerImage);
                ImageLoader.getInstance().loadImage(data.getCornerImage(), cornerImage, R.drawable.template_bg, false);
            } else {
                TemplateUtils.hide(cornerImage);
            }
        }
    }
}
