/*
 * Shows reward entries as coupon cards in a RecyclerView. The adapter inflates the same row layout
 * for every position, and CouponAwardViewHolder fills it from one RewardlListBean. Binding writes
 * the reward name into the detail text, styled by createRewardNameSpan. It formats the target and
 * the reward name into two string resources. It then turns the numeric status into a state label
 * and a background.
 */
package com.pa.health.insurance.sportaward;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.RenewRewardInfo;

public class CouponAwardAdapter extends BaseRecyclerAdapter<RenewRewardInfo.RewardTypelListBean.RewardlListBean> {

    public CouponAwardAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this layout. The parent is passed only for layout
        // params, and attach is false because RecyclerView adds the row itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_award_coupon_item, parent, false);
        return new CouponAwardViewHolder(layout);
    }

    static class CouponAwardViewHolder extends BaseViewHolder<RenewRewardInfo.RewardTypelListBean.RewardlListBean> {
        CouponAwardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, final RenewRewardInfo.RewardTypelListBean.RewardlListBean item, int position) {
            super.bindData(holder, item, position);
            // Appending "" turns a null name into the text "null" instead of passing null. An
            // empty name makes the helper return null.
            SpannableStringBuilder spannableStringBuilder = createRewardNameSpan(item.getRewardName() + "");
            // award_stanrd gets the target and award_desc gets the reward name, each as a format
            // argument of a string resource.
            holder.setText3(R.id.award_detail, spannableStringBuilder)
                    .setText2(R.id.award_stanrd, itemView.getContext().getString(R.string.insurance_step_award_day, item.getTarget()))
                    .setText2(R.id.award_desc, itemView.getContext().getString(R.string.insurance_step_award_zhekou, item.getRewardName()));
            // Status 1 and 5 use the gray background, 2 and 4 the primary one, and 3 the primary
            // tint. Each status has its own label string.
            switch (item.getStatus()) {
                case 1:
                    holder.setText2(R.id.award_state, itemView.getContext().getString(R.string.insurance_step_award_state1));
                    holder.findView(R.id.award_state).setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_gradient_gray));
                    break;
                case 2:
                    holder.setText2(R.id.award_state, itemView.getContext().getString(R.string.insurance_step_award_state2));
                    holder.findView(R.id.award_state).setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_gradient_primary));
                    break;
                case 3:
                    holder.setText2(R.id.award_state, itemView.getContext().getString(R.string.insurance_step_award_state3));
                    holder.findView(R.id.award_state).setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_gradient_primary_tint));
                    break;
                case 4:
                    holder.setText2(R.id.award_state, itemView.getContext().getString(R.string.insurance_step_award_state4));
                    holder.findView(R.id.award_state).setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_gradient_primary));
                    break;
                case 5:
                    holder.setText2(R.id.award_state, itemView.getContext().getString(R.string.insurance_step_award_state5));
                    holder.findView(R.id.award_state).setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_gradient_gray));
                    break;
                // Any status outside 1 to 5 leaves the label and background the view already had.
                default:
                    break;
            }
        }

        /**
         * 首字符放大，其余字符缩小；出错时返回 null
         */
        public SpannableStringBuilder createRewardNameSpan(String content) {
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                // The second argument true makes both sizes dip rather than pixels: 29dip for the
                // lead character and 12dip for the rest.
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(29, true);
                AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(12, true);
                // For content "ABC", "A" gets 29dip and "BC" gets 12dip. For an empty string, the
                // range 0..1 is out of bounds, so this throws.
                builder.setSpan(sizeSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // For a single character, this span covers 1..1 and is empty, so only the large
                // span shows.
                builder.setSpan(sizeSpan2, 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return builder;
            } catch (Exception e) {
                // After logging, control falls through to the null return. Callers get null for
                // any failure, including empty input.
                e.printStackTrace();
            }
            return null;
        }

    }
}
