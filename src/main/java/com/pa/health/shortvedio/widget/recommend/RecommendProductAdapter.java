/*
 * Binds each RecommendProducts to a list row (name, introduction, price, unit and thumbnail) and
 * registers rl_recommend_item as a child-click target, so the dialog's item-child listener
 * receives taps on that row.
 */
package com.pa.health.shortvedio.widget.recommend;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.shortvedio.R;
import com.cylevo.shortvideo.bean.RecommendProducts;

class RecommendProductAdapter extends BaseAdapter2<RecommendProducts, BaseViewHolder> {
    private Context context;

    public RecommendProductAdapter(Context context) {
        super(R.layout.shortvideo_recommend_list_item);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecommendProducts item) {
        // A null item binds nothing.
        if (item == null) return;
        int position = holder.getLayoutPosition();
        holder.setVisibleOrGone(R.id.rl_recommend_product, true);
        holder.setVisible(R.id.image_container, false);
        holder.setText(R.id.tv_product_item_title, item.getInsuranceName());
        holder.setText(R.id.tv_product_item_desc, item.getIntroduction());
        holder.setText(R.id.tv_product_item_price, item.getPriceNum());
        holder.setText(R.id.tv_product_price_unit, item.getPriceUnit());
        // The divider is hidden only on the last row: with 3 items, position 2 hides it.
        holder.setVisible(R.id.divider, position != getItemCount() - 1);
        ImageView icon = (ImageView) holder.getView(R.id.iv_product_item_icon);
        // The thumbnail is loaded with a placeholder drawable while the image is pending.
        ImageLoader.getInstance().loadImage(item.getThumbnailImage(), icon,
                R.drawable.shortvideo_bg_round_4_d8d8d8, 4);
        holder.addOnClickListener(new int[]{R.id.rl_recommend_item});
    }
}
