/*
 * Base class for the search result holders: it registers the holder itself as the row's click
 * listener and offers shared analytics helpers. Reported values come from the holder's tab bean
 * and from extras on the hosting Activity's intent, so itemView's context is expected to be that
 * Activity. If it is not, the cast fails inside a try and default values are used. Subclasses call
 * trackEvent and trackClick from their click handlers.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.base.mvp.BaseViewHolder;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinBean;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;

import java.util.HashMap;

/**
 * 搜索结果页-基类ViewHolder
 *
 */
public class SearchBaseViewHolder<Data extends SearchBaseViewBean> extends BaseViewHolder<Data> {

    /**
     * Set by the constructors to the given tab or, when that is null, to a new empty bean.
     */
    public SearchTabBean tabBean;

    public SearchBaseViewHolder(View itemView) {
        super(itemView);
        // The field has no initializer, so this check always finds null and the one-argument
        // constructor always uses an empty tab.
        if (tabBean == null) {
            tabBean = new SearchTabBean();
        }
        if (itemView != null) {
            itemView.setOnClickListener(this);
        }
    }

    public SearchBaseViewHolder(View itemView, SearchTabBean tab) {
        super(itemView);
        this.tabBean = tab;
        if (tabBean == null) {
            tabBean = new SearchTabBean();
        }
        if (itemView != null) {
            itemView.setOnClickListener(this);
        }
    }

    public void trackEvent(String eventName, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("label", getSearchFromLabel());
        StatisticsInitializer.trackClickWithParams(eventName, eventName, params);
    }

    public void trackSensorsEvent(String indexName, String indexValue) {
        if (!TextUtils.isEmpty(indexName) && !TextUtils.isEmpty(indexValue)) {
            SensorsTracker.getInstance().setProperty(indexName, indexValue);
        }
    }

    public void trackClick(Data data, int position, String contentName, String contentType) {
        trackClick(data, position, contentName, contentType, null);
    }

    /**
     * The rank defaults to the 1-based adapter position, e.g. position 0 gives rank 1. For a tab
     * whose type is 1 and a bean with a positive index, the bean's index is used instead. An empty
     * tab name is reported as 全部. A builder supplied by the caller is filled in and sent, so its
     * extra properties travel with the event.
     */
    public void trackClick(Data data, int position, String contentName, String contentType, SensorsPropertiesBuilder propertiesBuilder) {
        SensorsPropertiesBuilder builder = propertiesBuilder;
        if (builder == null) {
            builder = new SensorsPropertiesBuilder();
        }
        String tabName = tabBean != null && !TextUtils.isEmpty(tabBean.getName()) ?
                tabBean.getName() : "全部";
        int rank = position + 1;
        if (tabBean.getType() == 1 && data.getIndex() > 0) {
            rank = data.getIndex();
        }
        builder.putString("search_location", getSearchFromLabel());
        builder.putString("tab_name", tabName);
        builder.putString("input_content", getInputContent());
        builder.putInt("content_rank", rank);
        builder.putString("content_type", contentType);
        builder.putString("content_name", contentName);
        // The card name is added only for beans that are SearchAladdinBean or a subclass of it.
        if (data != null && SearchAladdinBean.class.isAssignableFrom(data.getClass())) {
            builder.putString("content_cardname", ((SearchAladdinBean) data).getCardName());
        }
        SensorsTracker.getInstance().track("click_search_results", builder);
    }

    public String getStringRes(int resId) {
        if (itemView != null && itemView.getContext() != null) {
            return itemView.getContext().getString(resId);
        }
        return "";
    }

    /**
     * 获取搜索来源
     */
    public String getSearchFromLabel() {
        if (itemView != null && itemView.getContext() != null) {
            try {
                Activity activity = (Activity) itemView.getContext();
                String from = activity.getIntent().getStringExtra("searchFrom");
                // A missing extra yields a null string, and switching on null throws. The catch
                // then falls through to the 首页 label, the same result as an unlisted value or a
                // context that is not an Activity.
                switch (from) {
                    case "healthTop":
                        return activity.getString(R.string.usercenter_search_type_topnews);
                    case "shortvideo":
                        return activity.getString(R.string.usercenter_search_type_shortvideo);
                    case "studio":
                        return activity.getString(R.string.usercenter_search_type_live);
                    default:
                }
            } catch (Exception e) {
            }
        }
        return "首页";
    }

    /**
     * 输入内容
     */
    public String getInputContent() {
        if (itemView != null && itemView.getContext() != null) {
            try {
                Activity activity = (Activity) itemView.getContext();
                // Returns null when the extra is absent. The empty string is returned only when
                // there is no view or context, or when the cast throws.
                return activity.getIntent().getStringExtra("inputcontent");
            } catch (Exception e) {
            }
        }
        return "";
    }
}
