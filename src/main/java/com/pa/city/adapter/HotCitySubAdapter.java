/*
 * Shows hot cities as cells with their city names. Every cell's root view uses this adapter as its
 * click listener and carries its position as a tag, so the single onClick forwards all cell clicks
 * to itemClickListener, which CityListAdapter sets. The list is the caller's own object, so
 * changes to it appear here once the RecyclerView is refreshed.
 */
package com.pa.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.city.R;
import com.pa.health.lib.common.bean.city.ChooseCity.CityContent.ProvinceGroupsBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 热点城市的适配器，热点城市是在列表内的，这里面的每一个item采用Recycleview的方式显示
 * 这里面的每一个item的点击事件都是该父布局点击事件传递出去的
 */
@Instrumented
public class HotCitySubAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private View.OnClickListener itemClickListener;

    /**
     * The constructor replaces this default with the given list; a null list makes getItemCount
     * throw.
     */
    private List<ProvinceGroupsBean.ProvincesBean.CityBean> cityList = new ArrayList<>();

    public HotCitySubAdapter(Context context, List<ProvinceGroupsBean.ProvincesBean.CityBean> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_adapter_hot_city_sub, parent, false);
        HotCitySubViewHolder holder = new HotCitySubViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCitySubViewHolder theHolder = (HotCitySubViewHolder) holder;
        ProvinceGroupsBean.ProvincesBean.CityBean cityBean = cityList.get(position);
        theHolder.rootView.setOnClickListener(this);
        // The tag is the Integer position within this hot-city list, which a listener can use to
        // look up the city.
        theHolder.rootView.setTag(position);
        theHolder.nameView.setText(cityBean.getCityName());
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HotCitySubAdapter.class);
        // With no listener set, a click only records the CrashTrail event.
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    static class HotCitySubViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameView;

        HotCitySubViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_hot_city_sub);
        }
    }
}
