/*
 * Renders the device-management list. Each row gets an icon and a name from its
 * DeviceManageItemBean and passes taps on its button body to the ItemActionListener. It then shows
 * either a warranty label or an image button, depending on the item's id and on/off state. The
 * local-step item always shows its own fixed button image, whatever its state.
 */
package com.health.devicemanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.adapter.AdapterViewHolder;
import com.base.adapter.BaseAdapter2;
import com.health.R;
import com.health.bean.DeviceManageItemBean;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class DeviceManageAdapter extends BaseAdapter2<DeviceManageItemBean, AdapterViewHolder> {
    private DeviceManageAdapter2.ItemActionListener itemListener;


    public DeviceManageAdapter(DeviceManageAdapter2.ItemActionListener itemListener) {
        super(R.layout.health_item_device_manage);
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(@NonNull AdapterViewHolder holder, final DeviceManageItemBean item) {
        holder.setImageResource(R.id.ivHead, item.iconId);
        holder.setText(R.id.tvTitle, item.itemName);
        TextView warranty = (TextView) holder.getView(R.id.tvWarranty);
        final ImageView accreditEb = (ImageView) holder.getView(R.id.ivAccredit);
        // The listener captures this row's item and is set again on every convert, so a reused row
        // reports the item it now shows.
        holder.getView(R.id.buttonBody).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, DeviceManageAdapter.class);
                // With a null listener, taps are ignored.
                if (itemListener != null) {
                    itemListener.onItemSelected(item);
                }

            }
        });
        if (item.itemId == HuaWeiAccreditEnum.LOCAL_STEP) {
            warranty.setVisibility(View.GONE);
            accreditEb.setVisibility(View.VISIBLE);
            accreditEb.setImageResource(R.mipmap.icon_device_local_step_button);
        } else {
            // without an on/off state the warranty label is shown instead of the switch
            if (item.statue == DeviceSourceOnOffEnum.ONOFF_NONE) {
                warranty.setVisibility(View.VISIBLE);
                accreditEb.setVisibility(View.GONE);
            } else {
                warranty.setVisibility(View.GONE);
                accreditEb.setVisibility(View.VISIBLE);
                accreditEb.setImageResource(R.drawable.device_accredit_switch_bg);
                // setSelected is true only for ONOFF_OPEN; every other state except ONOFF_NONE
                // leaves the switch unselected.
                accreditEb.setSelected(item.statue == DeviceSourceOnOffEnum.ONOFF_OPEN);
            }
        }
    }
}
