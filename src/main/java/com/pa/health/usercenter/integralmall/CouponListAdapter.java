/*
 * Feeds a RecyclerView of mall items from one of two lists, chosen by the mode passed to
 * setCoupons. setCoupons empties both lists, fills only the one that matches mode 1 or 2, and
 * refreshes the view, so getItemCount's sum is the size of that one list, or 0 for any other mode.
 * onBindViewHolder reads the same mode to pick the list and to switch between the goods-image
 * layout and the coupon-image layout. A tap on a row hands the coupon's type id, the mode, its
 * title and its position to the registered listener, if there is one.
 */
package com.pa.health.usercenter.integralmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.lib.common.bean.MarketCouponList;
import com.pa.health.usercenter.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "c";
    private Context context;
    private OnCardItemClickListener itemClickListener;

    public interface OnCardItemClickListener {
        /**
         * Receives the data of a tapped row. The second argument gets the adapter's mode and the
         * fourth gets the adapter position as a string.
         */
        void onCardItemClick(String marketCouponTypeId, int pos, String couponName, String couponPos);
    }

    private List<MarketCouponList.MarketCoupon> couponsMode1 = new ArrayList<>();
    private List<MarketCouponList.MarketCoupon> couponsMode2 = new ArrayList<>();

    /**
     * Only the values 1 and 2 fill a list, but onBindViewHolder treats any value other than 1 like
     * 2.
     */
    private int mode;//中间变量，判断当前view mode

    public void setCoupons(List<MarketCouponList.MarketCoupon> marketCouponsList, int mode) {
        this.mode = mode;
        couponsMode1.clear();
        couponsMode2.clear();

        if (this.mode == 1) {
            couponsMode1.addAll(marketCouponsList);
        } else if (this.mode == 2) {
            couponsMode2.addAll(marketCouponsList);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept for loadImage, so images can only load after at least one view
        // holder has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_activity_integral_mall_item, null);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        CouponViewHolder vh = (CouponViewHolder) holder;
        final MarketCouponList.MarketCoupon clickedCoupon;
        // Mode 1 shows the goods logo over its background. Any other mode shows the coupon logo
        // and hides both goods views. Visibility is set both ways on every bind because holders
        // are reused across rows.
        if (mode == 1) {
            clickedCoupon = couponsMode1.get(pos);
            vh.goodsLogoIV.setVisibility(View.VISIBLE);
            vh.couponLogoIV.setVisibility(View.GONE);
            vh.bgGoodsIV.setVisibility(View.VISIBLE);
            loadImage(vh.goodsLogoIV, clickedCoupon.getThumbnailImage());
        } else {
            clickedCoupon = couponsMode2.get(pos);
            vh.goodsLogoIV.setVisibility(View.GONE);
            vh.bgGoodsIV.setVisibility(View.GONE);
            vh.couponLogoIV.setVisibility(View.VISIBLE);
            loadImage(vh.couponLogoIV, clickedCoupon.getThumbnailImage());
        }

        //会员标识
        vh.vipTV.setVisibility("Y".equals(clickedCoupon.getDiscount()) ? View.VISIBLE : View.GONE);

        vh.couponNameTV.setText(clickedCoupon.getTitle());
        vh.exchangePointTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_integral, 0, 0, 0);
        vh.exchangePointTV.setCompoundDrawablePadding(8);
        vh.exchangePointTV.setText(clickedCoupon.getIntegral());
        // The type id travels on the row's tag and is read back from the clicked view in onClick.
        vh.rootView.setTag(clickedCoupon.getMarketCouponTypeId());
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CouponListAdapter.class);
                // Without a listener, the tap is only recorded by CrashTrail.
                if (itemClickListener != null) {
                    String couponId = (String) v.getTag();
                    itemClickListener.onCardItemClick(couponId,
                            mode,
                            clickedCoupon.getTitle(),
                            String.valueOf(pos));
                }
            }
        });

    }

    public void loadImage(ImageView imageView, String url) {
        // The cast requires the hosting context to be an IntegralMallActivity. The integral
        // placeholder drawable shows until the URL loads.
        ImageLoader.getInstance().loadPlaceholderImage((IntegralMallActivity) context, url, imageView, R.drawable.usercenter_bg_integral_9);
    }

    @Override
    public int getItemCount() {
        // setCoupons leaves at most one list non-empty, so this is that list's size.
        return couponsMode1.size() + couponsMode2.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView goodsLogoIV;
        public ImageView couponLogoIV;
        public TextView couponNameTV;
        public TextView exchangePointTV;

        public ImageView bgGoodsIV;

        public View rootView;

        TextView vipTV;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // ll_root_view, not itemView itself, receives the tag and the click listener.
            rootView = itemView.findViewById(R.id.ll_root_view);

            couponLogoIV = (ImageView) itemView.findViewById(R.id.iv_coupon_logo);// 图片
            goodsLogoIV = (ImageView) itemView.findViewById(R.id.iv_goods_logo); // 图片
            bgGoodsIV = (ImageView) itemView.findViewById(R.id.bg_goods); // 图片
            couponNameTV = (TextView) itemView
                    .findViewById(R.id.tv_coupon_name); // 标题
            exchangePointTV = (TextView) itemView
                    .findViewById(R.id.tv_exchange_point);

            vipTV = (TextView) itemView.findViewById(R.id.tv_vip);
        }

    }

}
