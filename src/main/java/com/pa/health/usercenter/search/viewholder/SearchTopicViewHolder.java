/*
 * Binds a topic search result: the HTML title, the type, the vote count and, when there are at
 * least two options, a two-sided vote bar. The first two options fill the left and right labels
 * and percentages, and the first option's rate sets the ScaleView's left weight. A click anywhere
 * on the item records tracking by source type and opens the bean's link through PageNavigator,
 * along with its login and binding flags.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.bean.SearchTopicItemBean;
import com.pa.health.usercenter.bean.SearchTopicViewBean;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.view.ScaleView;

import java.util.List;

public class SearchTopicViewHolder extends SearchBaseViewHolder<SearchTopicViewBean>
        implements BaseViewHolder.OnItemChildClickListener<SearchTopicViewBean> {

    private Activity activity;

    private TextView titleView, topicTypeView, voteView, voteRatioLeftView, voteDescLeftView, voteDescRightView, voteRatioRightView;
    private ScaleView scaleView;

    public SearchTopicViewHolder(Activity activity, View convertView, SearchTabBean tabBean) {
        super(convertView, tabBean);
        this.activity = activity;
        titleView = (TextView) convertView.findViewById(R.id.tv_title);
        topicTypeView = (TextView) convertView.findViewById(R.id.tv_topic_type);
        voteView = (TextView) convertView.findViewById(R.id.tv_vote);
        voteRatioLeftView = (TextView) convertView.findViewById(R.id.tv_vote_ratio_left);
        voteDescLeftView = (TextView) convertView.findViewById(R.id.tv_vote_desc_left);
        voteDescRightView = (TextView) convertView.findViewById(R.id.tv_vote_desc_right);
        voteRatioRightView = (TextView) convertView.findViewById(R.id.tv_vote_ratio_right);
        scaleView = (ScaleView) convertView.findViewById(R.id.scaleView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final SearchTopicViewBean bean, int position) {
        super.bindData(holder, bean, position);
        if (bean == null) {
            return;
        }
        titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : Html.fromHtml(bean.getTitle()));
        topicTypeView.setText(bean.getType());
        voteView.setText(bean.getVoteCount());
        List<SearchTopicItemBean> topicItemBeans = bean.getTopicList();
        // A null list or fewer than two options hides all the vote widgets; with more than two,
        // only the first two are shown. For example, rates 60 and 40 give 60% and 40% and a left
        // weight of 60.
        if (topicItemBeans != null && topicItemBeans.size() > 1) {
            voteDescLeftView.setText(topicItemBeans.get(0).getItem());
            voteRatioLeftView.setText(topicItemBeans.get(0).getRate() + "%");

            voteDescRightView.setText(topicItemBeans.get(1).getItem());
            voteRatioRightView.setText(topicItemBeans.get(1).getRate() + "%");

            scaleView.setLeftWeight(topicItemBeans.get(0).getRate());

            setTopicVisibility(View.VISIBLE);
        } else {
            setTopicVisibility(View.GONE);
        }
        bindClickListeners(this, itemView);
    }

    /**
     * Each view is null-checked because findViewById returns null when the layout lacks the id.
     * The title, type and vote count views stay visible.
     */
    private void setTopicVisibility(int visibility) {
        if (voteRatioLeftView != null)
            voteRatioLeftView.setVisibility(visibility);
        if (voteDescLeftView != null)
            voteDescLeftView.setVisibility(visibility);
        if (voteDescRightView != null)
            voteDescRightView.setVisibility(visibility);
        if (voteRatioRightView != null)
            voteRatioRightView.setVisibility(visibility);
        if (scaleView != null)
            scaleView.setVisibility(visibility);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchTopicViewBean bean) {
        if (bean == null) {
            return;
        }

        // Source type 1 uses the holder's tracking helpers. Type 2 sets resource_click only when a
        // buried point value exists. Other types track nothing, and navigation happens in every
        // case.
        if(bean.getSourceType() == 1){
            trackEvent(
                    "Search_Result_Information_click",
                    bean.getTitle()
            );

            trackClick(bean, getAdapterPosition(), bean.getTitle(), "\u8d44\u8baf_\u8bdd\u9898");
        } else if (bean.getSourceType() == 2) {
            if(!TextUtils.isEmpty(bean.getBuriedPointEntity())){
                SensorsTracker.getInstance().setProperty("resource_click", bean.getBuriedPointEntity());
            }
        }

        // The link and the flags are passed as they are, so PageNavigator decides how an empty
        // link is handled.
        PageNavigator.openAppRoute(activity, bean.getLinkUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
    }
}
