/*
 * Lists StandardNewRenewalInfo.Security values as chips in the shared
 * insurance_adapter_renewal_scaling layout. The holder binds one text view with ButterKnife.
 * bindData shows the value and styles the chip as chosen when its flag is 1.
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

public class RenewalScalingSocialAdapter extends BaseRecyclerAdapter<StandardNewRenewalInfo.Security> {
    public RenewalScalingSocialAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RenewalScalingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_renewal_scaling, parent, false));
    }

    /**
     * Binds only the text view, so the badge in the shared layout keeps whatever state the layout
     * gives it.
     */
    static class RenewalScalingHolder extends BaseViewHolder<StandardNewRenewalInfo.Security> {
        @BindView(R.id.renewal_last_selectText)
        TextView renewalLastSelectText;

        RenewalScalingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void bindData(BaseViewHolder holder, StandardNewRenewalInfo.Security data, int pos) {
            super.bindData(holder, data, pos);
            renewalLastSelectText.setText(data.getValue());
            // The flag written by RenewalScalingView.setSocialStatus (1 chosen, 2 not) selects the
            // styling. Value 1 gives the white circle background with primary text; anything else
            // gives the transparent renewal background with dark text.
            if (data.getDefaultChoose() == 1) {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_btn_bg_white_circle));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.primary));
            } else {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_btn_bg_transparent_round_renewal));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_dark));
            }
        }
    }
}
