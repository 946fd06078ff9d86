/*
 * Shows recommended products in a list, each row showing the picture, title, notice and price of
 * one ProductsRecommendDetail. Divider lines depend on the row position and on whether a selected
 * product id is set, and the price unit is drawn smaller through buildPriceSpan.
 */
package com.pa.health.comp.service.preclaim;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.lib.common.bean.ProductsRecommendDetail;

public class ProductsRecommendAdapter extends BaseRecyclerAdapter<ProductsRecommendDetail> {

    /**
     * Empty means nothing is selected; any non-empty value hides the bottom divider of every row.
     */
    private String selectedProductId = "";

    public ProductsRecommendAdapter(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        super((Activity) context);
    }

    public void setSelectedProductId(String selectedProductId) {
        this.selectedProductId = selectedProductId;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        return new ProductViewHolder2(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.service_product_recommend_item, parent, false)
        );
    }

    class ProductViewHolder2 extends BaseViewHolder<ProductsRecommendDetail> {
        ImageView pictureView;
        TextView titleView;
        TextView subtitleView;
        TextView moneyView;
        View bottomSplitView;
        View topSplitView;

        ProductViewHolder2(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_product_info);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            bottomSplitView = itemView.findViewById(R.id.split_bottom);
            topSplitView = itemView.findViewById(R.id.split_top);
        }

        @Override
        protected void bindData(BaseViewHolder holder, ProductsRecommendDetail t, int position) {
            super.bindData(holder, t, position);
            ImageLoader.getInstance().loadImageWithTransform2(ProductsRecommendAdapter.this.activity,
                    t.getPictureUrl(), pictureView, R.drawable.service_product_bg, 4);
            titleView.setText(t.getTitle());
            subtitleView.setText(t.getNotice());
            // The first row has no top line, and without a selection only the last row has a
            // bottom line; with three rows, row 0 shows neither, row 1 only the top, row 2 both.
            if (getItemCount() > 0) {
                topSplitView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(selectedProductId)) {
                    bottomSplitView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
                } else {
                    bottomSplitView.setVisibility(View.GONE);
                }
            }
            // Price text is cleared when money is empty. A unit, when present, is appended in
            // a smaller size.
            if (!TextUtils.isEmpty(t.getMoney())) {
                if (TextUtils.isEmpty(t.getNuit())) {
                    moneyView.setText(t.getMoney());
                } else {
                    moneyView.setText(buildPriceSpan(t.getMoney(), t.getNuit()));
                }
            } else {
                moneyView.setText("");
            }
        }

        /**
         * 构建价格文本，单位部分使用较小字号
         */
        public SpannableStringBuilder buildPriceSpan(String price, String nuit) {
            // For price "99" and unit "ab" the text is "99ab" with start 2 and end 4, so only the
            // unit gets the span.
            StringBuffer sb = new StringBuffer(price);
            sb.append(nuit);
            int start = price.length();
            int end = sb.length();
            //构建string,让部分字符的大小展示不同
            SpannableStringBuilder style = new SpannableStringBuilder(sb);
            // 12 is in dp because the second argument is true; INCLUSIVE_EXCLUSIVE extends the
            // span to text inserted at its start but not at its end.
            style.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return style;
        }
    }
}
