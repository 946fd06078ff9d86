/*
 * Shows one short video as a card whose width is half the screen less padding and whose cover
 * height follows the thumbnail's aspect ratio within fixed limits. The width is computed once in
 * the constructor. Each bind sets the cover size, loads the avatar and the rounded cover, and
 * registers this holder for clicks. A click sends two tracking events and opens the video's link
 * route.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
public class VideoCardHolder extends SearchBaseViewHolder<SearchShortVideoViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchShortVideoViewBean> {

    private Activity activity;

    private ImageView coverView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView playCountView;

    public VideoCardHolder(Activity activity, View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        this.activity = activity;
        this.coverView = itemView.findViewById(R.id.iv_cover);
        this.titleView = itemView.findViewById(R.id.tv_video_title);
        this.avatarView = itemView.findViewById(R.id.iv_upowner_headimg);
        this.nicknameView = itemView.findViewById(R.id.tv_upowner_nickname);
        this.playCountView = itemView.findViewById(R.id.tv_playback_amount);

        // cardWidth is (first screen size value minus 40 dp minus 1) / 2 with integer division: a
        // 1080 px screen at 3x density gives (1080 - 120 - 1) / 2 = 479.
        int padding = DensityUtil.dp2px(activity, 40);
        this.cardWidth = (DensityUtil.getScreenSize((Context) activity)[0] - padding - 1) / 2;
    }

    private int cardWidth;

    @Override
    protected void bindData(BaseViewHolder holder, SearchShortVideoViewBean viewBean, int position) {
        super.bindData(holder, viewBean, position);
        // The title is hidden when empty; both branches set visibility because a recycled holder
        // keeps the previous item's state.
        if (TextUtils.isEmpty(viewBean.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Html.fromHtml(viewBean.getTitle()));
        }

        playCountView.setText(viewBean.getPvInc());
        nicknameView.setText(viewBean.getNick());
        ImageLoader.getInstance().loadImage(activity, viewBean.getAvatar(), avatarView, R.drawable.usercenter_search_result_loading);

        // The ratio is thumbnail height over width, with a zero width treated as 1 to avoid
        // dividing by zero, then clamped to 0.75 through 1.33. A 1080 by 1920 thumbnail gives
        // 1.78, which is clamped to 1.33, so a 479 px card gets a 637 px cover.
        float ratio = (viewBean.getThumbHeight() + 0f) / (viewBean.getThumbWidth() == 0 ? 1 : viewBean.getThumbWidth());
        if (ratio > 1.33f) {
            ratio = 1.33f;
        } else if (ratio < 0.75f) {
            ratio = 0.75f;
        }
        int height = (int) (cardWidth * ratio);
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        params.width = cardWidth;
        params.height = height;
        coverView.setLayoutParams(params);
        ImageLoader.getInstance().loadRoundedImage(viewBean.getThumb(), coverView,
                R.drawable.usercenter_bg_search_video_tab_bg, 6);

        bindClickListeners(this, itemView);

    }

    @Override
    public void onItemClick(BaseViewHolder holder, View v, SearchShortVideoViewBean bean) {
        trackEvent("Search_Result_Information_click", bean.getTitle());

        trackClick(bean, holder.getAdapterPosition(), bean.getTitle(), "资讯_小视频");

        PageNavigator.openAppRoute(activity, bean.getLinkUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
    }
}
