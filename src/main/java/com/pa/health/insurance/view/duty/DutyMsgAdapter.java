/*
 * RecyclerView adapter used by InsuranceDialogs.showDutyDialog to list frame messages, with each
 * row showing a lower title and a content text. setMessages copies the list and requests a full
 * rebind. Binding looks up the message at the row's position and fills both text views.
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
import com.pa.health.insurance.bean.InsuranceDutyMsg;

import java.util.ArrayList;
import java.util.List;

public class DutyMsgAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<InsuranceDutyMsg.FrameMessage> messages=new ArrayList<>();

    public DutyMsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and then copies, so the adapter never shares the caller's list; a null argument
     * throws NullPointerException from addAll.
     */
    public void setMessages(List<InsuranceDutyMsg.FrameMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DutyMsgViewHolder holder = null;
        // Inflating with a null parent drops the root's layout params, hence the explicit
        // match-parent width and wrap-content height set below.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.insurance_layout_insurance_duty_msg_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        holder = new DutyMsgViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DutyMsgViewHolder dutyMsgViewHolder = (DutyMsgViewHolder) viewHolder;
        dutyMsgViewHolder.position = i;
        InsuranceDutyMsg.FrameMessage frameMessage = messages.get(i);
        // Each field is written only when non-empty. An empty one keeps the view's existing text,
        // including text left from a previous row on a recycled holder.
        if(!TextUtils.isEmpty(frameMessage.getFrameLowerTitle())){
            dutyMsgViewHolder.titleView.setText(frameMessage.getFrameLowerTitle());
        }
        if(!TextUtils.isEmpty(frameMessage.getFrameContent())){
            dutyMsgViewHolder.msgView.setText(frameMessage.getFrameContent());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    class DutyMsgViewHolder extends RecyclerView.ViewHolder {

        public int position;

        public TextView titleView;
        public TextView msgView;

        public DutyMsgViewHolder(View view) {
            super(view);
            // Both views must exist in the item layout, since binding calls setText on them
            // without null checks.
            titleView=view.findViewById(R.id.tv_insurance_duty_title);
            msgView=view.findViewById(R.id.tv_insurance_duty_msg);
        }

    }
}
