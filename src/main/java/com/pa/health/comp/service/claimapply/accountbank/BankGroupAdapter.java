/*
 * Outer adapter for the letter-grouped bank list. Each row shows one group's code as a title above
 * an inner vertical list of that group's banks. A tap on an inner bank goes to the single
 * BankSelectListener. buildGroupIndex records the adapter position of the first row of each group
 * code, shifted by the header count, so the activity can jump to a letter. The index reads mData,
 * so it must be rebuilt after each setNewData.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.BankInfo;
import com.pa.health.comp.service.bean.BankListBean;

import java.util.HashMap;

public class BankGroupAdapter extends BaseAdapter2<BankListBean, BaseViewHolder> {

    /**
     * Public so the activity can turn adapter positions back into group indexes while scrolling.
     * It is 1 when the often-used header exists, otherwise 0.
     */
    public int mHeaderOffset = 0;//header数量
    private HashMap<String, Integer> mGroupIndexMap = new HashMap<>();
    private BankSelectListener mSelectListener;

    public void setOnBankSelectListener(BankSelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface BankSelectListener {
        void onBankSelected(BankInfo info);
    }

    public BankGroupAdapter() {
        super(R.layout.service_account_bank_item);
    }

    /**
     * Returns -1 for a group code that has no entry.
     */
    public int getGroupPosition(String group) {
        Integer pos = mGroupIndexMap.get(group);
        if (pos == null) {
            return -1;
        }
        return pos.intValue();
    }

    public void buildGroupIndex(boolean hasOften) {
        mHeaderOffset = 0;
        if (hasOften) {
            mHeaderOffset++;
        }
        mGroupIndexMap.clear();
        // Only the first row of each run of equal group codes is recorded. With a header, codes A,
        // A, B map A to 1 and B to 3. A later repeat that is not adjacent overwrites the earlier
        // entry.
        for (int i=0; i<mData.size(); i++) {
            String code = mData.get(i).groupCode;
            String prevCode;
            if (i >= 1) {
                prevCode = mData.get(i - 1).groupCode;
            } else {
                prevCode = "";
            }
            if (!TextUtils.equals(code, prevCode)) {
                mGroupIndexMap.put(code, hasOften ? i + 1 : i);
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BankListBean bankListBean) {
        baseViewHolder.setText(R.id.tv_title,bankListBean.groupCode);
        // The inner list gets a new layout manager and adapter on every bind, so a recycled row
        // shows the new group's banks.
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.bank_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final BankSearchAdapter adapter = new BankSearchAdapter(bankListBean.bankList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 baseAdapter2, View view, int i) {
                BankInfo bankInfo = adapter.getItem(i);
                // mSelectListener is called without a null check, so setOnBankSelectListener must
                // run before any row can be tapped.
                mSelectListener.onBankSelected(bankInfo);
            }
        });
    }
}
