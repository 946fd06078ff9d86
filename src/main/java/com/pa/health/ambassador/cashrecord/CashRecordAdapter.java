/*
 * Binds cash-withdrawal records to RecyclerView rows, one row per list entry. It reads from the
 * list given to its constructor, which the presenter fills and clears in place, so getItemCount
 * and onBindViewHolder see the current data once notifyDataSetChanged runs. Each bind sets every
 * text field and hides the fail-reason row unless a reason is present, so recycled rows do not
 * carry over another record's values.
 */
package com.pa.health.ambassador.cashrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.CashRecord;
import com.cylevo.app.ItemViewHolder;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class CashRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor overwrites this with the caller's list without copying it, so the adapter
     * shares that list with the presenter.
     */
    private List<CashRecord.GetCashInfosBean> cashRecords = new ArrayList();
    /**
     * Optional listener for row clicks; when it is null, clicks are only passed to CrashTrail.
     */
    private View.OnClickListener clickListener;

    public CashRecordAdapter(Context context,
                             List<CashRecord.GetCashInfosBean> cashRecords) {
        this.context = context;
        this.cashRecords = cashRecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without a parent; only one view type is used.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.ambassador_adapter_cash_record, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A new listener is set on every bind so the captured position matches the record now
            // shown in this row.
            itemViewHolder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click always goes to CrashTrail first; the view's tag is then set to the
                    // row position so clickListener can tell which record was tapped, e.g. tag 3
                    // for the fourth row.
                    CrashTrail.getInstance().onClickEventEnter(view, CashRecordAdapter.class);
                    if (clickListener != null) {
                        view.setTag(position);
                        clickListener.onClick(view);
                    }
                }
            });
            // 绑定数据
            CashRecord.GetCashInfosBean cashRecord = cashRecords.get(position);
            TextView accountTextView = (TextView) itemViewHolder.getView(R.id.tv_account);
            ViewGroup reasonLinearLayout = (ViewGroup) itemViewHolder.getView(R.id.rl_reason);
            TextView reasonTextView = (TextView) itemViewHolder.getView(R.id.tv_reason);
            TextView dateTextView = (TextView) itemViewHolder.getView(R.id.tv_date);
            TextView moneyTextView = (TextView) itemViewHolder.getView(R.id.tv_money);
            TextView stateTextView = (TextView) itemViewHolder.getView(R.id.tv_state);
            // Empty fields clear the view, since rows are recycled and may hold an earlier record's text.
            if (!TextUtils.isEmpty(cashRecord.getAccountNo())) {
                accountTextView.setText(cashRecord.getAccountNo());
            } else {
                accountTextView.setText("");
            }
            // Hidden first and shown only when a fail reason exists, so a recycled row from a
            // failed withdrawal does not keep its reason.
            reasonLinearLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cashRecord.getFailReason())) {
                reasonLinearLayout.setVisibility(View.VISIBLE);
                reasonTextView.setText(cashRecord.getFailReason());
            }
            if (!TextUtils.isEmpty(cashRecord.getGetCashTime())) {
                dateTextView.setText(cashRecord.getGetCashTime());
            } else {
                dateTextView.setText("");
            }
            if (!TextUtils.isEmpty(cashRecord.getGetCashAmount())) {
                // The amount is the format argument of a string resource, so any prefix or unit
                // comes from that resource, not from the data.
                moneyTextView.setText(context.getString(R.string.ambassador_tv_cash_record_adapter_money, cashRecord.getGetCashAmount()));
            } else {
                moneyTextView.setText("");
            }
            if (!TextUtils.isEmpty(cashRecord.getGetCashStatus())) {
                stateTextView.setText(cashRecord.getGetCashStatus());
            } else {
                stateTextView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size directly; notifyDataSetChanged tells the view to read it
        // again after the presenter changes the list.
        return cashRecords.size();
    }
}
