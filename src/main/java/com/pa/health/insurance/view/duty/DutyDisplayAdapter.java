/*
 * RecyclerView adapter that shows one title row per InsuranceDutyDisplayBean. setBeans copies the
 * given list into the adapter's own list and triggers a full rebind. onBindViewHolder then reads
 * each bean by position and writes its title into the holder.
 */
package com.pa.health.insurance.view.duty;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;

import java.util.ArrayList;
import java.util.List;

public class DutyDisplayAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<InsuranceDutyDisplayBean> beans=new ArrayList<>();

    public DutyDisplayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends, because the old items are cleared first. A null list throws
     * NullPointerException from addAll after the clear.
     */
    public void setBeans(List<InsuranceDutyDisplayBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DutyDisplayViewHolder holder = null;
        // Inflated with no parent, so the root's layout params are not applied; the next two lines
        // set match-parent width and wrap-content height explicitly.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.insurance_layout_insurance_validate_duty_msg_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        holder = new DutyDisplayViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DutyDisplayViewHolder dutyMsgViewHolder = (DutyDisplayViewHolder) viewHolder;
        dutyMsgViewHolder.position = i;
        InsuranceDutyDisplayBean bean = beans.get(i);
        // An empty title leaves the view's current text untouched, which on a recycled holder is
        // the title it showed before.
        if(!TextUtils.isEmpty(bean.getTitle())){
            dutyMsgViewHolder.titleView.setText(bean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    class DutyDisplayViewHolder extends RecyclerView.ViewHolder {

        /**
         * Records the index from each bind; nothing in this adapter reads it.
         */
        public int position;

        public TextView titleView;

        public DutyDisplayViewHolder(View view) {
            super(view);
            titleView=view.findViewById(R.id.tv_insurance_duty_title);
        }

    }
}
