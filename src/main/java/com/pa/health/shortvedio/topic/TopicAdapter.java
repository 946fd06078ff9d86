/*
 * List adapter for the topic list with two row kinds. Type 1 is a date header showing a day, and
 * type 2 is a topic card with its title, participant count and vote details. The row type comes
 * from each item's getItemType. Topic cards get a top margin only when they directly follow
 * another topic card, so cards on the same day are spaced apart while the first card under a
 * header sits flush.
 */
package com.pa.health.shortvedio.topic;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.adapter.BaseMultiItemAdapter;
import com.base.adapter.BaseViewHolder;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.topic.TopicItemBean;
import com.pa.health.shortvedio.bean.topic.TopicVoteBean;
import com.pa.health.shortvedio.widget.VoteDetailView;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;

import java.util.List;

public class TopicAdapter extends BaseMultiItemAdapter<TopicItemBean, BaseViewHolder> {
    protected Context context;
    public TopicAdapter(Context context, List<TopicItemBean> values) {
        super(values);
        this.context = context;
        // Ties type 1 to the date row layout and type 2 to the topic detail layout.
        // getItemViewType returns these same numbers.
        addItemType(1, R.layout.shortvideo_item_layout_topic_date);
        addItemType(2, R.layout.shortvideo_item_layout_topic_detail);
    }

    @Override
    protected void convert(@androidx.annotation.NonNull BaseViewHolder helper, TopicItemBean item) {
        if (item.getItemType() == 1) {
            // voteTime is multiplied by 1000 before formatting. For example, 1000 becomes
            // 1,000,000, which is then formatted as yyyy-MM-dd.
            long time = item.getVoteTime() * 1000L;
            String voteTime = DateUtil.formatTime(time,"yyyy-MM-dd");
            helper.setText(R.id.tv_topic_date, voteTime);
        } else if (item.getItemType() == 2) {
            TopicVoteBean topicVoteBean = (TopicVoteBean) item;
            setTopMargin(helper, item);
            helper.setText(R.id.tv_topic_title, topicVoteBean.getTopic().getTitle());
            // The participant count is inserted into a formatted string resource.
            helper.setText(R.id.tv_topic_vote_num, context.getString(R.string.shortvideo_topic_vote_participate_num,topicVoteBean.getTopic().getNumCount()));
            VoteDetailView detailView = (VoteDetailView) helper.getView(R.id.vote_detail_view);
            detailView.setVoteDetail(topicVoteBean.getVoteDetails());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gets view type 0, which has no layout registered here.
        return getData().get(position) == null ? 0 : getData().get(position).getItemType();
    }

    /**
     * 同一天的话题详情，多个话题间间距为15dp
     */
    private void setTopMargin(@androidx.annotation.NonNull BaseViewHolder helper, TopicItemBean item) {
        ConstraintLayout layout = (ConstraintLayout) helper.getView(R.id.topic_detail_root_view);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // The position is found by searching the data with indexOf, so it is the first item equal
        // to this one.
        int position = getData().indexOf(item);
        // Sets the top margin from the row above. With rows [header, topic A, topic B], A gets 0
        // and B gets 15dp, while a topic at position 0 also gets 0.
        if (position == 0)
            params.topMargin = 0;
        else if (getItemViewType(position - 1) == 1)
            params.topMargin = 0;
        else
            params.topMargin = DensityUtil.dp2px(context, 15);
    }
}
