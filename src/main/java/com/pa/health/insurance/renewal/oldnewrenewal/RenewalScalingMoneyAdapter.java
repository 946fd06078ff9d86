/*
 * Lists StandardNewRenewalInfo.DataLimit amount options as chips in the
 * insurance_adapter_renewal_scaling layout, which the plan and social adapters share. Each holder
 * binds its one text view with ButterKnife. bindData shows the option's display value and styles
 * the chip as selected or not.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.app.Activity;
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

public class RenewalScalingMoneyAdapter extends BaseRecyclerAdapter<StandardNewRenewalInfo.DataLimit> {
    public RenewalScalingMoneyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RenewalScalingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_renewal_scaling, parent, false));
    }

    /**
     * Binds only the text view, so the superscript badge in the shared layout is never changed by
     * this holder.
     */
    static class RenewalScalingHolder extends BaseViewHolder<StandardNewRenewalInfo.DataLimit> {
        @BindView(R.id.renewal_last_selectText)
        TextView renewalLastSelectText;

        RenewalScalingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void bindData(BaseViewHolder holder, StandardNewRenewalInfo.DataLimit data, int pos) {
            super.bindData(holder, data, pos);
            renewalLastSelectText.setText(data.getItemValueShow());
            // Exactly 1 marks the chosen amount, shown with a white circle background and
            // primary-coloured text. Any other value gets the insurance_btn_bg_transparent_round
            // background and dark text, a different drawable from the one the plan and social
            // holders use for unselected chips.
            if (data.getDefaultChoose() == 1) {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_btn_bg_white_circle));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.primary));
            } else {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_btn_bg_transparent_round));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_dark));
            }

        }
    }
}
