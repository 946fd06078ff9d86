/*
 * Feeds a RecyclerView with one video player row per Videos item and sends taps, playback events
 * and progress back through OnVideoItemListener, using the row index stored as each item view's
 * tag. A full bind sets up the player and every overlay. The integer payloads sent by the update
 * methods refresh only the like, comment, follow, collection or share-tip views, so the player is
 * not rebound. A Handler on the constructing thread runs a timed show, hide, show-next cycle for
 * the recommend popup, and it posts a delayed playback-completed event when a looping video passes
 * 95 percent. The popup starts only after both requestRecommend and the player's onPrepared have
 * happened, in either order. It is found through currentPosition, which the owner keeps updated
 * with setCurrentPosition.
 */
package com.pa.health.shortvedio.videoplay.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.pa.health.shortvedio.util.ContentFilter;
import com.pa.health.shortvedio.util.TimeFormatter;
import com.pa.health.shortvedio.widget.ShortVideoPlayer;
import com.pa.health.shortvedio.widget.thumbup.ClickThumbupAnimationView;
import com.pa.health.shortvedio.widget.thumbup.LikeViewLayout;
import com.pa.health.videoplayer.VideoPlayerAdapter;
import com.pa.health.videoplayer.VideoPlayerListeners;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.MediaInfos;
import com.cylevo.shortvideo.bean.RecommendProducts;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.livelist.livelisthome.view.HeadView;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 短视频列表Adapter.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private String logTag = VideoListAdapter.class.getSimpleName();
    private Context context;

    /**
     * Read once in the constructor. bindPlayer uses the width to size landscape thumbnails and the
     * height to compute their bottom margin.
     */
    private int screenHeight;
    private int screenWidth;
    private RecyclerView recyclerView;
    /**
     * Height divided by width, truncated to two decimals. pickPlayUrl writes it and bindPlayer
     * reads it later in the same bind, so it only describes the row currently being bound.
     */
    private float aspectRatio;
    private OnVideoItemListener listener;
    /**
     * Every entry is cast to Videos when bound or updated, so only Videos instances may be stored
     * here. Entries are appended only through addEntity.
     */
    private List<ContentInfo> items;
    /**
     * Set to null by release. Senders that check it for null then queue nothing.
     */
    private Handler handler;
    /**
     * A single popup view shared by all rows. It is inflated from the current row's ViewStub on
     * the first show, reused after that, and dropped by resetRecommend so the next show looks it
     * up again in whatever row is current then.
     */
    private View recommendsView;
    /**
     * Created lazily on the first animated hide and reused for every later hide.
     */
    Animation outAnimation;
    /**
     * Handshake flags. playerReady is set by onPrepared and pendingRecommend by requestRecommend,
     * and tryShowRecommend starts the popup cycle only when both are true, then clears both.
     */
    private boolean playerReady;
    private boolean pendingRecommend;
    /**
     * Set from outside with setCurrentPosition. getCurrentItemView uses it to pick the child view,
     * and the popup's click handler reports it as the row index.
     */
    protected int currentPosition;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    /**
     * 与按钮状态相关的事件.
     */
    public interface OnVideoItemListener {
        /**
         * 喜欢操作.
         *
         * @param position item position
         */
        void onThumbupClick(int position, ClickThumbupAnimationView animationView);

        /**
         * Checked only by the double-tap path. When it returns false, a double tap neither calls
         * onDoubleTapLike nor shows the heart animation.
         */
        boolean isLikeEnabled();

        /**
         * 关注操作.
         *
         * @param position item position
         */
        void onFollowClick(int position, ImageView followView);

        /**
         * 点击评论.
         *
         * @param position item postion
         */
        void onCommentClick(int position);

        /**
         * 双击喜欢.
         *
         * @param position item position
         */
        void onDoubleTapLike(int position, ClickThumbupAnimationView animationView);


        /**
         * 单击视频.
         */
        void onLikeViewClick(int position);


        /**
         * 点击保险产品.
         *
         * @param position item
         */

        void onRecommendClick(int position);


        /**
         * 点击推广服务.
         */

        void onRecommendProductClick(int position, RecommendProducts products);

        /**
         * 点击分享.
         */

        void onShareClick(int position);


        /**
         * 视频播放完成
         *
         * @param videoId video id
         **/

        void onPlaybackCompleted(int videoId);


        /**
         * 视频暂停
         *
         * @param position position
         */

        void onVideoPaused(int position);

        /**
         * 视频恢复播放
         *
         * @param position position
         */
        void onVideoResumed(int position);

        /**
         * 视频预加载完成
         *
         * @param position position
         */
        void onVideoPrepared(int position);


        /**
         * 收藏
         */
        void onCollectionClick(int position);




        /**
         * 视频播放进度
         */

        void onVideoProgress(int position, boolean isLooping);


        /**
         * 点击头像.
         *
         * @param position position
         */
        void onAvatarClick(int position);


        /**
         * 点击昵称.
         *
         * @param position position
         */
        void onNicknameClick(int position);


    }


    /**
     * The screen size is read once here and cached for all later binds.
     */
    public VideoListAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        items = new ArrayList<>();
        screenWidth = DensityUtil.getScreenSize(context)[0];
        screenHeight = DensityUtil.getScreenSize(context)[1];

        // The no-argument Handler binds to the Looper of the constructing thread. Because
        // handleMessage touches views, the adapter has to be built on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 257 shows product msg.arg1 of the Videos in msg.obj. 258 hides the popup and may
                // queue the next product. 259 carries a video id in arg1 and reports playback
                // completion.
                if (msg.what == 257) {
                    // 显示推广服务窗口
                    Videos videos = (Videos) msg.obj;
                    showRecommendWindow(videos, msg.arg1);
                    // After product 0 is shown, index becomes 1. That index rides on the hide
                    // message so the cycle can continue with the next product.
                    int index = msg.arg1 + 1;
                    scheduleRecommendHide(videos, index);
                } else if (msg.what == 258) {
                    // 隐藏推广服务窗口
                    hideRecommendWindow(false);
                    Object object = msg.obj;
                    if (object != null) {
                        Videos videos = (Videos) msg.obj;
                        int index = msg.arg1;
                        // Second bounds check. With 2 products, index 2 stops the cycle even if an
                        // obj was attached.
                        if (index < videos.getRecommendProducts().size()) {
                            scheduleRecommendShow(videos, index);
                        }
                    }
                } else if (msg.what == 259) {
                    // 视频播放完成
                    int videoId = msg.arg1;
                    if (listener != null) {
                        listener.onPlaybackCompleted(videoId);
                    }
                }
            }
        };
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one layout for every row. Listeners are attached once per holder in its
        // constructor, so they read the position from the item tag instead of capturing it.
        LogUtil.e(logTag, "onCreateViewHolder: ");
        View view = LayoutInflater.from(context).inflate(R.layout.shortvideo_item_video_player, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * payload为整数时只做局部刷新，否则全量绑定.
     */

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        LogUtil.e(logTag, "onBindViewHolder [" + holder.player.hashCode() + "] position=" + position);
        if (position > getItems().size()) {
            return;
        }
        // 设置索引，在setListener之后
        holder.itemView.setTag(position);
        //video data
        Videos videos = (Videos) getItems().get(position);
        if (videos == null) {
            return;
        }
        // Also writes aspectRatio, so it has to run before bindPlayer on the full-bind path.
        String playUrl = pickPlayUrl(videos);

        // A row without a playable URL gets neither the player nor any of the text overlays bound.
        if (TextUtils.isEmpty(playUrl)) {
            LogUtil.e(logTag, "onBindViewHolder: playUrl is empty, return!");
            return;
        }

        //payloads方式
        if (payloads.size() > 0 && payloads.get(0) instanceof Integer) {
            for (Object item : payloads) {
            if (!(item instanceof Integer)) {
                continue;
            }
            int payload = (int) item;
            // Senders in this class: 200 from updateThumbupState, 201 from setThumbupStatus, 202
            // from updateCommentCount, 203 from updateFollowState, 204 from updateCollectionState,
            // and 206 from the share click.
            switch (payload) {
                case 200:
                // Both codes redraw state and count together. 201 differs only in its sender,
                // which changes the state without touching the count.
                case 201:
                    //点赞操作
                    bindThumbup(holder.thumbupView, videos.getIsThumbup(), videos.getThumbupNum());
                    break;
                case 202:
                    //评论操作

                    bindCommentCount(holder.commentView, videos.getCommentNum());
                    break;
                case 203:
                    //关注操作

                    bindFollow(holder.followView, videos);
                    break;
                case 204:
                    //收藏操作

                    bindCollection(holder.collectionView, videos);
                    break;
                case 205:
                    // 全量更新状态.
                    bindCollection(holder.collectionView, videos);
                    bindFollow(holder.followView, videos);
                    bindThumbup(holder.thumbupView, videos.getIsThumbup(), videos.getThumbupNum());
                    bindCommentCount(holder.commentView, videos.getCommentNum());
                    break;
                // Re-evaluates the share tip, which hides it for the rest of the day once
                // TimeFormatter.markToday has run.
                case 206:
                    //分享
                    bindShareTips(holder.shareActivityView, videos.getShareTips());
                    break;
            }
            }
        } else {
            // 绑定播放器
            bindPlayer(holder, videos, playUrl, position);
            // 用户昵称Agentname
            bindAgentName(holder.nicknameView, videos);
            // 绑定标题
            bindTitle(holder.titleView, videos.getTitle());
            // 推广服务
            bindRecommendProducts(holder, videos);
            // 点赞.
            bindThumbup(holder.thumbupView, videos.getIsThumbup(), videos.getThumbupNum());
            // 评论.
            bindCommentCount(holder.commentView, videos.getCommentNum());
            // 头像.
            bindAvatar(holder, videos);
            // 关注
            bindFollow(holder.followView, videos);
            // 收藏
            bindCollection(holder.collectionView, videos);
            // 分享Tips
            bindShareTips(holder.shareActivityView, videos.getShareTips());
        }
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public void addEntity(ContentEntity entity) {
        // Adds without visibility filtering.
        addEntity(entity, false);
    }

    /**
     * Appends without any notify call, so the RecyclerView sees the new rows only after the caller
     * signals the change. A null entity or a null or empty video list adds nothing.
     */
    public void addEntity(ContentEntity entity, boolean isFilterVisible) {
        if (entity == null) {
            return;
        }
        List<Videos> videos = entity.getVideos();
        if (videos == null || videos.isEmpty()) {
            return;
        }
        // The videos are copied into a List<ContentInfo>. Only the entries returned by
        // ContentFilter.filterVisible are appended.
        if (isFilterVisible) {
            List<ContentInfo> videoList = new ArrayList<>();
            videoList.addAll(videos);

            getItems().addAll(ContentFilter.filterVisible(videoList));
        } else {
            getItems().addAll(videos);
        }
    }

    public List<ContentInfo> getItems() {
        // items is assigned in the constructor. The fresh empty list serves only as a fallback,
        // and anything added to it would not be kept.
        return items != null ? items : new ArrayList<ContentInfo>();
    }

    public void setListener(OnVideoItemListener listener) {
        this.listener = listener;
    }


    /**
     * 刷新评论数.
     */
    public void updateCommentCount(int position, int commentCount) {
        // The model is updated only when the position is inside the list and the entry is
        // non-null. Payload 202 is sent either way.
        if (getItems() != null && position < getItems().size() && getItems().get(position) != null) {
            Videos videoEntity = (Videos) getItems().get(position);
            videoEntity.setCommentNum(commentCount);
        }
        notifyItemChanged(position, 202);
    }

    private void bindCommentCount(TextView textView, int commentCount) {
        // A count of 0 shows the plain comment label instead of a number.
        textView.setText(commentCount == 0 ? context.getString(R.string.shortvideo_comment) :
                CommonUtil2.formatCount(commentCount, 1));
    }


    /**
     * 喜欢.
     *
     * @param position position
     * @param isLike   0：未喜欢，1：已喜欢
     **/

    public void updateThumbupState(int position, int isLike) {
        // The like count follows the new state: with 10 likes, isLike 1 gives 11 and any other
        // value gives 9. Calling twice with the same state shifts the count twice.
        if (getItems() != null && position < getItems().size() && getItems().get(position) != null) {
            Videos videoEntity = (Videos) getItems().get(position);
            int thumbState = isLike == 1 ? 1 : 0;
            int thumbupNum = videoEntity.getThumbupNum();
            videoEntity.setIsThumbup(thumbState);
            videoEntity.setThumbupNum(thumbState != 0 ? ++thumbupNum : --thumbupNum);
        }
        notifyItemChanged(position, 200);
    }

    private void bindThumbup(ClickThumbupAnimationView thumbupView, int isThumbup, int thumbupNum) {
        // A zero or negative count shows the plain like label. isThumbup counts as liked only when
        // it equals 1.
        thumbupView.setLike(isThumbup == 1, thumbupNum <= 0 ? context.getString(R.string.shortvideo_thumbup) :
                CommonUtil2.formatCount(thumbupNum, 1));
    }

    /**
     * 设置喜欢状态.
     *
     * @param position position
     * @param isLike   0：未喜欢，1：喜欢
     */
    public void setThumbupStatus(int position, int isLike) {

        // Unlike updateThumbupState, this changes only the liked flag and leaves the count as it
        // is.
        if (getItems() != null && position < getItems().size() && getItems().get(position) != null) {
            Videos videos = (Videos) getItems().get(position);
            int isThumbup = isLike == 1 ? 1 : 0;
            videos.setIsThumbup(isThumbup);
        }

        notifyItemChanged(position, 201);

    }

    /**
     * 用户昵称.
     *
     * @param videos video data
     */

    private void bindAgentName(TextView nicknameView, Videos videos) {
        // INVISIBLE keeps the nickname's layout space, so neighbouring views do not shift when it
        // is empty.
        if (TextUtils.isEmpty(videos.getAgentName())) {
            nicknameView.setVisibility(View.INVISIBLE);
        } else {
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(context.getString(R.string.shortvideo_upowner_nickname, videos.getAgentName()));
        }
    }

    /**
     * 设置推广保险
     */
    private void bindRecommendProducts(@NonNull VideoViewHolder holder, Videos videos) {
        // A null or empty product list hides the entry with GONE, so it takes no space.
        ArrayList<RecommendProducts> products = videos.getRecommendProducts();
        if (products == null || products.isEmpty()) {
            holder.recommendLayout.setVisibility(View.GONE);
            return;
        }

        holder.recommendLayout.setVisibility(View.VISIBLE);
        //1-多个
        int recommendCount = videos.getRecommendProducts().size();

        // One product shows its own name. Two or more show a formatted string with the count, for
        // example 3.
        if (recommendCount == 1) {
            holder.productNameView.setText(videos.getRecommendProducts().get(0).getInsuranceName());
        } else {
            holder.productNameView.setText(context.getString(R.string.shortvideo_recommend_service, recommendCount));
        }

    }

    private void bindTitle(TextView titleView, String title) {
        // An empty title is hidden with INVISIBLE, which keeps its layout space.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /***
     * 绑定播放器
     */
    private void bindPlayer(VideoViewHolder holder, Videos videos, String playUrl, int position) {
        // Builds a tag such as "-identityHashCode:12345-videoId:88", which ties the player
        // instance to the video it is bound to.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("-identityHashCode:").append(System.identityHashCode(holder.player));
        stringBuffer.append("-videoId:").append(videos.getId());
        String tag = stringBuffer.toString();
        holder.player.setPlayTagStr(tag);
        holder.player.setPlayPositionId(position);
        holder.player.setUrl(playUrl, true, null);
        // Looping is always on, which is why the progress listener counts a pass of 95 percent as
        // one play.
        holder.player.setLoopingPlay(true);
        holder.player.hideAllWidget();

        // A ratio above 1.7 selects screen type 4, otherwise 0. A 720x1280 video gives 1.77, so
        // type 4.
        int screenType = aspectRatio > 1.7f ? 4 : 0;
        holder.player.setTag(R.string.shortvideo_tag_screen_type, screenType);

        int bottomMargin = 0;
        // Only landscape videos (ratio below 1) get a bottom margin of 16 percent of the screen
        // height, for example 374 px on a 2340 px screen. Others get 0, which clears any margin
        // left by a previously bound row.
        if (aspectRatio < 1.0f) {
            bottomMargin = (int) (screenHeight * 0.16f);
        }

        // Casting to ConstraintLayout.LayoutParams requires the surface container and the
        // thumbnail layout to sit directly inside a ConstraintLayout.
        ConstraintLayout.LayoutParams surfaceContainerLayoutParams =
                (ConstraintLayout.LayoutParams) holder.surfaceContainer.getLayoutParams();
        surfaceContainerLayoutParams.setMargins(0, 0, 0, bottomMargin);
        holder.surfaceContainer.setLayoutParams(surfaceContainerLayoutParams);

        ConstraintLayout.LayoutParams thumbImageViewLayoutLayoutParams =
                (ConstraintLayout.LayoutParams) holder.player.getThumbImageViewLayout().getLayoutParams();
        thumbImageViewLayoutLayoutParams.setMargins(0, 0, 0, bottomMargin);
        holder.player.getThumbImageViewLayout().setLayoutParams(thumbImageViewLayoutLayoutParams);

        holder.player.getThumbImageViewLayout().setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams thumbImageLayoutParams = holder.player.thumbImage.getLayoutParams();

        // A landscape cover is sized to the video's shape. With a 1080 px screen width and ratio
        // 0.56, the height is (int)(1080*0.56+2.5) = 607. Other videos fill the parent.
        if (aspectRatio < 1.0f) {

            thumbImageLayoutParams.width = screenWidth;
            thumbImageLayoutParams.height = (int) (screenWidth * aspectRatio + 2.5f);
        } else {
            thumbImageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            thumbImageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        holder.player.thumbImage.setLayoutParams(thumbImageLayoutParams);

        holder.player.shareVideo(videos.getmImg(), R.drawable.shortvideo_video_thumbnail);
    }

    /**
     * 头像
     */
    private void bindAvatar(VideoViewHolder holder, Videos videos) {
        // The context is cast to Activity here and below, so the adapter must be built with an
        // Activity context.
        ImageLoader.getInstance().loadImage((Activity) context, videos.getAvatar(), holder.avatarView,
                R.drawable.shortvideo_icon_default_avatar);

        // A liveStatus of 2 counts as live. It selects 1 dp instead of 0 dp avatar padding, the
        // live background ring, a 48 dp instead of 45 dp background size, and a 2 dp instead of 1
        // dp HeadView padding.
        boolean isLive = videos.getLiveStatus() == 2;
        int padding = DensityUtil.dp2px(context, isLive ? 1 : 0);
        holder.avatarView.setPadding(padding, padding, padding, padding);
        holder.avatarBgView.setBackgroundResource(isLive ? R.drawable.shortvideo_bg_live_avatar
                : R.drawable.shortvideo_bg_not_live_avatar);

        FrameLayout.LayoutParams avatarBgLayoutParams = (FrameLayout.LayoutParams) holder.avatarBgView.getLayoutParams();
        avatarBgLayoutParams.width = avatarBgLayoutParams.height = DensityUtil.dp2px(context, isLive ? 48 : 45);

        holder.liveFlagView.setVisibility(isLive ? View.VISIBLE : View.GONE);
        holder.avatarBgView.setVisibility(View.GONE);
        holder.liveFlagView.setVisibility(View.GONE);
        // The same avatar URL is also loaded into the HeadView with a cross-fade, and the HeadView
        // gets its own ring drawable and live state.
        ImageLoader.getInstance().loadImageWithCrossFade((Activity) context, videos.getAvatar(),
                holder.headView.getImageView(), R.drawable.shortvideo_icon_default_avatar);

        holder.headView.setImagePadding(DensityUtil.dp2px(context, isLive ? 2 : 1));
        holder.headView.setFixedCicleView(isLive ? R.drawable.shortvideo_bg_live_avatar
                : R.drawable.shortvideo_bg_not_live_avatar);
        holder.headView.setLiveState(isLive, false);
    }

    /**
     * 关注
     */
    private void bindFollow(ImageView followView, Videos videos) {
        // Followed authors get INVISIBLE, which hides the button but keeps its space. Any value
        // other than 1 counts as not followed.
        followView.setVisibility(videos.getIsFollow() == 1 ? View.INVISIBLE : View.VISIBLE);
        followView.setImageResource(videos.getIsFollow() == 1 ? R.drawable.shortvideo_icon_followed :
                R.drawable.shortvideo_icon_follow);
    }

    /**
     * 收藏
     */
    private void bindCollection(TextView collectionView, Videos videos) {
        // An isCollection of 1 selects the filled top icon and the collected label. Every other
        // value selects the unfilled icon and the plain label.
        collectionView.setCompoundDrawablesWithIntrinsicBounds(0, videos.getIsCollection() == 1
                ? R.drawable.shortvideo_icon_collection
                : R.drawable.shortvideo_icon_not_collection, 0, 0);
        collectionView.setText(videos.getIsCollection() == 1
                ? context.getString(R.string.shortvideo_collected) : context
                .getString(R.string.shortvideo_collection));
    }

    /**
     * 分享Tips
     */
    private void bindShareTips(TextView textView, String shareTips) {
        // The tip shows only when the text is non-empty and TimeFormatter.isNewDay() is true. The
        // share click calls markToday, which hides it in every row rebound afterwards.
        if (!TextUtils.isEmpty(shareTips) && TimeFormatter.isNewDay()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(shareTips);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 选取播放地址（优先质量200，其次100），并记录视频宽高比.
     */
    private String pickPlayUrl(Videos videos) {
        ArrayList<MediaInfos> mediaInfos = videos.getMediaInfos();
        String playUrl = null;
        if (mediaInfos == null || mediaInfos.isEmpty()) {
            LogUtil.e(logTag, "onBindViewHolder: MediaInfos is Empty!");
            return null;
        }
        int width = 0;
        int height = 0;
        // Quality 100 is kept but the scan goes on, while quality 200 is kept and ends the scan.
        // So 200 wins wherever it appears, the last 100 is used when there is no 200, and the URL
        // stays null when neither exists.
        for (MediaInfos mediaInfo : mediaInfos) {
            if (mediaInfo.getQuality() == 100) {
                playUrl = mediaInfo.getPlayurl();
                width = mediaInfo.getWidth();
                height = mediaInfo.getHeight();
                continue;
            }
            if (mediaInfo.getQuality() == 200) {
                playUrl = mediaInfo.getPlayurl();
                width = mediaInfo.getWidth();
                height = mediaInfo.getHeight();
                break;
            }
        }
        // Truncates to two decimals: height 1280 and width 720 give (int)177.77 / 100 = 1.77. It
        // is recomputed on every call, including payload binds and calls that return a null URL.
        aspectRatio = (int) (height * 100.0f / width) / 100.0f;
        return playUrl;
    }


    /**
     * Inner, not static, so its listeners can reach the adapter's listener, items, handler and
     * recommend flags.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ShortVideoPlayer player;
        TextView nicknameView;
        TextView titleView;
        TextView productNameView;
        ImageView avatarView;
        ClickThumbupAnimationView thumbupView;
        TextView commentView;
        TextView shareView;
        TextView shareActivityView;
        LinearLayout recommendLayout;
        ViewStub recommendStub;
        FrameLayout surfaceContainer;
        /**
         * A per-holder latch. It is set when progress first reaches 95 and cleared when progress
         * drops below 10, so each loop reports once.
         */
        boolean progressReached;
        ImageView followView;
        TextView collectionView;
        ImageView liveFlagView;
        ImageView avatarBgView;
        HeadView headView;
        RelativeLayout thumbLayout;

        /**
         * The views must be found before setListeners runs, because every listener is attached to
         * one of these fields.
         */
        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
            setListeners();
        }

        private void bindViews(View itemView) {
            player = itemView.findViewById(R.id.video_player);
            nicknameView = itemView.findViewById(R.id.tv_upowner_nickname);
            titleView = itemView.findViewById(R.id.tv_video_title);
            productNameView = itemView.findViewById(R.id.tv_insurance_product);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            headView = itemView.findViewById(R.id.hv_avatar);
            avatarBgView = itemView.findViewById(R.id.iv_avatar_bg);
            liveFlagView = itemView.findViewById(R.id.iv_live_flag);
            thumbupView = itemView.findViewById(R.id.iv_thumbup);
            commentView = itemView.findViewById(R.id.tv_comment);
            shareView = itemView.findViewById(R.id.tv_share);
            shareActivityView = itemView.findViewById(R.id.tv_share_huodong);
            recommendLayout = itemView.findViewById(R.id.recommend_product_layout);
            recommendStub = itemView.findViewById(R.id.stub_recommends_window_layout);
            surfaceContainer = itemView.findViewById(R.id.surface_container);
            followView = itemView.findViewById(R.id.iv_follow);
            collectionView = itemView.findViewById(R.id.tv_collection);
            thumbLayout = itemView.findViewById(R.id.thumb);


        }

        private void setListeners() {
            // Both gesture callbacks are left empty. Taps on the video are handled by the
            // like-view listener below.
            player.setOnGestureDetectedListener(new VideoPlayerListeners.GestureListener() {
                @Override
                public void onSingleTap() {
                }

                @Override
                public void onDoubleTap() {
                }
            });

            player.setOnImageCoverDisappearListener(new ShortVideoPlayer.ImageCoverListener() {
                @Override
                public void onImageCoverDisappear() {
                    // Once the player's cover image goes away, the thumbLayout overlay is hidden
                    // but keeps its space.
                    thumbLayout.setVisibility(View.INVISIBLE);
                }
            });

            //单击、双击喜欢
            player.setOnLikeViewClickListener(new LikeViewLayout.LikeViewClickListener() {
                // The single tap has no fast-click guard, so every tap reaches onLikeViewClick.
                @Override
                public void onSingleClick() {
                    if (listener != null) {
                        listener.onLikeViewClick((int) itemView.getTag());
                        LogUtil.e(logTag, "initListener: position= " + itemView.getTag());
                    }
                }

                @Override
                public void onDoubleClick() {
                    if (listener != null) {

                        // The heart appears only when liking is enabled. The cast requires the
                        // surface_container view in the layout to be a LikeViewLayout.
                        if (listener.isLikeEnabled()) {
                            listener.onDoubleTapLike((int) itemView.getTag(), thumbupView);
                            ((LikeViewLayout) surfaceContainer).showLikeAtLastTouch();
                        }

                    }
                }
            });
            //喜欢
            thumbupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click handler follows this pattern: record the click with CrashTrail,
                    // drop rapid repeats through ClickGuard.isFastClick, then call the listener
                    // with the row index from the tag.
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onThumbupClick((int) itemView.getTag(), thumbupView);
                    }
                }
            });
            //头像
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onAvatarClick((int) itemView.getTag());
                    }
                }
            });
            //hv头像
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onAvatarClick((int) itemView.getTag());
                    }
                }
            });

            //nicknameVIew

            nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onNicknameClick((int) itemView.getTag());
                    }
                }
            });
            //评论
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onCommentClick((int) itemView.getTag());
                    }
                }
            });

            //分享
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onShareClick((int) itemView.getTag());
                        // Only a tip that is visible at the moment of sharing triggers hiding it
                        // and marking the day.
                        int visibility = shareActivityView.getVisibility();
                        if (visibility == View.VISIBLE) {
                            // 隐藏分享Tips并记录当天已显示.
                            bindShareTips(shareActivityView, "");
                            TimeFormatter.markToday();
                            int currentShareTipsPosition = (int) itemView.getTag();
                            //刷新从0到当前的item
                            if (currentShareTipsPosition + 1 > 0) {
                                // For row 3, rows 0 to 3 are refreshed with payload 206, then row
                                // 4 if it exists. That way the tip disappears from neighbouring
                                // rows that may already be bound.
                                notifyItemRangeChanged(0, currentShareTipsPosition + 1, 206);
                            }
                            //刷新下一个item
                            if (currentShareTipsPosition + 1 < getItemCount()) {
                                notifyItemChanged(currentShareTipsPosition + 1, 206);
                            }
                        }
                    }
                }
            });

            // 收藏
            collectionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onCollectionClick((int) itemView.getTag());
                    }
                }
            });

            // 关注
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onFollowClick((int) itemView.getTag(), followView);
                    }
                }
            });

            //推广服务
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    // The position is read before the listener and fast-click checks, unlike the
                    // other handlers, so the tag is unboxed even when no listener is set.
                    int position = (int) itemView.getTag();
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onRecommendClick(position);
                    }
                }
            });

            player.setVideoProgressListener(new VideoPlayerListeners.ProgressListener() {
                @Override
                public void onProgress(int progress, int currentPos,
                                       int duration,
                                       int bufferingProgress) {
                    // Progress is treated as a percentage, forwarded to the player first and then
                    // compared against 95 and 10.
                    player.setVideoProgress(progress);
                    if (progress >= 95 && !progressReached) {
                        progressReached = true;
                        // 95%开始
                        if (listener != null) {
                            // 循环播放情况下，如果进度超过 95 % 时间到了，还算是播放一次视频
                            if (player.isLooping()) {
                                Videos videos = null;
                                int position = (int) itemView.getTag();
                                // The tag can outlive the list contents, so the index is
                                // bounds-checked before the cast.
                                if (position >= 0 && position < getItems().size()) {
                                    videos = (Videos) getItems().get(position);
                                }
                                if (videos != null) {
                                    // arg1 carries the video id, not the row index, and
                                    // onPlaybackCompleted receives it unchanged.
                                    Message message1 = Message.obtain();
                                    message1.what = 259;
                                    message1.arg1 = videos.getId();
                                    if (handler != null) {
                                        // 3秒后触发
                                        handler.sendMessageDelayed(message1, 3000);
                                    }
                                }
                            }
                            // Called once per latch cycle, whether the player loops or not.
                            listener.onVideoProgress((int) itemView.getTag(), player.isLooping());
                        }
                    } else if (progress < 10) {
                        // Values from 10 to 94 leave the latch unchanged. Only a restart near 0
                        // rearms it.
                        progressReached = false;
                    }
                }
            });

            player.setVideoPlayerListener(new VideoPlayerAdapter() {
                @Override
                public void onPrepared() {
                    super.onPrepared();
                    int position = (int) itemView.getTag();
                    if (listener != null) {
                        // playerReady is set only while a listener is attached. Without one, the
                        // popup handshake never completes from this side.
                        playerReady = true;
                        tryShowRecommend(position);
                        // 视频预加载完成
                        listener.onVideoPrepared(position);
                    }
                }

                @Override
                public void onVideoResume() {
                    super.onVideoResume();
                    int position = (int) itemView.getTag();
                    if (listener != null) {
                        listener.onVideoResumed(position);
                    }
                }

                @Override
                public void onVideoPause() {
                    super.onVideoPause();
                    int position = (int) itemView.getTag();
                    if (listener != null) {
                        listener.onVideoPaused(position);
                    }
                }
            });

        }
    }

    /**
     * 更新关注状态. 全量更新
     *
     * @param position postion
     * @param agentId  agentid
     * @param isFollow (0未关注 1已关注)
     */

    public void updateFollowState(int position, int agentId, int isFollow) {
        // 单个刷新
        if (getItems() != null && position < getItems().size() && getItems().get(position) != null) {
            // The clicked row gets payload 203, a partial refresh.
            Videos videoEntity = (Videos) getItems().get(position);
            videoEntity.setIsFollow(isFollow == 1 ? 1 : 0);
            notifyItemChanged(position, 203);
        }

        // 相同用户全量刷新
        if (getItems() != null) {
            for (ContentInfo item : getItems()) {
                // 视频类型
                if (item.getType() == 7) {
                    Videos video = (Videos) item;
                    if(video.getAgentId()==agentId) {
                        video.setIsFollow(isFollow == 1 ? 1 : 0);
                    }

                }
            }

            // The other rows are notified without a payload, so they get a full bind. This happens
            // for any position inside the list, including the first and the last row.
            if (position >= 0 && position < getItemCount()) {
                // With 5 rows and position 2, rows 0 to 1 and rows 3 to 4 are rebound. With
                // position 0 the first range is empty and only rows 1 to 4 change.
                notifyItemRangeChanged(0, position);
                notifyItemRangeChanged(position + 1, getItemCount() - position - 1);
            }

        }
    }

    /**
     * 更新收藏
     *
     * @param position     position
     * @param isCollection (0未收藏 1已收藏)
     */

    public void updateCollectionState(int position, int isCollection) {
        // The state is normalised to 0 or 1. Payload 204 is sent even when the guard fails.
        if (getItems() != null && position < getItems().size() && getItems().get(position) != null) {
            Videos videoEntity = (Videos) getItems().get(position);
            videoEntity.setIsCollection(isCollection == 1 ? 1 : 0);
        }
        notifyItemChanged(position, 204);
    }

    /**
     * Called from both sides of the handshake. Whichever of requestRecommend or onPrepared arrives
     * second starts the cycle, and both flags are then cleared so it runs once per request.
     */
    private void tryShowRecommend(int position) {
        LogUtil.e(logTag, "delayToShowRecommendWindowByState : " + position);
        if (pendingRecommend && playerReady) {
            showRecommendForPosition(position);
            // 已显示
            pendingRecommend = false;
            playerReady = false;
        }
    }

    /**
     * An out-of-range position, a missing product list or a null first product starts nothing.
     */
    private void showRecommendForPosition(int position) {
        Videos videos = null;
        if (position >= 0 && position < getItems().size()) {
            videos = (Videos) getItems().get(position);
        }
        if (videos == null) {
            return;
        }
        ArrayList<RecommendProducts> products = videos.getRecommendProducts();
        if (products == null || products.isEmpty()) {
            return;
        }
        RecommendProducts recommend = products.get(0);
        if (recommend == null) {
            return;
        }
        // The cycle always starts at product 0. Later products are reached through the hide
        // message.
        scheduleRecommendShow(videos, 0);
    }

    /**
     * The delay is videos.getDelayTime() seconds. With a delay of 3 and a show time of 5 on two
     * products, product 0 shows at 3 s, hides at 8 s, product 1 shows at 11 s and hides at 16 s.
     */
    private void scheduleRecommendShow(Videos videos, int nextIndex) {
        // 显示推广服务窗口
        Message msg1 = Message.obtain();
        msg1.what = 257;
        msg1.arg1 = nextIndex;
        msg1.obj = videos;
        if (handler != null) {
            handler.sendMessageDelayed(msg1, videos.getDelayTime() * 1000);
        }
    }

    private void scheduleRecommendHide(Videos videos, int nextIndex) {
        // 隐藏推广服务窗口
        Message msg2 = Message.obtain();
        msg2.what = 258;
        // obj and arg1 are attached only when another product follows, and the handler reads a
        // null obj as the end of the cycle.
        if (nextIndex < videos.getRecommendProducts().size()) {
            msg2.obj = videos;
            msg2.arg1 = nextIndex;
        }
        // The popup stays visible for videos.getShowTime() seconds.
        handler.sendMessageDelayed(msg2, videos.getShowTime() * 1000);
    }


    private void showRecommendWindow(Videos videos, int position) {
        // The view is resolved only once per reset. If there is no current item view, the show is
        // skipped and the hide still gets scheduled by the handler.
        if (recommendsView == null) {
            View currentItemView = getCurrentItemView();
            if (currentItemView == null) {
                return;
            }
            // ViewStub.inflate removes the stub from the hierarchy, so on a row already inflated,
            // the view is looked up by R.id.layout_recommends_window instead.
            ViewStub stub = (ViewStub) currentItemView.findViewById(R.id.stub_recommends_window_layout);
            if (stub != null) {
                recommendsView = stub.inflate();
            } else {
                recommendsView = currentItemView.findViewById(R.id.layout_recommends_window);
            }
        }
        bindRecommendWindow(videos, position);
    }

    /**
     * Here position is an index into the product list, not a row index.
     */
    public void bindRecommendWindow(Videos videos, int position) {
        if (videos == null) {
            return;
        }
        ArrayList<RecommendProducts> products = videos.getRecommendProducts();
        if (products == null || products.isEmpty()) {
            return;
        }
        RecommendProducts recommend = products.get(position);
        if (recommendsView != null && recommend != null) {
            recommendsView.setVisibility(View.VISIBLE);

            // The entry animation is loaded fresh for every show.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shortvideo_recommend_products_in_bottom);
            recommendsView.startAnimation(animation);

            ImageView ivImage = recommendsView.findViewById(R.id.iv_recommends_img);
            ImageLoader.getInstance().loadRoundedImage(recommend.getThumbnailImage(), ivImage,
                    R.drawable.shortvideo_bg_round_4_d8d8d8, 4);

            TextView tvName = recommendsView.findViewById(R.id.tv_recommends_name);
            tvName.setText(recommend.getInsuranceName());

            TextView tvInfo = recommendsView.findViewById(R.id.tv_recommends_info);
            tvInfo.setText(recommend.getIntroduction());

            // The click listener is replaced on each show, so it holds the product being shown. It
            // reports currentPosition as the row.
            recommendsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, VideoListAdapter.class);
                    if (listener != null) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        listener.onRecommendProductClick(currentPosition, recommend);
                    }
                }
            });
        }
    }


    /**
     * Does nothing unless the popup exists and is visible. The animated path reaches GONE only
     * when the animation ends.
     */
    private void hideRecommendWindow(boolean immediately) {
        if (recommendsView != null && recommendsView.getVisibility() == View.VISIBLE) {
            if (immediately) {
                recommendsView.setVisibility(View.GONE);
            } else {
                if (outAnimation == null) {
                    outAnimation = AnimationUtils.loadAnimation(context, R.anim.shortvideo_recommend_products_out_right);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (recommendsView != null) {
                                recommendsView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                // reset lets the shared animation restart when a previous run is still in
                // progress.
                outAnimation.reset();
                recommendsView.startAnimation(outAnimation);
            }
        }
    }

    /**
     * Hides the popup without animation, forgets the cached view and drops all three message
     * types. After this, the next show looks the view up in the current row.
     */
    public void resetRecommend() {
        hideRecommendWindow(true);
        // reset
        recommendsView = null;

        if (handler != null) {
            handler.removeMessages(257);
            handler.removeMessages(258);
            handler.removeMessages(259);
        }
    }

    /**
     * Removes only the queued playback-completed message and clears both handshake flags. Popup
     * show and hide messages already queued still run.
     */
    public void cancelPendingRecommend() {
        if (handler != null) {
            handler.removeMessages(259);
        }
        playerReady = false;
        pendingRecommend = false;
    }

    /**
     * If onPrepared already ran for this row, the cycle starts at once. Otherwise it waits for
     * onPrepared.
     */
    public void requestRecommend(int position) {
        pendingRecommend = true;
        tryShowRecommend(position);
    }

    /**
     * Drops every queued message and runnable, then nulls the handler so null-checked senders
     * queue nothing more.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Matches currentPosition against the first and last visible positions and returns child 0 or
     * child 1. Any other case falls back to child 0.
     */
    private View getCurrentItemView() {
        if (recyclerView == null) {
            return null;
        }
        View currentItemView = null;
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        currentItemView = recyclerView.getChildAt(0);
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
        LogUtil.e(logTag, "firstVisibleItemPos =" + firstVisibleItemPos + "  lastVisibleItemPos= " + lastVisibleItemPos);
        if (currentPosition == firstVisibleItemPos) {
            currentItemView = recyclerView.getChildAt(0);
        } else if (currentPosition == lastVisibleItemPos) {
            currentItemView = recyclerView.getChildAt(1);
        } else {
            LogUtil.e(logTag, "mCurrentPosition= " + currentPosition + " not equal to first and last visible item!!!!!!");
            return currentItemView;
        }
        return currentItemView;
    }

    /**
     * Returns the player inside the view that getCurrentItemView chose, or null when there is no
     * RecyclerView, no layout manager or no child.
     */
    public ShortVideoPlayer getCurrentVideoPlayer() {
        View currentItemView = getCurrentItemView();

        if (currentItemView != null) {
            return currentItemView.findViewById(R.id.video_player);
        }
        LogUtil.e(logTag, "getCurrentVideoPlayer == null");
        return null;
    }

    /**
     * Required because it is abstract. RecyclerView calls the payload overload above, which no
     * longer delegates here, so all binding happens there.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

    }
}
