/*
 * Renders one tile with a title, a content line and a background image taken from the floor
 * module's DataBean. BaseTemplate gets the inflated view from createContent, which uses a fixed
 * layout, and wraps it with newViewHolder. The holder finds its three views once in its
 * constructor, so each later bind only writes values into them.
 */
package com.pa.health.template.holder;

import android.content.Context;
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

/**
 * 增值服务维度。
 */
public class MedicalServiceTypeHolder extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context,parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_medical_service_type;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new MedicalServiceTypeViewHolder(itemView);
    }

    /**
     * The views are looked up right after super(itemView), so rebinding a recycled holder never
     * searches the view tree again.
     */
    private static final class MedicalServiceTypeViewHolder extends BaseTemplateViewHolder<DataBean>{
        /**
         * 标题
         */
        private final TextView titleText;
        /**
         * 内容文字
         */
        private final TextView contentText;
        /**
         * 背景样式
         */
        private final ImageView backgroundImage;

        public MedicalServiceTypeViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) findView(R.id.tvTitle);
            contentText = (TextView) findView(R.id.tvContent);
            backgroundImage = (ImageView)findView(R.id.ivBg);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            final DataBean data = floorModule.getData();
            // A module without data returns early, and the views keep whatever an earlier bind
            // set.
            if (data == null) return;

            titleText.setText(data.getTitle());
            contentText.setText(data.getSubTitle());
            // The image goes through the shared ImageLoader instance with the item drawable and
            // false as extra arguments. Unlike the texts, the URL gets no empty check here.
            ImageLoader.getInstance().loadImage(data.getImage(), backgroundImage, R.drawable.medical_service_item_holder, false);
        }
    }

}
