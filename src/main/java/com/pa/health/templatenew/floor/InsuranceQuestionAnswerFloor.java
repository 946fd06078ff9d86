/*
 * Binds an insurance Q&A floor by handing the header and the parsed bean to
 * FloorInsuranceQuestionAnswerView. All layout and rendering happen in that view, so initView and
 * refresh have nothing to do here.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.View;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorInsurceQuestionAnswerBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorInsuranceQuestionAnswerView;

/**
 * 保险问答模版
 */
public class InsuranceQuestionAnswerFloor extends TemplateViewHolder<FloorInsuranceQuestionAnswerView, FloorInsurceQuestionAnswerBean> {


    public InsuranceQuestionAnswerFloor(Context context, FloorInsuranceQuestionAnswerView view) {
        super(context, view);
    }

    @Override
    public void initView(FloorInsuranceQuestionAnswerView view) {

    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        if (view != null) {
            // The parse result goes to the view as is, without a null check here.
            view.setData(dataBean.getHeaderResponse(), parseData(dataBean, FloorInsurceQuestionAnswerBean.class));
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void refresh() {

    }
}
