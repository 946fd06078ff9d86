/*
 * Shows a coupon for a physical item and lets the user enter or view a delivery address.
 * showCouponDetail fills the inherited header views, then picks one of three states: an editable
 * address form with a commit button, a read-only address, or an unavailable message. Commit checks
 * the three fields, asks for confirmation in a ConfirmAddressDialog, and on sure hands the values
 * to the inherited presenter. commitAdressSuccess then reloads the detail, so the screen is
 * redrawn from fresh data.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.image.ImageLoader;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.cache.LinkifyUtils;
import com.pa.health.usercenter.bean.ExchangedCouponDetail;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 实物优惠券详情
 */
public class ExchangedCouponGoodsDetailActivity extends ExchangedCouponBaseDetailActivity {
    @BindView(R2.id.tv_goods_hint)
    View mGoodsHintView;
    @BindView(R2.id.ll_input_address)
    View mInputAddressView;
    @BindView(R2.id.ll_address_info)
    View mAddressInfoView;
    @BindView(R2.id.ll_rule_info)
    View mRuleInfoView;
    @BindView(R2.id.et_receiver)
    EditText mReceiverET;
    @BindView(R2.id.et_address)
    EditText mAddressET;
    @BindView(R2.id.et_phone)
    EditText mPhoneET;
    @BindView(R2.id.tv_receiver_info)
    TextView mReceiverInfoTV;
    @BindView(R2.id.tv_address_info)
    TextView mAddressInfoTV;
    @BindView(R2.id.tv_phone_info)
    TextView mPhoneInfoTV;
    @BindView(R2.id.btn_commit)
    TextView mCommitBtn;
    @BindView(R2.id.ll_empty_coupon)
    View mEmptyLayout;
    @BindView(R2.id.tv_no_coupon_hint)
    TextView mEmptyHintTV;
    /**
     * Replaced on each valid commit tap and handed to that tap's dialog.
     */
    private View.OnClickListener commitListener;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_exchanged_coupon_goods_detail;
    }

    @Override
    public void showCouponDetail(ExchangedCouponDetail couponDetail) {
        // The detail container appears only once data arrives; mDetailView, mLogoIV and the other
        // header views come from ExchangedCouponBaseDetailActivity.
        mDetailView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadPlaceholderImage(this, couponDetail.getFullImage(), mLogoIV, R.drawable.bg_loading);
        boolean isExpired = ExchangedCouponDetail.FLAG_IS_AVAILABLE == couponDetail.getExpireStatus();
        mLogoExpiredIV.setVisibility(isExpired ? View.VISIBLE : View.GONE);
        //优惠券名称
        mCouponNameTV.setText(couponDetail.getTitle());

        //有效期
        String value = couponDetail.getExpireDate();
        // Null or empty dates become "", so the formatted label never shows the text null.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        mValidDateTV.setText(getString(R.string.usercenter_tv_goods_valid_date, String.valueOf(value)));
        // Only FLAG_AVAILABLE counts as usable; every other value of getUnavailable goes to the
        // unavailable branch.
        if (ExchangedCouponDetail.FLAG_AVAILABLE == couponDetail.getUnavailable()) {
            //优惠券可正常使用
            mEmptyLayout.setVisibility(View.GONE);

            // FLAG_EDITABLE shows the input form, prefilled with any address already saved,
            // together with the commit button. Any other value shows the same three values as
            // read-only text and hides the button.
            if (ExchangedCouponDetail.FLAG_EDITABLE == couponDetail.getAddressEditable()) {
                //地址可编辑时显示
                mGoodsHintView.setVisibility(View.VISIBLE);
                mInputAddressView.setVisibility(View.VISIBLE);
                mAddressInfoView.setVisibility(View.GONE);
                mRuleInfoView.setVisibility(View.VISIBLE);
                mCommitBtn.setVisibility(View.VISIBLE);
                mReceiverET.setText(couponDetail.getContactName());
                mAddressET.setText(couponDetail.getAddress());
                mPhoneET.setText(couponDetail.getPhone());
            } else {
                //地址不可编辑时显示
                mGoodsHintView.setVisibility(View.GONE);
                mInputAddressView.setVisibility(View.GONE);
                mAddressInfoView.setVisibility(View.VISIBLE);
                mRuleInfoView.setVisibility(View.VISIBLE);
                mCommitBtn.setVisibility(View.GONE);
                mReceiverInfoTV.setText(couponDetail.getContactName());
                mAddressInfoTV.setText(couponDetail.getAddress());
                mPhoneInfoTV.setText(couponDetail.getPhone());
            }

            //设置优惠券描述
            if (!TextUtils.isEmpty(couponDetail.getDesc())) {
                // Each | becomes a line break before URLs are made clickable; an empty description
                // leaves the previous text in place.
                mCouponDescTV.setText(couponDetail.getDesc().replace("|", "\n"));
                LinkifyUtils.linkifyUrls(this, mCouponDescTV);
            }
        } else {
            //优惠券不可用或者不可领取
            mGoodsHintView.setVisibility(View.GONE);
            mInputAddressView.setVisibility(View.GONE);
            mAddressInfoView.setVisibility(View.GONE);
            mRuleInfoView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyHintTV.setText(couponDetail.getUnavailableDesc());
        }
        if (couponDetail != null) {
            trackCouponDetailView(couponDetail);
        }
    }

    @OnClick(R2.id.btn_commit)
    public void onCommitClick(View v) {
        final String receiver = mReceiverET.getText().toString();
        final String address = mAddressET.getText().toString();
        final String phone = mPhoneET.getText().toString();
        // Whitespace-only input counts as empty. Fields are checked in the order receiver,
        // address, phone, and only the first empty one gets a toast. For example, a receiver of "
        // " stops here even when the other two are filled.
        if (receiver == null || TextUtils.isEmpty(receiver.trim())) {
            ToastUtil2.getInstance().show(R.string.usercenter_tv_receiver_hint);
            return;
        }
        if (address == null || TextUtils.isEmpty(address.trim())) {
            ToastUtil2.getInstance().show(R.string.usercenter_tv_detail_address_hint);
            return;
        }
        if (phone == null || TextUtils.isEmpty(phone.trim())) {
            ToastUtil2.getInstance().show(R.string.usercenter_tv_contact_number_hint);
            return;
        }
        // A new dialog is built on every valid tap, using the shared commonDialog style.
        ConfirmAddressDialog dialog = new ConfirmAddressDialog(mContext, com.cylevo.lib.R.style.commonDialog);
        // Shows the three values one per line, untrimmed, exactly as they will be submitted.
        dialog.setContent(receiver + "\n" + address + "\n" + phone);
        // created on every click so the submitted values are the ones shown in the dialog
        commitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ExchangedCouponGoodsDetailActivity.class);
                // presenter and couponId are inherited; without a presenter the tap only closes
                // the dialog.
                if (presenter != null) {
                    presenter.commitAddress(couponId, receiver, phone, address);
                }
            }
        };
        dialog.setSureListener(commitListener);
        dialog.show();
    }

    @Override
    public void commitAdressSuccess() {
        // Confirms with a toast, then reloads the detail so the screen reflects the saved address;
        // without a presenter it closes the activity instead.
        ToastUtil2.getInstance().show(R.string.usercenter_hint_commit_success);
        if (presenter != null) {
            presenter.requestCouponDetail(couponId);
        } else {
            finish();
        }
    }
}
