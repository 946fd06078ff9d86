/*
 * Shows the answer options of one robot Q&A message as tappable rows and records which ones the
 * user picked. Each bind colors a row from its option's click flag. A tap updates the flags, the
 * chosen ext list and the shown-text list, saves the shown texts into the matching message in
 * LocalMessage, and then rebinds every row.
 */
package com.pa.onlineservice.robot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.LocalMessage;
import com.pa.onlineservice.robot.bean.QAMsg;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;

public class RobotQAAdapter extends RecyclerView.Adapter<RobotQAAdapter.ViewHolder> {
    private Context mContext;
    private int temp = 0;
    /**
     * 1 为单选，其余为多选
     */
    private int mType;
    /**
     * Holds the ext values of the chosen options, in tap order; a list passed to setChooseList
     * becomes the list that later taps change in place.
     */
    private ArrayList<String> chooseList = new ArrayList();
    private ArrayList<QAMsg> mlist = new ArrayList();
    String msgId;

    public ArrayList<String> getChooseList() {
        return chooseList;
    }

    public void setChooseList(ArrayList<String> chooseList) {
        this.chooseList = chooseList;
    }

    /**
     * Holds the option texts of the chosen options alongside chooseList; this is the list handed
     * to LocalMessage on each tap.
     */
    private ArrayList<String> showList = new ArrayList();


    public RobotQAAdapter(Context context, ArrayList<QAMsg> list, int type, long fromUid, long msgIndex) {
        this.mlist = list;
        this.mType = type;
        this.mContext = context;
        // Builds the key of the owning message from "1", then fromUid, then msgIndex; for example,
        // fromUid 42 and msgIndex 7 give "1427". If no LocalMessage entry has this id, the saved
        // choice is dropped.
        msgId = "1"+fromUid+""+msgIndex;

    }

    @NonNull
    @Override
    public RobotQAAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.robot_item_left_qa_item, null);

        return new RobotQAAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RobotQAAdapter.ViewHolder holder, int position) {
        QAMsg msg = mlist.get(position);

        holder.tv_content.setText(msg.getOptionDesc());
        // The click flag alone picks the look: orange with white text when chosen, white with
        // primary-colored text otherwise.
        if (msg.getClick()) {
            holder.tv_content.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.robot_qa_bg_orange));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.white));


        } else {
            holder.tv_content.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.robot_qa_bg_white));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.primary));
        }
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RobotQAAdapter.class);
                //点击切换选择状态
                if (mType == 1) {
                    for (int i = 0; i < mlist.size(); i++) {
                        mlist.get(i).setClick(false);
                    }
                    chooseList.clear();
                    showList.clear();
                }
                // In multi choice a tap toggles: the first tap on A adds its ext and text and
                // marks it, and a second tap finds both, removes them and unmarks it.
                msg.setClick(true);
                if (chooseList.contains(msg.getExt())) {
                    chooseList.remove(msg.getExt());
                    msg.setClick(false);
                } else {
                    chooseList.add(msg.getExt());

                }

                if (showList.contains(msg.getOptionDesc())) {
                    showList.remove(msg.getOptionDesc());
                    msg.setClick(false);
                } else {
                    showList.add(msg.getOptionDesc());
                }
                //这里在messager里留存选择
                LocalMessage.getInstance().modifyMessageQaChooseList(msgId, showList);
                // Rebinds all rows because a single-choice tap also changes the flags of other
                // options.
                notifyDataSetChanged();
            }
        });
    }

    public ArrayList<String> getShowList() {
        return showList;
    }

    public void setShowList(ArrayList<String> showList) {
        this.showList = showList;
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

}
