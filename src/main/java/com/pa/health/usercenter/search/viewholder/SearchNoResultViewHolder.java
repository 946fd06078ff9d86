/*
 * Shows the no-result message text from the bean on the search page.
 */
package com.pa.health.usercenter.search.viewholder;

import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchNoResultViewBean;

/**
 * <p>无结果页面展示文案
 */

public class SearchNoResultViewHolder extends SearchBaseViewHolder<SearchNoResultViewBean> {

    private TextView noResultView;

    public SearchNoResultViewHolder(View itemView) {
        super(itemView);
        noResultView = (TextView) itemView.findViewById(R.id.tv_no_result);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SearchNoResultViewBean t, int i) {
        super.bindData(holder, t, i);

        // The bean must not be null; its message is set with no check.
        noResultView.setText(t.getNoResultMsg());
    }
}
