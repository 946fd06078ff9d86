/*
 * Shows self-reported items as toggleable text chips. Each tap flips the name view's selected
 * state and stores it on that item's bean. A color state list on the text lets its colour follow
 * that state. Selections are kept only in the beans of the list passed in.
 */
package com.pa.health.comp.service.apply.prelicensing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.SelfRecountList;
import com.cylevo.util.FontUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class SelfRecountAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    private View.OnClickListener clickListener;

    private List<SelfRecountList.ContentBean> items = new ArrayList<>();
    private Context context;

    public SelfRecountAdapter(Context context, List<SelfRecountList.ContentBean> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.service_adapter_hot_city_sub,
                parent, false);
        return new RecountHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        RecountHolder holder = (RecountHolder) viewHolder;

        final SelfRecountList.ContentBean recoutBean = items.get(position);
        // Selection is restored from the bean before the listener is attached, so recycled rows
        // show the saved state.
        holder.nameText.setSelected(recoutBean.isSelected());

        // Each bind installs a new listener tied to this row's bean. The adapter's own onClick is
        // not attached to rows.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v,SelfRecountAdapter.class);

                // The view is toggled first, then its new state is copied to the bean. An
                // unselected chip becomes selected and its bean flag becomes true.
                holder.nameText.setSelected(!holder.nameText.isSelected());
                recoutBean.setSelected(holder.nameText.isSelected());
            }
        });

        holder.itemView.setTag(position);

        // Applied on every bind, so each recycled view uses this colour state list for its text.
        FontUtils.setTextColorStateList(context, holder.nameText,
                R.color.service_recycle_selected_text_color_symptom);

        holder.nameText.setText(recoutBean.getSelfRecountName());
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }


    @Override
    public void onClick(View v)
    {
		CrashTrail.getInstance().onClickEventEnter(v,SelfRecountAdapter.class);
        if (clickListener != null)
        {
            clickListener.onClick(v);
        }
    }

    static class RecountHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        TextView nameText;

        RecountHolder(View itemView, View.OnClickListener listener)
        {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_hot_city_sub);
        }
    }

}
