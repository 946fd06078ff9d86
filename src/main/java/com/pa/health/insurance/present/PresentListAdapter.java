/*
 * Shows gift insurance entries as coupon-style rows in a recycler list. Each row holder is bound
 * through ButterKnife and filled from one entry: the name, an optional sub-name, the validity
 * date, and a status label. The label's background and text follow the entry's gift status code. A
 * small logo marks entries whose share flag is set.
 */
package com.pa.health.insurance.present;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.PresentListInfo;

public class PresentListAdapter extends BaseRecyclerAdapter<PresentListInfo.ContentBean> {

    public PresentListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. attachToRoot is false because
        // the recycler attaches the row itself.
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_activity_present_item, parent, false));
    }

    class CouponViewHolder extends BaseViewHolder<PresentListInfo.ContentBean> {
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_subname)
        TextView tvCouponSubName;
        @BindView(R.id.tv_coupon_date)
        TextView tvCouponDate;
        @BindView(R.id.tv_coupon_value)
        TextView tvCouponValue;
        @BindView(R.id.ll_root_view)
        View rootView;
        @BindView(R.id.iv_letf_logo)
        ImageView ivLetfLogo;

        CouponViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder, so the same views are reused each time bindData
            // fills the holder with another entry.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, PresentListInfo.ContentBean bean, int position) {
            super.bindData(holder, bean, position);
            tvCouponName.setText(bean.getGiftName());
            // A null or empty sub-name hides the line with GONE so it takes no space. Both
            // branches set visibility because a recycled row may still carry the previous entry's
            // state.
            if(TextUtils.isEmpty(bean.getGiftSubName())){
                tvCouponSubName.setVisibility(View.GONE);
            }else{
                tvCouponSubName.setVisibility(View.VISIBLE);
                tvCouponSubName.setText(bean.getGiftSubName());
            }

            // The date is cleared explicitly so a recycled row never keeps a previous entry's
            // date.
            if(!TextUtils.isEmpty(bean.getValidUntil())) {
                tvCouponDate.setText(bean.getValidUntil());
            } else {
                tvCouponDate.setText("");
            }
            // Codes 1 and 2 get the valid background and codes 3 and 4 the expired one, each with
            // a fixed string. Any other code, for example 5, also gets the expired background but
            // shows the status name sent with the entry.
            switch (bean.getGiftStatus()) {
                case 1:
                    rootView.setBackgroundResource(R.drawable.insurance_coupon_valid_bg);
                    tvCouponValue.setText(activity.getString(R.string.insurance_present_dialog_goactivate));
                    break;
                case 2:
                    rootView.setBackgroundResource(R.drawable.insurance_coupon_valid_bg);
                    tvCouponValue.setText(activity.getString(R.string.insurance_present_tab_activate));
                    break;
                case 3:
                    rootView.setBackgroundResource(R.drawable.insurance_coupon_expired_bg);
                    tvCouponValue.setText(activity.getString(R.string.insurance_present_tab_past_due));
                    break;
                case 4:
                    rootView.setBackgroundResource(R.drawable.insurance_coupon_expired_bg);
                    tvCouponValue.setText(activity.getString(R.string.insurance_present_type_fail));
                    break;
                default:
                    rootView.setBackgroundResource(R.drawable.insurance_coupon_expired_bg);
                    tvCouponValue.setText(bean.getGiftStatusName());
                    break;
            }
            // 是否显示赠送图片
            if(bean.getShareFlag() == 1){
                // Only a share flag of exactly 1 shows the logo. Any other value hides it, which
                // also resets recycled rows.
                ivLetfLogo.setVisibility(View.VISIBLE);
            }else{
                ivLetfLogo.setVisibility(View.GONE);
            }
        }
    }
}
