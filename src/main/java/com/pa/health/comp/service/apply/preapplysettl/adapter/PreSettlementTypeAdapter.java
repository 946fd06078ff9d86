/*
 * Binds each appointment and direct-pay option to a row of the shared doctor-type list layout. It
 * reuses DoctorTypeAdapter's holder and click handling and supplies only the per-row content.
 */
package com.pa.health.comp.service.apply.preapplysettl.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.apply.basepre.DoctorTypeAdapter;
import com.pa.health.comp.service.bean.AppointAndDirectPayList;

import java.util.List;

public class PreSettlementTypeAdapter extends DoctorTypeAdapter<AppointAndDirectPayList.ContentBean> {

    public PreSettlementTypeAdapter(Context context, List<AppointAndDirectPayList.ContentBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        DoctorTypeViewHolder doctorTypeViewHolder = (DoctorTypeViewHolder) holder;
        // The position stored here is what PreSettlementTypeActivity's click listener reads back
        // to index its list.
        doctorTypeViewHolder.rootView.setTag(i);
        doctorTypeViewHolder.rootView.setOnClickListener(this);

        AppointAndDirectPayList.ContentBean contentBean = items.get(i);
        doctorTypeViewHolder.typeText.setText(contentBean.getAppointAndDirectPayType());
        // Hint, arrow and enabled state are reset on every bind, since recycled holders may carry
        // state from an earlier row.
        doctorTypeViewHolder.typeText.setHint("");
        doctorTypeViewHolder.arrowIcon.setVisibility(View.VISIBLE);
        doctorTypeViewHolder.rootView.setEnabled(true);
    }

}
