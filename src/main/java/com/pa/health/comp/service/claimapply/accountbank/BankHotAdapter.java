/*
 * Binds each bank in a list of BankInfo to the hot-bank item layout, showing its name and loading
 * its icon from a URL into the row's image view.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.BankInfo;

import java.util.List;

public class BankHotAdapter extends BaseAdapter2<BankInfo, BaseViewHolder> {
    public BankHotAdapter(@Nullable List<BankInfo> data) {
        super(R.layout.service_account_bank_hot_item, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, BankInfo item) {
        helper.setText(R.id.tv_bank_name, item.getBankName());
        ImageView iconImageView = (ImageView) helper.getView(R.id.iv_bank_icon);
        // The icon comes straight from the iconUrl field, and the loader is given a placeholder
        // drawable for this image view.
        ImageLoader.getInstance().loadPlaceholderImage(item.iconUrl, iconImageView, R.drawable.photo_add_photo_bg);
    }
}
