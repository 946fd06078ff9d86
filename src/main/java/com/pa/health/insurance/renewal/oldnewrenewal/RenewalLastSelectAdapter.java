/*
 * Shows StandardNewRenewalInfo.Product entries as selectable chips, each inflated from
 * insurance_adapter_renewal_last_select. The holder binds its views with ButterKnife in its
 * constructor. bindData then writes the product name, styles the chip by its default-choice flag,
 * and shows or hides a tip badge.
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

public class RenewalLastSelectAdapter extends BaseRecyclerAdapter<StandardNewRenewalInfo.Product> {

    public RenewalLastSelectAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RenewalLastSelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_renewal_last_select, parent, false));
    }

    /**
     * Holder for one product chip. The two annotated fields are filled by ButterKnife.bind in the
     * constructor, so they are set before any bindData call.
     */
    static class RenewalLastSelectHolder extends BaseViewHolder<StandardNewRenewalInfo.Product> {
        @BindView(R.id.renewal_last_selectText)
        TextView renewalLastSelectText;
        @BindView(R.id.tv_superscript)
        TextView tvSuperscript;

        Context context;

        RenewalLastSelectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
        }

        @Override
        protected void bindData(BaseViewHolder holder, StandardNewRenewalInfo.Product data, int pos) {
            super.bindData(holder, data, pos);
            renewalLastSelectText.setText(data.getProductName());
            // Only a defaultChoose of exactly 1 counts as selected, which gives a gradient
            // background with white text. Any other value, for example 0 or 2, gives the
            // transparent rounded background with dark text.
            if (data.getDefaultChoose() == 1) {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.btn_gradient_primary_shape_renewal));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            } else {
                renewalLastSelectText.setBackgroundDrawable(itemView.getContext().getResources().getDrawable(R.drawable.insurance_btn_bg_transparent_round_renewal));
                renewalLastSelectText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_dark));
            }

            // Both branches set visibility because holders are reused for other items. A null or
            // empty tip makes the badge INVISIBLE, which keeps its space reserved rather than
            // removing it.
            if (TextUtils.isEmpty(data.getTips())) {
                tvSuperscript.setVisibility(View.INVISIBLE);
            } else {
                tvSuperscript.setVisibility(View.VISIBLE);
                tvSuperscript.setText(data.getTips());
            }
        }
    }
}
