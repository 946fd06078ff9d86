/*
 * Binds CityResp.CityBean items to rows of the shared address-select layout, showing each city
 * name and the tick image only for items whose status flag is true. A tap on a row is recorded
 * with CrashTrail. The row's adapter position and city name are then reported to the listener set
 * through setListener.
 */
package com.pa.health.insurance.longinsurance.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.longinsurance.bean.CityResp;
import com.pa.health.insurance.longinsurance.listener.OnAddressItemClickListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class CityAdapter extends BaseAdapter2<CityResp.CityBean, BaseViewHolder> {

    private OnAddressItemClickListener listener;

    public CityAdapter(@Nullable List<CityResp.CityBean> data) {
        // Shares its row layout with the province and county adapters; the list may be null, per
        // the annotation.
        super(R.layout.insurance_adapter_address_select, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, CityResp.CityBean item) {
        viewHolder.setText(R.id.tv_city, item.getCityName());
        ImageView ivSelect = viewHolder.getView(R.id.iv_select);
        // Visibility is set in both branches because rows are reused, so a recycled row would
        // otherwise keep a previous item's tick.
        if (item.isStatus()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // 点击事件
        viewHolder.getView(R.id.rl_city).setOnClickListener(v -> {
            CrashTrail.getInstance().onClickEventEnter(v, CityAdapter.class);
            // Needs setListener to have been called first, as listener is not null-checked; the
            // position is looked up when tapped, not when bound.
            listener.onItemClick(viewHolder.getAdapterPosition(), item.getCityName());
        });
    }


    public void setListener(OnAddressItemClickListener listener) {
        this.listener = listener;
    }
}
