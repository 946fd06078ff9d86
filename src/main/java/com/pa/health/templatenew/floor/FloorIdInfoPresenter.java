/*
 * Passes the floor's data, parsed as FloorIdInfoListBean, to FloorIdInfoView2 on each bind, and
 * has the view report exposure on refresh; initView sets nothing up.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorIdInfoListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorIdInfoView2;

public class FloorIdInfoPresenter extends TemplateViewHolder<FloorIdInfoView2, FloorIdInfoListBean> {

    public FloorIdInfoPresenter(Context context, FloorIdInfoView2 view) {
        super(context, view);
    }

    @Override
    public void initView(FloorIdInfoView2 view) {

    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean, int position) {
        // Null data or a missing view skips the bind and leaves the view showing its last content.
        if (templateDataBean == null) return;
        if (view != null) {
            view.setData(parseData(templateDataBean,FloorIdInfoListBean.class));
        }
    }

    @Override
    public void refresh() {
        if (view != null) view.reportExposure();
    }

}
