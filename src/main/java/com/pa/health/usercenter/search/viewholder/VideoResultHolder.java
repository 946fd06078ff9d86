/*
 * Shows one short video, as used by ShortVideoListHolder's adapter for its non-footer items:
 * cover, HTML title, author avatar and nickname, and view count. bindData sets the item's left
 * margin by position, fills the views and registers this holder for clicks. A click sends two
 * tracking events and opens the link route.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchShortVideoViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.util.DensityUtil;

/**
 * 小视频ViewHolder
 */
public class VideoResultHolder extends SearchBaseViewHolder<SearchShortVideoViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchShortVideoViewBean> {

    private Activity activity;

    private ImageView coverView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView playCountView;

    public VideoResultHolder(Activity activity, View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        this.activity = activity;
        this.coverView = itemView.findViewById(R.id.iv_cover);
        this.titleView = itemView.findViewById(R.id.tv_video_title);
        this.avatarView = itemView.findViewById(R.id.iv_upowner_headimg);
        this.nicknameView = itemView.findViewById(R.id.tv_upowner_nickname);
        this.playCountView = itemView.findViewById(R.id.tv_pv);
    }

    /**
     * Cached from the item view on the first bind where it is a RecyclerView.LayoutParams, and
     * reused after that.
     */
    private RecyclerView.LayoutParams layoutParams;

    @Override
    protected void bindData(BaseViewHolder holder, SearchShortVideoViewBean viewBean, int position) {
        super.bindData(holder, viewBean, position);
        if (layoutParams == null && itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        }

        if (layoutParams != null) {
            // The first item gets a 15 dp left margin and every later one gets 5 dp; both branches
            // assign it so that a recycled holder moved away from position 0 does not keep the
            // wider margin.
            if (position == 0) {
                layoutParams.leftMargin = DensityUtil.dp2px(activity, 15);
            } else {
                layoutParams.leftMargin = DensityUtil.dp2px(activity, 5);
            }
        }

        itemView.setLayoutParams(layoutParams);
        playCountView.setText(viewBean.getPvInc());

        // An empty title becomes empty text instead of going through Html.fromHtml.
        titleView.setText(TextUtils.isEmpty(viewBean.getTitle()) ? "" : Html.fromHtml(viewBean.getTitle()));
        nicknameView.setText(viewBean.getNick());

        ImageLoader.getInstance().loadImage(activity, viewBean.getAvatar(), avatarView, R.drawable.usercenter_search_result_loading);
        ImageLoader.getInstance().loadImage(viewBean.getThumb(), coverView,
                R.drawable.usercenter_bg_search_video_tab_bg, 6);

        bindClickListeners(this, itemView);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View v, SearchShortVideoViewBean bean) {
        trackEvent("Search_Result_Information_click", bean.getTitle());
        // The click record uses the holder's current adapter position, which can differ from the
        // position seen at bind time after the list changes.
        trackClick(bean, holder.getAdapterPosition(), bean.getTitle(), "资讯_小视频");

        PageNavigator.openAppRoute(activity, bean.getLinkUrl(),
                bean.getIsNeedLogin(), bean.getIsNeedBind());
    }
}
