/*
 * Holds a recycler list of city names, highlights the city whose code equals a selected code, and
 * passes taps to one listener. Both setCities and setSelectedCode redraw the whole list.
 */
package com.pa.city.areafilter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.city.R;
import com.pa.health.lib.common.bean.city.ChooseCity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {
    /**
     * setCities copies the given elements into this list, so later changes to the caller's list
     * are not shown until setCities runs again.
     */
    private List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> mCities = new ArrayList<>();

    private CityClickListener mListener;
    private String mSelectedCode;
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list_item_level_filter, null);
        // Captured here for the colour lookups in bindItem. This works because RecyclerView
        // creates a holder before it binds one.
        mContext = parent.getContext();
        CityViewHolder result = new CityViewHolder(view);
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CityViewHolder) holder, mCities.get(position));
    }

    private void bindItem(CityViewHolder holder, final ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean city) {
        // A null entry leaves the holder's previous text, colour and listener as they were.
        if (city != null) {
            holder.nameView.setText(city.getCityName());
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CityAdapter.class);
                    if (mListener != null) {
                        mListener.onCityClick(city);
                    }
                }
            });

            // With no selected code, nothing is highlighted, not even a city whose own code is
            // null, although TextUtils.equals(null, null) is true.
            if (mSelectedCode != null && TextUtils.equals(city.getCityCode(), mSelectedCode)) {
                holder.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
            } else {
                holder.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.black_dark));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCities.size();
    }

    public void setCities(List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> countries) {
        mCities.clear();
        // Passing null makes addAll throw a NullPointerException after the old contents are
        // already cleared.
        mCities.addAll(countries);
        this.notifyDataSetChanged();
    }

    public void setSelectedCode(String cityCode) {
        // Only changes the highlight. The listener still receives taps on the selected city.
        this.mSelectedCode = cityCode;
        this.notifyDataSetChanged();
    }

    public void setOnCityClickListener(CityClickListener listener) {
        this.mListener = listener;
    }

    public interface CityClickListener {
        void onCityClick(ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean city);
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        CityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
