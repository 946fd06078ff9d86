/*
 * Read-only ListView adapter that shows each insurant's name, the card number passed through
 * DensityUtil2.formatCardNumber, and a social security label, using the same row layout as
 * InsurantListAdapter. It has no click, status or delete logic; setInsurants swaps the list and
 * refreshes.
 */
package com.pa.health.insurance.confirmorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.cylevo.app.BaseListViewAdapter;
import com.cylevo.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class InsuredInfoAdapter extends BaseListViewAdapter<Insurant> {

    public InsuredInfoAdapter(Context context) {
        super(context);
    }

    public List<Insurant> getInsurants() {
        return dataList;
    }

    /**
     * Shows the given list, which becomes the backing list that getInsurants returns.
     */
    public void setInsurants(List<Insurant> insurants) {
        // Null becomes an empty list, so dataList stays non-null for getView.
        dataList = insurants == null ? new ArrayList<Insurant>() : insurants;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is ignored, so the layout's status
        // and delete views keep whatever the shared layout defines.
        View v = LayoutInflater.from(context).inflate(R.layout.insurance_adapter_order_insured_info, null);
        final Insurant insurant = dataList.get(position);
        if (insurant == null) {
            return v;
        }
        TextView tvInsurantName = (TextView) v.findViewById(R.id.tv_insurant_name);
        tvInsurantName.setText(insurant.getInsurantName());
        TextView tvCardNumber = (TextView) v.findViewById(R.id.tv_card_number);//身份证
        tvCardNumber.setText(DensityUtil2.formatCardNumber(insurant.getInsurantNo()));
        TextView tvInsurantSocialSecurity = (TextView) v.findViewById(R.id.tv_insurant_social_security);
        // A null value hides the label; 1 shows the has text, and any other value shows the un_has
        // text.
        if (insurant.getHasSocialSecurity() != null) {
            tvInsurantSocialSecurity.setVisibility(View.VISIBLE);
            if (insurant.getHasSocialSecurity() == 1) {
                tvInsurantSocialSecurity.setText(context.getString(R.string.insurance_conf_order_has_social_security));
            } else {
                tvInsurantSocialSecurity.setText(context.getString(R.string.insurance_conf_order_un_has_social_security));
            }
        } else {
            tvInsurantSocialSecurity.setVisibility(View.GONE);
        }
        return v;
    }
}
