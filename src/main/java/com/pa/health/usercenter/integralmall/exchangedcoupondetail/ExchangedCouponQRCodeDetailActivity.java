/*
 * Shows a coupon that is redeemed by scanning. The header views inherited from the base detail
 * activity are filled first. Then either the content section, with the description and a QR code,
 * or an unavailable message is shown. The QR code is built from the coupon password only in the
 * usable branch, and the value label is always hidden on this screen.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.image.ImageLoader;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.cache.LinkifyUtils;
import com.pa.health.usercenter.bean.ExchangedCouponDetail;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.QrCodeUtils;

/**
 * 二维码优惠券详情
 */
public class ExchangedCouponQRCodeDetailActivity extends ExchangedCouponBaseDetailActivity {
    @BindView(R2.id.ll_content_info)
    View mContentInfoLayout;
    @BindView(R2.id.ll_empty_coupon)
    View mEmptyLayout;
    @BindView(R2.id.tv_no_coupon_hint)
    TextView mEmptyHintTV;
    @BindView(R2.id.tv_coupon_value)
    TextView mCouponValueTV;
    @BindView(R2.id.iv_qr_code)
    ImageView mQrcodeIV;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_exchanged_coupon_qr_code_detail;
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
        mCouponValueTV.setVisibility(View.GONE);

        //有效期
        String value = couponDetail.getExpireDate();
        // Null or empty dates become "", so the formatted label never shows the text null.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        mValidDateTV.setText(getString(R.string.usercenter_tv_valid_date, String.valueOf(value)));
        // Only FLAG_AVAILABLE shows content; any other value shows getUnavailableDesc in the empty
        // layout instead.
        if (ExchangedCouponDetail.FLAG_AVAILABLE == couponDetail.getUnavailable()) {
            //优惠券可正常使用
            mContentInfoLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            //设置优惠券描述
            if (!TextUtils.isEmpty(couponDetail.getDesc())) {
                // Each | becomes a line break before links are made clickable; an empty
                // description leaves the text unchanged.
                mCouponDescTV.setText(couponDetail.getDesc().replace("|", "\n"));
                LinkifyUtils.linkifyUrls(this, mCouponDescTV);
            }
            //设置二维码图片
            Bitmap bmp = QrCodeUtils.createQrCode(String.valueOf(couponDetail.getCouponPwd()), DensityUtil.dp2px(this, 150));
            mQrcodeIV.setImageBitmap(bmp);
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
