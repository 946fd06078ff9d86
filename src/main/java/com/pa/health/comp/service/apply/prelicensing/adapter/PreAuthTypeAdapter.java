/*
 * Binds pre-authorisation type rows through the holder, item list and click handling inherited
 * from DoctorTypeAdapter. Types that have no sub-items are greyed out and cannot be clicked.
 */
package com.pa.health.comp.service.apply.prelicensing.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.apply.basepre.DoctorTypeAdapter;
import com.pa.health.comp.service.bean.PreAuthorizationType;

import java.util.List;

public class PreAuthTypeAdapter extends DoctorTypeAdapter<PreAuthorizationType.ContentBean>
{
    public PreAuthTypeAdapter(Context context,
            List<PreAuthorizationType.ContentBean> items)
    {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        DoctorTypeViewHolder holder = (DoctorTypeViewHolder) viewHolder;
        // The position tag and the inherited listener are set on every row, including rows
        // disabled below.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);

        PreAuthorizationType.ContentBean contentBean = items.get(position);
        // An empty sub-item list shows the type name only as hint text, hides the arrow and
        // disables the row so taps give no click. Both branches set text, hint, arrow and enabled
        // state because a recycled holder keeps its previous values.
        if (contentBean.getPreAuthorizationTypeItme().size() == 0)
        {
            holder.typeText.setText("");
            holder.typeText.setHint(contentBean.getPreAuthorizationType());
            holder.arrowIcon.setVisibility(View.GONE);
            holder.rootView.setEnabled(false);
        } else
        {
            holder.typeText.setText(contentBean.getPreAuthorizationType());
            holder.typeText.setHint("");
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.rootView.setEnabled(true);
        }

    }
}
