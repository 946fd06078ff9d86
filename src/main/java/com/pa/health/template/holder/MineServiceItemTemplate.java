/*
 * Builds the view holder for a service entry that shows a title, a subtitle and a left image.
 * createContent supplies the layout to inflate, and newViewHolder wraps the inflated view in the
 * private holder. The holder looks up its views once, then fills them on each bind from the
 * module's DataBean.
 */
package com.pa.health.template.holder;

import android.content.Context;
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
import com.cylevo.util.StringUtils2;

/**
 * Description:对应模块的条目类型 mine_service_item
 *
 */
public class MineServiceItemTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_service_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new MineServiceItemViewHolder(view);
    }

    private static final class MineServiceItemViewHolder extends BaseTemplateViewHolder<DataBean> {

        private TextView titleView;
        private TextView subTitleView;
        private ImageView imageView;

        /**
         * Views are looked up once here, so bindContent only sets their content.
         */
        public MineServiceItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.tv_title);
            subTitleView = (TextView) findView(R.id.tv_subTitle);
            imageView = (ImageView) findView(R.id.iv_left);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> mod) {
            // With no data the holder keeps whatever a previous bind put into its views.
            DataBean data = mod.getData();
            if (null == data) {
                return;
            }
            // A null title or subtitle is shown as empty text, so a reused holder does not keep an
            // earlier value.
            titleView.setText(StringUtils2.defaultIfNull(data.getTitle(), ""));
            subTitleView.setText(StringUtils2.defaultIfNull(data.getSubTitle(), ""));

            // When the image is null no load is started and the image view is left unchanged; the
            // placeholder drawable shows while a load is in progress.
            if (data.getImage() != null) {
                ImageLoader.getInstance().loadCenterCropImage(imageView, data.getImage(), R.drawable.dynamic_bg_gray,-1);
            }
        }
    }
}
