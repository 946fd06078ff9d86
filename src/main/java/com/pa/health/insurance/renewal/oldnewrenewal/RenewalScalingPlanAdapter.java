/*
 * Lists StandardNewRenewalInfo.Coverage plans as chips in the shared
 * insurance_adapter_renewal_scaling layout. The holder binds the name text and a tip badge with
 * ButterKnife. bindData shows the coverage name, styles the chip from its default-choice flag, and
 * shows the tip only when one is present.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;

public class RenewalScalingPlanAdapter extends BaseRecyclerAdapter<StandardNewRenewalInfo.Coverage> {

    public RenewalScalingPlanAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RenewalScalingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_renewal_scaling, parent, false));
    }

    /**
     * Holder for one plan chip. Its annotated fields are set by the bind call in the constructor,
     * before bindData runs.
     */
    static class RenewalScalingHolder extends BaseViewHolder<StandardNewRenewalInfo.Coverage> {
        @BindView(R.id.renewal_last_selectText)
        TextView renewalLastSelectText;
        @BindView(R.id.tv_superscript)
        TextView tvSuperscript;

        Context context;

        RenewalScalingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
        }

        @Override
        protected void bindData(BaseViewHolder holder, StandardNewRenewalInfo.Coverage data, int pos) {
            super.bindData(holder, data, pos);
            renewalLastSelectText.setText(data.getCoverageName());
            // A defaultChoose of 1 gives the white circle background with primary text. Any other
            // value gives the transparent rounded renewal background with dark text.
            if (data.getDefaultChoose() == 1) {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_btn_bg_white_circle));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.primary));
            } else {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_btn_bg_transparent_round_renewal));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_dark));
            }
            // Visibility is set on both paths because recycled holders keep the previous item's
            // state. With no tip, the badge is INVISIBLE, so its space stays reserved.
            if (TextUtils.isEmpty(data.getTips())) {
                tvSuperscript.setVisibility(View.INVISIBLE);
            } else {
                tvSuperscript.setVisibility(View.VISIBLE);
                tvSuperscript.setText(data.getTips());
            }
        }
    }
}
