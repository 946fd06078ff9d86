/*
 * Builds one row per insured person for a list view, reading the Insurant at the requested index
 * from the base adapter's dataList. Each row shows the name, a formatted card number and, only
 * when the person's social-security flag is present, a label for it.
 */
package com.pa.health.tabproductlist.confirmorder.insured;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.health.insurance.bean.Insurant;
import com.cylevo.app.BaseListViewAdapter;
import com.cylevo.util.DensityUtil2;

public class InsuredInfoAdapter extends BaseListViewAdapter<Insurant> {

    public InsuredInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the view passed in for reuse is ignored, so no
        // state carries over from an earlier row.
        View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_order_insured_info, null);
        Insurant info = dataList.get(i);
        // A null entry leaves the freshly inflated layout unfilled rather than throwing.
        if (info != null) {
            ((TextView) rootView.findViewById(R.id.tv_insurant_name)).setText(info.getInsurantName());
            ((TextView) rootView.findViewById(R.id.tv_card_number)).setText(DensityUtil2.formatCardNumber(info.getInsurantNo()));
            TextView socialSecurity = (TextView) rootView.findViewById(R.id.tv_insurant_social_security);
            // A flag of 1 shows the "has social security" text and any other non-null value shows
            // the opposite text. A null flag hides the label with GONE, so it takes no space in
            // the row.
            if (info.getHasSocialSecurity() != null) {
                socialSecurity.setVisibility(View.VISIBLE);
                if (info.getHasSocialSecurity() == 1) {
                    socialSecurity.setText(context.getString(R.string.conf_order_has_social_security));
                } else {
                    socialSecurity.setText(context.getString(R.string.conf_order_un_has_social_security));
                }
            } else {
                socialSecurity.setVisibility(View.GONE);
            }
        }
        return rootView;
    }
}
