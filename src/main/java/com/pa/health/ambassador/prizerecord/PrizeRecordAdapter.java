/*
 * Shows prize records in a RecyclerView through a generic ItemViewHolder. Each bind attaches a
 * click listener that tags the view with the row position and forwards the click when
 * clickListener is set. It then fills the info, status, time and amount texts. The adapter keeps
 * the caller's list by reference, so its owner's changes appear after a notify call.
 */
package com.pa.health.ambassador.prizerecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.PrizeRecord;
import com.cylevo.app.ItemViewHolder;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class PrizeRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PrizeRecord.PrizeRecordInfosBean> records;
    /**
     * Clicks are forwarded only while this is non-null.
     */
    private View.OnClickListener clickListener;

    public PrizeRecordAdapter(Context context, List<PrizeRecord.PrizeRecordInfosBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Inflated with a null parent, so the row's layout params are not taken from the
        // RecyclerView.
        View itemView  = LayoutInflater.from(this.context).inflate(R.layout.ambassador_adapter_prize_record, null);
        viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders of any other type are left unbound.
        if (viewHolder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = ((ItemViewHolder) viewHolder);
            itemViewHolder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, PrizeRecordAdapter.class);
                     {
                        if (clickListener != null) {
                            // The captured position is stored as the view's tag, so the receiving
                            // listener can tell which row was clicked.
                            view.setTag(position);
                            clickListener.onClick(view);
                        }
                    }
                }
            });
            // getItemCount reads the same list, so RecyclerView asks only for indices inside it.
            PrizeRecord.PrizeRecordInfosBean prizeRecordInfos = this.records.get(position);
            TextView tvPrizeRecordInfo = (TextView)itemViewHolder.getView(R.id.tv_prize_record_info);
            TextView tvPrizeRecordStatus = (TextView)itemViewHolder.getView(R.id.tv_state);
            TextView tvPrizeRecordTime = (TextView)itemViewHolder.getView(R.id.tv_date);
            TextView tvPrizeRecordAmount = (TextView)itemViewHolder.getView(R.id.tv_money);
            // Each text is set only when non-empty. An empty value clears the view, so a recycled
            // row does not keep what it showed before.
            if (!TextUtils.isEmpty(prizeRecordInfos.getPrizeRecordinfo()))  tvPrizeRecordInfo.setText(prizeRecordInfos.getPrizeRecordinfo()); else tvPrizeRecordInfo.setText("");
            if (!TextUtils.isEmpty(prizeRecordInfos.getPrizeRecordTime())) tvPrizeRecordTime.setText(prizeRecordInfos.getPrizeRecordTime()); else tvPrizeRecordTime.setText("");
            if (!TextUtils.isEmpty(prizeRecordInfos.getPrizeRecordAmount())) tvPrizeRecordAmount.setText(prizeRecordInfos.getPrizeRecordAmount()); else tvPrizeRecordAmount.setText("");
            if (!TextUtils.isEmpty(prizeRecordInfos.getPrizeRecordStatus())) tvPrizeRecordStatus.setText(prizeRecordInfos.getPrizeRecordStatus()); else tvPrizeRecordStatus.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // records must be non-null, because its size is read directly.
        return this.records.size();
    }
}
