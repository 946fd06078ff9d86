/*
 * Delegates a fast-menu floor to FloorFastMenuWithBgView. onBindData parses the template data and
 * passes the result straight to the view's setData, and refresh asks the view to expose its items.
 * initView does nothing because the custom view is the item itself.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;

import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorIdFastMenuListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorFastMenuWithBgView;

public class FloorFastMenuHolder extends TemplateViewHolder<FloorFastMenuWithBgView, FloorIdFastMenuListBean> {

    public FloorFastMenuHolder(Context context, FloorFastMenuWithBgView itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(FloorFastMenuWithBgView view) {
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        if (view != null) {
            // The parse result is passed even when it is null, leaving that case to setData.
            view.setData(parseData(dataBean, FloorIdFastMenuListBean.class));
        }
    }

    @Override
    public void refresh() {
        if (view != null) {
            view.exposeItems();
        }
    }
}
