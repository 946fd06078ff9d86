/*
 * Binds a welfare row with a left image, a title, a subtitle and an optional right button from a
 * floor module's DataBean. The button appears only when the data has button text, and its
 * background is set again on every bind.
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
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.bean.DataBean;

public class WelfareTwoTemplate extends BaseTemplate {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup viewGroup) {
        return new InflatedViewHolder(context, viewGroup) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_welfare_2_list_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new WelfareTwoViewHolder(itemView);
    }

    /**
     * Views are looked up once in the constructor; each bind only updates their content.
     */
    private static final class WelfareTwoViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView leftImage;
        private TextView titleText;
        private TextView contentText;
        private TextView rightButton;

        public WelfareTwoViewHolder(View itemView) {
            super(itemView);
            leftImage = (ImageView) findView(R.id.iv_left);
            titleText = (TextView) findView(R.id.tv_title);
            contentText = (TextView) findView(R.id.tv_content);
            rightButton = (TextView) findView(R.id.bt_right);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModuleData) {
            // Null data returns before any view is touched, so the previous content stays.
            DataBean dataBean = floorModuleData.getData();
            if (null == dataBean) {
                return;
            }
            // The image URL is handed to the loader unchecked, with template_bg as the
            // placeholder.
            ImageLoader.getInstance().loadImage(dataBean.getImage(), leftImage, R.drawable.template_bg, false);
            titleText.setText(dataBean.getTitle());
            contentText.setText(dataBean.getSubTitle());
            rightButton.setBackgroundResource(R.drawable.bg_health_welfare);
            // Each branch sets both visibility and text, so a recycled row never shows a stale
            // label; empty or null button text hides the button and clears it.
            if (TextUtils.isEmpty(dataBean.getButtonText())) {
                rightButton.setVisibility(View.GONE);
                rightButton.setText("");
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(dataBean.getButtonText());
            }
        }
    }
}
