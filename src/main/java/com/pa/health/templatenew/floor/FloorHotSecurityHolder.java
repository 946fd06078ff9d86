/*
 * Hands a hot-insurance floor to FloorHotSecurityView. onBindData passes a reuse flag, the header
 * response, the parsed bean and the raw data to setData, and refresh asks the view to report
 * exposure.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorHotSecurityBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorHotSecurityView;

/**
 * 热门保险
 */
public class FloorHotSecurityHolder extends TemplateViewHolder<FloorHotSecurityView, FloorHotSecurityBean>{

    public FloorHotSecurityHolder(Context context, FloorHotSecurityView itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(FloorHotSecurityView view) {
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        if (null != view) {
            // The flag is true only when dataCache has an entry at this item's index and the data
            // JSON was already parsed. Unlike the other delegating holders, this one also passes
            // the header from the raw template data.
            view.setData(dataCache.get(dataBean.getIndex()) != null && dataBean.isHadParseDataJson(), dataBean.getHeaderResponse(), parseData(dataBean, FloorHotSecurityBean.class), dataBean);
        }
    }

    @Override
    public void refresh() {
        if (view != null) {
            view.reportExposure();
        }
    }
}
