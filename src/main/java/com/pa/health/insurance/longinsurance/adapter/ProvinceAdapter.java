/*
 * Binds ProvinceResp.ProvinceBean items to rows of the shared address-select layout, showing each
 * province name and the tick image only for items whose status flag is true. A tap on a row is
 * recorded with CrashTrail. The row's adapter position and province name are then passed to the
 * listener set through setListener.
 */
package com.pa.health.insurance.longinsurance.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.longinsurance.bean.ProvinceResp;
import com.pa.health.insurance.longinsurance.listener.OnAddressItemClickListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter2<ProvinceResp.ProvinceBean, BaseViewHolder> {

    private OnAddressItemClickListener listener;

    public ProvinceAdapter(@Nullable List<ProvinceResp.ProvinceBean> data) {
        // Reuses the address-select row layout of the city and county adapters; the list may be
        // null, per the annotation.
        super(R.layout.insurance_adapter_address_select, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, ProvinceResp.ProvinceBean item) {
        viewHolder.setText(R.id.tv_city, item.getProvinceName());
        ImageView ivSelect = viewHolder.getView(R.id.iv_select);
        // Setting visibility in both branches matters for recycled rows, which would otherwise
        // show a tick left from an earlier item.
        if (item.isStatus()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // 点击事件
        viewHolder.getView(R.id.rl_city).setOnClickListener(v -> {
            CrashTrail.getInstance().onClickEventEnter(v, ProvinceAdapter.class);
            // Without a prior setListener call this throws, since listener is not null-checked;
            // the adapter position is read at tap time, so it follows later list changes.
            listener.onItemClick(viewHolder.getAdapterPosition(), item.getProvinceName());
        });
    }


    public void setListener(OnAddressItemClickListener listener) {
        this.listener = listener;
    }
}
