/*
 * Turns a list of login-record entries into RecyclerView rows, each showing login type, device
 * name and login time. onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and
 * bindItem. The holder caches the three TextViews, so binding only sets text.
 */
package com.pa.health.tabmine.setting.loginrecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.bean.LoginRecordBean;

import java.util.ArrayList;

public class LoginRecordAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this empty list with the caller's list and keeps that same object,
     * so later changes to it show up on the next count or bind.
     */
    private ArrayList<LoginRecordBean.ListBean> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from inflateViewHolder.
        this.bindItem(((LoginRecordViewHolder) holder), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }


    class LoginRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView loginTypeText;
        private TextView deviceNameText;
        private TextView loginTimeText;

        public LoginRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            loginTypeText = (TextView) itemView.findViewById(R.id.type_tv);
            deviceNameText = (TextView) itemView.findViewById(R.id.phone_tv);
            loginTimeText = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    public LoginRecordAdapter(ArrayList<LoginRecordBean.ListBean> items) {
        this.items = items;
    }

    @NonNull
    public LoginRecordViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.login_record_item, null);
        return new LoginRecordViewHolder(inflate);
    }

    public void bindItem(@NonNull LoginRecordViewHolder holder, int position) {
        // The position indexes the list directly and the recycled holder's three fields are
        // overwritten each time.
        LoginRecordBean.ListBean records = items.get(position);
        holder.loginTypeText.setText(records.getLoginType());
        holder.deviceNameText.setText(records.getDeviceName());
        holder.loginTimeText.setText(records.getLoginTime());
    }
}
