/*
 * Feeds a high-end services floor into FloorHightEndServicesView. onBindData parses a
 * HighMedicalResponse and unwraps its inner highMedicalResponse. It then passes that response's
 * list and background image URL to setCardData, and refresh triggers the view's exposure tracking.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.HighMedicalResponse;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorHightEndServicesView;

/**
 * 高保服务
 */
public class FloorHighEndServicesHolder extends TemplateViewHolder<FloorHightEndServicesView, HighMedicalResponse> {

    public FloorHighEndServicesHolder(Context context, FloorHightEndServicesView itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(FloorHightEndServicesView view) {
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        if (null != view) {
            // Each level is null-checked. If the parse result or its inner response is null,
            // setCardData is not called and the view keeps its current cards.
            HighMedicalResponse highMedicalResponse = parseData(dataBean, HighMedicalResponse.class);
            if(highMedicalResponse!=null){
                HighMedicalResponse.HighMedicalResponseBean response = highMedicalResponse.highMedicalResponse;
                if(response!=null){
                    view.setCardData(response.highMedicalListDataList,response.backImgUrl);
                }
            }
        }
    }

    @Override
    public void refresh() {
        if (view != null) {
            view.trackExposure();
        }
    }
}
