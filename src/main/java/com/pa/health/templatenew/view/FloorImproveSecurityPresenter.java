/*
 * Binds template data to a FloorImproveSecurityView. A null bean is ignored. Otherwise the view
 * receives false, the header response, the payload parsed as FloorImproveSecurityBean, and the raw
 * bean. refresh just asks the view to redraw its contents.
 */
package com.pa.health.templatenew.view;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorImproveSecurityBean;
import com.pa.health.templatenew.bean.TemplateDataBean;

/**
 * 模板 - 提高保障楼层
 */
public class FloorImproveSecurityPresenter extends TemplateViewHolder<FloorImproveSecurityView, FloorImproveSecurityBean> {

    public FloorImproveSecurityPresenter(Context context, FloorImproveSecurityView view) {
        super(context, view);
    }

    @Override
    public void onBindData(TemplateDataBean bean, int position) {
        if (bean == null) {
            return;
        }
        // The null check on view keeps binding from failing when no view is attached.
        if (view != null)
            view.setData(false, bean.getHeaderResponse(), parseData(bean, FloorImproveSecurityBean.class), bean);
    }

    @Override
    public void initView(FloorImproveSecurityView view) {

    }

    @Override
    public void refresh() {
        if (view != null)
            view.refreshViews();
    }
}
