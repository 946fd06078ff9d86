/*
 * Feeds member rows to a RecyclerView. setMembers replaces the adapter's rows with the given ones
 * and redraws every row. Each bound row fills in a name, a formatted indirect fee and a formatted
 * join date from the member at that position. The adapter keeps its own list, so later changes to
 * the caller's list appear only after another setMembers call.
 */
package com.pa.health.ambassador.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.UserMemberList;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the adapter reports zero rows until the first setMembers call.
     */
    private List<UserMemberList.UserMember> members = new ArrayList<>();
    private Context context;

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing before adding makes each call a full replacement, not an append; the presenter's
     * accumulated 20 rows after a second page are shown as 20 rows, not 30. A null argument fails
     * at addAll after the old rows are already cleared.
     */
    public void setMembers(List<UserMemberList.UserMember> data) {
        members.clear();
        members.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MemberListAdapter.MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ambassador_activity_user_member_item, null);
        MemberListAdapter.MemberViewHolder holder = new MemberListAdapter.MemberViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // The position indexes the adapter's own list, which getItemCount sizes, so it stays in
        // range between setMembers calls.
        UserMemberList.UserMember dateDetail = members.get(position);
        memberViewHolder.nameText.setText(dateDetail.getMemberName());
        // The fee and the date are inserted into format strings from resources, so the text around
        // each value comes from there.
        memberViewHolder.feeText.setText(context.getString(R.string.ambassador_label_indirect_fee,
                dateDetail.getMemberIndirectPrize()));
        memberViewHolder.dateText.setText(context.getString(R.string.ambassador_label_join_date, dateDetail.getMemberJoinTime()));

    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Looks up each row's views once, when the row is created, so that binding only sets text.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public TextView feeText;
        public TextView dateText;

        public MemberViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_view);
            nameText = itemView.findViewById(R.id.tv_detail_name);
            feeText = itemView.findViewById(R.id.tv_fee);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }
}
