/*
 * Binds the improve-security floor: FloorImproveSecurityView receives a reuse flag, the header
 * TitleBean, the parsed FloorImproveSecurityBean and the raw data. refresh asks the view to
 * refreshViews instead of reporting exposure.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorImproveSecurityBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorImproveSecurityView;

public class FloorImproveSecurityPresenter extends TemplateViewHolder<FloorImproveSecurityView, FloorImproveSecurityBean> {

    public FloorImproveSecurityPresenter(Context context, FloorImproveSecurityView view) {
        super(context, view);
    }

    @Override
    public void initView(FloorImproveSecurityView view) {

    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean,int position) {
        if (templateDataBean == null) return;
        if (view != null) {
            // The flag is false unless dataCache already holds this index and the bean says its
            // JSON was parsed. It is read before parseData runs in the same call.
            view.setData(dataCache.get(templateDataBean.getIndex()) == null ? false : (templateDataBean.isHadParseDataJson()),
                    templateDataBean.getHeaderResponse(),
                    parseData(templateDataBean, FloorImproveSecurityBean.class),
                    templateDataBean);
        }
    }

    @Override
    public void refresh() {
        if (view != null) view.refreshViews();
    }

}
