/*
 * Adapts exchanged coupons into list rows, choosing each row's look from the adapter mode and the
 * coupon's drawed field. onCreateItemViewHolder inflates one row per holder, and
 * CouponViewHolder.bindData fills the shared fields (image, title, date, button label) before
 * bindByMode picks one of four state binders. Each binder sets the row background and the
 * visibility of the threshold, amount and button views. The three amount-showing states then call
 * bindValue, which builds a styled amount string and sizes it by its numeric value. The holder
 * keeps the bound coupon in a field so bindByMode and the binders can read it without a parameter.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.ExchangedCouponList;

/**
 * 已兑换优惠券/失效优惠券列表适配器
 *
 */

public class CouponListAdapter extends BaseRecyclerAdapter<ExchangedCouponList.ExchangedCoupon> {

    public static final int MODE_ACTIVE_COUPONS = 1;
    public static final int MODE_USED_COUPONS = 3;

    /**
     * Amounts below this value are drawn at 36sp and amounts at or above it at 29sp; see
     * bindValue.
     */
    private static final int THRESHOLD_COUNT = 100;//金额字体切换阈值

    /**
     * Set once at construction; MODE_ACTIVE_COUPONS and MODE_USED_COUPONS have their own branches
     * in bindByMode, and any other value draws every row in the expired style.
     */
    private int couponMode;

