/*
 * Binds LiveMessageInfo rows from the buffered base list into a single text view per row, styling
 * chat messages by sender level and notices by their own color. Rows come from
 * BufferedListAdapter's items, so the buffering and trimming there decide which messages appear.
 * Long-pressing a chat row hands the sender's user id to the listener set on the base adapter.
 */
package com.talvoro.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.live.R;
import com.talvoro.live.bean.LiveMessageInfo;
import com.talvoro.live.widget.CenteredImageSpan;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class ChatMessageAdapter extends BufferedListAdapter<LiveMessageInfo, ChatMessageAdapter.ChatViewHolder>
        implements View.OnClickListener {
    private Context context;

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated whatever viewType is passed.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_list_item, parent, false);
        return new ChatViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ChatViewHolder holder, int position) {
        try {
            LiveMessageInfo message = getItems().get(position);
            if (message == null) {
                return;
            }
            if (message.getType() == LiveMessageInfo.ChatMsgType.LIVE_MESSAGE_TYPE_CHAT.getMsgType()) {
                // 弹幕消息
                SpannableString ssc;
                // Levels 4 and 5 get a badge image before the name; every other level gets plain
                // "name:  content" text.
                switch (message.getLevel()) {
                    case 4:
                        CenteredImageSpan imageSpan1 = new CenteredImageSpan(context, R.mipmap.live_ic_danmu_role_manager);
                        ssc = new SpannableString("icon " + message.getSendName() + ":  " + message.getContent());
                        // The image span covers indices 0 to 4, drawing the badge over the
                        // placeholder word "icon".
                        ssc.setSpan(imageSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The color span runs from the space after the badge through the colon:
                        // for sender name "Amy" (length 3) it covers indices 4 to 9, " Amy:".
                        // String.valueOf makes a null name measure as "null", matching the text it
                        // was concatenated into.
                        ssc.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE656")), 4, String.valueOf(message.getSendName()).length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 5:
                        CenteredImageSpan imageSpan2 = new CenteredImageSpan(context, R.mipmap.live_ic_danmu_role_offical);
                        ssc = new SpannableString("icon " + message.getSendName() + ":  " + message.getContent());
                        ssc.setSpan(imageSpan2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssc.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE656")), 4, String.valueOf(message.getSendName()).length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                        ssc = new SpannableString(message.getSendName() + ":  " + message.getContent());
                        break;
                }
                holder.commentView.setText(ssc);
                holder.commentView.getPaint().setFakeBoldText(true);
                holder.commentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            // Returns true only when a listener took the event; otherwise the long
                            // press is left unconsumed.
                            listener.onResult(message.getUserId());
                            return true;
                        }
                        return false;
                    }
                });
            } else if (message.getType() == LiveMessageInfo.ChatMsgType.LIVE_MESSAGE_TYPE_NOTICE.getMsgType()) {
                //系统公告消息
                holder.commentView.setText(message.getContent());
                // Color.parseColor throws on a malformed color string; the catch below swallows
                // it, and the text set just above stays with its previous color.
                holder.commentView.setTextColor(Color.parseColor(message.getColor()));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, so RecyclerView recycles holders only among
        // messages of the same type.
        return getItems().get(position).getType();
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to CrashTrail; no other handling happens here.
        CrashTrail.getInstance().onClickEventEnter(v, ChatMessageAdapter.class);
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView commentView;

        ChatViewHolder(View v) {
            super(v);
            commentView = v.findViewById(R.id.tv_comment);
        }
    }
}
