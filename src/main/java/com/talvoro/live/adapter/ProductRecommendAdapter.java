/*
 * Fills each recommendation row either as a product card or as an advertising image, chosen by the
 * entity's recommendType, then colors the text and the divider by theme. Taps on the row's cart
 * item go to the adapter's child-click listener.
 */
package com.talvoro.live.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.base.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvoro.live.R;
import com.talvoro.live.bean.LiveProductRecommendEntity;

public class ProductRecommendAdapter extends BaseQuickAdapter<LiveProductRecommendEntity, BaseViewHolder> {
    private Context context;
    private int theme;

    public ProductRecommendAdapter(Context context, @LayoutRes int layoutResId, int theme) {
        super(layoutResId);
        this.context = context;
        this.theme = theme;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveProductRecommendEntity item) {
        // Type 1 shows the product block with title, introduction, HTML-formatted price and a
        // rounded thumbnail, and hides the image container.
        if (item.getRecommendType() == 1) {
            helper.setGone(R.id.rl_recommend_product, true);
            helper.setGone(R.id.image_container, false);
            helper.setText(R.id.tv_product_item_title, item.getInsuranceName());
            helper.setText(R.id.tv_product_item_desc, item.getIntroduction());
            helper.setText(R.id.tv_product_item_price, Html.fromHtml(item.getPrice()));
            ImageView imageView = helper.getView(R.id.iv_product_item_icon);
            ImageLoader.getInstance().loadRoundedImage(item.getThumbnailImage(), imageView, R.drawable.live_shopping_cart_product_icon_bg, 4);
        } else if (item.getRecommendType() == 2) {
            ImageView imageView = helper.getView(R.id.iv_recommend_advertising);
            helper.setGone(R.id.rl_recommend_product, false);
            helper.setGone(R.id.image_container, true);
            ImageLoader.getInstance().loadRoundedImage(item.getThumbnailImage(), imageView, R.drawable.live_shopping_cart_product_icon_bg, 4);
        }
        // Theme 1 selects darker text colors; any other value uses white text.
        boolean isLightMode = theme == 1;
        helper.setTextColor(R.id.tv_product_item_title, ContextCompat.getColor(context, !isLightMode ? R.color.white : R.color.color_101010));
        helper.setTextColor(R.id.tv_product_item_desc, ContextCompat.getColor(context, !isLightMode ? R.color.white : R.color.black_light));
        helper.setTextColor(R.id.tv_product_item_price, ContextCompat.getColor(context, !isLightMode ? R.color.white : R.color.live_color_ff6600));
        helper.setBackgroundColor(R.id.divider, ContextCompat.getColor(context, !isLightMode ? R.color.live_color_66ffffff : R.color.live_color_eeeeee));
        // setGone takes a visibility flag, so the divider shows on every row except the last.
        helper.setGone(R.id.divider, helper.getLayoutPosition() != getItemCount() - 1);
        // Registers rl_cart_item so its taps reach the child-click listener instead of the
        // item-click listener.
        helper.addOnClickListener(R.id.rl_cart_item);
    }
}
