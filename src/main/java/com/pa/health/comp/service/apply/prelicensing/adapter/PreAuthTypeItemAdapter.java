/*
 * Shows the sub-items of one pre-authorisation type as a multi-select list. Each tap flips the
 * row's selected icon and writes the new state back into that item's bean. The selection therefore
 * lives in the list passed to the constructor and is read from there afterwards. No listener is
 * exposed; the beans are the only output.
 */
package com.pa.health.comp.service.apply.prelicensing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.PreAuthorizationType;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class PreAuthTypeItemAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> items;

    public PreAuthTypeItemAdapter(Context context,
            List<PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.service_adapter_see_doctor_type_careful, null);
        return new TypeItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {

        TypeItemHolder holder = (TypeItemHolder) viewHolder;
        final PreAuthorizationType.ContentBean.PreAuthorizationTypeItmeBean contentBean = items
                .get(position);

        holder.itemView.setTag(position);
        // The bean's saved flag drives the icon on every bind, so recycled rows show the right
        // state.
        holder.selectedIcon.setSelected(contentBean.isSelected());
        holder.titleText.setText(contentBean.getPreAuthorizationTypeItmeName());

        // A fresh listener on each bind captures this holder and bean, replacing any listener left
        // from the row's earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
				CrashTrail.getInstance().onClickEventEnter(v,PreAuthTypeItemAdapter.class);
                // The icon is flipped first, then its state is copied to the bean. A bean with
                // selected false turns the icon on and becomes true; a second tap reverses both.
                holder.selectedIcon.setSelected(!holder.selectedIcon.isSelected());
                contentBean.setSelected(holder.selectedIcon.isSelected());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }


    final static class TypeItemHolder extends RecyclerView.ViewHolder
    {
        View itemView;

        TextView titleText;
        ImageView selectedIcon;

        public TypeItemHolder(View itemView)
        {
            super(itemView);

            this.itemView = itemView;
            titleText = itemView.findViewById(R.id.tv_name);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
        }
    }


}
