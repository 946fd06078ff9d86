/*
 * Shows up to five suggestions for the text the user typed, with every occurrence of that text
 * drawn in a link style. A tap calls goNewFinsh on MessageProcessor, then sends the suggestion as
 * a chat message if the network is up; offline it shows a toast and sends nothing.
 */
package com.pa.onlineservice.robot.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.onlineservice.robot.R;
import com.pa.onlineservice.robot.bean.EnterLenovoMsg;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RobotSearchAdapter extends RecyclerView.Adapter<RobotSearchAdapter.ViewHolder> {

    private ArrayList<EnterLenovoMsg.ListBean> mlist = new ArrayList();
    private String leContent;
    /**
     * Overwritten on every bind, so it only holds the text of the last bound row.
     */
    private String content;
    private View viewItem;
    private Context mContext;

    public RobotSearchAdapter(ArrayList<EnterLenovoMsg.ListBean> list, String content, Context mContext) {
        this.mlist = list;
        this.leContent = content;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RobotSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.robot_search_item, null);

        return new RobotSearchAdapter.ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RobotSearchAdapter.ViewHolder holder, final int position) {

        content = mlist.get(position).getThinkString();
        // A row with empty suggestion text gets neither text nor a click listener.
        if (!TextUtils.isEmpty(content)) {
            holder.search_tv.setText(content);
            SpannableString spannableString = matcherSearchText(content, leContent);
            holder.search_tv.setText(spannableString);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RobotSearchAdapter.class);
                    MessageProcessor.getInstance().goNewFinsh();
                    // The check runs after goNewFinsh, so that call happens even when nothing is
                    // sent.
                    if (!MessageProcessor.getInstance().getNetStatus()) {
                        ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
                        return;
                    }
                    MessageProcessor.getInstance().sendTextMsg(mlist.get(position).getThinkString(), 0, true);
                }
            });
        }

    }

    /**
     * 设置联想查询内容
     * 设置内容样式
     */
    private SpannableString matcherSearchText(String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        try {
            // Pattern.quote makes the keyword literal, so "." or "+" match only themselves; for
            // example, "claim a claim" with keyword "claim" gets spans at 0 to 5 and 8 to 13.
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading onto text inserted at
                // either edge of a match.
                ss.setSpan(new TextAppearanceSpan(mContext, R.style.link_color), start, end, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // Any exception, such as one from a null keyword in Pattern.quote, is printed, and the
            // text comes back with only the spans set before it.
            e.printStackTrace();
        }
        return ss;
    }

    @Override
    public int getItemCount() {
        if (mlist == null) {
            return 0;
        } else {
            // The list is capped at five rows, so eight suggestions show the first five and three
            // show all three.
            if (mlist.size() > 5) {
                return 5;
            } else {
                return mlist.size();
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView search_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            search_tv = itemView.findViewById(R.id.search_tv);
        }
    }
}
