/*
 * Hosts a vertical, one-page-at-a-time RecyclerView of short videos and ties together playback,
 * paging, analytics and a floating-ball timer that rewards watching. It seeds the list from data
 * the previous screen posted through EventBusUtil, then fetches more pages through the presenter
 * using requests that subclasses build in requestVideoList. Page-selection and page-release
 * callbacks from ViewPagerLayoutManager move currentPos, start and release players, and report
 * switches. Item callbacks from VideoListAdapter forward likes, comments, follows and other taps
 * to the presenter, whose results come back through the show* view methods. FloatBallManager2 gets
 * play-status reports while a video plays; once all loops finish, FloatBallCallback asks the
 * presenter to gain points.
 */
package com.pa.health.shortvedio.videoplay.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.Presenter;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.event.BooleanEvent;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.R2;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.bean.TimerInfoBean;
import com.pa.health.shortvedio.event.ContentListEvent;
import com.pa.health.shortvedio.event.VideoEvent;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.pa.health.shortvedio.util.ContentFilter;
import com.pa.health.shortvedio.util.EventReporter;
import com.pa.health.shortvedio.util.FollowAnimator;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.health.shortvedio.util.VideoDiffCallback;
import com.pa.health.shortvedio.videoplay.PlayablePage;
import com.pa.health.shortvedio.videoplay.VideoPlayNavigator;
import com.pa.health.shortvedio.videoplay.adapter.VideoListAdapter;
import com.pa.health.shortvedio.videoplay.layoutmanager.ViewPagerLayoutManager;
import com.pa.health.shortvedio.videoplay.layoutmanager.ViewPagerListener;
import com.pa.health.shortvedio.widget.GuideHandView;
import com.pa.health.shortvedio.widget.ShortVideoPlayer;
import com.pa.health.shortvedio.widget.comment.input.CommentBottomSheet;
import com.pa.health.shortvedio.widget.floatball.FloatBallManager2;
import com.pa.health.shortvedio.widget.floatball.flag.FloatBallFlags;
import com.pa.health.shortvedio.widget.floatball.listener.FloatBallActionListener;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.pa.health.shortvedio.widget.popup2.ActionPopupWindow;
import com.pa.health.shortvedio.widget.thumbup.ClickThumbupAnimationView;
import com.pa.health.videoplayer.VideoPlayerListeners;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.ContentInfo;
import com.cylevo.shortvideo.bean.RecommendProducts;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.list.LazyLoadBaseFragment;
import com.cylevo.shortvideo.livelist.livelisthome.view.HeadView;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.pingan.spartasdk.SpartaHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for Video Player instances.
 */
