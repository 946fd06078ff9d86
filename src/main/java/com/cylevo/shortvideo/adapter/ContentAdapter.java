/*
 * Feeds a staggered-grid RecyclerView with content items: an optional full-width live banner at
 * position zero and short-video cards everywhere else. onCreateViewHolder inflates a layout and
 * attaches a click listener once per view. onBindViewHolder stores the adapter position in the
 * view's tag, and the listener reads that tag back to report live or video clicks to the
 * registered OnItemClickListener. Card cover sizes come from a column width computed once in the
 * constructor and from each thumbnail's aspect ratio. Callers fill and change the list through
 * getItems().
 */
package com.cylevo.shortvideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cylevo.lib.R;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.Lives;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Log tag used by the LogUtil.e calls in binding and click handling.
     */
    public static final String TAG = "a";

    /**
     * Live is returned only for position 0 holding a Lives item; every other position is a short
     * video.
     */
    private static final int VIEW_TYPE_ITEM_LIVE = 1;
    private static final int VIEW_TYPE_ITEM_SHORT_VIDEO = 2;

    /**
     * Backing list returned directly by getItems, so changes made through it appear once the
     * caller notifies the adapter.
     */
    private ArrayList<ContentInfo> items;
    private Context context;
    /**
     * Width in pixels of one video card, set in the constructor: for example a 1080px screen with
     * 40dp as 120px gives (1080 - 120 - 1) / 2 = 479.
     */
    private int itemWidth;
    private OnItemClickListener itemClickListener;
    /**
     * Column count from the caller; the value 2 hides nickname and avatar on video cards.
     */
    private int spanCount;

    public ContentAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
        int totalMargin = DensityUtil.dp2px(context, 40);
        itemWidth = (DensityUtil.getScreenSize(context)[0]
                - totalMargin
                - 1) / 2;
        items = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Click listeners are attached here once per created view, not on every bind, and they
        // read the position from the tag set during binding.
        if (viewType == VIEW_TYPE_ITEM_LIVE) {
            View liveItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_item_live_layout, parent, false);
            setupLiveClickListener(liveItemView);
            return new LiveViewHolder(liveItemView);
        } else {
            View videoItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_item_shortvideo_list, parent, false);
            setupVideoClickListener(videoItemView);
            return new VideoViewHolder(videoItemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM_LIVE) {
            LogUtil.e(TAG, "onBindViewHolder: VIEW_TYPE_ITEM_LIVE");
            // 设置Item格式
            StaggeredGridLayoutManager.LayoutParams layoutParams = createItemParams(DensityUtil.dp2px(context, 65));

            // 高宽比例
            final float liveHeightWidthRatio = 0.1884f;
            // 左右间隔
            final int paddingH = DensityUtil.dp2px(context, 15);
            // 获取屏幕宽度
            final int screenWidth = DensityUtil.getScreenSize(context)[0];

            // The live banner height follows screen width, not the 65dp passed above: a 1080px
            // screen with 15dp as 45px gives (1080 - 90) * 0.1884 = 186.5, truncated to 186.
            int liveHeight = (int) ((screenWidth - 2 * paddingH) * liveHeightWidthRatio);
            layoutParams.height = liveHeight;

            // The cast holds because getItemViewType reports the live type only when this
            // position's item is a Lives.
            Lives lives = (Lives) getItems().get(position);

            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            liveViewHolder.itemView.setLayoutParams(layoutParams);
            // The tag carries the bound position for the click listener, so it must be set on
            // every bind because holders are reused.
            liveViewHolder.itemView.setTag(position);
            liveViewHolder.titleView.setText(lives.getLiveTitle());

            // The default label is the living one, so statuses other than 1 and 2 show it and
            // leave the cover image unchanged.
            String liveStateStr = context.getString(R.string.content_live_status_living);
            int liveStatus = lives.getLiveStatus();

            if (liveStatus == 2) {//直播中
                liveStateStr = context.getString(R.string.content_live_status_living);
                // The context must be an Activity for this cast; the Glide load is skipped while
                // the activity is finishing.
                if (!((Activity) context).isFinishing()) {
                    ((RequestBuilder) Glide.with(context).load(Integer.valueOf(R.drawable.shortvideo_living))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(liveViewHolder.coverView);
                }
            } else if (liveStatus == 1) {//直播预告
                liveStateStr = context.getString(R.string.content_live_status_trailer);
                liveViewHolder.coverView.setImageResource(R.drawable.shortvideo_live_pre);
            }
            liveViewHolder.stateView.setText(liveStateStr);

        } else if (viewType == VIEW_TYPE_ITEM_SHORT_VIDEO) {
            // 短视频item

            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Same position tag as the live banner, read back by the video click listener.
            videoViewHolder.itemView.setTag(position);

            Videos videos = (Videos) getItems().get(position);

            // An empty or null title hides the title view; otherwise it is made visible again,
            // because a reused holder may have been hidden on an earlier bind.
            if (TextUtils.isEmpty(videos.getTitle())) {
                videoViewHolder.titleView.setVisibility(View.GONE);
            } else {
                videoViewHolder.titleView.setVisibility(View.VISIBLE);
                videoViewHolder.titleView.setText(videos.getTitle());
            }


            videoViewHolder.playbackView.setText(String.valueOf(videos.getPv()));

            // Any span count other than 2 fills the nickname and loads the avatar with a default
            // placeholder.
            if (spanCount != 2) {
                videoViewHolder.nicknameView.setText(videos.getAgentName());
                ImageLoader.getInstance().loadImage(videoViewHolder.avatarView, videos.getAvatar(), R.drawable.shortvideo_icon_default_avatar);
            } else {
                videoViewHolder.nicknameView.setVisibility(View.GONE);
                videoViewHolder.avatarView.setVisibility(View.GONE);
            }


            // 封面高宽比限制在 0.75 ~ 1.33 之间
            float ratio = (videos.getThumbHeight() + 0f) / videos.getThumbWidth();
            // Clamps the cover aspect ratio: 1920/1080 gives 1.78 and becomes 1.33, and 720/1280
            // gives 0.56 and becomes 0.75. A 0/0 ratio is NaN, and a zero width with a positive
            // height is infinity; both end at 1.33.
            if (ratio > 1.33f || Float.isNaN(ratio)) {
                ratio = 1.33f;
            } else if (ratio < 0.75f) {
                ratio = 0.75f;
            }

            // With itemWidth 479 and ratio 1.33 the cover is 637px tall; setting both sizes stops
            // a reused holder from keeping an earlier image's size.
            int coverHeight = (int) (itemWidth * ratio);
            ViewGroup.LayoutParams params = videoViewHolder.coverImage.getLayoutParams();
            params.width = itemWidth;
            params.height = coverHeight;

            videoViewHolder.coverImage.setLayoutParams(params);

            ImageLoader.getInstance().loadImage(videoViewHolder.coverImage, videos.getThumb(), R.drawable.shortvideo_bg_round_4_d8d8d8);
        }

    }

    /**
     * Builds full-span params so the item covers every column of the staggered grid, with 5dp
     * margins on all sides.
     */
    private StaggeredGridLayoutManager.LayoutParams createItemParams(int height) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        int margin = DensityUtil.dp2px(context, 5);
        layoutParams.setMargins(margin, margin, margin, margin);
        layoutParams.setFullSpan(true);
        return layoutParams;
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0 as well.
        return getItems().isEmpty() ? 0 : getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is tested, so a Lives item anywhere else is reported as a short video.
        if (position == 0 && getItems().get(0) instanceof Lives) {
            return VIEW_TYPE_ITEM_LIVE;
        }
        return VIEW_TYPE_ITEM_SHORT_VIDEO;
    }

    public ArrayList<ContentInfo> getItems() {
        // A null list yields a fresh empty list that is not stored, so additions made to it are
        // lost.
        return items == null ? new ArrayList<>() : items;
    }

    private void setupLiveClickListener(View itemView) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ContentAdapter.class);
                // ClickGuard.isFastClick drops rapid repeat taps before the click is reported.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                int pos = (Integer) itemView.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onLiveClick(pos);
                }
            }
        });
    }

    /**
     * Sets isFollow to 1 or 0 on every item whose getType() is 7 and whose agent id matches; such
     * items are cast to Videos, and no views are refreshed here.
     */
    public void updateFollowState(int agentId, boolean isFollow) {
        for (ContentInfo item : getItems()) {
            if (item != null && item.getType() == 7) {
                Videos video = (Videos) item;
                if (video.getAgentId() == agentId) {
                    video.setIsFollow(isFollow ? 1 : 0);
                }
            }
        }
    }

    private void setupVideoClickListener(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ContentAdapter.class);
                if (ClickGuard.isFastClick()) {
                    return;
                }
                int pos = (Integer) itemView.getTag();

                LogUtil.e(TAG, "onClick: video be clicked pos= " + pos);

                if (itemClickListener != null) {
                    itemClickListener.onVideoClick(pos);
                }
            }
        });
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops click reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Both callbacks receive the adapter position read from the clicked view's tag.
     */
    public interface OnItemClickListener {
        void onVideoClick(int position);
        void onLiveClick(int pos);
    }

    /**
     * Holds the title, status text and cover image views of the live banner layout.
     */
    static class LiveViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView stateView;
        ImageView coverView;

        LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.live_title);
            stateView = itemView.findViewById(R.id.live_state);
            coverView = itemView.findViewById(R.id.iv_live_img);
        }
    }

    /**
     * Holds the cover, title, avatar, nickname and play-count views of a video card layout.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView coverImage;
        TextView titleView;
        RoundedImageView avatarView;
        TextView nicknameView;
        TextView playbackView;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_video_title);
            avatarView = itemView.findViewById(R.id.iv_upowner_headimg);
            nicknameView = itemView.findViewById(R.id.tv_upowner_nickname);
            playbackView = itemView.findViewById(R.id.tv_playback_amount);
        }
    }
}
