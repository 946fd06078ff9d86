/*
 * Binds the how-to-buy floor by handing FloorHowBuyView a reuse flag, the header title, the parsed
 * FloorHowBuyBean and the raw data, while refresh asks the view to report exposure.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.View;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorHowBuyBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorHowBuyView;

/**
 * @desc  如何购买
 */
public class FloorHowBuyPresenter extends TemplateViewHolder<FloorHowBuyView, FloorHowBuyBean> {

    public FloorHowBuyPresenter(Context context, FloorHowBuyView view) {
        super(context, view);
    }

    @Override
    public void initView(FloorHowBuyView view) {

    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean,int position) {
        if (templateDataBean == null) return;
        if (view != null) {
            // The flag is true only when dataCache holds an entry at this bean's index and the
            // bean reports its JSON as already parsed. Java evaluates it before parseData runs
            // later in the same argument list.
            view.setData(dataCache.get(templateDataBean.getIndex()) == null ? false : (templateDataBean.isHadParseDataJson()),
                    templateDataBean.getHeaderResponse(),
                    parseData(templateDataBean, FloorHowBuyBean.class),
                    templateDataBean);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void refresh() {
        if (view != null) view.reportExposure();
    }
}
