/*
 * Binds the improve-personal-info floor: FloorImprovePersonInfoView gets a reuse flag, the parsed
 * FloorImprovePersonInfoListBean and the raw TemplateDataBean, with no header title passed. On
 * refresh the view's reportCurrentExposure is called.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorImprovePersonInfoListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorImprovePersonInfoView;

/**
 * @desc   完善个人信息
 */
public class FloorImprovePersonInfoPresenter extends TemplateViewHolder<FloorImprovePersonInfoView, FloorImprovePersonInfoListBean> {
    public FloorImprovePersonInfoPresenter(Context context, FloorImprovePersonInfoView view) {
        super(context, view);
    }

    @Override
    public void initView(FloorImprovePersonInfoView view) {

    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean,int position) {
        if (templateDataBean == null) return;
        if (view != null) {
            // The first argument is false whenever dataCache has no entry at the bean's index;
            // otherwise it follows isHadParseDataJson. It is worked out before parseData runs.
            view.setData(dataCache.get(templateDataBean.getIndex()) == null ? false : (templateDataBean.isHadParseDataJson()),
                    parseData(templateDataBean, FloorImprovePersonInfoListBean.class),
                    templateDataBean);
        }
    }

    @Override
    public void refresh() {
        if (view != null) view.reportCurrentExposure();
    }
}
