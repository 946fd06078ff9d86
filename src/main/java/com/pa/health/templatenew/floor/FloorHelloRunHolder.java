/*
 * Passes a run-activity floor to FloorHelloRunView. onBindData hands over a reuse flag, the parsed
 * FloorHelloRunBean and the raw data, and refresh asks the view to track exposure.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorHelloRunBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorHelloRunView;

public class FloorHelloRunHolder extends TemplateViewHolder<FloorHelloRunView, FloorHelloRunBean> {

    public FloorHelloRunHolder(Context context, FloorHelloRunView itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(FloorHelloRunView view) {
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        if (null != view) {
            // The flag needs both a dataCache entry at this item's index and already-parsed data
            // JSON. Because it is evaluated before parseData runs, it reflects the cache as it
            // stood before this call.
            view.setData(dataCache.get(dataBean.getIndex()) != null && dataBean.isHadParseDataJson(), parseData(dataBean, FloorHelloRunBean.class), dataBean);
        }
    }

    @Override
    public void refresh() {
        if (view != null) {
            view.trackExposure();
        }
    }
}
