/*
 * Handles the short-video entry in search results. On a tap it tracks the current input text under
 * more_short_video, then posts the bean's see-more code as a PositionHolder event for a subscriber
 * to act on.
 */
package com.pa.health.usercenter.search.viewholder;

import android.view.View;

import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.usercenter.bean.SearchShortVideoViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.search.holder.PositionHolder;
import com.cylevo.util.EventBusUtil;

/**
 * 搜索短视频 holder
 */

public class SearchShortVideoViewHolder extends SearchBaseViewHolder<SearchShortVideoViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchShortVideoViewBean> {


    public SearchShortVideoViewHolder(View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
    }


    @Override
    protected void bindData(BaseViewHolder holder, SearchShortVideoViewBean bean, int i) {
        super.bindData(holder, bean, i);

        // Only the listener is passed; which views get clicks is decided inside
        // bindClickListeners.
        bindClickListeners(this);

    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchShortVideoViewBean bean) {
        if (bean == null) {
            return;
        }

            SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
                propertiesBuilder.putString("more_short_video", getInputContent());
                // Tracked at the bean's own index, not the adapter position, with an empty
                // category label.
                trackClick(bean, bean.getIndex(), bean.getTitle(), "", propertiesBuilder);

        // The see-more code is handed to subscribers of PositionHolder events; this holder does
        // not navigate itself.
        EventBusUtil.post(new PositionHolder(bean.getSeeMoreCode()));
    }


}
