/*
 * Renders one finance card from a DataBean with a title, a subtitle and an image. The factory
 * inflates the finance-bottom layout. The holder finds its three views in field initializers,
 * which Java runs right after super(itemView) returns. bindContent then copies the text, the
 * optional colours and the image address onto those views.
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
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

/**
 * 医疗金融底部区域模块
 */

public class FinanceBottomModuleHolder extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_finance_bottom;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new FinanceBottomItemHolder(contentView);
    }

    private static final class FinanceBottomItemHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * These lookups run after the super constructor, so they see the item view it was given.
         */
        private ImageView image = (ImageView) findView(R.id.iv_finance);
        private TextView titleView = (TextView) findView(R.id.iv_title);
        private TextView subTitleView = (TextView) findView(R.id.iv_title_sub);

        public FinanceBottomItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // Null data returns at once, leaving the previous content on a recycled view.
            if (dataBean == null) {
                return;
            }

            titleView.setText(dataBean.getTitle());
            // A colour is applied only when the string is non-empty. An empty colour keeps
            // whatever text colour the view already has.
            if(!TextUtils.isEmpty(dataBean.getTitleColor())){
                titleView.setTextColor(TemplateUtils.parseColor(dataBean.getTitleColor()));
            }
            subTitleView.setText(dataBean.getSubTitle());
            if(!TextUtils.isEmpty(dataBean.getSubTitleColor())){
                subTitleView.setTextColor(TemplateUtils.parseColor(dataBean.getSubTitleColor()));
            }

            // The cast requires the holder's context to be an Activity, otherwise it throws
            // ClassCastException.
            ImageLoader.getInstance().loadImage((Activity) context, dataBean.getImage(), image);
        }
    }
}
