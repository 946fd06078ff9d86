/*
 * Shows the header rows of the choose-city list. The country code of each CityContent picks one of
 * three rows: "location" gives a row whose text and arrow follow the GPS state, "hot_city" gives a
 * row holding a nested three-column grid of hot cities, and any other code gives a plain name row.
 * Location and plain rows tag their root view with the position and send clicks through this
 * adapter to itemClickListener. Hot-city clicks pass through HotCitySubAdapter to
 * hotCityClickListener. Both listeners are read at click time, so they may be set after binding.
 */
package com.pa.city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.city.R;
import com.pa.health.lib.common.bean.city.ChooseCity;
import com.pa.health.lib.common.bean.city.ChooseCity.CityContent.ProvinceGroupsBean;
import com.cylevo.adapter.FullyGridLayoutManager;
import com.cylevo.util.DensityUtil;
import com.pa.health.template.base.GridDividerDecoration;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择城市页面列表的适配器，该Adapter负责显示城市列表中头部item的，
 * 如，定位的item和热点城市的item
 *
 */
@Instrumented
public class CityListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Receives clicks on location and plain rows; the clicked view's tag is its Integer adapter
     * position.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Receives hot-city cell clicks; the view's tag is the cell's position inside the hot-city
     * list, not in this adapter.
     */
    private View.OnClickListener hotCityClickListener;

    /**
     * The constructor replaces this with the caller's list. A null list makes getItemCount throw.
     */
    private List<ChooseCity.CityContent> cityList = new ArrayList<>();

    public CityListAdapter(Context context, List<ChooseCity.CityContent> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    /**
     * 插入需要显示的Item
     */
    public void addLocationItem(boolean isgpsopen) {
        // The "location" code makes getItemViewType map this item to view type 0.
        ChooseCity.CityContent serviceItem = new ChooseCity.CityContent();
        serviceItem.setCountryName("定位");
        serviceItem.setCountryCode("location");
        serviceItem.setGpsState(isgpsopen ? ChooseCity.CityContent.GPS_STATE.GPS_OPEN : ChooseCity.CityContent.GPS_STATE.GPS_NOT_OPEN);

        // Inserting at 0 shifts every other position by one. No notify call is made here, so the
        // caller must refresh.
        cityList.add(0, serviceItem);
    }

    /**
     * Returns the live list, so edits to it change what the adapter shows.
     */
    public List<ChooseCity.CityContent> getCityList() {
        return cityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // viewType comes from getItemViewType. Any value other than 0, 1 or 2 leaves the holder
        // null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.city_adapter_location_city, parent, false);
                holder = new LocationCityViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.city_adapter_hot_city, parent, false);
                holder = new HotCityViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.city_adapter_default_city, parent, false);
                holder = new DefaultCityViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocationCityViewHolder) {
            bindLocationHolder((LocationCityViewHolder) holder, position);
        } else if (holder instanceof HotCityViewHolder) {
            ChooseCity.CityContent cityContent = cityList.get(position);
            bindHotCityHolder((HotCityViewHolder) holder, cityContent.getHotCityList());
        } else if (holder instanceof DefaultCityViewHolder) {
            bindDefaultHolder((DefaultCityViewHolder) holder, position);
        }
    }

    /**
     * 定位item的处理
     */
    private void bindLocationHolder(LocationCityViewHolder holder, int position) {
        // The tag holds the position from bind time and is only current until items move without a
        // rebind.
        holder.rootView.setOnClickListener(this);
        holder.rootView.setTag(position);

        ChooseCity.CityContent cityContent = cityList.get(position);
        // A null GPS state makes this switch throw. For GPS_SUCCESS without a city name, the row
        // keeps whatever it showed before.
        switch (cityContent.getGpsState()) {
            case GPS_NOT_OPEN:
                holder.openingText.setVisibility(View.VISIBLE);
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.locationText.setText(R.string.city_city_location_service_no_open);
                break;
            case GPS_OPEN:
                holder.openingText.setVisibility(View.VISIBLE);
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.locationText.setText(R.string.city_click_get_location);
                break;
            case GPS_POSITIONING:
                holder.openingText.setVisibility(View.INVISIBLE);
                holder.arrowIcon.setVisibility(View.INVISIBLE);
                holder.locationText.setText(R.string.city_city_locationing);
                break;
            case GPS_SUCCESS:
                if (cityContent.getLocationCity() != null && !TextUtils.isEmpty(cityContent.getLocationCity().getCityName())) {
                    holder.openingText.setVisibility(View.INVISIBLE);
                    holder.arrowIcon.setVisibility(View.INVISIBLE);
                    holder.locationText.setText(cityContent.getLocationCity().getCityName());
                }
                break;
            case GPS_FAILS:
                holder.openingText.setVisibility(View.INVISIBLE);
                holder.arrowIcon.setVisibility(View.INVISIBLE);
                holder.locationText.setText(R.string.city_location_fails);
                break;
        }
    }

    /**
     * 热点城市列表的item
     */
    private void bindHotCityHolder(HotCityViewHolder holder, List<ProvinceGroupsBean.ProvincesBean.CityBean> hotCitys) {

        // The sub-adapter is built only on a holder's first bind, which keeps the divider from
        // being added twice. Later binds reuse it, so the holder keeps the hot-city list it got
        // first.
        if (holder.subAdapter == null) {
            holder.subAdapter = new HotCitySubAdapter(context, hotCitys);
            holder.recyclerView.addItemDecoration(new GridDividerDecoration(context, DensityUtil.dp2px(context, 7), Color.WHITE));
            // Three columns, with the 7dp white divider set above.
            holder.recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 3));
            holder.subAdapter.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CityListAdapter.class);
                    if (hotCityClickListener != null) {
                        hotCityClickListener.onClick(v);
                    }
                }
            });
        }
        holder.recyclerView.setAdapter(holder.subAdapter);
    }

    /**
     * 一般item的逻辑
     */
    private void bindDefaultHolder(DefaultCityViewHolder holder, int position) {
        holder.rootView.setOnClickListener(this);
        holder.rootView.setTag(position);
        ChooseCity.CityContent cityContent = cityList.get(position);
        holder.nameView.setText(cityContent.getCountryName());

        // The last row hides its divider. For example, with 5 items only position 4 hides it.
        if (cityList.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any other code, including null, falls through to the plain row type 2.
        String code = cityList.get(position).getCountryCode();
        if ("location".equals(code)) {
            return 0;
        } else if ("hot_city".equals(code)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Location and plain rows both use this handler, and the tag tells them apart by position.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, CityListAdapter.class);
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    public void setHotCityClickListener(View.OnClickListener l) {
        this.hotCityClickListener = l;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    static class DefaultCityViewHolder extends RecyclerView.ViewHolder {
        View rootView, divider;
        TextView nameView;

        DefaultCityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            divider = itemView.findViewById(R.id.view_bottom_divider);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    static class LocationCityViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView locationText, openingText;
        ImageView arrowIcon, locationIcon;

        LocationCityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            locationText = itemView.findViewById(R.id.tv_location_city);
            locationIcon = itemView.findViewById(R.id.iv_icon_location);
            openingText = itemView.findViewById(R.id.tv_opening);
            arrowIcon = itemView.findViewById(R.id.iv_right_arrow);

        }
    }

    static class HotCityViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RecyclerView recyclerView;

        /**
         * Null until the first bindHotCityHolder call on this holder.
         */
        HotCitySubAdapter subAdapter = null;

        HotCityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            recyclerView = itemView.findViewById(R.id.recycler_hot_city);

        }
    }
}
