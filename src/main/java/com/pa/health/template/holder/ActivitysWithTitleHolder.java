/*
 * Binds one floor of a templated list to a layout with a section title and a single activity card
 * made of an image, a title and a subtitle. The factory's createContent supplies the layout id for
 * inflation, and newViewHolder wraps the inflated view in the private holder. That holder looks up
 * its four views once in its constructor, so bindContent only sets text and images on each bind.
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

public class ActivitysWithTitleHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_activitys_2with_title_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new ActivitysWithTitleViewHolder(view);
    }

    private static final class ActivitysWithTitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        TextView titleView;
        ImageView activityImageView;
        TextView activityTitleView;
        TextView activitySubtitleView;

        public ActivitysWithTitleViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) findView(R.id.tv_title);

            activityImageView = (ImageView) findView(R.id.iv_activity_image);
            activityTitleView = (TextView) findView(R.id.tv_activity_title);
            activitySubtitleView = (TextView) findView(R.id.tv_activity_subtitle);

        }

        /**
         * A module without data returns before any view is touched, so the views keep whatever a
         * previous bind set.
         */
        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            DataBean data = module.getData();
            if (null == data) return;

            titleView.setText(data.getTitle());

            // An empty URL skips loading and resets the view to the placeholder image. The final
            // argument is true here, whereas the other holders pass false.
            if (!TextUtils.isEmpty(data.getImage()))
                ImageLoader.getInstance().loadImage(data.getImage(), activityImageView, R.drawable.template_bg, true);
            else
                activityImageView.setImageResource(R.drawable.template_bg);

            // The card title comes from the remark field, not from getTitle, which fills the
            // section title above the card.
            activityTitleView.setText(data.getRemark());

            // TemplateUtils.setHighlightText receives the subtitle together with its highlight
            // text and colour, so any styling of a part of the subtitle is decided there.
            TemplateUtils.setHighlightText(activitySubtitleView, data.getSubTitle(), data.getSubTitleHighlightText(), data.getSubTitleColor());

        }
    }

}
