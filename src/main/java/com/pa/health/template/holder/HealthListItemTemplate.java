/*
 * Shows a list-item floor with a title, a remark line and an image on the right. The factory
 * inflates the layout and creates a holder that looks up the three views once. Each bind then
 * copies the floor's DataBean fields into those views.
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

public class HealthListItemTemplate extends TemplateViewHolderFactory {

    /**
     * 生成对应的View
     */
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_health_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new HealthListItemViewHolder(view);
    }


    private static final class HealthListItemViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView rightImage;
        private TextView titleView;
        private TextView messageView;

        public HealthListItemViewHolder(View itemView) {
            super(itemView);
            // The views are found once here and reused on every bind of a recycled holder.
            rightImage = (ImageView) findView(R.id.iv_right);
            titleView = (TextView) findView(R.id.tv_title);
            messageView = (TextView) findView(R.id.tv_message);
        }

        @Override
        protected void bindContent(final FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // A floor with no data returns before touching the views, so they keep whatever the
            // previous bind set.
            if (dataBean == null) return;
            // An empty image URL shows the placeholder in the right image.
            if (!TextUtils.isEmpty(dataBean.getImage())) {
                ImageLoader.getInstance().loadImage(dataBean.getImage(), rightImage, R.drawable.template_bg, true);
            } else {
                rightImage.setImageResource(R.drawable.template_bg);
            }
            // Title and remark are set even when null. TextView then shows empty text, which
            // clears any earlier value.
            titleView.setText(dataBean.getTitle());
            messageView.setText(dataBean.getRemark());
        }

    }
}
