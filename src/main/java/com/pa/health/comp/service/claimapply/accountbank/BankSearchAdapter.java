/*
 * Binds bank search results to rows, coloring the part of each bank name that matches the current
 * search keyword with the primary color.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.BankInfo;

import java.util.List;

public class BankSearchAdapter extends BaseAdapter2<BankInfo, BaseViewHolder> {
    public BankSearchAdapter(@Nullable List<BankInfo> data) {
        super(R.layout.service_account_bank_adapter_item, data);
    }

    /**
     * Starts empty, so rows show plain names until a keyword is set; a null keyword is also
     * treated as empty by the check in convert.
     */
    private String keyword = "";

    /**
     * Only stores the keyword; rows already on screen keep their old highlight until they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BankInfo item) {
        TextView bankNameTv = (TextView) helper.getView(R.id.tv_bank_name);
        String bankName = item.getBankName();
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(bankName) && bankName.contains(keyword)) {
            int length = keyword.length();
            // Only the first match is colored and matching is case-sensitive; e.g. the name "Bank
            // of Bank" with keyword "Bank" gives index 0 and a span from 0 to 4.
            int index = bankName.indexOf(keyword);
            SpannableString text = new SpannableString(bankName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.primary));
            text.setSpan(colorSpan, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bankNameTv.setText(text);
        } else {
            bankNameTv.setText(bankName);
        }
    }
}
