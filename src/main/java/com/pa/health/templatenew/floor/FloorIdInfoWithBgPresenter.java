/*
 * Each bind parses the floor's data into FloorIdInfoListBean and hands it to
 * FloorIdInfoWithBgView, and refresh has the view report exposure; initView does no setup.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorIdInfoListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorIdInfoWithBgView;

public class FloorIdInfoWithBgPresenter extends TemplateViewHolder<FloorIdInfoWithBgView, FloorIdInfoListBean> {

    public FloorIdInfoWithBgPresenter(Context context, FloorIdInfoWithBgView view) {
        super(context, view);
    }

    @Override
    public void initView(FloorIdInfoWithBgView view) {

    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean, int position) {
        if (templateDataBean == null) return;
        if (view != null) {
            // The parsed bean may be null and is passed on without a check, so the view receives
            // it as it is.
            view.setData(parseData(templateDataBean,FloorIdInfoListBean.class));
        }
    }

    @Override
    public void refresh() {
        if (view != null) view.reportExposure();
    }

}
