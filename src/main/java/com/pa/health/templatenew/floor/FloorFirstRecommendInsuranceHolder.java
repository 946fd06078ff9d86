/*
 * Passes a first-recommend insurance floor to its custom view. onBindData hands over a reuse flag,
 * the parsed bean and the raw template data, and refresh asks the view to expose its insurances.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorFirstRecommendInsuranceBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorFirstRecommendInsuranceWithBgView;

public class FloorFirstRecommendInsuranceHolder extends TemplateViewHolder<FloorFirstRecommendInsuranceWithBgView, FloorFirstRecommendInsuranceBean> {

    public FloorFirstRecommendInsuranceHolder(Context context, FloorFirstRecommendInsuranceWithBgView itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(FloorFirstRecommendInsuranceWithBgView view) {
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        if (null != view) {
            // The flag is true only when dataCache holds an entry for this item's index and the
            // data JSON was already parsed. Java evaluates arguments left to right, so the cache
            // is checked before parseData runs in this call.
            view.setData(dataCache.get(dataBean.getIndex()) != null && dataBean.isHadParseDataJson(), parseData(dataBean, FloorFirstRecommendInsuranceBean.class), dataBean);
        }
    }

    @Override
    public void refresh() {
        if (view != null) {
            view.exposeInsurances();
        }
    }
}