    public CouponListAdapter(Activity activity, int mode) {
        super(activity);
        this.couponMode = mode;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_coupon_item, parent, false);
        return new CouponViewHolder(itemView);
    }



    class CouponViewHolder extends BaseViewHolder<ExchangedCouponList.ExchangedCoupon> {
        private View rootView;
        private ImageView ivHead;
        private TextView tvThreshold;
        private TextView tvMoney;
        private TextView btnInactive;//优惠券按钮
        private ExchangedCouponList.ExchangedCoupon coupon;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) findView(R.id.ivCouponHead);
            rootView = findView(R.id.couponRootView);
            tvThreshold = (TextView) findView(R.id.tvCouponThreshold);
            tvMoney = (TextView) findView(R.id.tvCouponMoney);
            btnInactive = (TextView) findView(R.id.btCouponInactive);
        }

        @Override
        protected void bindData(BaseViewHolder holder, ExchangedCouponList.ExchangedCoupon data, int position) {
            super.bindData(holder, data, position);
            coupon = data;

            //图片
            ImageLoader.getInstance().loadCenterCropImage(ivHead, data.getThumbnailImage(), R.mipmap.usercenter_icon_coupon_placeholder, 4);
            //标题信息
            setText2(R.id.tvCouponTitle, data.getTitle());
            setText2(R.id.tvDate, data.getNewExpireDesc());
            // Reset to the activation label on every bind because holders are recycled and would
            // otherwise keep the previous row's text.
            btnInactive.setText(R.string.usercenter_exchange_coupon_activate);
            // When the mali state is "10" or "11" the button shows the tab name instead; any other
            // state keeps the activation label.
            if (TextUtils.equals(data.getMaliState(), "10")) {
                setText2(R.id.btCouponInactive, data.getTabName());
            } else if (TextUtils.equals(data.getMaliState(), "11")) {
                setText2(R.id.btCouponInactive, data.getTabName());
            }
            bindByMode();
        }

        /**
         * In active mode the drawed value picks the state: "1" awaiting activation, "2" or empty
         * normal, "3" expired; any other value binds no state, so the views keep whatever the last
         * bind left on them.
         */
        private void bindByMode() {
            if (couponMode == MODE_ACTIVE_COUPONS) {
                String drawed = coupon.getDrawed();
                if ("1".equals(drawed)) {
                    //1:待激活
                    bindActivatedState();
                } else if ("2".equals(drawed)) {
                    bindNormalState(coupon);
                }else if ("3".equals(drawed)) {
                    //3:过期
                    bindExpiredState(coupon);
                } else if (TextUtils.isEmpty(drawed)) {
                    bindNormalState(coupon);
                }
            } else if (couponMode == MODE_USED_COUPONS) {
                bindUsedState(coupon);
            } else {
                bindExpiredState(coupon);
            }
        }

        /**
         * Awaiting activation shows only the button; the amount and threshold are hidden, so
         * bindValue is not called.
         */
        private void bindActivatedState() {
            rootView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.mipmap.bg_coupon_item));
            tvThreshold.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            btnInactive.setVisibility(View.VISIBLE);
            btnInactive.setText(R.string.usercenter_exchange_coupon_activate);

            // Repeats the label rule from bindData so this state is correct even when reached
            // without it.
            if (coupon != null) {
                if (TextUtils.equals(coupon.getMaliState(), "10")) {
                    setText2(R.id.btCouponInactive, coupon.getTabName());
                } else if (TextUtils.equals(coupon.getMaliState(), "11")) {
                    setText2(R.id.btCouponInactive, coupon.getTabName());
                }
            }
        }

        /**
         * 可用状态：背景图、金额、底部门槛
         */
        private void bindNormalState(ExchangedCouponList.ExchangedCoupon data) {
            rootView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.mipmap.bg_coupon_item));
            tvThreshold.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            btnInactive.setVisibility(View.GONE);

            // With no threshold name the threshold view is hidden, which also makes bindValue
            // start from the larger 36sp size.
            if (!TextUtils.isEmpty(data.getThresholdName())) {
                tvThreshold.setTextColor(ContextCompat.getColor(activity, R.color.primary));
                tvThreshold.setText(data.getThresholdName());
            } else {
                tvThreshold.setVisibility(View.GONE);
            }

            bindValue(data, ContextCompat.getColor(activity, R.color.primary));
        }

        /**
         * 已使用券
         */
        private void bindUsedState(ExchangedCouponList.ExchangedCoupon data) {
            // A null coupon leaves the row as it was.
            if (data == null) {
                return;
            }

            rootView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.mipmap.bg_coupon_used_item));
            tvThreshold.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            btnInactive.setVisibility(View.GONE);
            // Overwrites the expiry text that bindData put into the date view with the time the
            // coupon was used.
            setText2(R.id.tvDate, data.getUsedTime());

            if (!TextUtils.isEmpty(data.getThresholdName())) {
                tvThreshold.setTextColor(ContextCompat.getColor(activity, R.color.color_cccccc));
                tvThreshold.setText(data.getThresholdName());
            } else {
                tvThreshold.setVisibility(View.GONE);
            }

            bindValue(data, ContextCompat.getColor(activity, R.color.usercenter_card_929292));
        }

        /**
         * 过期券
         */
        private void bindExpiredState(ExchangedCouponList.ExchangedCoupon data) {
            rootView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.mipmap.bg_coupon_expired_item));
            tvThreshold.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            btnInactive.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getThresholdName())) {
                tvThreshold.setTextColor(ContextCompat.getColor(activity, R.color.color_cccccc));
                tvThreshold.setText(data.getThresholdName());
            } else {
                tvThreshold.setVisibility(View.GONE);
            }

            bindValue(data, ContextCompat.getColor(activity, R.color.color_cccccc));
        }

        /**
         * 显示金额
         *
         * @param data  优惠券
         * @param color 金额颜色
         */
        private void bindValue(ExchangedCouponList.ExchangedCoupon data, int color) {
            // Builds the amount text for the normal, used and expired states; the color argument
            // tints the whole string.
            String value = data.getValue();
            // With an empty value the amount view is cleared.
            if (TextUtils.isEmpty(value)) {
                tvMoney.setText("");
                return;
            }

            String unit = data.getUnit();
            // Initial size: 36sp without a threshold line, 30sp with one; when the value parses as
            // a number the try block below replaces this size.
            if (TextUtils.isEmpty(data.getThresholdName())) {
                tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            } else {
                tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            }

            SpannableString spanValue;
            // Used mode always prefixes a yuan sign at half size and ignores the unit, e.g. value
            // "20" gives "¥20" with "¥" at 0.5 scale.
            if (couponMode == MODE_USED_COUPONS) {
                spanValue = new SpannableString("¥" + value);
                RelativeSizeSpan moneySpan = new RelativeSizeSpan(1.0f);
                RelativeSizeSpan symbolSpan = new RelativeSizeSpan(0.5f);
                spanValue.setSpan(symbolSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanValue.setSpan(moneySpan, 1, spanValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (!TextUtils.isEmpty(unit)) {
                // Otherwise a non-empty unit is appended at half size, e.g. value "8" and unit "折"
                // give "8折" with "折" at 0.5 scale.
                spanValue = new SpannableString(value + unit);
                RelativeSizeSpan spanSymbol = new RelativeSizeSpan(1.0f);
                RelativeSizeSpan spanUnit = new RelativeSizeSpan(0.5f);
                spanValue.setSpan(spanSymbol, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanValue.setSpan(spanUnit, value.length(), spanValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spanValue = new SpannableString(value);
                RelativeSizeSpan spanSymbol = new RelativeSizeSpan(1.0f);
                spanValue.setSpan(spanSymbol, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            //优惠金额字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spanValue.setSpan(colorSpan, 0, spanValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            try {
                //金额超过两位，改变字体
                if (Float.valueOf(value) < THRESHOLD_COUNT) {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                } else {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvMoney.setText(spanValue);
        }
    }
}
