/*
 * Binds a renewal reminder row: a corner image plus a title, an order status, a subtitle and
 * button text taken from the module's data. The holder finds its five views once in its
 * constructor. bindContent loads the image through ImageLoader, passing the holder's context cast
 * to Activity, and then fills the texts when data is present.
 */
package com.pa.health.template.holder;

import android.app.Activity;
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

public class RenewalRemindHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_renewal_remind_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new RenewalRemindViewHolder(view);
    }

    private static final class RenewalRemindViewHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView imageView;
        private TextView titleView;
        private TextView orderStatusView;
        private TextView subTitleView;
        private TextView buttonView;

        public RenewalRemindViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) findView(R.id.image_view);
            titleView = (TextView) findView(R.id.tv_title);
            orderStatusView = (TextView) findView(R.id.tv_order_status);
            subTitleView = (TextView) findView(R.id.tv_sub_title);
            buttonView = (TextView) findView(R.id.tv_button);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // Nothing is bound when the image view or the context is missing, and that includes
            // the texts below.
            if (imageView == null || context == null) {
                return;
            }

            // With no module, no data or an empty corner image URL, the else branch still calls
            // the loader, passing an empty URL for the same image view.
            if (module != null && module.getData() != null && !TextUtils.isEmpty(module.getData().getCornerImage())) {
                ImageLoader.getInstance().loadImage((Activity) context, module.getData().getCornerImage(), imageView);
            } else {
                ImageLoader.getInstance().loadImage((Activity) context, "", imageView);
            }

            // Texts are set only when data exists. Otherwise the four text views keep their
            // earlier content, while the image has still been loaded with an empty URL.
            if (module != null && module.getData() != null) {
                titleView.setText(module.getData().getTitle());
                orderStatusView.setText(module.getData().getOrderStatus());
                subTitleView.setText(module.getData().getSubTitle());
                buttonView.setText(module.getData().getButtonText());
            }
        }
    }
}
