/*
 * Renders feedback history entries, each with its submission time and text. An entry that has been
 * answered also shows a reply block with the reply time and text. setFeedbacks replaces the whole
 * list and redraws it. Each view holder looks up its row views once in its constructor.
 */
package com.pa.health.tabmine.feedback.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.bean.FeedbackList;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "a";

    private List<FeedbackList.Feedback> feedbackList = new ArrayList<>();

    public FeedbackListAdapter(Context context) {
    }

    public void setFeedbacks(List<FeedbackList.Feedback> feedbacks) {
        feedbackList.clear();
        // The list must not be null; the activity only calls this with a non-empty list.
        feedbackList.addAll(feedbacks);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout width and height attributes are not
        // applied as layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_feedback_list_item, null);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackViewHolder viewHolder = (FeedbackViewHolder) holder;
        FeedbackList.Feedback bean = feedbackList.get(position);
        viewHolder.timeText.setText(bean.getUserbackTime());
        // Turns the two-character sequence backslash-n into a real line break, so the text "a\nb"
        // as sent shows on two lines.
        viewHolder.contentText.setText(bean.getUserBackInfo().replace("\\n", "\n"));
        if (bean.getBackYorN() == FeedbackList.Feedback.FLAG_ALREADY_REPLY) {
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
            viewHolder.replyTimeText.setText(bean.getServiceBackTime());
            viewHolder.replyContentText.setText(bean.getServiceBackInfo().replace("\\n", "\n"));
        } else {
            // Needed because view holders are reused and may still show a previous row's reply.
            viewHolder.replyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View replyLayout;
        public TextView timeText;
        public TextView contentText;
        public TextView replyTimeText;
        public TextView replyContentText;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_view);
            replyLayout = itemView.findViewById(R.id.ll_feedback_reply);
            timeText = (TextView) itemView.findViewById(R.id.tv_feedback_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_feedback_content);
            replyTimeText = (TextView) itemView.findViewById(R.id.tv_feedback_reply_time);
            replyContentText = (TextView) itemView.findViewById(R.id.tv_feedback_reply_content);
        }
    }
}
