/*
 * Binds one summary cell: the score as a large number, the title as a subtitle, and badge views
 * set by TemplateStatusHelper from the same DataBean.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.tabmine.newminefragment.adapter.TemplateStatusHelper;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.FontUtils;
import com.cylevo.util.StringUtils2;

public class MineInsurancePolicyInfoItemFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent){
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_insurance_policy_info_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView){
        return new MineInsurancePolicyInfoItemHolder(itemView);
    }

    private static final class MineInsurancePolicyInfoItemHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * countText is filled from the score field and subtitleText from the title field.
         */
        private final TextView countText;
        private final TextView subtitleText ;
        /**
         * These three badge views are used only by passing them, with the DataBean, to
         * TemplateStatusHelper.applyTopStatus on each bind.
         */
        private TextView badgeDot;
        private TextView badgeWithContent;
        private ImageView badgeRightIcon;

        public MineInsurancePolicyInfoItemHolder(View itemView) {
            super(itemView);
            countText = (TextView) findView(R.id.tv_baodan_count);
            subtitleText = (TextView) findView(R.id.tv_baodan_subtitle);
            badgeDot = (TextView) findView(R.id.tv_badge_dot);
            badgeWithContent = (TextView) findView(R.id.tv_badge_with_content);
            badgeRightIcon = (ImageView) findView(R.id.iv_badge_right);
            // The typeface is set once at construction, so every rebind of this view keeps it
            // without setting it again.
            FontUtils.setTypeface(context, countText, "dincond-bold-webfont.ttf");
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // A null DataBean returns early, leaving the texts and badges from the previous bind
            // on the reused view.
            if (dataBean == null){
                return;
            }

            // For score here and title below, orDefault is given an empty string as the default.
            countText.setText(StringUtils2.orDefault(dataBean.getScore(), ""));
            subtitleText.setText(StringUtils2.orDefault(dataBean.getTitle(), ""));
            TemplateStatusHelper.applyTopStatus(dataBean, badgeDot, badgeWithContent, badgeRightIcon);
        }

    }


}
