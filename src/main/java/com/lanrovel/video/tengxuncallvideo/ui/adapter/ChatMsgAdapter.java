/*
 * Turns each chat message into a plain TextView reading sender, colon and text, for a list widget.
 * The adapter reads the caller's list directly and keeps no copy of it, so whoever owns the list
 * must call notifyDataSetChanged after changing it.
 */
package com.lanrovel.video.tengxuncallvideo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.data.msg.ILiveTextMessage;

import java.util.List;

/**
 * The chat lines of a video call, "sender: text"; the user's own lines are drawn in another colour.
 */
public class ChatMsgAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list, held by reference, so adding to it changes what getCount and getView
     * return.
     */
    private final List<ILiveMessage> messages;
    /**
     * Compared with each message's sender to pick the colour; when null, no line is drawn as the
     * user's own.
     */
    private final String userName;

    public ChatMsgAdapter(Context context, List<ILiveMessage> messages, String userName) {
        this.context = context;
        this.messages = messages;
        this.userName = userName;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise a new one is built.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ILiveMessage message = messages.get(position);
        // A message that is not text gets an empty body, so one from sender S reads "S: ".
        String text = message instanceof ILiveTextMessage ? ((ILiveTextMessage) message).getText() : "";
        view.setText(message.getSender() + ": " + text);
        boolean own = userName != null && userName.equals(message.getSender());
        // The colour is set on every call because a reused view may still carry the colour of the
        // line it showed before.
        view.setTextColor(own ? Color.parseColor("#FFE656") : Color.WHITE);
        return view;
    }
}
