/*
 * Binds a row that has a left label and a right "more" text, each clickable, and turns a click
 * into analytics events plus navigation. Colors are resolved once in the constructor. bindData
 * then picks gray or blue for each side depending on whether that side has a link URL, hides empty
 * texts, and registers both texts for clicks. onItemClick routes by view id to openLabelLink,
 * which records the click and opens the URL only when one is present.
 */
package com.pa.health.usercenter.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinLabelViewBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * 搜索结果页-阿拉丁标签Holder
 *
 */
public class AladdinLabelViewHolder extends SearchBaseViewHolder<SearchAladdinLabelViewBean> implements
        BaseViewHolder.OnItemChildClickListener<SearchAladdinLabelViewBean> {

    private Context context;
    private TextView labelView;
    private TextView moreView;
    private View divider;
    private int grayColor;
    private int blueColor;

    public AladdinLabelViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        labelView = itemView.findViewById(R.id.tv_label);
        moreView = itemView.findViewById(R.id.tv_more);
        divider = itemView.findViewById(R.id.line);
        initColors();
    }

    /**
     * Without a context both color fields stay 0, which setTextColor treats as fully transparent.
     */
    private void initColors() {
        if (context == null) {
            return;
        }
        grayColor = context.getResources().getColor(R.color.usercenter_search_999999);
        blueColor = context.getResources().getColor(R.color.usercenter_search_4a90e2);
    }

    @Override
    protected void bindData(BaseViewHolder parent, SearchAladdinLabelViewBean data, int position) {
        super.bindData(parent, data, position);

        labelView.setText(data.getTagLeft());
        // INVISIBLE keeps an empty side's space in the layout rather than collapsing it.
        labelView.setVisibility(TextUtils.isEmpty(data.getTagLeft()) ? View.INVISIBLE : View.VISIBLE);
        labelView.setTextColor(TextUtils.isEmpty(data.getTagLeftUrl()) ? grayColor : blueColor);
        moreView.setText(data.getTagRight());
        moreView.setVisibility(!TextUtils.isEmpty(data.getTagRight()) ? View.VISIBLE : View.INVISIBLE);
        moreView.setTextColor(TextUtils.isEmpty(data.getTagRightUrl()) ? grayColor : blueColor);

        // The divider is hidden only when index equals item count, e.g. index 3 with count 3; any
        // other pair shows it.
        divider.setVisibility(data.getIndex() == data.getItemCount() ? View.GONE : View.VISIBLE);

        bindClickListeners(this, new View[]{labelView, moreView});
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchAladdinLabelViewBean data) {
        if (view.getId() == R.id.tv_more) {
            openLabelLink(holder, data, data.getTagRightUrl(), false);
        } else if (view.getId() == R.id.tv_label) {
            openLabelLink(holder, data, data.getTagLeftUrl(), true);
        }
    }

    /**
     * Both sides report the same click event keyed by the bean id, and the url goes under a left-
     * or right-specific property. The content name falls back to the url when the title is empty.
     * Clicking a side with no url still records analytics but navigates nowhere.
     */
    private void openLabelLink(BaseViewHolder holder, SearchAladdinLabelViewBean data, String url, boolean left) {
        trackEvent("Search_Result_Aladdin_click", String.valueOf(data.getId()));
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (left) {
            builder.putString("content_service_left", url);
        } else {
            builder.putString("content_service", url);
        }
        trackClick(data, holder.getAdapterPosition(),
                TextUtils.isEmpty(data.getTitle()) ? url : data.getTitle(), getStringRes(R.string.usercenter_search_type_aladdin), builder);
        if (!TextUtils.isEmpty(url)) {
            PageNavigator.openLink(context, url, data.getIsNeedLogin(), data.getIsNeedBind());
        }
    }
}
