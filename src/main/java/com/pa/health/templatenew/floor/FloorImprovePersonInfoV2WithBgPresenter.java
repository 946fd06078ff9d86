/*
 * Binds the background variant of the improve-personal-info floor by passing
 * FloorImprovePersonInfoV2WithBgView a reuse flag, the parsed FloorImprovePersonInfoV2ListBean and
 * the raw data. refresh makes the view report exposure, and initView does nothing.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorImprovePersonInfoV2ListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorImprovePersonInfoV2WithBgView;

/**
 * @description: 完善个人信息(带背景)组件
 **/
public class FloorImprovePersonInfoV2WithBgPresenter extends TemplateViewHolder<FloorImprovePersonInfoV2WithBgView, FloorImprovePersonInfoV2ListBean> {


    public FloorImprovePersonInfoV2WithBgPresenter(Context context, FloorImprovePersonInfoV2WithBgView view) {
        super(context, view);
    }

    @Override
    public void initView(FloorImprovePersonInfoV2WithBgView view) {

    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean,int position) {
        if (templateDataBean == null) return;
        if(view!=null){
            // The flag needs both a dataCache entry at templateDataBean.getIndex() and
            // isHadParseDataJson() returning true. Because arguments are evaluated left to right,
            // the cache is checked before parseData is called.
            view.setData(dataCache.get(templateDataBean.getIndex()) == null ? false : (templateDataBean.isHadParseDataJson()),
                    parseData(templateDataBean, FloorImprovePersonInfoV2ListBean.class),
                    templateDataBean);
        }
    }

    @Override
    public void refresh() {
        if (view != null) view.reportExposure();
    }

}
