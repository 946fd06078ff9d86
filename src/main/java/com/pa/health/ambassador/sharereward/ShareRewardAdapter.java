/*
 * Renders the hot-product rows for ShareRewardActivity from a list it shares with the presenter,
 * so its count and contents follow that list. Each bound row gets its own click listener, which
 * tags the view with the row position and forwards the click to the listener set through
 * setItemClickListener. The activity then reads the tag and looks up the product with getProduct.
 */
package com.pa.health.ambassador.sharereward;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.ProductInfo;
import com.cylevo.app.ItemViewHolder;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 分享有奖列表适配器
 */
public class ShareRewardAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The same list object the presenter fills, held without making a copy.
     */
    private List<ProductInfo> products;
    private View.OnClickListener itemClickListener;

    public ShareRewardAdapter(Context context, List<ProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ambassador_adapter_share_reward, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A fresh listener is set on every bind, so the captured position matches the row that was
        // just bound.
        itemViewHolder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ShareRewardAdapter.class);
                // Clicks that arrive before a listener has been set are ignored.
                if (itemClickListener != null) {
                    v.setTag(position);
                    itemClickListener.onClick(v);
                }
            }
        });

        ProductInfo product = products.get(position);
        // Hides the bottom divider on the last row only. For example, with 5 products, position 4
        // hides it and positions 0 to 3 show it. Both branches are needed because holders are
        // recycled.
        if (products.size() - 1 == position) {
            itemViewHolder.getView(R.id.view_divider_bottom).setVisibility(View.GONE);
        } else {
            itemViewHolder.getView(R.id.view_divider_bottom).setVisibility(View.VISIBLE);
        }
        // Empty names and introductions are written as blank text, so a recycled row does not keep
        // the previous product's text.
        if (!TextUtils.isEmpty(product.getInsuranceName())) {
            ((TextView) itemViewHolder.getView(R.id.tv_insurant_name)).setText(product.getInsuranceName());
        } else {
            ((TextView) itemViewHolder.getView(R.id.tv_insurant_name)).setText("");
        }
        if (!TextUtils.isEmpty(product.getIntroduction())) {
            ((TextView) itemViewHolder.getView(R.id.tv_insurant_tips)).setText(product.getIntroduction());
        } else {
            ((TextView) itemViewHolder.getView(R.id.tv_insurant_tips)).setText("");
        }
        ((TextView) itemViewHolder.getView(R.id.tv_min_money)).setText(
                context.getString(R.string.ambassador_share_reward_product_price, product.getPrice() + ""));
        ((TextView) itemViewHolder.getView(R.id.tv_reward_money)).setText(
                context.getString(R.string.ambassador_tv_reward_money, product.getPrizeRate()));
        // The drawable iv_product_detail_top is passed to the image loader together with the
        // thumbnail address and the target view.
        ImageLoader.getInstance().loadImage(product.getThumbnailImage(), (ImageView) itemViewHolder.getView(R.id.iv_left_image),
                R.drawable.iv_product_detail_top, false);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so the count changes as soon as the presenter changes the list.
        return products.size();
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public ProductInfo getProduct(int position) {
        // Returns null when the list is null or the position is at or past the end of it.
        if (products != null && products.size() > position) {
            return products.get(position);
        }
        return null;
    }
}
