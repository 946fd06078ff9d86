/*
 * Shows an insurance-recommendation floor. The factory inflates the family-security-insurance
 * layout, and the holder finds the recommend view once and hands each bound module's DataBean to
 * it.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.view.FloorViewInsRecommend;

public class FamilySecurityInsuranceTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup container) {
        return new InflatedViewHolder(context, container) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_family_security_insurance;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new FamilySecurityInsuranceViewHolder(itemView);
    }

    private static final class FamilySecurityInsuranceViewHolder extends BaseTemplateViewHolder<DataBean> {
        FloorViewInsRecommend floorViewInsRecommend;


        public FamilySecurityInsuranceViewHolder(View itemView) {
            super(itemView);

            // The view is looked up once per holder. If the lookup yields null, the field stays
            // null and every later bind does nothing.
            floorViewInsRecommend = findView(R.id.view_recommend);
        }


        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // A missing module, missing data or missing view skips the bind, so the view keeps
            // whatever an earlier bind gave it.
            if (module == null) {
                return;
            }
            DataBean data = module.getData();

            if (data == null) {
                return;
            }

            if (floorViewInsRecommend != null) {
                floorViewInsRecommend.setViewData(data);
            }
        }
    }
}
