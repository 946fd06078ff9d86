/*
 * Binds a live-stream floor by passing the header and the parsed bean to FloorLiveView. It also
 * passes refresh calls on to that view.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorLiveBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorLiveView;

/**
 * 直播楼层
 */
public class LiveFloor extends TemplateViewHolder<FloorLiveView, FloorLiveBean> {

    public LiveFloor(Context context, FloorLiveView view) {
        super(context, view);
    }

    @Override
    public void initView(FloorLiveView view) {

    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        if (view != null) {
            // Parses the bean only when a view exists.
            FloorLiveBean bean = parseData(dataBean, FloorLiveBean.class);
            view.setData(dataBean.getHeaderResponse(), bean);
        }

    }

    @Override
    public void refresh() {
        // Refresh is handed to the view, unlike the floors that leave refresh empty.
        if (view != null) {
            view.refresh();
        }
    }
}
