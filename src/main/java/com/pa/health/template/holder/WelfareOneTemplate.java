/*
 * Binds a welfare card that shows a background image, a title and a subtitle from a floor module's
 * DataBean, and skips binding when the module carries no data.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.cylevo.util.StringUtils2;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.bean.DataBean;

public class WelfareOneTemplate extends BaseTemplate {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup viewGroup) {
        return new InflatedViewHolder(context, viewGroup) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_welfare_1_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new WelfareOneViewHolder(itemView);
    }

    /**
     * Holds the three views looked up once in the constructor, so each bind only sets content.
     */
    private static final class WelfareOneViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView backgroundImage;
        private TextView titleText;
        private TextView contentText;

        public WelfareOneViewHolder(View itemView) {
            super(itemView);
            backgroundImage = (ImageView) findView(R.id.iv_bg);
            titleText = (TextView) findView(R.id.tv_title);
            contentText = (TextView) findView(R.id.tv_content);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModuleData) {
            // A null data bean returns early, so a recycled holder keeps the image and text of its
            // previous bind.
            DataBean dataBean = floorModuleData.getData();
            if (null == dataBean) {
                return;
            }
            // The image URL goes to the loader unchecked, with template_bg as the placeholder.
            ImageLoader.getInstance().loadImage(dataBean.getImage(), backgroundImage, R.drawable.template_bg, true);
            // Title and subtitle pass through StringUtils2.orDefault with an empty string as the
            // default argument.
            titleText.setText(StringUtils2.orDefault(dataBean.getTitle(), ""));
            contentText.setText(StringUtils2.orDefault(dataBean.getSubTitle(), ""));
        }
    }
}
