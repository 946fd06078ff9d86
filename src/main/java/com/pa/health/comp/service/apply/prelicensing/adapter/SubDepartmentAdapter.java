/*
 * Renders a flat list of department names, one text cell per bean, and forwards any cell tap to a
 * single listener with the cell's position as the view tag. DepartmentAdapter uses it for its
 * common-department grid. There, the reported index refers to the common list, not the outer
 * department list.
 */
package com.pa.health.comp.service.apply.prelicensing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.HospitalDeptList;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class SubDepartmentAdapter extends RecyclerView.Adapter implements View.OnClickListener
{

    private View.OnClickListener clickListener;

    /**
     * Held by reference, so getItemCount follows the caller's list as long as the adapter is
     * notified of changes.
     */
    private List<HospitalDeptList.ContentBean> cities = new ArrayList<>();
    private Context context;

    public SubDepartmentAdapter(Context context, List<HospitalDeptList.ContentBean> cities)
    {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.service_adapter_hot_city_sub,
                parent, false);
        return new SubDeptHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        SubDeptHolder subHolder = (SubDeptHolder) holder;

        HospitalDeptList.ContentBean departmnet = cities.get(position);

        // The adapter is every cell's listener, and the tag set next tells the owner which entry
        // was tapped; the fifth cell delivers tag 4.
        subHolder.itemView.setOnClickListener(this);
        subHolder.itemView.setTag(position);

        subHolder.nameText.setText(departmnet.getHospitalDeptName());
    }

    @Override
    public int getItemCount()
    {
        return cities.size();
    }


    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v)
    {
		CrashTrail.getInstance().onClickEventEnter(v,SubDepartmentAdapter.class);
        // With no listener set, a tap does nothing beyond the CrashTrail report.
        if (clickListener != null)
        {
            clickListener.onClick(v);
        }
    }

    static class SubDeptHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        TextView nameText;

        SubDeptHolder(View itemView, View.OnClickListener listener)
        {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_hot_city_sub);
        }
    }

}
