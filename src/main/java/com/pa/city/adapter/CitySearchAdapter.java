/*
 * Lists search results by area name. When a keyword is set, it is highlighted in each name with
 * the primary color. setKeyword only stores the keyword and does not refresh, so the new value
 * appears on the next bind.
 */
package com.pa.city.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.city.R;
import com.pa.health.lib.common.bean.city.CommCityEntity;
import com.cylevo.util.TextHighlighter2;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends BaseRecyclerAdapter<CommCityEntity> {

    private String keyword;

    public CitySearchAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.city_adapter_search_city_result_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    public void setKeyword(String keyword) {
        // Nothing is notified here, so the caller must refresh the list to rehighlight it.
        this.keyword = keyword;
    }

    class SearchResultViewHolder extends BaseViewHolder<CommCityEntity> {

        private TextView nameView;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) findView(R.id.tv_area_name);
        }

        @Override
        protected void bindData(BaseViewHolder holder, CommCityEntity data, int position) {
            super.bindData(holder, data, position);
            // A null item leaves the recycled row's earlier text in place.
            if (data == null) {
                return;
            }
            // A null or empty keyword shows the plain name without any highlighting.
            if (!TextUtils.isEmpty(keyword)) {
                // The highlighter takes a list of keywords, so the single keyword is wrapped in
                // one.
                List<String> keyList = new ArrayList<>();
                keyList.add(keyword);
                nameView.setText(TextHighlighter2.highlightKeywords(CitySearchAdapter.this.activity, keyList, data.getAreaName(), R.color.primary));
            } else {
                nameView.setText(data.getAreaName());
            }
        }
    }
}
