/*
 * Binds a product-style row showing a title and, depending on the bean's type code, a minimum
 * price. The whole row is the click target, which records analytics and opens the bean's link.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinBean;
import com.pa.health.usercenter.bean.SearchAladdinProductViewBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * 搜索结果页-阿拉丁商品ViewHolder
 *
 */
public class AladdinProductViewHolder extends SearchBaseViewHolder<SearchAladdinBean> implements
        BaseViewHolder.OnItemChildClickListener<SearchAladdinBean> {
    private Activity activity;
    private TextView nameView;
    private TextView priceView;
    private View divider;

    public AladdinProductViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        nameView = itemView.findViewById(R.id.tv_product_name);
        priceView = itemView.findViewById(R.id.tv_minprice);
        divider = itemView.findViewById(R.id.line);
    }

    @Override
    protected void bindData(BaseViewHolder parent, SearchAladdinBean data, int position) {
        super.bindData(parent, data, position);

        // Type 206 always hides the price. 202 shows it only when the bean is the product
        // subclass. Any other code leaves the price view's visibility and text as the previous
        // bind of this holder set them.
        switch (data.getAladdinType()) {
            case 206:
                priceView.setVisibility(View.GONE);
                break;
            case 202:
                if (data instanceof SearchAladdinProductViewBean) {
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText(((SearchAladdinProductViewBean) data).getMinPrice());
                }
                break;
            default:
                break;
        }
        nameView.setText(data.getTitle());

        bindClickListeners(this, new View[]{itemView});
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchAladdinBean data) {
        trackEvent("Search_Result_Aladdin_click", String.valueOf(data.getId()));
        trackClick(data, holder.getAdapterPosition(),
                TextUtils.isEmpty(data.getTitle()) ? data.getLinkUrl() : data.getTitle(), getStringRes(R.string.usercenter_search_type_aladdin));

        // Navigation runs here without an empty-URL check, and the reported content name falls
        // back to the link when the title is empty.
        PageNavigator.openLink(activity, data.getLinkUrl(),
                data.getIsNeedLogin(), data.getIsNeedBind());
    }
}
