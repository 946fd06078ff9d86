/*
 * Shows a renewal coupon. The inherited header views get the image, the expiry badge, the title
 * and a value label made from the value and unit. Then either the content section with the
 * description or the unavailable message is shown. Unlike the QR screen, no code image is drawn,
 * and the value label is filled rather than hidden.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.image.ImageLoader;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.cache.LinkifyUtils;
import com.pa.health.usercenter.bean.ExchangedCouponDetail;

/**
 * 续费优惠券详情
 */
public class RenewalCouponActivity extends ExchangedCouponBaseDetailActivity {
    @BindView(R2.id.ll_content_info)
    View mContentInfoLayout;
    @BindView(R2.id.ll_empty_coupon)
    View mEmptyLayout;
    @BindView(R2.id.tv_no_coupon_hint)
    TextView mEmptyHintTV;
    @BindView(R2.id.tv_coupon_value)
    TextView mCouponValueTV;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_renewal_coupon;
    }

    @Override
    public void showCouponDetail(ExchangedCouponDetail couponDetail) {
        mDetailView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadPlaceholderImage(this, couponDetail.getFullImage(), mLogoIV, R.drawable.bg_loading);
        boolean isExpired = ExchangedCouponDetail.FLAG_IS_AVAILABLE == couponDetail.getExpireStatus();
        mLogoExpiredIV.setVisibility(isExpired ? View.VISIBLE : View.GONE);

        //优惠券名称
        mCouponNameTV.setText(couponDetail.getTitle());
        //优惠券金额
        mCouponValueTV.setText(couponDetail.getValue() + couponDetail.getUnit());

        //有效期
        String value = couponDetail.getExpireDate();
        // Null or empty dates become "", so the formatted label never reads null.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        mValidDateTV.setText(getString(R.string.usercenter_tv_valid_date, String.valueOf(value)));

        // Only FLAG_AVAILABLE reveals the content section; any other value hides it and shows
        // getUnavailableDesc instead.
        if (ExchangedCouponDetail.FLAG_AVAILABLE == couponDetail.getUnavailable()) {
            //优惠券可正常使用
            mContentInfoLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            //设置优惠券描述
            if (!TextUtils.isEmpty(couponDetail.getDesc())) {
                // Each | becomes a line break before URLs are linked; an empty description keeps
                // whatever text the view already had.
                mCouponDescTV.setText(couponDetail.getDesc().replace("|", "\n"));
                LinkifyUtils.linkifyUrls(this, mCouponDescTV);
            }
        } else {
            //优惠券不可用或者不可领取
            mContentInfoLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyHintTV.setText(couponDetail.getUnavailableDesc());
        }
        if (couponDetail != null) {
            trackCouponDetailView(couponDetail);
        }
    }

}
