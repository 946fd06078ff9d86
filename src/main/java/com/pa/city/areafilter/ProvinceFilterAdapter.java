/*
 * Lists provinces under group headers, where a header shows the group code above the first row of
 * each run of equal codes. This means the list should already be ordered by group, or one group
 * gets several headers. A tap passes the province to OnProvinceSelectedListener, and the province
 * matching the selected code is drawn in the primary color. Each row also carries a tag and a
 * content description that record whether it starts a group and which group it belongs to.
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

public class ProvinceFilterAdapter extends RecyclerView.Adapter {

    private List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean> provinces = new ArrayList<>();
    private OnProvinceSelectedListener listener;
    /**
     * Null means no province is highlighted.
     */
    private String selectedProvinceCode;
    /**
     * Captured in onCreateViewHolder so that bindProvince can resolve colors.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the RecyclerView's layout params are not applied to the inflated item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list_item_province_filter, null);
        this.context = parent.getContext();
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProvinceViewHolder provinceHolder = (ProvinceViewHolder) holder;
        final ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean province = provinces.get(position);
        bindProvince(provinceHolder, province);
        // Headers are decided by comparing a row with the row before it. For example, codes A, A,
        // B give headers at positions 0 and 2 and none at 1. Position 0 has no previous row, so it
        // is handled on its own and always gets a header. Tag 1 marks that first row, tag 2 marks
        // a later row that starts a new group, and tag 3 marks a row without a header.
        if (position == 0) {
            provinceHolder.headerLayout.setVisibility(View.VISIBLE);
            provinceHolder.stickyHeaderText.setText(province.getGroupCode());
            provinceHolder.itemView.setTag(1); //判断有标题
        } else {
            if (!TextUtils.equals(province.getGroupCode(), provinces.get(position - 1).getGroupCode())) {
                provinceHolder.headerLayout.setVisibility(View.VISIBLE);
                provinceHolder.stickyHeaderText.setText(province.getGroupCode());
                provinceHolder.itemView.setTag(2);
            } else {
                // GONE must be set explicitly because a recycled view may still show the header
                // from a group-starting row.
                provinceHolder.headerLayout.setVisibility(View.GONE);
                provinceHolder.itemView.setTag(3);
            }
        }

        // Set on every row, whether it has a header or not, so each view carries its group code.
        provinceHolder.itemView.setContentDescription(province.getGroupCode());   //因为判断不同的header

    }

    private void bindProvince(ProvinceViewHolder holder, final ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean province) {
        // A null province still gets the header logic above, but it throws there when getGroupCode
        // is called.
        if (province != null) {
            holder.nameText.setText(province.getProvinceName());
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ProvinceFilterAdapter.class);
                    if (listener != null) {
                        listener.onProvinceSelected(province);
                    }
                }
            });
            // Both colors are set every time so that a recycled row that was highlighted does not
            // keep the primary color.
            if (selectedProvinceCode != null && TextUtils.equals(province.getProvinceCode(), selectedProvinceCode)) {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.primary));
            } else {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black_dark));
            }
        }
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    /**
     * Copies the entries into the adapter's own list, and a null list throws. The header decisions
     * depend on the order of the given list.
     */
    public void setProvinces(List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean> list) {
        provinces.clear();
        provinces.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedProvinceCode(String code) {
        this.selectedProvinceCode = code;
        notifyDataSetChanged();
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {

        TextView stickyHeaderText;
        View headerLayout;
        TextView nameText;

        ProvinceViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            stickyHeaderText = itemView.findViewById(R.id.tv_sticky_header_view);
            headerLayout = itemView.findViewById(R.id.header_layout);
        }
    }

    public interface OnProvinceSelectedListener {

        void onProvinceSelected(ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean province);
    }

    public void setOnProvinceSelectedListener(OnProvinceSelectedListener listener) {
        this.listener = listener;
    }
}
