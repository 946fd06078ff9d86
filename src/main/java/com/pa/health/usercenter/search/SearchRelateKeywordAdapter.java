/*
 * Lists related search keywords in a RecyclerView, one row per RelateKeyword. Each row is inflated
 * from the keyword layout, and its holder looks up the icon and text views once. bindData then
 * renders the word as HTML and picks an icon from the item's type.
 */
package com.pa.health.usercenter.search;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchRelateKeyword;

public class SearchRelateKeywordAdapter extends BaseRecyclerAdapter<SearchRelateKeyword.RelateKeyword> {
    public SearchRelateKeywordAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the row's XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_search_relate_keyword, parent, false);
        return new RelateKeywordViewHolder(view);
    }

    class RelateKeywordViewHolder extends BaseViewHolder<SearchRelateKeyword.RelateKeyword> {
        private ImageView iconView;
        private TextView keywordView;

        public RelateKeywordViewHolder(View itemView) {
            super(itemView);

            this.iconView = itemView.findViewById(R.id.ivIcon);
            this.keywordView = itemView.findViewById(R.id.tvKeyword);
        }

        @Override
        protected void bindData(BaseViewHolder viewHolder, SearchRelateKeyword.RelateKeyword item, int position) {
            super.bindData(viewHolder, item, position);

            // Html.fromHtml makes markup inside word render as formatting rather than as literal
            // text.
            keywordView.setText(Html.fromHtml(item.word));

            // 1: 服务, 2: 产品, 3: 文章
            switch (item.type) {
                case 1:
                    iconView.setImageResource(R.mipmap.usercenter_search_type_service);
                    break;
                case 2:
                    iconView.setImageResource(R.mipmap.usercenter_search_type_product);
                    break;
                case 3:
                    iconView.setImageResource(R.mipmap.usercenter_search_type_article);
                    break;
                // Any other type, such as 0 or 4, falls back to the service icon, so every row
                // shows an icon.
                default:
                    iconView.setImageResource(R.mipmap.usercenter_search_type_service);
                    break;
            }
        }
    }
}