@Instrumented
public abstract class BaseVideoPlayerFragment extends LazyLoadBaseFragment<ShortVideoContract.ShortVideoView>
        implements View.OnClickListener, PlayablePage, ShortVideoContract.ShortVideoPresenter {

    /**
     * Log tag used by every LogUtil.e call in this class.
     */
    public static final String TAG6 = BaseVideoPlayerFragment.class.getSimpleName();

    @BindView(R2.id.iv_back)
    protected FrameLayout mBackImg;
    @BindView(R2.id.view_more)
    protected FrameLayout mMoreView;
    @BindView(R2.id.iv_more)
    protected ImageView mMoreImg;
    @BindView(R2.id.smartRefreshLayout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.srl_classics_footer)
    protected ClassicsFooter srlFooter;
    /**
     * The paging list; its layout manager is a ViewPagerLayoutManager, so each child fills the
     * screen and currentPos indexes the page on screen.
     */
    @BindView(R2.id.video_play_rv)
    protected RecyclerView videoPlayRv;
    @BindView(R2.id.newPageNullOrErrorView)
    protected NewPageNullOrErrorView newPageNullOrErrorView;
    /**
     * While this guide view is present and not GONE, canInteract returns false, so most item taps
     * are ignored until hideGuide runs.
     */
    @BindView(R2.id.v_hand_guide)
    protected GuideHandView guideHandView;

    /**
     * Created in initTitle; its getItems list is the single source for positions, so currentPos,
     * getVideoAt and findLastVideo all index into it.
     */
    @Nullable
    protected VideoListAdapter adapter;
    @Nullable
    protected ViewPagerLayoutManager layoutManager;
    /**
     * Receives updateCurrentData whenever the current video changes and goPersonalHomePage for
     * author taps; every use checks it for null.
     */
    protected VideoPlayNavigator callback;
    /**
     * Created lazily by showPopWindow and dropped by dismissPopWindow, so the next show inflates a
     * fresh window.
     */
    private ActionPopupWindow popWindow;
    private Context appContext;

    /**
     * Set once a page returns fewer than 10 videos or none; onLoadMore and preloadNextPage then
     * stop requesting further pages.
     */
    boolean noMoreData = false;
    /**
     * Makes onInitComplete push the current video to the callback and report a start action only
     * on the first layout.
     */
    boolean firstLoad = true;

    private boolean autoPlayEnabled = true;

    /**
     * Index of the page on screen within adapter.getItems(); changed by onPageSelected and by
     * showMoreContent when the list is rebuilt.
     */
    protected int currentPos;
    /**
     * 用于判断涨积分逻辑，页面可见恢复逻辑执行，不可见不生效
     */
    boolean activityPaused;
    /**
     * Comes from the "videoId" argument; when non-zero, enter and quit reports use it with agent
     * 0, and load-more passes it as sameVideoId.
     */
    protected int videoId = 0;

    protected int categoryId;

    /**
     * Screen width minus the avatar width on the current page, computed in addLayoutListener and
     * handed to FloatBallManager2.init.
     */
    private int floatBallOffset;
    /**
     * Stays 0 until showTimerInfo runs; while 0, startFloatBall returns early and autoPlay asks
     * for timer info again when the user is logged in.
     */
    private long timerSecond = 0;
    /**
     * Passed with every reportPlayStatus call; a value of 1 with a non-empty list makes
     * startFloatBall create the float view instead of only attaching the window.
     */
    private int shortVideoIsShowTimer;
    private String explainUrl = "";
    /**
     * Read once in initTitle and sent with gainPoints; if the read throws it keeps its empty
     * initial value.
     */
    private String spartaResponse = "";
    /**
     * Lifecycle listener of the player most recently started by autoPlay; enter and quit reports
     * forward onStart and onPause to it, and release paths call onRelease.
     */
    @Nullable
    private VideoPlayerListeners.LifeCycleListener playerLifeCycle;
    /**
     * Created lazily in onResume for the 800 ms delayed timer resumes; releaseAll removes its
     * pending posts and clears it.
     */
    @Nullable
    private Handler handler;

    public void setCallback(VideoPlayNavigator callback) {
        this.callback = callback;
    }

    /**
     * Kept as the concrete type so calls such as loadTimerInfo or gainPoints need no cast; it is
     * set in createPresenter.
     */
    @Nullable
    protected BaseVideoPlayerPresenterImpl videoPlayerPresenter;
    /**
     * Held after showTimerInfo so onVideoPrepared can re-apply the point totals once, then
     * cleared; showEventResult clears it too.
     */
    private TimerInfoBean timerInfo;

    /**
     * The "op_from" argument, empty when absent; sent as the source with most presenter reports
     * and analytics.
     */
    protected String opFrom;
    protected int pageSource;
    protected int agentId;
    /**
     * Status of the last gainPoints response; onRedPacketAnimEnd resumes the timer only when it
     * equals 1.
     */
    private int statusCode;
    /**
     * The video the float-ball logic treats as current; set on the first layout and on each page
     * selection. Local variables named currentVideo in callbacks are separate from this field.
     */
    @Nullable
    private Videos currentVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.shortvideo_activity_video_play;
    }

    @Override
    protected Presenter createPresenter() {
        // The same instance is returned to the base class and kept in the typed field, so both
        // refer to one presenter.
        videoPlayerPresenter = new BaseVideoPlayerPresenterImpl(this);
        return videoPlayerPresenter;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The application context is kept for network checks, toasts and page reports that may run
        // while the activity is finishing.
        appContext = activity.getApplicationContext();

        //防止多点触摸
        videoPlayRv.setMotionEventSplittingEnabled(false);
        mBackImg.setOnClickListener(this);
        mMoreView.setOnClickListener(this);
        // The layout manager and the adapter must exist before setupAdapterListener and
        // setupLayoutListener run, because both dereference them without null checks.
        layoutManager = new ViewPagerLayoutManager(getContext(), LinearLayoutManager.VERTICAL);
        videoPlayRv.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getContext(), videoPlayRv);
        // The adapter learns the start page and the list scrolls there, so the screen opens on the
        // video the previous page was showing.
        adapter.setCurrentPosition(currentPos);
        videoPlayRv.setAdapter(adapter);
        videoPlayRv.scrollToPosition(currentPos);
        videoPlayRv.setHasFixedSize(true);
        CommonUtil2.disableItemAnimations(videoPlayRv);
        setupAdapterListener();
        setupLayoutListener();
        setupRefresh();

        // restore data from EventBus.
        resumeVisibleChild();

        SpartaHandler spartaHandler = new SpartaHandler(activity.getApplicationContext());
        // A failure to read the Sparta response is swallowed so setup continues; gainPoints then
        // sends the empty string.
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Timer info is requested only for a logged-in user; onLoginCompleted requests it again
        // after a later login.
        if (ShortVideoRouter.isLoggedIn()) {
            videoPlayerPresenter.loadTimerInfo();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Missing keys fall back to position 0, videoId 0, op_from "", pageSource 0, agentId -1
        // and categoryId 0; null arguments leave the field initial values.
        if (getArguments() != null) {
            currentPos = getArguments().getInt("currentPosition", 0);
            videoId = getArguments().getInt("videoId", 0);
            opFrom = getArguments().getString("op_from", "");
            pageSource = getArguments().getInt("pageSource", 0);
            agentId = getArguments().getInt("agentId", -1);
            categoryId = getArguments().getInt("categoryId", 0);
        }
    }

    @Override
    public void initData() {
        super.initData();


        // The activity's title layout is pushed below the status bar plus 15 dp; for example a 72
        // px status bar and 15 dp at density 3 give a 117 px top margin.
        FrameLayout titleLayout = (FrameLayout) getActivity().findViewById(R.id.title_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(0, AppConfig2.getStatusBarHeight(getContext()) + DensityUtil.dp2px(getContext(), 15), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
    }

    /**
     * Subclasses build the page request; callers here pass 1-based page numbers and a page size of
     * 10, with sameVideoId 0 on pull refresh and videoId on load-more.
     */
    public abstract Flowable<TopResponse<ContentEntity>> requestVideoList(boolean refresh, int pageNum, int pageSize, int sameVideoId);

    /**
     * 加载内容回调
     */
    @Override
    public void showContent(ContentEntity shortVideoList) {
        LogUtil.e(TAG6, "onLoadShortVideoListSuccess");
        // On pull refresh the old items are cleared before the new page is added, so the refresh
        // replaces the list; on load-more the page is appended.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(true);
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore(true);
        }

        if (shortVideoList != null && shortVideoList.getVideos() != null && !shortVideoList.getVideos().isEmpty()) {
            // A short page ends paging: 7 videos set noMoreData, so the next onLoadMore call
            // finishes at once with the no-more-data footer.
            if (shortVideoList.getVideos().size() < 10) {
                noMoreData = true;
            }
            // The inserted range comes from the item count before and after addEntity rather than
            // from the video count; 20 items before and 30 after notify 10 inserted at 20.
            int start = adapter.getItemCount();
            adapter.addEntity(shortVideoList, trackPageView() == 3);

            int count = adapter.getItemCount() - start;
            adapter.notifyItemRangeInserted(start, count);
        } else {
            // A null or empty response also ends paging and shows the no-more-data footer.
            noMoreData = true;
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // A new global layout listener recomputes the float-ball offset once the new items are
        // laid out.
        addLayoutListener();
    }

    @Override
    public void showError(String errorMsg) {
        LogUtil.e(TAG6, "onLoadShortVideoListFailed: errorMsg= " + errorMsg);
        ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed);
        // Load-more is closed as failed in every case, while refresh is closed only when one is in
        // progress.
        smartRefreshLayout.finishLoadMore(false);
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showMoreContent(ContentEntity shortVideoList) {
        // A response without videos leaves the list and currentPos untouched.
        if (shortVideoList.getVideos() == null
                || shortVideoList.getVideos().isEmpty()) {
            return;
        }

        // The finally block runs the diff even when locating the index throws; in that case
        // currentPos keeps its old value.
        try {
            // `mCurrentPos` should always reflect the latest currentVideo index.
            currentPos = videoPlayerPresenter.locateVideoIndex(adapter.getItems(),
                    shortVideoList, currentPos);
        } catch (Exception e) {
            LogUtil.d(TAG6, "onRefreshShortVideoListSuccess Exception:" + e.getMessage());
            e.printStackTrace();
        } finally {
            diffAndUpdateList(shortVideoList);
        }
    }

    private void diffAndUpdateList(ContentEntity shortVideoList) {
        // using DiffUtil to reload list
        List<ContentInfo> oldData = adapter.getItems();
        List<Videos> newData = new ArrayList<>(shortVideoList.getVideos());

        long start = System.currentTimeMillis();
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VideoDiffCallback(oldData, newData));
        long consumed = System.currentTimeMillis() - start;
        LogUtil.e(TAG6, "DiffUtil consumed: " + consumed);
        adapter.getItems().clear();
        // The adapter is refilled before dispatchUpdatesTo, so the change notifications describe
        // data the adapter already holds.
        adapter.addEntity(shortVideoList);
        diffResult.dispatchUpdatesTo(adapter);

        // After the rebuild the callback receives whatever video now sits at currentPos.
        Videos currentVideo = getVideoAt(currentPos);
        if (currentVideo != null && callback != null) {
            callback.updateCurrentData(currentVideo, opFrom);
        }

    }

    /**
     * 刷新内容回调
     */

    @Override
    public void showMessage(String errorMsg) {
        // Only logs the message; no UI changes.
        LogUtil.e(TAG6, "onRefreshShortVideoListFailed errorMsg:" + errorMsg);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, BaseVideoPlayerFragment.class);//ixreza
        // The more button is debounced by ClickGuard and ignored while the activity finishes; the
        // report row inside the popup routes back here through the inflate listener.
        if (v.getId() == R.id.view_more) {
            LogUtil.e(TAG6, "onClick more");
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            showPopWindow(mMoreImg);
        } else if (v.getId() == R.id.iv_back) {
            activity.onBackPressed();
        } else if (v.getId() == R.id.layout_report) {
            if (activity.isFinishing()) {
                return;
            }
            Videos currentPlayingVideo = getVideoAt(currentPos);
            if (currentPlayingVideo == null) {
                return;
            }
            if (TextUtils.isEmpty(currentPlayingVideo.getReportLink())) {
                return;
            }
            // The report URI is opened only when ShortVideoRouter.navigate returns true for the
            // video's awake info; the popup closes and the click is tracked either way.
            if (ShortVideoRouter.navigate(activity, 901,
                    currentPlayingVideo.getAwakeInfo())) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class)
                        .openUri(Uri.parse(currentPlayingVideo.getReportLink()));
            }
            dismissPopWindow();
            SensorsTracker.trackVideoEvent("content_shortvideo_report_click", currentPlayingVideo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLoginCompleted(Object event) {
        super.onLoginCompleted(event);
        LogUtil.e(TAG6, "onLoginCompleted");
        // Pull refresh stays disabled from setupRefresh until a login completes.
        smartRefreshLayout.setEnableRefresh(true);

        // Refresh interact status of current video.
        Videos videos = getVideoAt(currentPos);
        // The presenter reloads the videos on the page by id so like, follow and collection states
        // match the newly logged-in user.
        List<Integer> ids = videoPlayerPresenter.collectVideoIdsOnPage(adapter.getItems(), videos);
        videoPlayerPresenter.loadVideosByIds(true, ids, opFrom);

        videoPlayerPresenter.loadTimerInfo();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof BooleanEvent) {
            // Connected on a non-wifi network shows the data-traffic toast, disconnected shows the
            // no-network toast, and connected on wifi shows nothing.
            boolean isConnection = ((BooleanEvent) event).boxedFlag;
            //网络连接成功 判断运营商是否wifi
            if (isConnection && !NetworkUtils.isWifi(appContext)) {
                ToastUtil2.getInstance()
                        .show(getString(R.string.shortvideo_mind_you_data_traffic));
            } else if (!isConnection) {
                ToastUtil2.getInstance().show(
                        getString(R.string.shortvideo_network_env_no_network));
            }
        } else if (event instanceof ContentListEvent) {
            ContentListEvent eventData = (ContentListEvent) event;
            List<ContentInfo> videos = adapter.getItems();
            // List and follow changes from other screens are applied by the presenter to the
            // adapter's live list.
            videoPlayerPresenter.replaceVideosFromEvent(videos, eventData);
        } else if (event instanceof ProgressCounter) {
            ProgressCounter eventData = (ProgressCounter) event;
            List<ContentInfo> videos = adapter.getItems();
            videoPlayerPresenter.updateFollowState(videos, eventData);
        }
    }


    @Override
    public void onResume() {
        LogUtil.e(TAG6, "onResume: " + System.identityHashCode(this));
        super.onResume();
        // The handler is created here instead of at construction, and releaseAll sets it back to
        // null.
        if (handler == null) {
            handler = new Handler();
        }


        // Only the fragment the user can see reports an enter event and resumes the timer.
        if (getUserVisibleHint()) {
            reportEnterEvent();

            // The timer is resumed after 800 ms, either when the video has not hit its point limit
            // or when the ball's left bottom limit is still below 1.0.
            if (currentVideo != null && isVideoPlaying()
                    && FloatBallFlags.isFloatBallEnabled) {
                if (!currentVideo.isVideoIntegralLimited()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(TAG6, "onResume 未达上限,继续转 startProgress");
                            FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
                        }
                    }, 800);
                    LogUtil.e(TAG6, "onResume 未达上限,继续转");
                } else if (FloatBallManager2.getInstance().getBottomLimitForLeft() < 1.0f) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e(TAG6, "onResume已达上限但不是满圈状态继续转 startProgress");
                            FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
                        }
                    }, 800);
                    LogUtil.e(TAG6, "onResume已达上限但不是满圈状态继续转");
                }
            }
        }


    }


    @Override
    public void onPause() {
        LogUtil.e(TAG6, "onPause: " + System.identityHashCode(this));
        super.onPause();

        // Mirrors onResume: only a visible fragment reports the quit event.
        if (getUserVisibleHint()) {
            reportQuitEvent();
        }


    }

    private void reportQuitEvent() {
        // Setting activityPaused makes onLikeViewClick skip clickStart, so a tap cannot restart
        // playback while the page is paused.
        activityPaused = true;
        if (playerLifeCycle != null) {
            playerLifeCycle.onPause();
        }
        try {
            FloatBallManager2.getInstance().attachWindow();
            Videos videos = getVideoAt(currentPos);
            // The reported key is "id_agent": with a videoId argument of 0 and a current video of
            // id 123 and agent 45 it is "123_45"; with an argument of 88 it is "88_0".
            int videoId = 0;
            if (this.videoId == 0) {
                if (videos != null) {
                    videoId = videos.getId();
                }
            } else {
                videoId = this.videoId;
            }
            int agentId = 0;
            if (this.videoId == 0 && videos != null) {
                agentId = videos.getAgentId();
            }
            EventReporter.reportPageEnd(appContext, "Content_ShortVideo_Quit",
                    String.format("%s_%s", videoId, agentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportEnterEvent() {
        LogUtil.e(TAG6, "resume--");
        // Clearing activityPaused re-enables tap-to-play in onLikeViewClick.
        activityPaused = false;
        // The float ball is checked only when a player lifecycle exists, that is after autoPlay
        // has started a player.
        if (playerLifeCycle != null) {
            playerLifeCycle.onStart();


            checkFloatBall();
        }
        try {
            Videos videos = getVideoAt(currentPos);
            int videoId = 0;
            if (this.videoId == 0) {
                if (videos != null) {
                    videoId = videos.getId();
                }
            } else {
                videoId = this.videoId;
            }
            int agentId = 0;
            if (this.videoId == 0 && videos != null) {
                agentId = videos.getAgentId();
            }
            EventReporter.reportPageBegin(appContext, "Content_ShortVideo_Enter",
                    String.format("%s_%s", videoId, agentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPlayback() {
        // This calls super.onResume rather than onResume, so the visible-hint branch and the
        // delayed timer posts in onResume do not run here.
        super.onResume();
        reportEnterEvent();
        if (isVideoPlaying()) {
            FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
        }
    }

    @Override
    public void stopPlayback() {
        // Stopping playback is only the quit report: pause the player lifecycle and attach the
        // float-ball window.
        reportQuitEvent();
    }

    @Override
    public void onDestroy() {
        LogUtil.e(TAG6, "onDestroy: " + System.identityHashCode(this));
        super.onDestroy();
        // The play event is reported before releaseAll because the release drops the player whose
        // progress feeds broadcast_percentage.
        reportPlayEvent(getVideoAt(currentPos));
        releaseAll();
    }

    /**
     * 上报播放事件
     */
    private void reportPlayEvent(Videos video) {
        //上报播放时长
        if (video != null) {
            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            builder.putString("shortvideo_id", String.valueOf(video.getId()));
            builder.putString("shortvideo_name", video.getTitle());
            builder.putString("author_id", String.valueOf(video.getAgentId()));
            builder.putString("author_name", video.getAgentName());
            builder.putString("shortvideo_time_duration", String.valueOf(video.getDurationSecond()));
            builder.putString("source_entry", opFrom);
            ShortVideoPlayer videoPlayer1 = adapter.getCurrentVideoPlayer();
            if (videoPlayer1 != null) {
                // Progress is scaled by 1/100 and capped at 1: a progress of 75 gives 0.75 and 120
                // gives 1.
                float percentage = videoPlayer1.getVideoProgress() * 1.0f / 100;
                builder.putString("broadcast_percentage", String.valueOf(percentage > 1 ? 1 : percentage));
            }
            SensorsTracker.trackEventWithProps("content_shortvideo_broadcast", builder);
        }
    }

    /**
     * Posts the visible items as a sticky event and sets RESULT_OK with the current position so
     * the calling screen can sync its list; it does not finish the activity.
     */
    public void finishWithResult() {
        if (adapter != null) {
            EventBusUtil.postStickyParam("EVENT_NAME_VIDEO_RESULT_LIST",
                    ContentFilter.filterVisible(adapter.getItems()));
        }
        Intent intent = new Intent();
        intent.putExtra("position", currentPos);
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            LogUtil.d(TAG6, "onBackPressed mActivity is null");
        }
    }


    /**
     * 前一个页面的列表数据恢复
     */
    protected void resumeVisibleChild() {
        LogUtil.e(TAG6, "initDataSource");
        @SuppressWarnings("unchecked")
        List<ContentInfo> videoList = (List<ContentInfo>) EventBusUtil.getParam("EVENT_NAME_VIDEO_LIST");
        if (videoList != null && videoList.size() > 0) {
            // Restored items are appended to the adapter's list, and the layout listener is added
            // so the float ball can be positioned once they are laid out.
            adapter.getItems().addAll(videoList);
            EventBusUtil.getParams();
            adapter.notifyDataSetChanged();
            addLayoutListener();
        }
    }

    private void setupAdapterListener() {
        adapter.setListener(new VideoListAdapter.OnVideoItemListener() {

            @Override
            public void onVideoPrepared(int position) {
                LogUtil.e(TAG6, "onVideoPlayPrepared: ");
                if (timerInfo != null) {
                    FloatBallManager2.getInstance().setIntegralInfo2(timerInfo.totalPoint, timerInfo.maxPoint);
                    timerInfo = null;
                }

                if (isVideoPlaying()) {
                    FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
                }
            }

            @Override
            public void onVideoProgress(int position, boolean isLoop) {
                LogUtil.e(TAG6, "onVideoPlayComplete: ");

                // Reports a "finish" action for the video at the given position, then keeps the
                // timer running if the current video has not hit its point limit.
                Videos videos = getVideoAt(position);
                if (videos == null) return;
                videoPlayerPresenter.reportVideoAction("finish", videos.getId(), 0, trackPageView(), opFrom);

                if (currentVideo != null && !currentVideo.isVideoIntegralLimited() && isVideoPlaying()
                        && FloatBallFlags.isFloatBallEnabled) {
                    FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
                }
            }

            @Override
            public void onThumbupClick(final int position, ClickThumbupAnimationView clickThumbupAnimationView) {
                if (!canInteract()) return;
                Videos videos = getVideoAt(position);
                if (videos == null) {
                    return;
                }
                // Toggles the like: an unliked video (0) requests state 1, anything else requests
                // -1; the tracking flag is true when the video was unliked before the request.
                int newThumbupState = videos.getIsThumbup() == 0 ? 1 : -1;
                videoPlayerPresenter.doThumbUp(opFrom, position, videos, newThumbupState, clickThumbupAnimationView);

                SensorsTracker.trackVideoEventWithFlag("content_shortvideo_fabulous_click", videos, "whether_fabulous", videos.getIsThumbup() == 0);
            }

            @Override
            public void onCommentClick(final int position) {
                if (!canInteract()) return;
                final Videos video = getVideoAt(position);
                if (video == null) return;
                // 禁止评论弹出窗
                if (video.getCommentShow() == 0) {
                    ToastUtil2.getInstance().show(getString(R.string.shortvideo_cannot_show_comment));
                    return;
                }
                CommentBottomSheet bottomSheet = new CommentBottomSheet(getActivity());
                bottomSheet.setDefaultHint(video.getCommentTxt());
                bottomSheet.setVideo(video);
                bottomSheet.setSessionId(opFrom);
                bottomSheet.setCountListener(new CommentBottomSheet.CountListener() {
                    @Override
                    public void onCountChanged(int count) {
                        // 评论总数有变化，需要发送事件
                        if (count != video.getCommentNum()) {
                            notifyVideoChanged();
                        }
                        // update comment count
                        if (adapter != null) {
                            adapter.updateCommentCount(position, count);
                        }
                    }

                });
                bottomSheet.open();

                SensorsTracker.trackVideoEvent("content_shortvideo_comment_click", video);
            }

            @Override
            public void onShareClick(int position) {
                if (!canInteract()) return;
                Videos videos = getVideoAt(position);
                // Share, collection and follow all require shareInfo; a video without it ignores
                // these taps.
                if (videos == null || videos.getShareInfo() == null) {
                    return;
                }

                videoPlayerPresenter.shareVideo(videoPlayRv, videos);

                SensorsTracker.trackVideoEvent("content_shortvideo_share_click", videos);
                videoPlayerPresenter.reportVideoAction("share", videos.getId(), 0, trackPageView(), opFrom);
            }

            @Override
            public void onCollectionClick(final int position) {
                if (!canInteract()) return;
                Videos videos = getVideoAt(position);

                if (videos != null && videos.getShareInfo() != null) {
                    // Collection toggles like the thumb-up: 0 requests 1, anything else requests
                    // -1.
                    videoPlayerPresenter.collectVideo(position, videos.getId(), 7,
                            (videos.getIsCollection() == 0 ? 1 : -1), opFrom, videos.getAwakeInfo());
                    SensorsTracker.trackVideoEventWithFlag("content_shortvideo_collection_click", videos,
                            "whether_collection", videos.getIsCollection() == 0);
                }
            }

            @Override
            public void onFollowClick(final int position, final ImageView v) {
                if (!canInteract()) return;
                final Videos videos = getVideoAt(position);
                if (videos == null || videos.getShareInfo() == null) return;
                // Follow toggles on the author: an isFollow of 0 requests 1, anything else
                // requests -1; the image view is passed so showVideoImage can animate it.
                videoPlayerPresenter.followAuthor(position, videos.getAgentId(), (videos.getIsFollow() == 0 ? 1 : -1)
                        , opFrom, videos.getAwakeInfo(), v);
                SensorsTracker.trackVideoEvent("content_shortvideo_follow_click", videos);
            }

            @Override
            public void onAvatarClick(int position) {
                if (!canInteract()) return;
                final Videos video = getVideoAt(position);
                if (video == null) {
                    return;
                }
                // A live status of 2 with a non-empty live router opens that URI; any other case
                // opens the author's page.
                if (video.getLiveStatus() == 2) {
                    if (!TextUtils.isEmpty(video.getLiveRouter())) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(video.getLiveRouter()));
                    } else {
                        openAuthorPage(video);
                    }
                } else {
                    openAuthorPage(video);
                }

                videoPlayerPresenter.reportVideoStatistic("Content_ShortVideo_Avatar_Click", video);
                SensorsTracker.trackVideoEvent("content_shortvideo_head_portrait_click", video);
            }

            @Override
            public void onNicknameClick(int position) {
                if (!canInteract()) return;
                final Videos video = getVideoAt(position);
                if (video == null) {
                    return;
                }
                openAuthorPage(video);

                videoPlayerPresenter.reportVideoStatistic("Content_ShortVideo_Nickname_Click", video);
                SensorsTracker.trackVideoEvent("content_shortvideo_nickname_click", video);
            }


            @Override
            public void onLikeViewClick(int position) {
                // Unlike the other callbacks, the play/pause toggle runs even while the guide is
                // showing; only the statistics below require canInteract.
                Videos video = getVideoAt(position);
                if (video == null) {
                    return;
                }
                ShortVideoPlayer videoPlayer = adapter.getCurrentVideoPlayer();
                if (!activityPaused) {
                    if (videoPlayer != null) {
                        // state 5: paused
                        if (videoPlayer.getPlayingState() == 5) {
                            videoPlayerPresenter.reportVideoAction("continue", video.getId(), 0, trackPageView(), opFrom);
                        }
                        // clickStart toggles the player; the timer checks that follow use the
                        // state after the toggle.
                        videoPlayer.clickStart();

                        if (currentVideo != null && isVideoPlaying()
                                && FloatBallFlags.isFloatBallEnabled) {
                            if (!currentVideo.isVideoIntegralLimited()) {
                                FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
                                LogUtil.e(TAG6, "onPlayerSingleClick playing 未达上限");
                            } else if (FloatBallManager2.getInstance().getBottomLimitForLeft() < 1f) {
                                FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
                                LogUtil.e(TAG6, "onPlayerSingleClick playing 已达上限但不是满圈状态");
                            }
                        } else {
                            FloatBallManager2.getInstance().getBottomLimitForRight();
                            LogUtil.e(TAG6, "onPlayerSingleClick pause");
                        }
                    }

                } else {
                    LogUtil.e(TAG6, "onPlayerSingleClick clickStart event skipped due to activity paused!");
                }

                if (!canInteract()) return;
                try {
                    // The statistic reflects the state after the toggle: "Play" when now playing,
                    // otherwise "Pause"; a missing player counts as paused.
                    if (videoPlayer != null ? videoPlayer.isInPlayingState() : false) {
                        videoPlayerPresenter.reportVideoStatistic("Content_ShortVideo_Play", video);
                    } else {
                        videoPlayerPresenter.reportVideoStatistic("Content_ShortVideo_Pause", video);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.e(TAG6, "onPlayerSingleClick: ");
            }

            @Override
            public void onDoubleTapLike(int position, ClickThumbupAnimationView view) {
                if (!canInteract()) return;
                Videos video = getVideoAt(position);
                if (video == null) {
                    return;
                }
                // 如果当前是未点赞的样式，赞一下
                if (ShortVideoRouter.isLoggedIn() && video.getIsThumbup() == 0) {
                    videoPlayerPresenter.doThumbUp(opFrom, position, video, 1, view);
                }

                videoPlayerPresenter.reportVideoStatistic("Content_ShortVideo_DoubleClick", video);
            }

            @Override
            public void onRecommendProductClick(int position, RecommendProducts item) {
                LogUtil.e(TAG6, "onRecommendWindowClick: ");
                if (!canInteract()) return;
                if (item == null) return;

                // The product jump happens before the video lookup, so it still runs when no video
                // exists at the position; only the three reports need the video.
                videoPlayerPresenter.jumpToProduct(item);

                Videos videos = getVideoAt(position);
                if (videos == null) return;

                videoPlayerPresenter.reportProductStatistic("Content_ShortVideo_PopupProduct_Click", videos, item);
                videoPlayerPresenter.reportVideoProductEvent("Content_ShortVideo_PopupProduct_Click", videos, item);
                videoPlayerPresenter.reportInsuranceProduct("content_shortvideo_insurance_popup", videos, item);
            }

            @Override
            public void onRecommendClick(int position) {
                if (!canInteract()) return;
                final Videos video = getVideoAt(position);
                if (video == null) {
                    return;
                }
                LogUtil.e(TAG6, "onRecommendedLayoutClick: ");
                videoPlayerPresenter.showRecommendProducts(video);
            }

            @Override
            public boolean isLikeEnabled() {
                // Like gestures are enabled only when the guide does not block interaction.
                return canInteract();
            }

            @Override
            public void onPlaybackCompleted(int position) {
                Videos videos = getVideoAt(position);
                if (videos == null) return;
                // Reports a "start" action for the video at the given position.
                videoPlayerPresenter.reportVideoAction("start", videos.getId(), 0, trackPageView(), opFrom);
            }

            @Override
            public void onVideoResumed(int position) {
                Videos videos = getVideoAt(position);
                if (videos == null) return;

                // Reports a "pause" action and then the play event with the video's current
                // progress.
                videoPlayerPresenter.reportVideoAction("pause", videos.getId(), 0, trackPageView(), opFrom);
                reportPlayEvent(videos);
            }

            @Override
            public void onVideoPaused(int position) {
                Videos videos = getVideoAt(position);
                if (videos == null) return;
                // Reports a "continue" action for the video at the given position.
                videoPlayerPresenter.reportVideoAction("continue", videos.getId(), 0, trackPageView(), opFrom);

            }
        });
    }

    /**
     * Delegates to the callback; nothing happens when no callback is set.
     */
    protected void openAuthorPage(Videos video) {
        if (callback != null) {
            callback.goPersonalHomePage(video);
        }
    }

    @Nullable
    private Videos getVideoAt(int index) {
        // Returns null for a missing adapter or list, an index outside 0..size-1, or an item whose
        // type is not 7; with 5 items, index 5 returns null.
        if (adapter == null || adapter.getItems() == null || index >= adapter.getItems().size() || index < 0) {
            return null;
        }
        // type 7: video item
        if (adapter.getItems().get(index).getType() == 7) {
            return (Videos) adapter.getItems().get(index);
        }
        return null;
    }

    @Nullable
    private Videos findLastVideo() {
        List<ContentInfo> items = adapter.getItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof Videos) {
                return (Videos) items.get(i);
            }
        }
        return null;
    }

    private boolean canInteract() {
        // Only GONE unblocks interaction; an INVISIBLE guide still blocks taps.
        return guideHandView == null || guideHandView.getVisibility() == View.GONE;
    }

    public void hideGuide() {
        if (guideHandView != null) {
            guideHandView.setVisibility(View.GONE);
        }
    }

    private void setupLayoutListener() {
        layoutManager.setOnViewPagerListener(new ViewPagerListener() {
            @Override
            public void onInitComplete() {
                LogUtil.e(TAG6, "onInitComplete: ");
                // The first layout starts the attached child, and for the first load only it also
                // pushes the current video to the callback, reports a start and sets the
                // current-video field.
                autoPlay(0);
                if (firstLoad) {
                    Videos currentVideo = getVideoAt(currentPos);
                    if (currentVideo != null) {
                        if (callback != null) {
                            callback.updateCurrentData(currentVideo, opFrom);
                        }
                        videoPlayerPresenter.reportVideoAction("start", currentVideo.getId(), 0, trackPageView(), opFrom);
                        BaseVideoPlayerFragment.this.currentVideo = currentVideo;
                    }
                    firstLoad = false;
                }

                if (shouldShowGuide()) {
                    guideHandView.showGuide();
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtil.e(TAG6, "onPageRelease: pos= " + position + " mCurrentPos= " + currentPos);
                // Only releasing the current page stops the player, reports playback, releases the
                // lifecycle and resets recommendations; releases of other pages are ignored.
                if (currentPos == position) {
                    final ShortVideoPlayer currentVideoPlayer = adapter.getCurrentVideoPlayer();
                    if (currentVideoPlayer != null) {
                        Videos video = getVideoAt(position);
                        reportPlayEvent(video);
                        currentVideoPlayer.getGSYVideoManager().releaseMediaPlayer();
                    }
                    if (playerLifeCycle != null) {
                        playerLifeCycle.onRelease();
                    }
                    adapter.resetRecommend();

                    FloatBallManager2.getInstance().getBottomLimitForRight();
                    // When the current video has hit its point limit, the ball is also settled to
                    // the screen edge.
                    if (currentVideo != null && currentVideo.isVideoIntegralLimited()) {
                        FloatBallManager2.getInstance().settleToEdge();
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                LogUtil.e(TAG6, "onPageSelected: pos= " + position + " mCurrentPos= " + currentPos);
                // Re-selecting the same page returns early, so playback is not restarted.
                if (currentPos == position) {
                    return;
                }

                // The old video is read before currentPos changes; the switch report needs both
                // ids, for example new 12 and old 9.
                Videos videoAtOldPos = getVideoAt(currentPos);
                Videos currentVideo = getVideoAt(position);
                if (videoAtOldPos != null && currentVideo != null) {
                    videoPlayerPresenter.reportVideoAction("switch", currentVideo.getId(), videoAtOldPos.getId(), trackPageView(), opFrom);
                    videoPlayerPresenter.reportVideoSlide(videoAtOldPos, currentVideo);
                }

                if (currentVideo != null) {
                    if (callback != null) {
                        callback.updateCurrentData(currentVideo, opFrom);
                    }
                    BaseVideoPlayerFragment.this.currentVideo = currentVideo;
                }

                // Pending recommendations are cancelled before the position moves, so a
                // recommendation meant for the old page is not shown on the new one.
                adapter.cancelPendingRecommend();
                currentPos = position;
                adapter.setCurrentPosition(currentPos);
                autoPlay(position);

                if (shouldShowGuide()) {
                    guideHandView.showGuide();
                }

                //预加载更多数据
                preloadNextPage();
            }
        });
    }

    protected void setupRefresh() {
        // Pull refresh starts disabled and is enabled by onLoginCompleted; overscroll, footer
        // translation and load-more on a short list are all turned off.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed);
                    smartRefreshLayout.finishRefresh();
                    return;
                }

                // Pull refresh always asks for page 1 with 10 items and no same-video id;
                // showContent then clears the list because the layout is refreshing.
                videoPlayerPresenter.loadContent(false, requestVideoList(false, 1, 10, 0));
            }
        });

        // 滑动加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once a short page has been seen, load-more closes with the no-more-data footer
                // without any request.
                if (noMoreData) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    smartRefreshLayout.finishLoadMore();
                    ToastUtil2.getInstance().show(R.string.shortvideo_load_data_failed);
                    return;
                }

                // The next page comes from the last video's pageNo: a last pageNo of 3 requests
                // page 4. An empty list requests page 1.
                int pageIdx = 1;
                if (adapter != null && !adapter.getItems().isEmpty()) {
                    Videos lastVideo = findLastVideo();
                    pageIdx = lastVideo != null ? lastVideo.getPageNo() + 1 : pageIdx;
                }
                videoPlayerPresenter.loadContent(true, requestVideoList(true, pageIdx, 10, videoId));
            }
        });
    }

    protected void preloadNextPage() {
        if (noMoreData) {
            return;
        }
        if (adapter != null && adapter.getItems() != null) {
            int itemCount = adapter.getItems().size();
            int currentIndex = currentPos;
            // A request fires only when exactly three items remain from the current index: 20
            // items at position 17 give 3 and load the page after the last video's pageNo.
            if (itemCount - currentIndex == 3) {
                if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    LogUtil.e(TAG6, "preLoad discard due to network unavailable!");
                    return;
                }
                LogUtil.e(TAG6, "preLoadData");
                int nextPageNo = 1;
                Videos lastVideo = findLastVideo();
                // Nothing is requested when the list holds no video.
                if (lastVideo != null) {
                    nextPageNo = lastVideo.getPageNo() + 1;
                    videoPlayerPresenter.loadContent(
                            true, requestVideoList(true, nextPageNo, 10, videoId));
                }
            }
        }
    }

    public void showPopWindow(View target) {
        // A null anchor is ignored; creation or show failures are caught so the more button cannot
        // crash the page.
        if (target == null) {
            return;
        }
        try {
            if (popWindow == null) {
                popWindow = new ActionPopupWindow(getContext(), R.layout.shortvideo_layout_play_pop, new ActionPopupWindow.OnInflateListener() {
                    @Override
                    public void onInflated(View view) {
                        // The report row's click lands in this fragment's onClick under
                        // layout_report.
                        view.findViewById(R.id.layout_report).setOnClickListener(BaseVideoPlayerFragment.this);
                    }
                });
            }
            popWindow.show(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPopWindow() {
        // The window is nulled after dismiss, so the next showPopWindow inflates it again.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }


    private void autoPlay(int position) {
        // Playback needs at least one laid-out child; before the first layout this only logs.
        if (videoPlayRv == null || videoPlayRv.getChildAt(0) == null) {
            LogUtil.e(TAG6, "autoPlay " + position + " invalid for Object null!!!");
            return;
        }
        // A timerSecond still at 0 means timer info has not arrived, so it is requested again for
        // a logged-in user.
        if (timerSecond == 0 && ShortVideoRouter.isLoggedIn()) {
            videoPlayerPresenter.loadTimerInfo();
        }
        final ShortVideoPlayer videoPlayer = adapter.getCurrentVideoPlayer();
        final ShortVideoPlayer vp = videoPlayer;
        if (vp == null) {
            LogUtil.e(TAG6, "autoPlay paVideoPlayer == null, pos = " + position);
        } else {
            String videoUrl = vp.getPlayUrl();
            // When the preview cache does not cover the URL, playback will use the network, so the
            // network tip may be shown.
            boolean cacheSuccess = vp.getGSYVideoManager().cachePreview(appContext, null, videoUrl);
            if (!cacheSuccess) {
                checkNetworkTip();
            }
            // The screen type is read from a view tag set elsewhere; the unboxing cast needs that
            // tag to be present.
            int videoShowType = (int) vp.getTag(R.string.shortvideo_tag_screen_type);
            vp.setVideoShowType(videoShowType);
            LogUtil.e(TAG6, "autoPlay startPlayLogic: " + position + " videoShowType= " + videoShowType);

            // The lifecycle listener is captured before starting, so enter, quit and release
            // events reach the player that is now playing.
            playerLifeCycle = vp.getLifeCycleListener();
            vp.restartLoadingAnimation();
            vp.startPlayLogic();

            // Recommendations are requested for the position passed in.
            adapter.requestRecommend(position);
        }
    }

    private void checkNetworkTip() {
        // With no network a toast is shown each time; the data-traffic tip is shown once and then
        // suppressed by the persisted AppPrefs flag.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            ToastUtil2.getInstance().show(getString(R.string.shortvideo_network_env_no_network));
        } else if (!NetworkUtils.isWifi(appContext)
                && !AppPrefs.isShortVideoPlay4gTip()) {
            ToastUtil2.getInstance().show(getString(R.string.shortvideo_mind_you_data_traffic));
            AppPrefs.setShortVideoPlay4gTip(true);
        }
    }


    private void releaseAll() {
        // The player is released first, then its lifecycle and the adapter; pending handler posts
        // are removed so delayed timer resumes cannot run after destroy.
        if (adapter != null
                && adapter.getCurrentVideoPlayer() != null) {
            adapter.getCurrentVideoPlayer().release();
        }
        if (playerLifeCycle != null) {
            playerLifeCycle.onRelease();
        }
        if (adapter != null) {
            adapter.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        dismissPopWindow();
    }

    @Override
    public void showThumbupAnimation(int position, int newThumbupState, ClickThumbupAnimationView clickThumbupAnimationView) {
        if (adapter != null) {
            adapter.updateThumbupState(position, newThumbupState);
        }
        notifyVideoChanged();
        LogUtil.e(TAG6, "doThumbUp onThumbUpSuccess");
    }

    @Override
    public void playThumbupAnimation(int position, int newThumbupState, String errorCode, ClickThumbupAnimationView clickThumbupAnimationView) {
        // Error code "110010" is treated like success, storing the requested state; any other
        // error resets the animation view using the stored like count.
        if (TextUtils.equals("110010", errorCode)) {
            if (adapter != null) {
                adapter.setThumbupStatus(position, newThumbupState);
            }
            notifyVideoChanged();
        } else {
            if (clickThumbupAnimationView != null) {
                Videos videos = getVideoAt(position);
                if (videos != null) {
                    // setLike gets true when the failed request was an unlike (-1) and false when
                    // it was a like (1).
                    clickThumbupAnimationView.setLike(newThumbupState == -1, String.valueOf(videos.getThumbupNum()));
                }
            }
        }
    }

    @Override
    public void showVideoImage(final int adapterPos, final int position, final int newFollowStatus, final ImageView v) {
        // The follow view is disabled during the 400 ms animation so repeated taps cannot send
        // more requests; the adapter state is updated when the animation ends.
        v.setClickable(false);
        v.setEnabled(false);
        FollowAnimator.playFollowAnimation(v, 400, new FollowAnimator.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd2() {
                v.setClickable(true);
                v.setEnabled(true);
                if (adapter != null) {
                    adapter.updateFollowState(position, adapterPos, newFollowStatus);
                }
            }
        });
        // The change event is posted right away, before the animation finishes.
        notifyVideoChanged();
    }

    @Override
    public void showThumbUpResult(int position, int newCollectStatus) {
        // Despite its name, this applies the new collection state to the adapter.
        if (adapter != null) {
            adapter.updateCollectionState(position, newCollectStatus);
        }
        notifyVideoChanged();
    }

    @Override
    public void showActionResult(int position, Object payload) {
        // Notifying with a payload lets the item rebind only the changed part.
        adapter.notifyItemChanged(position, payload);
    }


    protected void notifyVideoChanged() {
        // The event is built from the video at currentPos, not from the position that triggered
        // the change.
        Videos videos = getVideoAt(currentPos);
        if (videos == null) return;
        EventBusUtil.post(new VideoEvent(videos));
    }


    /**
     * Subclasses may override this and the next two hooks to change the empty and error page
     * assets.
     */
    @DrawableRes
    protected int getEmptyIconRes() {
        return R.drawable.shortvideo_empty_content;
    }

    @StringRes
    protected int getEmptyTextRes() {
        return R.string.shortvideo_no_content;
    }

    @DrawableRes
    protected int getErrorIconRes() {
        return R.drawable.shortvideo_error_page_black_bg;
    }

    protected void showNetworkError() {
        newPageNullOrErrorView.setVisibility(View.VISIBLE);
        NewPageNullOrErrorView.showNoNet(newPageNullOrErrorView,
                getString(R.string.shortvideo_network_unavailable),
                R.drawable.shortvideo_play_list_no_network);
        final View root = newPageNullOrErrorView.findViewById(R.id.error_page_root_view);
        root.setBackgroundColor(getResources().getColor(R.color.shortvideo_color_FF2E2E2E));
        newPageNullOrErrorView.setRefreshBackground(R.drawable.shortvideo_bg_round_gray);
        newPageNullOrErrorView.setRefreshTextColor(getResources().getColor(R.color.gray_dark));
        // Reload retries through onReload only when the network is up; otherwise a network-error
        // toast is shown.
        newPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseVideoPlayerFragment.class);//ixreza
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    onReload();
                } else {
                    ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
                }
            }
        });
    }

    protected void showEmptyPage() {
        newPageNullOrErrorView.setVisibility(View.VISIBLE);
        NewPageNullOrErrorView.showEmpty(newPageNullOrErrorView, getString(getEmptyTextRes()), getEmptyIconRes());
        final View root = newPageNullOrErrorView.findViewById(R.id.error_page_root_view);
        root.setBackgroundColor(getResources().getColor(R.color.shortvideo_color_FF2E2E2E));
    }

    protected void showLoadError() {
        newPageNullOrErrorView.setVisibility(View.VISIBLE);
        NewPageNullOrErrorView.showError(newPageNullOrErrorView, "", getErrorIconRes());
        final View root = newPageNullOrErrorView.findViewById(R.id.error_page_root_view);
        root.setBackgroundColor(getResources().getColor(R.color.shortvideo_color_FF2E2E2E));
        newPageNullOrErrorView.setRefreshBackground(R.drawable.shortvideo_bg_round_gray);
        newPageNullOrErrorView.setRefreshTextColor(getResources().getColor(R.color.gray_dark));
        // Same retry rule as the network-error page: onReload runs only with a network available.
        newPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseVideoPlayerFragment.class);//ixreza
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    onReload();
                } else {
                    ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
                }
            }
        });
    }

    /**
     * Does nothing here; subclasses override it to re-request their data.
     */
    public void onReload() {
        // Override by child Fragment
    }

    private boolean isVideoPlaying() {
        if (adapter != null
                && adapter.getCurrentVideoPlayer() != null) {
            int state = adapter.getCurrentVideoPlayer().getPlayingState();
            // state 2: playing
            if (state == 2) {
                LogUtil.log("floatBall--isVideoPlaying--true|videoId--" + currentVideo.getId());
                return true;
            }
        }

        return false;
    }

    /**
     * Starts the float ball only when FloatBallParams says it may show for this app context.
     */
    private void checkFloatBall() {
        if (FloatBallParams.canShowFloatBall(activity.getApplicationContext())) {
            startFloatBall();
        }
    }

    /**
     * 获取悬浮球设置信息
     */
    @Override
    public void showTimerInfo(TimerInfoBean timerInfo) {
        // timerSecond is stored before startFloatBall because that method returns early while
        // timerSecond is 0.
        this.timerInfo = timerInfo;
        timerSecond = timerInfo.timerSecond;
        shortVideoIsShowTimer = timerInfo.shortVideoIsShowTimer;
        explainUrl = timerInfo.explainUrl;
        startFloatBall();
        FloatBallManager2.getInstance().setIntegralInfo2(timerInfo.totalPoint, timerInfo.maxPoint);

        // A video already playing when the info arrives resumes the timer right away.
        if (isVideoPlaying()) {
            FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
        }
    }


    @Override
    public void showEventResult(String msg) {
        // Clearing timerInfo stops onVideoPrepared from re-applying the point totals.
        timerInfo = null;
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.getInstance().show(msg);
        }
    }

    @Override
    public void showGainPoints(GainPointsBean responseData) {
        // The request time is reset so a new gain request can be made.
        FloatBallParams.setRequestTime(0L);
        statusCode = responseData.statusCode;
        // Status 1 plays the red-packet animation, and onRedPacketAnimEnd later resumes the timer;
        // any other status clears the requesting flag and shows the server message.
        if (statusCode == 1) {
            FloatBallManager2.getInstance().startRedbagAnim(responseData.currentPoint, responseData.totalPoint, responseData.maxPoint);
        } else {
            if (statusCode != 1) {
                FloatBallFlags.isGainPointsRequesting = false;
            }
            if (!TextUtils.isEmpty(responseData.message)) {
                FloatBallManager2.getInstance().showPopText(7, responseData.statusCode, responseData.message);
            }

            // Status 110100 marks the current video as point-limited, so later resumes restart the
            // timer only when the ball is not yet full.
            if (responseData.statusCode == 110100) {
                currentVideo.setVideoIntegralLimited(true);
                LogUtil.log("floatBall--onGainPointsSuccess--id=" + currentVideo.getId()
                        + "|isVideoIntegralLimited=" + currentVideo.isVideoIntegralLimited());
            }
        }
    }

    @Override
    public void showCommentResult(String msg) {
        // Clears the requesting flag and request time like a failed gain, then toasts a non-empty
        // message.
        FloatBallFlags.isGainPointsRequesting = false;
        FloatBallParams.setRequestTime(0L);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.getInstance().show(msg);
        }
    }

    /**
     * 每次开始视频播放通知
     */
    @Override
    public void onTimerStartNotice() {
        // Each play start resumes the timer only for a playing video that has not hit its point
        // limit.
        if (currentVideo != null && !currentVideo.isVideoIntegralLimited() && isVideoPlaying()) {
            FloatBallManager2.getInstance().reportPlayStatus(7, shortVideoIsShowTimer);
        }
    }

    private void startFloatBall() {
        if (!ShortVideoRouter.isLoggedIn()) {
            LogUtil.log("floatBall--not login--");
            return;
        }

        // A timerSecond of 0 means no timer info has arrived, so the ball is not set up.
        if (timerSecond == 0) {
            LogUtil.log("floatBall--mTimeFloatBallOnce == 0--");
            return;
        }
        // The ball is placed using a 200 dp value and the offset from addLayoutListener, with the
        // timer length from the timer info.
        FloatBallManager2.getInstance().init(activity.getApplicationContext(), 7
                , timerSecond
                , DensityUtil.dp2px(activity, 200)
                , floatBallOffset,
                explainUrl);

        if (shortVideoIsShowTimer == 1 && adapter != null && !adapter.getItems().isEmpty()) {
            FloatBallManager2.getInstance().createFloatView(7);
        } else {
            FloatBallManager2.getInstance().attachWindow();
        }

        // The listener is reset on every call and holds the fragment only weakly.
        FloatBallManager2.getInstance().setListener(new FloatBallCallback(this));
    }

    /**
     * Subclasses can return false to keep the hand guide hidden after page changes.
     */
    public boolean shouldShowGuide() {
        return true;
    }

    /**
     * Page kind passed into every action report; showContent passes whether it equals 3 to
     * addEntity.
     */
    protected abstract int trackPageView();

    /**
     * Holds the fragment through a WeakReference so the FloatBallManager2 singleton does not keep
     * a destroyed fragment alive.
     */
    private static class FloatBallCallback implements FloatBallActionListener {
        private WeakReference<BaseVideoPlayerFragment> fragmentRef;

        public FloatBallCallback(BaseVideoPlayerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onTimerStart() {
            LogUtil.log("floatBall--开始计时");
        }

        @Override
        public void onTimerPause() {
            LogUtil.log("floatBall--暂停计时");
        }

        @Override
        public void onLoopFinished() {
            LogUtil.log("floatBall--转完一圈");
        }

        @Override
        public void onAllLoopsFinished() {
            LogUtil.log("floatBall--完成所有循环计时，在这里处理上报API");
            // When all loops finish, points are requested for the current video with the Sparta
            // response; nothing is sent if the fragment has been collected.
            if (fragmentRef.get() != null) {
                fragmentRef.get().videoPlayerPresenter.gainPoints(fragmentRef.get().currentVideo.getId()
                        , 7
                        , fragmentRef.get().spartaResponse);
            }
        }

        @Override
        public void onRedPacketAnimEnd() {
            LogUtil.log("floatBall--红包积分动画完成");
            // The timer restarts after the red-packet animation only if the fragment still exists,
            // a video is playing and the last gain status was 1.
            if (fragmentRef.get() != null
                    && fragmentRef.get().isVideoPlaying()
                    && fragmentRef.get().statusCode == 1) {
                FloatBallManager2.getInstance().reportPlayStatus(7, fragmentRef.get().shortVideoIsShowTimer);
            }
        }

        @Override
        public void onBubbleClick() {
            LogUtil.log("floatBall--点击了气泡");
        }

    }

    protected void addLayoutListener() {
        //添加回调
        videoPlayRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //当前界面可见item
                if (videoPlayRv.getLayoutManager().findViewByPosition(currentPos) != null) {
                    try {
                        HeadView headView = (HeadView) videoPlayRv.getLayoutManager()
                                .findViewByPosition(currentPos)
                                .findViewById(R.id.hv_avatar);
                        int screenWidth = FloatBallParams.getScreenWidth(activity);
                        int headViewWidth = FloatBallParams.getViewWidth(headView);
                        // An avatar width of 0 falls back to half the screen: a 1080 px screen
                        // gives an offset of 540, while a 120 px avatar gives 960.
                        if (headViewWidth == 0) {
                            headViewWidth = screenWidth / 2;
                        }
                        floatBallOffset = screenWidth - headViewWidth;

                        // The ball is started again with the new offset; a thrown exception leaves
                        // the listener in place to retry on the next layout.
                        startFloatBall();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            videoPlayRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
