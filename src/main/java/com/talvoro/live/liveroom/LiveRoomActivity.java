/*
 * Runs the live-room page: it asks the presenter for the room detail, then builds the player,
 * chat, marketing and end-of-stream views from the room status code in that detail. It keeps them
 * current from player callbacks, messages pushed over the chat connection and bus events.
 * Presenter results come back through the LiveRoomView callbacks, which store the detail and the
 * fields derived from it (liveStatus, liveId, agentId, allowChat) that most other methods read.
 * Static nested callbacks hold the activity through weak references and forward clicks and
 * messages into its private methods. Per-room state (dialogs, timers, flags, queued tasks) is
 * reset by releaseResources on destroy and when a new intent switches to a different room. Delayed
 * work runs on mainHandler, whose queue is cleared in onDestroy.
 */
package com.talvoro.live.liveroom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.calbedor.live.player.IPlayerCallback;
import com.calbedor.live.player.LivePlayerView;
import com.calbedor.live.player.LiveShow;
import com.calbedor.live.player.model.LiveRoomStatus;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.share.ShareData;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.common.event.ProgressCounter;
import com.pa.health.lib.common.event.ValueEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.CountdownTimer;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.talvoro.live.adapter.ProductRecommendAdapter;
import com.talvoro.live.bean.LiveAwardEntity;
import com.talvoro.live.bean.LiveHomeDetailBean;
import com.talvoro.live.bean.LiveOpenRedPacketBean;
import com.talvoro.live.bean.LiveProductRecommendEntity;
import com.talvoro.live.bean.LiveRedPacketEntity;
import com.talvoro.live.bean.LiveShareEntity;
import com.talvoro.live.bean.LiveSystemMessage;
import com.talvoro.live.bean.LiveUserRoleBean;
import com.talvoro.live.bean.LiveWordsValidateResultBean;
import com.talvoro.live.bean.StringTupleBean;
import com.talvoro.live.countdown.DensityUtils;
import com.talvoro.live.countdown.FloatWindowEvent;
import com.talvoro.live.countdown.FloatWindowManager;
import com.talvoro.live.countdown.LiveEventReporter;
import com.talvoro.live.countdown.LiveFloatConfig;
import com.talvoro.live.countdown.LivePermissionHelper;
import com.talvoro.live.countdown.LiveSensorsReporter;
import com.talvoro.live.countdown.LiveTextUtils;
import com.talvoro.live.countdown.OverlayPermissionHelper;
import com.talvoro.live.countdown.AudioFocusHelper;
import com.talvoro.live.countdown.WatermarkHelper;
import com.talvoro.live.dialog.LiveInputDialog;
import com.talvoro.live.dialog.RecommendProductDialog;
import com.talvoro.live.dialog.RedPacketResultDialog;
import com.talvoro.live.dialog.ShareDialog;
import com.talvoro.live.dialog.ShoppingCartDialog;
import com.talvoro.live.event.LiveFromH5GetLotteryIdEvent;
import com.talvoro.live.event.LiveFromH5GetLotteryTimeEvent;
import com.talvoro.live.event.LiveFromH5NotifyClickLotteryButtonEvent;
import com.talvoro.live.event.LiveFromH5NotifyWinnerEvent;
import com.talvoro.live.event.LiveSendMsgByLotteryEvent;
import com.talvoro.live.event.LiveTimestampEvent;
import com.talvoro.live.view.PAHAnchorInfoView;
import com.talvoro.live.view.PAHControlView;
import com.talvoro.live.view.PAHLiveChatListView;
import com.talvoro.live.view.PAHLiveRoomView;
import com.talvoro.live.view.PAHPlayerTipsView;
import com.talvoro.live.view.PHAPlayerControlBar;
import com.talvoro.live.widget.ActivityCountdownTimer;
import com.pajk.bd.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

@Route(path = "/live/liveShow", name = "直播主页面")
public class LiveRoomActivity extends BaseActivity<LiveRoomContract.LiveRoomPresenter> implements LiveRoomContract.LiveRoomView {

    /**
     * Main-thread handler for every delayed task on this page: the recommend dialog and its
     * auto-dismiss, the first like refresh, the canEnterRoom reset and the overlay check.
     * onDestroy clears its queue and sets it to null, which is why every post is guarded by a null
     * check.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    //房间号:
    @Autowired(name = "roomId", desc = "进入页面Id", required = true)
    protected String roomId;
    //um账号
    @Autowired(name = "waterMark", desc = "um账号")
    protected String waterMark;
    //来源
    @Autowired(name = "op_from", desc = "op_from")
    protected String opFrom;

    @BindView(R.layout.layout_credit_award_item_not_open_health_credit)
    LivePlayerView mLivePlayerView;

    @BindView(R.layout.layout_credit_award_item_promote_credit)
    RelativeLayout mLiveRoomEnd;//直播结束页
    @BindView(R.layout.layout_credit_award_item_credit_show)
    NewPageNullOrErrorView mNullOrErrorView;//错误页面

    @BindView(R.layout.insurance_dialog_trace_back)
    ImageView mIvAnchorView;//主播头像
    @BindView(R.layout.insurance_dialog_renewal_popup)
    ImageView mIvAddAttention;//关注图标

    @BindView(R.layout.insurance_layout_empty_record)
    ImageView mIvErrorClose;//错误退出
    @BindView(R.layout.insurance_fragment_present_list)
    ImageView mIvCloseBtn;//关闭按钮
    @BindView(R.layout.robot_media_left)
    RecyclerView mRvRecommendView;// 推荐产品列表
    @BindView(R.layout.layout_loading_refresh_header)
    LinearLayout mLlAttentionEndpage;//关注
    @BindView(R.layout.live_chat_forbidden_dialog)
    LinearLayout mLlGoHomeArea;//介绍

    @BindView(R.layout.template_module_item_type_finance_bottom)
    TextView mTvAnthorNick;//主播Nick
    @BindView(R.layout.template_module_item_type_health_sport_item)
    TextView mTvAttention;//关注

    /**
     * Container from which showLiveRoomViews takes the chat list, control and anchor info views.
     * It also receives red packet, lottery, like, count and notice updates.
     */
    @BindView(R.layout.talvoro_floor_mine_card_bag_and_my_present)
    PAHLiveRoomView pLiveRoomView;// 直播间包含View
    @BindView(com.talvoro.live.R.layout.layout_comm_center_image_dialog)
    ImageView mLiveRootLayout;// 背景图

    //私有变量
    private PAHPlayerTipsView playerTipsView;

    @BindView(com.talvoro.live.R.layout.picture_alert_dialog)
    PHAPlayerControlBar mPlayerControlBar;
    // lastPlayPosition: 开启小窗时的播放位置
    private long playPositionMillis, enterTimeMillis, lastPlayPosition = 0L;
    /**
     * resumePlayback remembers that onPause interrupted playback. redPacketOpening blocks a second
     * open request. messagesLoaded keeps notices from being added twice. attentionPending and
     * attentionFollowed carry a follow state from the bus until it is applied. allowChat mirrors
     * the send-danmu switch, and countdownActive is true while the like timer ticks.
     */
    private boolean attentionFollowed, attentionPending, countdownActive, allowChat, redPacketOpening, messagesLoaded, loggedIn, resumePlayback;

    /**
     * recommendDelay and shopCloseTimeMillis are milliseconds derived from second values in the
     * detail or a pushed product. liveStatus and playState hold the room status code and the last
     * player state that the switch statements branch on. playerHeight is a dp value, and likeCount
     * is the batch of like taps not yet uploaded.
     */
    private int userRoleType, playState,
            recommendDelay = 0,
            shopCloseTimeMillis = 0,
            shopCloseType,
            currentLikeCount = 0,
            agentId = 0,
            liveId = 0,
            liveStatus,
            playerHeight = 200,
            likeCount;
    /**
     * trackingId is set when an entry is reported and cleared after the matching quit, so being
     * null means no entry is open. currentRoomId is the room that entry belongs to, compared with
     * roomId in onNewIntent. roomStatusName is the last player status name and goes with most
     * tracking calls.
     */
    private String deviceId = "", trackingId = null, userNickname, phoneNumber = "", roomStatusName = "", currentRoomId;

    /**
     * Set to false for one second after this page opens another page or the login prompt; while it
     * is false, reportEnterQuit ignores floating-window events.
     */
    private boolean canEnterRoom = true;

    /**
     * Latest detail from onLoadLiveHomeDetailSuccess. Most methods read it directly, so they
     * assume a detail has already been loaded.
     */
    private LiveHomeDetailBean liveDetail;
    private LiveShareEntity shareEntity;
    /**
     * First entry of the detail's recommend list, or the product from the latest push;
     * showRecommendDialog reads it at the moment it runs.
     */
    private LiveProductRecommendEntity recommendEntity;
    /**
     * Packet and award data come from the detail first and are replaced by pushed messages;
     * releaseResources clears both.
     */
    private LiveRedPacketEntity redPacketEntity;
    private LiveAwardEntity awardEntity;
    private PAHControlView controlView;
    private PAHLiveChatListView commentListView;
    private PAHAnchorInfoView anchorInfoView;
    private StringTupleBean statisticsBean;

    /**
     * Dialogs are created on first use and reused. releaseResources dismisses each one and nulls
     * its field, so the next room builds fresh ones.
     */
    private ShoppingCartDialog shoppingCartDialog;//购物车弹窗
    private RecommendProductDialog countdownRedPacketDialog;//推荐商品弹窗
    private ProductRecommendAdapter recommendAdapter;
    /**
     * Restarted on every like tap, so the batch is uploaded only after five seconds without a tap.
     */
    private CountdownTimer likeCountTimer;
    /**
     * One-minute timer started when a logged-in user enters an ongoing room; its finish reports
     * the second task stage.
     */
    private ActivityCountdownTimer countdownTimer;
    private RedPacketResultDialog redPacketDialog;
    private LiveInputDialog chatInputDialog;

    @Override
    protected int getlayoutId() {
        return com.talvoro.live.R.layout.live_activity_player_room;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter reports back through the LiveRoomView methods this activity implements.
        return new LivePresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        DensityUtils.applyImmersiveMode(this);
        // Login state is read once here and later set to true by a PayloadEvent. For guests,
        // phoneNumber stays empty and is sent empty with the detail and red packet requests.
        loggedIn = LiveCallbackManager.isLiveRoomActive();
        if (loggedIn && LiveCallbackManager.getCurrentUser() != null) {
            phoneNumber = LiveCallbackManager.getCurrentUser().getPhone();
        }
        deviceId = LiveCallbackManager.getLiveRoomId(this);
        // First detail request; everything else on the page is built from its callback.
        loadLiveDetail();
    }

    @Override
    public void initData() {
        super.initData();
        // A room id that LiveTextUtils.isNumeric rejects shows a toast and closes the page.
        if (!LiveTextUtils.isNumeric(roomId)) {
            ToastUtil2.getInstance().show(getString(com.talvoro.live.R.string.live_enter_room_check_null_tips));
            finishActivity();
        }
        // Recorded as the room of the current entry, so onNewIntent can tell a different room from
        // the same one.
        currentRoomId = roomId;
        // A non-empty waterMark extra is drawn over the page.
        if (!TextUtils.isEmpty(waterMark)) {
            showGuide();
        }
    }

    private void loadLiveDetail() {
        // Shows the loading view, which the success callback hides. The first load, the error-page
        // reload, the reload after login and a room switch all come through here.
        showLoadingView(true);
        mPresenter.loadLiveHomeDetail(roomId, phoneNumber, opFrom, deviceId);
    }


    /**
     * 初始化直播间信息
     */
    private void showLiveRoomViews() {
        // Hides the end page and shows the player and room overlay, which the end state and the
        // error page hide.
        mLiveRoomEnd.setVisibility(View.GONE);
        mLivePlayerView.setVisibility(View.VISIBLE);
        pLiveRoomView.setVisibility(View.VISIBLE);
        // initPlayer runs before the views are read because it creates playerTipsView. The pause
        // state, which handleRoomStatus applies right after, needs that view.
        initPlayer();
        // These views are fetched only here. applyLiveDetail and bindPlayerCallbacks read them
        // afterwards, so they stay unset on a first load with a status that skips this method.
        commentListView = pLiveRoomView.getCommentListView();
        controlView = pLiveRoomView.getControlView();
        anchorInfoView = pLiveRoomView.getAnchorInfoView();
        // Replays get no chat connection; applyLiveDetail also keeps the list hidden for them.
        if (commentListView != null && !isReplay()) {
            commentListView.connect2(liveDetail.getLiveCode(), liveDetail.getLiveId());
        }
        mPlayerControlBar.setRotateVisibility(liveDetail.getMobileDirection());
        // With getMobileDirection true, the player gets fixed-height params from buildPlayerParams
        // with playerHeight 200 and a 20dp control margin. Otherwise the player uses aspect mode
        // 2, and the margin is 60dp for replays and 20dp otherwise.
        if (liveDetail.getMobileDirection()) {
            mLivePlayerView.setLayoutParams(DensityUtils.buildPlayerParams(getContext(), playerHeight));
            controlView.setViewMarginTop(DensityUtils.dpToPx(getContext(), 20f));
        } else {
            mLivePlayerView.setDisplayAspectRatio(2);
            if (isReplay()) {
                controlView.setViewMarginTop(DensityUtils.dpToPx(getContext(), 60f));
            } else {
                controlView.setViewMarginTop(DensityUtils.dpToPx(getContext(), 20f));
            }
        }
        loadPortraitBackground();
    }

    private void initPlayer() {
        // Configures the player SDK and stream from the current detail each time the room views
        // are shown, so a room switch applies the new stream settings.
        LiveShow.init(LiveFloatConfig.getSdkId(), LiveFloatConfig.getSdkKey(), LiveFloatConfig.getEnvValue(), LiveFloatConfig.getEnvValue());
        mLivePlayerView.setUrlType(liveDetail.getStreamType());
        mLivePlayerView.setDelayTime(liveDetail.getStreamDelayTime());
        mLivePlayerView.setLiveRoomId(liveDetail.getLiveCode(), liveDetail.getLiveId());
        playerTipsView = new PAHPlayerTipsView(getContext());
        mLivePlayerView.addView(playerTipsView);
    }

    /**
     * Branches on liveStatus. 1 shows a not-started toast and closes the page. 2 and 3 build the
     * live views and hide the control bar, and 3 also shows the retry tip. 4 shows only the end
     * page. 5 builds the views in replay mode. Any other value changes no view.
     */
    private void handleRoomStatus() {
        switch (liveStatus) {
            case 1:
                ToastUtil2.getInstance().show(getString(com.talvoro.live.R.string.live_no_start_tips));
                finishActivity();
                break;
            case 2:
                showLiveRoomViews();
                applyLiveDetail();
                setControlBarVisible(false);
                // Bound after showLiveRoomViews because it reads commentListView, which is fetched
                // there.
                bindPlayerCallbacks();
                break;
            case 3:
                showLiveRoomViews();
                applyLiveDetail();
                onLiveRoomPause();
                setControlBarVisible(false);
                bindPlayerCallbacks();
                break;
            case 4:
                // Status 4 never builds the live views or binds callbacks; the end page needs only
                // liveDetail and its own views.
                onLiveRoomComplete();
                break;
            case 5:
                showLiveRoomViews();
                applyLiveDetail();
                onLiveRoomReplay();
                bindPlayerCallbacks();
                break;
            default:
                break;
        }
        LogUtil.d("LiveRoomActivity", "进入直播间房间状态 = " + liveStatus);
    }

    private void applyLiveDetail() {
        if (liveDetail.getShare() != null) {
            shareEntity = liveDetail.getShare();
        }
        // Only the first recommended product is kept for the timed dialog.
        if (liveDetail.getRecommend() != null && liveDetail.getRecommend().size() > 0) {
            recommendEntity = liveDetail.getRecommend().get(0);
        }
        // Shop times arrive in seconds. A begin time of 3 gives recommendDelay 3000 ms before the
        // first recommend dialog, and a close time of 5 gives 5000 ms before auto-dismiss when
        // shopCloseType is 1.
        if (liveDetail.getShop() != null) {
            pLiveRoomView.setControlCount(liveDetail.getShop().getShoppingNum());
            recommendDelay = liveDetail.getShop().getShopBeginTime() * 1000;
            shopCloseTimeMillis = liveDetail.getShop().getShopCloseTime() * 1000;
            shopCloseType = liveDetail.getShop().getShopCloseType();
        }
        if (liveDetail.getMsgList() != null && liveDetail.getMsgList().size() > 0) {
            // The flag keeps a reload of the same room, for example after login, from appending
            // the notices a second time; releaseResources resets it for a new room.
            if (!messagesLoaded) {
                pLiveRoomView.addNoticeMessages(liveDetail.getMsgList());
                messagesLoaded = true;
            }
        }
        if (liveDetail.getRedEnvelope() != null) {
            redPacketEntity = liveDetail.getRedEnvelope();
        }
        if (liveDetail.getAward() != null) {
            awardEntity = liveDetail.getAward();
        }
        // The chat list is visible only when the detail enables danmu and the room is not a
        // replay.
        commentListView.setVisibility(liveDetail.getIsDanmu() && !isReplay() ? View.VISIBLE : View.GONE);
        controlView.setLikeViewVisibility(liveDetail.getIsThumbup());
        controlView.setCartVisibility(liveDetail.getIsShop());
        controlView.setShareVisibility(liveDetail.getIsShare());
        // Chat items are clickable per the detail's room-management flag; onLoadUserRoleSuccess
        // later overrides this with the user's own permission.
        pLiveRoomView.setChatListItemCanClick(liveDetail.getIsRoomManagement());
        controlView.setShareHuodongTips(liveDetail.getShareTips());
        pLiveRoomView.setControlState(liveDetail.getThumpupNum(), false);
        pLiveRoomView.setAnchorCount(liveDetail.getOnlineNum());
        anchorInfoView.setAnchorInfo(liveDetail.getAgent());
        // Sets the input hint now that a detail exists; a later role load sets it again.
        refreshChatInput();
        // The initial like count is animated 500 ms later. The try block means a failure there is
        // only printed.
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshLikeState(false, liveDetail.getThumpupNum());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * Each listener holds this activity weakly; every call to this method creates new listener
     * objects.
     */
    private void bindPlayerCallbacks() {
        mLivePlayerView.setPlayerCallback(new PlayerCallback(this));
        pLiveRoomView.setOnLiveRoomClickListener(new RoomViewCallback(this));
        commentListView.setOnReceiveMessageListener(new ChatListCallback(this));
        mPlayerControlBar.setUserControlListener(new PlayerControlCallback(this));
    }


    /**
     * 暂停状态
     */
    private void onLiveRoomPause() {
        // Without the tips view there is nothing to show, because the room views were never built.
        if (playerTipsView == null) {
            return;
        }
        playerTipsView.hideLoading();
        playerTipsView.hideError();
        playerTipsView.showRetry();
        // Tapping the retry tip only restarts playback; the error tip below also restarts status
        // polling.
        playerTipsView.setOnTipClickListener(new PAHPlayerTipsView.TipClickListener() {
            @Override
            public void onTipClick() {
                startPlay();
            }
        });
        LogUtil.d("LiveRoomActivity", ">>>>>直播暂停---onLiveRoomPause");
    }

    /**
     * 直播结束
     */
    private void onLiveRoomComplete() {
        // Needs the detail and every end-page view; if any is missing, only the log line runs.
        if (liveDetail != null && mLiveRoomEnd != null && mLivePlayerView != null && pLiveRoomView != null && mTvAnthorNick != null) {
            mLiveRoomEnd.setVisibility(View.VISIBLE);
            mLivePlayerView.setVisibility(View.GONE);
            pLiveRoomView.setVisibility(View.GONE);
            mTvAnthorNick.setText(liveDetail.getAgent().getNick());

            setControlBarVisible(false);
            loadPortraitBackground();
            // Passing false routes the returned list to recommendAdapter in
            // onLoadLiveRecommendProductListSuccess, not to the cart dialog.
            mPresenter.loadLiveRecommendProductList(roomId, opFrom, false);
            ImageLoader.getInstance().loadImage(this, liveDetail.getAgent().getAvatar(), mIvAnchorView, com.talvoro.live.R.mipmap.icon_default_avator);
            // The adapter and all end-page listeners are rebuilt each time the end page is shown.
            mRvRecommendView.setLayoutManager(new LinearLayoutManager(getContext()));
            recommendAdapter = new ProductRecommendAdapter(getContext(), com.talvoro.live.R.layout.live_dialog_shopping_cart_item, 2);
            mRvRecommendView.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // ClickGuard drops rapid repeated taps.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Guests tapping a product that requires login get the login prompt. Otherwise
                    // the link opens with needRestore false, so no floating player follows, and
                    // with the fixed status "STATUS_OVER". Type 1 products are tracked by id and
                    // others by link; the trailing 2 matches the cart dialog, where the pushed
                    // dialog sends 1.
                    LiveProductRecommendEntity entity = (LiveProductRecommendEntity) adapter.getItem(position);
                    if (entity != null && !TextUtils.isEmpty(entity.getAppJumpLink())) {
                        if (!loggedIn && entity.getShopForceLogin()) {
                            launchAwakeDialog(false);
                        } else {
                            openJumpLink(entity.getAppJumpLink(), entity.getId(), "Content_Live_ShopCart_RecommendClick", false, "STATUS_OVER");
                        }
                        //商品点击埋点
                        if (entity.getRecommendType() == 1) {
                            LiveSensorsReporter.trackProductClick("content_toutiaolive_detail_product_click", statisticsBean, roomStatusName, String.valueOf(entity.getId()), 2);
                        } else {
                            LiveSensorsReporter.trackProductClick("content_toutiaolive_detail_product_click", statisticsBean, roomStatusName, entity.getAppJumpLink(), 2);
                        }
                    }
                }
            });
            mIvCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LiveRoomActivity.class);
                    finishActivity();
                }
            });
            mLlAttentionEndpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LiveRoomActivity.class);
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // The report label is chosen from the attention state held before the change
                    // request returns.
                    requestAttention(false);
                    LiveEventReporter.reportContentSummary(liveDetail.isAttentioned() ? getResources().getString(com.talvoro.live.R.string.live_attention_cancel) : getResources().getString(com.talvoro.live.R.string.live_attention_do), agentId, liveId, opFrom, "Content_Live_End_Attention");
                }
            });
            mLlGoHomeArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LiveRoomActivity.class);
                    openUri(LiveTextUtils.buildShortVideoUri(opFrom, agentId, liveId), false);
                    LiveEventReporter.reportContentSummary("", agentId, liveId, opFrom, "Content_Live_End_Introduce");
                }
            });
            // A landscape-capable room still in portrait is laid out through toggleFullScreen, and
            // any floating player is dismissed.
            autoToggleFullScreen();
            clearPlayerWindow();
        }
        LogUtil.d("LiveRoomActivity", ">>>>>>直播结束---onLiveRoomComplete");
    }

    /**
     * 回放状态
     */
    private void onLiveRoomReplay() {
        // Replay shows the control bar with seeking enabled and hides the chat input; the bar is
        // given the player view.
        mLiveRoomEnd.setVisibility(View.GONE);
        mLivePlayerView.setVisibility(View.VISIBLE);
        pLiveRoomView.setVisibility(View.VISIBLE);
        mPlayerControlBar.setPlayerView(mLivePlayerView);
        if (playerTipsView != null) {
            playerTipsView.hideRetry();
        }
        controlView.setChatInputVisibility(false);
        setControlBarVisible(true);
        mPlayerControlBar.setSeekEnabled(true);
        LogUtil.d("LiveRoomActivity", ">>>>>>直播回放---onLiveRoomReplay");
    }

    /**
     * 错误状态
     */
    private void onLiveRoomError() {
        if (playerTipsView == null) {
            return;
        }
        playerTipsView.hideLoading();
        playerTipsView.hideRetry();
        playerTipsView.showError();
        // Retry restarts playback and room status polling.
        playerTipsView.setOnTipClickListener(new PAHPlayerTipsView.TipClickListener() {
            @Override
            public void onTipClick() {
                startPlay();
                startLiveStatusLooper();
            }
        });
        LogUtil.d("LiveRoomActivity", ">>>>>>播放错误---onLiveRoomError");
    }

    /**
     * 更新控制条
     */
    private void updateControlBar() {
        if (mPlayerControlBar == null) {
            return;
        }
        // Runs only for replays, driven by the last player state. 3 and 6 reset the progress
        // display and start its timer. 7 stops the timer with background flags (true, true). -1, 4
        // and 8 stop it with (true, false). 5 hides the bar, and other states change nothing.
        switch (playState) {
            case 3:
            case 6:
                mPlayerControlBar.showInitialProgress();
                mPlayerControlBar.setControlStatueBarBg(false, false);
                setControlBarVisible(true);
                mPlayerControlBar.startProgressTimer();
                break;
            case 7:
                setControlBarVisible(true);
                mPlayerControlBar.setControlStatueBarBg(true, true);
                mPlayerControlBar.stopProgressTimer();
                break;
            case -1:
            case 4:
            case 8:
                setControlBarVisible(true);
                mPlayerControlBar.setControlStatueBarBg(true, false);
                mPlayerControlBar.stopProgressTimer();
                break;
            case 5:
                setControlBarVisible(false);
                mPlayerControlBar.stopProgressTimer();
                break;
            default:
                break;
        }
    }

    private void setControlBarVisible(boolean b) {
        mPlayerControlBar.setControlBarVisibility(b);
    }

    //刷新红包元素
    private void refreshRedPacket() {
        // Skipped when no packet has arrived. Any result dialog is closed and dropped so the next
        // opened packet gets a new one, and the room view is released before the new packet data
        // is set.
        if (redPacketEntity != null && pLiveRoomView != null) {
            if (redPacketDialog != null) {
                redPacketDialog.dismiss();
                redPacketDialog = null;
            }
            pLiveRoomView.release();
            pLiveRoomView.setRedPacketData(redPacketEntity);
        }
    }

    //刷新抽奖元素
    private void refreshAward() {
        // The award data goes to the room view together with opFrom.
        if (awardEntity != null && pLiveRoomView != null) {
            pLiveRoomView.setLotteryData(awardEntity, opFrom);
        }
    }

    @Override
    public void onLoadLiveHomeDetailSuccess(LiveHomeDetailBean liveHomeDetailBean) {
        // Both the error page and any tips left from a previous attempt are cleared before the new
        // detail is applied.
        if (mNullOrErrorView != null) {
            mNullOrErrorView.setVisibility(View.GONE);
        }
        if (playerTipsView != null) {
            playerTipsView.hideAll();
        }
        // These fields must be set before handleRoomStatus, which branches on liveStatus and reads
        // liveDetail throughout.
        liveDetail = liveHomeDetailBean;
        liveStatus = liveDetail.getLiveStatus();
        allowChat = liveDetail.getIsSendDanmu();
        liveId = liveDetail.getId();
        agentId = liveDetail.getAgentId();
        handleRoomStatus();
        // Must run after handleRoomStatus, because applyLiveDetail inside it fills redPacketEntity
        // and awardEntity.
        refreshRedPacket();
        refreshAward();
        showLoadingView(false);

        // recommendEntity is also filled by applyLiveDetail; when present, the dialog appears
        // after recommendDelay ms.
        if (recommendEntity != null) {
            scheduleRecommendDialog();
        }
        refreshAttentionState(liveDetail.isAttentioned());
        // statisticsBean must exist before the entry event below and every later tracking call.
        buildStatistics();
        LiveSensorsReporter.trackLiveStatusCode("content_toutiaolive_detail_enter", statisticsBean, liveStatus);
        // Start of the visit; the quit handler tracks the time elapsed since then as the duration.
        enterTimeMillis = System.currentTimeMillis();
        // A logged-in viewer of an ongoing room (status 2 or 3) reports task stage 1 now and stage
        // 2 when the 60-second timer finishes.
        if (isLiveOngoing() && loggedIn) {
            mPresenter.finishLiveTask(roomId, 1, deviceId, phoneNumber);
            startCountdownTimer();
        }
        // The role load supplies the nickname, role type and chat-item permission for this user.
        if (loggedIn) {
            mPresenter.loadUserRole(String.valueOf(agentId));
        }
        LogUtil.d("LiveRoomActivity", "*****直播间详情接口--成功");
    }

    @Override
    public void onLoadLiveHomeDetailFailed(String msg) {
        // The error page replaces all content only when both of its views are bound; the toast
        // shows either way. Reload repeats the full detail request.
        if (mNullOrErrorView != null && mIvErrorClose != null) {
            mNullOrErrorView.setVisibility(View.VISIBLE);
            mLiveRoomEnd.setVisibility(View.GONE);
            mLivePlayerView.setVisibility(View.GONE);
            pLiveRoomView.setVisibility(View.GONE);
            mNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LiveRoomActivity.class);
                    loadLiveDetail();
                }
            });
            mIvErrorClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LiveRoomActivity.class);
                    finishActivity();
                }
            });
        }
        ToastUtil2.getInstance().show(msg);
        LogUtil.d("LiveRoomActivity", "*****直播间详情接口--失败");
    }

    @Override
    public void onLoadLiveRecommendProductListSuccess(List<LiveProductRecommendEntity> productList, boolean isShowShoppingCart) {
        // The cart badge takes the list size in both cases. true comes from the cart button and
        // the cart reload, false from the end page; if the target does not exist yet, the list is
        // not shown.
        pLiveRoomView.setControlCount(productList.size());
        if (isShowShoppingCart) {
            if (shoppingCartDialog != null) {
                shoppingCartDialog.setProducts(productList);
            }
        } else {
            if (recommendAdapter != null) {
                recommendAdapter.setNewData(productList);
            }
        }
        LogUtil.d("LiveRoomActivity", "*****购物车列表接口--成功");
    }

    @Override
    public void onLiveWordsValidateSuccess(LiveWordsValidateResultBean resultBean, String msg) {
        // Accepted text is sent over the chat connection under the role nickname when the role
        // load supplied one, and under the detail's user nick otherwise. A rejection toasts the
        // server's words when present. The last tracking argument is 1 for sent and 2 for
        // rejected.
        if (resultBean.getResult()) {
            if (!TextUtils.isEmpty(userNickname)) {
                commentListView.sendChatMessage(msg, liveDetail.getLiveOpenid(), userNickname, userRoleType);
            } else {
                commentListView.sendChatMessage(msg, liveDetail.getLiveOpenid(), liveDetail.getUserNick(), userRoleType);
            }
            LiveSensorsReporter.trackComment("content_toutiaolive_detail_comment_sumbit", statisticsBean, roomStatusName, msg, 1);
        } else {
            if (!TextUtils.isEmpty(resultBean.getWords())) {
                ToastUtil2.getInstance().show(resultBean.getWords());
            }
            LiveSensorsReporter.trackComment("content_toutiaolive_detail_comment_sumbit", statisticsBean, roomStatusName, msg, 2);
        }
        LogUtil.d("LiveRoomActivity", "*****敏感词校验接口--成功");
    }

    @Override
    public void onDataUploadResultBack(String eventType, boolean isSuccess) {
        // Only a successful "quit" upload closes the page here, after tracking the time since
        // enterTimeMillis. For example, entering at 10000 and getting the result at 70000 tracks
        // 60000 ms.
        if (TextUtils.equals(eventType, "quit") && isSuccess) {
            LiveSensorsReporter.trackLiveDuration("content_toutiaolive_detail_out", statisticsBean, roomStatusName, System.currentTimeMillis() - enterTimeMillis);
            finishActivity();
        }
    }

    @Override
    public void onOpenRedPacketSuccess(LiveOpenRedPacketBean openRedPacketBean) {
        // The result dialog replaces the open-packet dialog after 400 ms. redPacketOpening is
        // cleared only inside that task, so taps during the delay cannot start a second request.
        if (pLiveRoomView != null && mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pLiveRoomView.releaseRedPacketDialog();
                    showRedPacketResult(openRedPacketBean);
                    redPacketOpening = false;
                }
            }, 400);
        }
        LogUtil.d("LiveRoomActivity", "*****开红包接口--成功");
    }

    @Override
    public void onOpenRedPacketFail(String msg) {
        ToastUtil2.getInstance().show(msg);
        redPacketOpening = false;
        if (pLiveRoomView != null) {
            pLiveRoomView.pauseRedPacketDialog();
        }
        LogUtil.d("LiveRoomActivity", "*****开红包接口--失败");
    }

    private void showRedPacketResult(LiveOpenRedPacketBean openedRedPacketBean) {
        // Built once and reused for later packets until refreshRedPacket or releaseResources drops
        // it.
        if (redPacketDialog == null) {
            redPacketDialog = new RedPacketResultDialog(this, new RedPacketResultDialog.RedPacketActionListener() {
                @Override
                public void onProductSelected(String productName, boolean isLucky, String eventName) {
                    // A chosen product name goes through sensitive-word validation and becomes a
                    // chat message if it is accepted.
                    mPresenter.validateLiveWords(productName);
                    LiveEventReporter.reportRedPacketUpload(getContext(), productName, agentId, liveId, opFrom,
                            isLucky ? "Content_Live_Open_Comments" : "Content_Live_Nothing_Comments", eventName);
                }

                @Override
                public void onJumpClicked(String uri, boolean isLucky, String eventName) {
                    // A jump from the result dialog passes needRestore true, so the floating
                    // player may start on arrival.
                    openUri(Uri.parse(uri), true);
                    LiveEventReporter.reportRedPacketUpload(getContext(), "", agentId, liveId, opFrom,
                            isLucky ? "Content_Live_Open_Active" : "Content_Live_Open_Check", eventName);
                }

                @Override
                public void onCloseClicked(boolean isLucky, String eventName) {
                    LiveEventReporter.reportRedPacketUpload(getContext(), "", agentId, liveId, opFrom,
                            isLucky ? "Content_Live_Open_Close" : "Content_Live_Nothing_Close", eventName);
                }
            });
        }
        redPacketDialog.setPacket(openedRedPacketBean);
        redPacketDialog.show();
        // The draw result is tracked as 1 when drawn and 2 otherwise.
        LiveSensorsReporter.trackRedPacket("content_toutiaolive_detail_red_packet_results", statisticsBean, roomStatusName, openedRedPacketBean.getId(), -1, openedRedPacketBean.getIsDrewed() ? 1 : 2, "红包", "");
    }

    @Override
    public void onChangeAttentionStateSuc(boolean isAttentioned) {
        ToastUtil2.getInstance().show(getString(isAttentioned ? com.talvoro.live.R.string.live_attention_add_tip : com.talvoro.live.R.string.live_attention_cancle_tip));
        refreshAttentionState(isAttentioned);
        LogUtil.d("LiveRoomActivity", "*****关注接口--成功");
    }

    @Override
    public void onLoadUserRoleSuccess(LiveUserRoleBean roleStatus) {
        // Role type 4 or 5 switches the input hint to the manager text. getIsAuth replaces the
        // chat-item permission that applyLiveDetail took from the detail.
        userRoleType = roleStatus.getType();
        userNickname = roleStatus.getNick();
        pLiveRoomView.setChatListItemCanClick(roleStatus.getIsAuth());
        refreshChatInput();
    }

    private void refreshChatInput() {
        // Nothing happens before the room views exist. The hint goes to the control view and, once
        // created, to the input dialog.
        if (controlView == null) {
            return;
        }
        controlView.setChatInputText(getChatInputHint());
        if (chatInputDialog == null) {
            return;
        }
        chatInputDialog.setHint(getChatInputHint());
    }

    private String getChatInputHint() {
        // Without a loaded detail, the hint for other roles is empty.
        if (userRoleType == 4 || userRoleType == 5) {
            return getString(com.talvoro.live.R.string.live_chat_input_manager_tips);
        }
        return liveDetail != null ? liveDetail.getDanmuWords() : "";
    }

    //刷新关注状态
    public void refreshAttentionState(boolean isAttentioned) {
        // Writes the state into the detail's agent as isFollow 1 or 0, the value onPause later
        // posts on the bus. It then updates the anchor view and, when bound, the end-page follow
        // icon, text and colour.
        if (liveDetail != null && liveDetail.getAgent() != null) {
            liveDetail.getAgent().setIsFollow(isAttentioned ? 1 : 0);
        }
        if (anchorInfoView != null) {
            anchorInfoView.setAttentionState(isAttentioned);
        }
        if (mIvAddAttention == null || mTvAttention == null) {
            return;
        }
        mIvAddAttention.setVisibility(isAttentioned ? View.GONE : View.VISIBLE);
        mTvAttention.setText(getString(isAttentioned ? com.talvoro.live.R.string.live_attentioned : com.talvoro.live.R.string.live_attention_anthor));
        mTvAttention.setTextColor(getResources().getColor(isAttentioned ? com.talvoro.live.R.color.gray_dark : com.talvoro.live.R.color.primary));
    }


    //切换关注状态
    private void requestAttention(boolean isShowTips) {
        // Asks the presenter for the opposite of the detail's current state; guests get the login
        // prompt with needRestore passed through.
        if (loggedIn) {
            mPresenter.changeAttentionState(!liveDetail.isAttentioned(), String.valueOf(agentId), opFrom);
        } else {
            launchAwakeDialog(isShowTips);
        }
    }

    /**
     * Passes the given count, currentLikeCount and the marketing position from showLargeY to the
     * like animation; nothing runs before the room views exist.
     */
    private void refreshLikeState(boolean isAnimate, int likeCount) {
        if (pLiveRoomView == null || controlView == null) {
            return;
        }
        pLiveRoomView.playLikeAnimation(showLargeY(), isAnimate, likeCount, currentLikeCount);
    }

    private void startCountdownTimer() {
        // Any running timer is cancelled first, so re-entry never leaves two. After 60000 ms,
        // stage 2 is reported only if the user is still logged in and the room is still ongoing.
        cancelCountdownTimer();
        countdownTimer = new ActivityCountdownTimer(this, 60 * 1000L);
        countdownTimer.start();
        countdownTimer.setFinishListener(new ActivityCountdownTimer.FinishListener() {
            @Override
            public void onFinish() {
                if (loggedIn && isLiveOngoing()) {
                    mPresenter.finishLiveTask(roomId, 2, deviceId, phoneNumber);
                    cancelCountdownTimer();
                }
            }
        });
    }

    private void cancelCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void scheduleRecommendDialog() {
        // Shows the recommend dialog after recommendDelay ms; a pushed product sets the delay to
        // 0, so it shows on the next pass of the main loop.
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRecommendDialog();
                }
            }, recommendDelay);
        }
    }

    private void showChatInputDialog() {
        // Created once with the current hint, which refreshChatInput keeps up to date. Sent text
        // goes to validation, not straight to chat.
        if (chatInputDialog == null) {
            chatInputDialog = new LiveInputDialog(this, getChatInputHint());
            chatInputDialog.setSendListener(new LiveInputDialog.OnSendListener() {
                @Override
                public void onSend(String message) {
                    mPresenter.validateLiveWords(message);
                }
            });
        }
        chatInputDialog.show();
    }

    private void showRecommendDialog() {
        // A room switch clears the product while the old room's delayed show may still be queued.
        if (recommendEntity == null) {
            return;
        }
        // Built once; the click listener works only from the tapped entity and the current page
        // fields.
        if (countdownRedPacketDialog == null) {
            countdownRedPacketDialog = new RecommendProductDialog(this, new RecommendProductDialog.OnProductClickListener() {
                @Override
                public void onProductClick(LiveProductRecommendEntity entity) {
                    if (entity == null || TextUtils.isEmpty(entity.getAppJumpLink())) {
                        return;
                    }
                    String requestUri = "";
                    // For type 1 products marked as pushed, the link gets an awakeInfo parameter.
                    // It is the detail's awake JSON with "-B" and the product id appended to
                    // bizSourceId, then URL-encoded: bizSourceId "S1" and product 7 give "S1-B7".
                    // With no awake info, or a parse failure, requestUri stays empty.
                    if (entity.getRecommendType() == 1 && entity.getIsPush() == 1) {
                        if (!TextUtils.isEmpty(liveDetail.getAwakeInfo())) {
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(liveDetail.getAwakeInfo());
                                jsonObject.put("bizSourceId", jsonObject.getString("bizSourceId") + "-B" + entity.getProductId());
                                requestUri = entity.getAppJumpLink() + "&awakeInfo=" + URLEncoder.encode(LiveTextUtils.toJson(jsonObject));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        requestUri = entity.getAppJumpLink();
                    }

                    // Guests tapping a product that requires login get the login prompt. Other
                    // taps open with needRestore true, so a floating player may follow.
                    if (!loggedIn && entity.getShopForceLogin()) {
                        launchAwakeDialog(false);
                    } else {
                        openJumpLink(requestUri, entity.getId(), "Content_Live_ManualPush", true, roomStatusName);
                    }
                    if (entity.getRecommendType() == 1) {
                        LiveSensorsReporter.trackProductClick("content_toutiaolive_detail_product_click", statisticsBean, roomStatusName, String.valueOf(entity.getId()), 1);
                    } else {
                        LiveSensorsReporter.trackProductClick("content_toutiaolive_detail_product_click", statisticsBean, roomStatusName, requestUri, 1);
                    }
                }
            });
        }
        // The second argument is true exactly when shopCloseType is not 1, that is, when no
        // auto-dismiss is scheduled below.
        countdownRedPacketDialog.setProductData(recommendEntity, shopCloseType != 1);
        countdownRedPacketDialog.show(showLargeY());
        // With close type 1, the dialog closes after shopCloseTimeMillis when that is positive,
        // and after the value plus 2000 otherwise. A ctime of 0 gives 0 + 2000 = 2000 ms; a ctime
        // of 8 gives 8000 ms.
        if (shopCloseType == 1 && mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (countdownRedPacketDialog != null) {
                        countdownRedPacketDialog.dismiss();
                    }
                }
            }, shopCloseTimeMillis > 0 ? shopCloseTimeMillis : shopCloseTimeMillis + 2000);
        }
    }


    // 显示购物车列表
    private void showShoppingCartDialog() {
        // Created once; the reload listener is set again on every show.
        if (shoppingCartDialog == null) {
            shoppingCartDialog = new ShoppingCartDialog(this, new ShoppingCartDialog.ProductSelectListener() {
                @Override
                public void onProductClicked(LiveProductRecommendEntity entity) {
                    if (entity == null || TextUtils.isEmpty(entity.getAppJumpLink())) {
                        return;
                    }
                    if (!loggedIn && entity.getShopForceLogin()) {
                        launchAwakeDialog(false);
                    } else {
                        openJumpLink(entity.getAppJumpLink(), entity.getId(), "Content_Live_ShopCart_RecommendClick", true, roomStatusName);
                    }
                    if (entity.getRecommendType() == 1) {
                        LiveSensorsReporter.trackProductClick("content_toutiaolive_detail_product_click", statisticsBean, roomStatusName, String.valueOf(entity.getId()), 2);
                    } else {
                        LiveSensorsReporter.trackProductClick("content_toutiaolive_detail_product_click", statisticsBean, roomStatusName, entity.getAppJumpLink(), 2);
                    }
                }
            });
        }
        // A reload asks for the list with true so the result fills this dialog.
        shoppingCartDialog.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, LiveRoomActivity.class);
                showLoadingView(true);
                mPresenter.loadLiveRecommendProductList(roomId, opFrom, true);
            }
        });
        shoppingCartDialog.show();
    }


    //跳转活动地址
    private void openJumpLink(String jumpLink, int productId, String manualPush, boolean needRestore, String roomStatus) {
        // Opens the link, then reports the product click twice: as a presenter upload with the
        // current trackingId and through the event reporter. roomStatus is the current status
        // name, or "STATUS_OVER" when called from the end page.
        openUri(Uri.parse(jumpLink), needRestore);
        String uploadData = LiveTextUtils.buildUploadDateJson(getContext(), agentId, liveId, roomStatus, productId);
        mPresenter.uploadLiveData("", "", "", manualPush, uploadData, false, trackingId);
        LiveEventReporter.reportUploadDateProduct(getContext(), agentId, liveId, roomStatus, manualPush, productId);
    }

    //公共跳转地址
    private void openUri(Uri uri, boolean needRestore) {
        // With no network or no URI, only a toast shows. Otherwise canEnterRoom is false for 1000
        // ms, so reportEnterQuit ignores floating-window events in that second, and arrival at the
        // target may start the floating player.
        if (LivePermissionHelper.hasNetwork(getContext()) && uri != null) {
            canEnterRoom = false;
            ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(uri, getContext(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    playIfAllowed(needRestore);
                }
            });
            if (mainHandler != null) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canEnterRoom = true;
                    }
                }, 1000);
            }
            return;
        }
        String tips = getContext().getResources().getString(com.talvoro.live.R.string.live_play_no_net_state);
        ToastUtil2.getInstance().show(tips);
    }

    private void playIfAllowed(boolean needRestore) {
        // Only with needRestore true, and in a room that is neither a replay (5) nor ended (4),
        // does the overlay check run 200 ms later. If overlays are permitted, that check shows the
        // floating player.
        if (needRestore && !isReplay() && !isLiveOver()) {
            if (mainHandler != null) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkOverlayPermission();
                    }
                }, 200);
            }
        }
    }

    //弹出登录弹窗
    private void launchAwakeDialog(boolean needRestore) {
        // Does nothing when the detail has no awake info. Otherwise it opens the prompt through
        // LiveCallbackManager with code 801 and that info, and blocks entry reports for one second
        // as openUri does. With needRestore it starts the floating-player path at once rather than
        // on arrival.
        if (TextUtils.isEmpty(liveDetail.getAwakeInfo())) {
            return;
        }
        canEnterRoom = false;
        LiveCallbackManager.openLiveRoom(getContext(), 801, liveDetail.getAwakeInfo());
        playIfAllowed(needRestore);
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canEnterRoom = true;
                }
            }, 1000);
        }
    }

    private void startLikeCounter() {
        // Each tap adds one to the pending batch, shows a single like on the control, and restarts
        // the five-second upload timer.
        likeCount++;
        pLiveRoomView.setControlState(1, true);
        startLikeTimer();
    }

    private void startLikeTimer() {
        if (likeCountTimer != null) {
            likeCountTimer.cancel();
            likeCountTimer = null;
        }
        likeCountTimer = new LiveRoomCountdown(this);
        likeCountTimer.start();
    }

    /**
     * Five-second timer with one-second ticks whose finish uploads the batched likes. Three taps
     * each within five seconds of the last end in one uploadLikeCount call with 3, after which
     * likeCount is 0. It holds the activity weakly and skips all work once the activity is gone.
     */
    private static class LiveRoomCountdown extends CountdownTimer {

        private WeakReference<LiveRoomActivity> activityRef;

        LiveRoomCountdown(LiveRoomActivity activity) {
            super(5000, 1000);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // countdownActive is true while ticks run and false once the timer finishes.
            if (!activityRef.get().countdownActive) {
                activityRef.get().countdownActive = true;
            }
        }

        @Override
        public void onFinish() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            if (activityRef.get().countdownActive) {
                activityRef.get().countdownActive = false;
            }
            if (activityRef.get().likeCount > 0) {
                activityRef.get().mPresenter.uploadLikeCount(8, activityRef.get().roomId, activityRef.get().likeCount, activityRef.get().opFrom);
                activityRef.get().likeCount = 0;
            }
        }

    }


    //分享功能
    private void shareLive() {
        // Sharing does nothing without share data from the detail.
        if (shareEntity == null) {
            return;
        }
        // Records today and clears the share tip on the control view before the dialog opens.
        LiveTextUtils.saveToday();
        controlView.setShareHuodongTips("");
        shareEntity.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        shareEntity.setStartTypeID(84);
        // Signed-in users get "&uid=" plus their uid appended once. A URL that already ends with
        // that suffix is left alone, so sharing twice does not add it twice.
        String uidParam = "&uid=" + AppPrefs.getCurrentUid();
        if (LiveCallbackManager.isLiveRoomActive() && !String.valueOf(shareEntity.getShareUrl()).endsWith(uidParam)) {
            String uri = shareEntity.getShareUrl() + uidParam;
            shareEntity.setShareUrl(uri);
        }
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareData(shareEntity, shareEntity.getShareType());
        LiveSensorsReporter.trackShare("content_toutiaolive_detail_share_click", statisticsBean, roomStatusName, shareEntity.getShareType(), -1);
        shareDialog.setShareListener(new ShareDialog.ShareChannelListener() {
            @Override
            public void onShareChannelSelected(int channel) {
                LiveEventReporter.reportShareSelect(getContext(), channel, agentId, liveId, roomStatusName);
                LiveSensorsReporter.trackShare("content_toutiaolive_detail_share", statisticsBean, roomStatusName, shareEntity.getShareType(), channel);
            }
        });
        shareDialog.show();
        // The share is also uploaded as a "share" event for this room.
        mPresenter.uploadLiveData(roomId, "share", opFrom, "", "", false, trackingId);
    }

    @Override
    public void onEventMainThread(Object ob) {
        // A PayloadEvent marks the user as logged in and, when a user object exists, reloads the
        // detail with the phone number. The reload runs through the same success path, whose
        // messagesLoaded guard keeps notices from repeating.
        if (ob instanceof PayloadEvent) {
            loggedIn = true;
            if (pLiveRoomView != null) {
                pLiveRoomView.stopAnchorAnimation();
            }
            if (LiveCallbackManager.getCurrentUser() != null) {
                phoneNumber = LiveCallbackManager.getCurrentUser().getPhone();
                loadLiveDetail();
            }
            mPresenter.uploadLiveData(roomId, "login", opFrom, "", "", false, trackingId);
        } else if (ob instanceof ProgressCounter) {
            // A follow state from the bus is stored and applied at once through
            // refreshFollowOnResume, which also clears the pending flag.
            attentionFollowed = ((ProgressCounter) ob).isComplete();
            attentionPending = true;
            refreshFollowOnResume();
        } else if (ob instanceof ValueEvent) {
            if (((ValueEvent) ob).boolValue) {
                clearPlayerWindow();
            }
        } else if (ob instanceof LiveTimestampEvent) {
            // Playback position reported from outside; onResume seeks to it when it is past
            // lastPlayPosition.
            playPositionMillis = ((LiveTimestampEvent) ob).getTimestamp();
            LogUtil.d("LiveRoomActivity", "当前播放进度 = " + playPositionMillis);
        } else if (ob instanceof FloatWindowEvent) {
            // A floating-window value of 1 reports a quit and 2 reports an entry.
            reportEnterQuit(((FloatWindowEvent) ob).getValue());
        } else if (ob instanceof LiveSendMsgByLotteryEvent) {
            String msg = ((LiveSendMsgByLotteryEvent) ob).getChatMsg();
            if (!TextUtils.isEmpty(msg)) {
                mPresenter.validateLiveWords(msg);
                LogUtil.d("LiveRoomActivity", "抽奖活动主动发送一条弹幕 = " + msg);
            }
        } else if (ob instanceof LiveFromH5GetLotteryIdEvent) {
            // Lottery events from the web page set the anchor status to 1 or 2 on the room view.
            showLotteryEvent(1);
        } else if (ob instanceof LiveFromH5GetLotteryTimeEvent) {
            showLotteryEvent(2);
        } else if (ob instanceof LiveFromH5NotifyWinnerEvent) {
            notifyLotteryWinner(((LiveFromH5NotifyWinnerEvent) ob).isWinner());
        } else if (ob instanceof LiveFromH5NotifyClickLotteryButtonEvent) {
            if (awardEntity != null) {
                LiveSensorsReporter.trackRedPacket("content_toutiaolive_detail_red_packet_popup", statisticsBean, roomStatusName, awardEntity.getId(), -1, -1, "抽奖", "抽奖");
            }
        } else {
            super.onEventMainThread(ob);
        }
    }

    //上报进出房间状态
    private void reportEnterQuit(int eventType) {
        // Skipped when the page is no longer alive or entry reports are blocked. Type 1 sends quit
        // with the open trackingId and clears it. Type 2 opens a new id from the current time in
        // ms unless one is already open, so repeated 2s send one entry until a quit.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if (!canEnterRoom) {
            return;
        }
        if (eventType == 1) {
            mPresenter.uploadLiveData(currentRoomId, "quit", opFrom, "", "", false, trackingId);
            trackingId = null;
        } else if (eventType == 2) {
            if (trackingId != null) {
                return;
            }
            trackingId = String.valueOf(System.currentTimeMillis());
            mPresenter.uploadLiveData(currentRoomId, "entry", opFrom, "", "", false, trackingId);
        }
    }


    //开始抽奖
    private void showLotteryEvent(int lotteryType) {
        if (pLiveRoomView == null) {
            return;
        }
        pLiveRoomView.setAnchorStatus(lotteryType);
    }

    //通知中奖了
    private void notifyLotteryWinner(boolean isLucky) {
        if (pLiveRoomView == null) {
            return;
        }
        // The winner view follows isLucky, and the result is tracked as 1 for a win and 2
        // otherwise.
        pLiveRoomView.setAnchorVisibility(isLucky);
        if (awardEntity != null) {
            LiveSensorsReporter.trackRedPacket("content_toutiaolive_detail_red_packet_results", statisticsBean, roomStatusName, awardEntity.getId(), -1, isLucky ? 1 : 2, "抽奖", "");
        }
    }

    //营销位置切换
    public boolean showLargeY() {
        // True only when the cart view sits higher on screen than the control bar and the seek bar
        // is visible: cart at y 900 and bar at y 1500 with a visible seek bar gives true. False
        // before the views exist.
        if (mPlayerControlBar == null || controlView == null) {
            return false;
        }
        int[] controlBarLocation = DensityUtil.getLocationOnScreen(mPlayerControlBar);
        int[] cartViewLocation = DensityUtil.getLocationOnScreen(controlView.getCartView());
        return cartViewLocation[1] < controlBarLocation[1] && mPlayerControlBar.isSeekBarVisible();
    }


    /**
     * Forwards control-bar play, pause, rotate and seek to the activity it holds weakly; every
     * call is dropped once the activity is gone.
     */
    private static class PlayerControlCallback implements PHAPlayerControlBar.ControlBarListener {

        private WeakReference<LiveRoomActivity> activityRef;

        PlayerControlCallback(LiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onPlay() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().startPlay();
            LogUtil.d("LiveRoomActivity", "回放：点击开始---onClickStartPlay");
        }

        @Override
        public void onPause2() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().pausePlay();
            LogUtil.d("LiveRoomActivity", "回放：点击暂停---onClickPausePlay");
        }

        @Override
        public void onRotate() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().toggleFullScreen();
            LiveEventReporter.reportUploadDate(activityRef.get().getContext(), activityRef.get().agentId, activityRef.get().liveId, activityRef.get().roomStatusName, "Content_Live_FullScreen");
            LogUtil.d("LiveRoomActivity", "点击切换全屏---onClickRotateScreen");
        }

        @Override
        public void onSeek(long position) {
            if (activityRef == null || activityRef.get() == null || activityRef.get().mLivePlayerView == null) {
                return;
            }
            // Seek positions from the bar go straight to the player.
            activityRef.get().mLivePlayerView.seekTo(position);
            LogUtil.d("LiveRoomActivity", "播放进度拖拽---onSeekTo");
        }
    }


    /**
     * Applies messages pushed over the chat connection to the activity, held weakly.
     */
    private static class ChatListCallback implements PAHLiveChatListView.MessageListener {

        private WeakReference<LiveRoomActivity> activityRef;

        ChatListCallback(LiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onProductRecommended(LiveProductRecommendEntity productEntity) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            if (productEntity == null) {
                return;
            }
            // A pushed product shows at once (delay 0) and closes per its own ctype and ctime;
            // ctime 10 gives 10000 ms. It replaces recommendEntity, so a show that is already
            // queued displays this product too.
            activityRef.get().recommendDelay = 0;
            activityRef.get().shopCloseTimeMillis = productEntity.getCtime() * 1000;
            activityRef.get().shopCloseType = productEntity.getCtype();
            activityRef.get().recommendEntity = productEntity;
            activityRef.get().scheduleRecommendDialog();
            LogUtil.d("LiveRoomActivity", "推送消息：推荐产品 = " + productEntity.getInsuranceName());
        }

        @Override
        public void onDanmuToggled(boolean allowed) {
            if (activityRef == null || activityRef.get() == null || activityRef.get().commentListView == null) {
                return;
            }
            activityRef.get().commentListView.setVisibility(allowed ? View.VISIBLE : View.GONE);
            LogUtil.d("LiveRoomActivity", "推送消息：聊天信息开关 = " + (allowed ? "显示弹幕" : "关闭弹幕"));
        }

        @Override
        public void onSendDanmuToggled(boolean allowed) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Only stores the switch; onFollowClick reads it when the input is tapped.
            activityRef.get().allowChat = allowed;
            LogUtil.d("LiveRoomActivity", "推送消息：聊天信息输入开关 = " + (allowed ? "可以聊天" : "禁止聊天"));
        }

        @Override
        public void onOnlineCountUpdated(LiveSystemMessage.LiveMsgAllEntity.OnlineCountAndPraise entity) {
            if (activityRef == null || activityRef.get() == null || activityRef.get().controlView == null || activityRef.get().pLiveRoomView == null) {
                return;
            }
            // currentLikeCount is read from the control view before setControlState applies the
            // pushed thumb-up number, and both are then passed to the like animation.
            activityRef.get().currentLikeCount = activityRef.get().controlView.getCurrentLikeCount();
            activityRef.get().pLiveRoomView.setControlState(entity.getThumbupNum(), false);
            activityRef.get().pLiveRoomView.setAnchorCount(entity.getWatchNum());
            activityRef.get().refreshLikeState(false, entity.getThumbupNum());
            LogUtil.d("LiveRoomActivity", "推送消息：在线人数 = " + entity.getWatchNum() + "  点赞数 = " + entity.getThumbupNum());
        }

        @Override
        public void onProductNumUpdated(LiveSystemMessage.LiveMsgAllEntity.ProductNumEntity productNum) {
            if (activityRef == null || activityRef.get() == null || activityRef.get().pLiveRoomView == null) {
                return;
            }
            activityRef.get().pLiveRoomView.setControlCount(productNum.getNum());
            LogUtil.d("LiveRoomActivity", "推送消息：购物车商品数目 = " + productNum.getNum());
        }

        @Override
        public void onRedPacketReceived(LiveRedPacketEntity packet) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().redPacketEntity = packet;
            activityRef.get().refreshRedPacket();
            LogUtil.d("LiveRoomActivity", "推送消息：收到红包啦---refreshRedPacket");
        }

        @Override
        public void onAwardReceived(LiveAwardEntity award) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            room.awardEntity = award;
            // The pushed award keeps the isAward value from the detail's award when the detail has
            // one.
            if (room.liveDetail != null && room.liveDetail.getAward() != null) {
                room.awardEntity.setIsAward(room.liveDetail.getAward().getIsAward());
            }
            room.refreshAward();
            LogUtil.d("LiveRoomActivity", "推送消息：收到抽奖消息啦---refreshAward");
        }
    }


    /**
     * Routes room-view clicks to the activity, held weakly. What each handler does comes from its
     * body: onAnchorClick goes back, onBackClick opens the cart, onFollowClick opens the chat
     * input, onCloseAnchorClick opens the report link, onMoreClick shares, onGiftClick likes and
     * onPraiseClick opens the anchor video page.
     */
    private static class RoomViewCallback implements PAHLiveRoomView.RoomClickListener {

        private WeakReference<LiveRoomActivity> activityRef;

        RoomViewCallback(LiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onAnchorClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().onBackPressed();
        }

        @Override
        public void onBackClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            // The cart shows first, then its list is requested with true so the result fills it.
            room.showShoppingCartDialog();
            room.showLoadingView(true);
            room.mPresenter.loadLiveRecommendProductList(room.roomId, room.opFrom, true);
            LiveEventReporter.reportUploadDate(room.getContext(), room.agentId, room.liveId, room.roomStatusName, "Content_Live_ShopCart");
            LiveSensorsReporter.trackLiveStatus("content_toutiaolive_detail_shopcart_click", room.statisticsBean, room.roomStatusName);
            LogUtil.d("LiveRoomActivity", "点击购物车---onShoppingCartClick");
        }

        @Override
        public void onFollowClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            // Chat needs the send switch on; then guests get the login prompt and logged-in users
            // get the input dialog. The reports run in every case.
            if (room.allowChat) {
                if (room.loggedIn) {
                    room.showChatInputDialog();
                } else {
                    room.launchAwakeDialog(true);
                }
            } else {
                ToastUtil2.getInstance().show(activityRef.get().getResources().getString(com.talvoro.live.R.string.live_chat_send_forbid_tips));
            }
            LiveEventReporter.reportUploadDate(room.getContext(), room.agentId, room.liveId, room.roomStatusName, "Content_Live_InputClick");
            LiveSensorsReporter.trackLiveStatus("content_toutiaolive_detail_comment_click", activityRef.get().statisticsBean, room.roomStatusName);
            LogUtil.d("LiveRoomActivity", "点击消息输入框---onChatInputClick");
        }

        @Override
        public void onCloseAnchorClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            // The report link opens only for logged-in users, and only when the detail has one.
            if (room.loggedIn) {
                if (!TextUtils.isEmpty(room.liveDetail.getReportUrl())) {
                    room.openUri(Uri.parse(room.liveDetail.getReportUrl()), true);
                }
            } else {
                room.launchAwakeDialog(true);
            }
            LiveEventReporter.reportUploadDate(room.getContext(), room.agentId, room.liveId, room.roomStatusName, "Content_Live_ShowMore");
            LiveSensorsReporter.trackLiveStatus("content_toutiaolive_detail_report_click", activityRef.get().statisticsBean, room.roomStatusName);
            LogUtil.d("LiveRoomActivity", "点击更多---onMoreMenuClick");
        }

        @Override
        public void onMoreClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            room.shareLive();
            LiveEventReporter.reportUploadDate(room.getContext(), room.agentId, room.liveId, room.roomStatusName, "Content_Live_Share");
            LogUtil.d("LiveRoomActivity", "点击分享---onShareLive");
        }

        @Override
        public void onGiftClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // A tap adds to the like batch and animates a single like.
            activityRef.get().startLikeCounter();
            activityRef.get().refreshLikeState(true, 1);
            LiveSensorsReporter.trackLiveStatus("content_toutiaolive_detail_fabulous_click", activityRef.get().statisticsBean, activityRef.get().roomStatusName);
            LogUtil.d("LiveRoomActivity", "点击点赞---onLikeClick");
        }

        @Override
        public void onAnchorDetailClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Only an anchor not yet followed is followed here; for a followed anchor the tap does
            // nothing.
            if (!activityRef.get().liveDetail.isAttentioned()) {
                activityRef.get().requestAttention(true);
                LiveEventReporter.reportContentSummary(activityRef.get().getString(com.talvoro.live.R.string.live_attention_do), activityRef.get().agentId, activityRef.get().liveId, activityRef.get().opFrom, "Content_Live_Page_Attention");
                LiveSensorsReporter.trackLiveStatus("content_toutiaolive_detail_follow_click", activityRef.get().statisticsBean, activityRef.get().roomStatusName);
                LogUtil.d("LiveRoomActivity", "点击关注---onAttentionClick");
            }
        }

        @Override
        public void onPraiseClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().openUri(LiveTextUtils.buildShortVideoUri(activityRef.get().opFrom, activityRef.get().agentId, activityRef.get().liveId), true);
            LiveEventReporter.reportContentSummary("", activityRef.get().agentId, activityRef.get().liveId, activityRef.get().opFrom, "Content_Live_Page_Introduce");
            LiveSensorsReporter.trackLiveStatus("content_toutiaolive_detail_head_portrait_click", activityRef.get().statisticsBean, activityRef.get().roomStatusName);
            LogUtil.d("LiveRoomActivity", "点击跳转视频主主页---gotoLiveHomePage");
        }

        @Override
        public void onChatMessageSend(String chatText) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Sends the tapped chat text and the room to the presenter's forbidden-chat request.
            activityRef.get().mPresenter.loadChatForbidden(chatText, activityRef.get().roomId);
            LogUtil.d("LiveRoomActivity", "点击长按消息---onChatMsgCellClick");
        }

        @Override
        public void onAnchorItemClick(String packetData, int contentType) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            // Opens the login prompt unconditionally, then reports and tracks the packet.
            activityRef.get().launchAwakeDialog(true);
            LiveEventReporter.reportRedPacketUpload(room.getContext(), "", room.agentId, room.liveId, room.opFrom, "Content_Live_Details_Redenvelopepop-upwindow", packetData);
            LiveSensorsReporter.trackRedPacket("content_toutiaolive_detail_red_packet_click", room.statisticsBean, room.roomStatusName, packetData, contentType, -1, "红包", "");
        }

        @Override
        public void onGiftSend(String uri, String packetId) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().openUri(Uri.parse(uri), true);
            LiveEventReporter.reportRedPacketUpload(activityRef.get().getContext(), uri, activityRef.get().agentId, activityRef.get().liveId, activityRef.get().opFrom, "Content_Live_Countdown_Redpacketdescription", packetId);
            LogUtil.d("LiveRoomActivity", "点击红包相关说明---onClickExplainLink");
        }

        @Override
        public void onRedPacketOpen(String packetId) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            if (activityRef.get().pLiveRoomView != null) {
                activityRef.get().pLiveRoomView.stopAnchorAnimation();
            }
            // Every tap is reported, but only one open request runs until the success task or the
            // failure callback clears redPacketOpening.
            if (!activityRef.get().redPacketOpening) {
                activityRef.get().redPacketOpening = true;
                activityRef.get().mPresenter.openRedPacket(activityRef.get().roomId, packetId, activityRef.get().deviceId, activityRef.get().phoneNumber);
            }
            LiveEventReporter.reportRedPacketUpload(activityRef.get().getContext(), "", activityRef.get().agentId, activityRef.get().liveId, activityRef.get().opFrom, "Content_Live_Countdown_Grabbutton", packetId);
            LogUtil.d("LiveRoomActivity", "开红包---openRedPacket");
        }

        @Override
        public void onRedPacketClaim(String packetId, int contentType) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            // Notifies the presenter of the packet with this viewer's device id and phone number.
            room.mPresenter.notifyRedPacket(room.roomId, packetId, room.deviceId, room.phoneNumber);
            LiveEventReporter.reportRedPacketUpload(room.getContext(), "", room.agentId, room.liveId, room.opFrom, "Content_Live_Details_Redenvelopepop-upwindow", packetId);
            LiveSensorsReporter.trackRedPacket("content_toutiaolive_detail_red_packet_click", room.statisticsBean, room.roomStatusName, packetId, contentType, -1, "红包", "");
        }

        @Override
        public void onProductClick(String packetId) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveEventReporter.reportRedPacketUpload(activityRef.get().getContext(), "", activityRef.get().agentId, activityRef.get().liveId, activityRef.get().opFrom, "Content_Live_Countdown_Close", packetId);
            LogUtil.d("LiveRoomActivity", "关闭倒计时红包弹窗---onCloseClick");
        }

        @Override
        public void onRedPacketReceived(String packetId) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            LiveSensorsReporter.trackRedPacket("content_toutiaolive_detail_red_packet_popup", room.statisticsBean, room.roomStatusName, packetId, -1, -1, "红包", "抢红包");
            LogUtil.d("LiveRoomActivity", "开启倒计时红包弹窗---onShowRedPacketCountdownDialog");
        }

        @Override
        public void onChatItemClick(String lotterId, int position) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            room.autoToggleFullScreen();
            LiveSensorsReporter.trackRedPacket("content_toutiaolive_detail_red_packet_click", room.statisticsBean, room.roomStatusName, lotterId, position, -1, "抽奖", "");
            LogUtil.d("LiveRoomActivity", "点击抽奖营销位---onClickLotteryReminder");
        }

        @Override
        public void onAnchorMoreClick() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LiveRoomActivity room = activityRef.get();
            room.launchAwakeDialog(true);
        }
    }


    /**
     * Receives player events for the activity, held weakly; only room status and play-state
     * changes act.
     */
    private static class PlayerCallback implements IPlayerCallback {

        private WeakReference<LiveRoomActivity> activityRef;

        PlayerCallback(LiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onFirstFrame() {

        }

        @Override
        public void onGetRoomInfo(boolean isLiveRoom) {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onLiveRoomStatus(LiveRoomStatus status) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            if (status != null) {
                // The status name is kept for tracking and jump reports even when no branch below
                // matches.
                activityRef.get().roomStatusName = status.name();
                LogUtil.d("LiveRoomActivity", "onLiveRoomStatus status = " + status.name());
            }
            // LIVING starts playback. PAUSE pauses and shows the retry tip. OVER stops and shows
            // the end page. REPLAY starts playback and switches to replay controls.
            if (LiveRoomStatus.STATUS_LIVING == status) {
                activityRef.get().startPlay();
            } else if (LiveRoomStatus.STATUS_PAUSE == status) {
                activityRef.get().pausePlay();
                activityRef.get().onLiveRoomPause();
            } else if (LiveRoomStatus.STATUS_OVER == status) {
                activityRef.get().stopPlay();
                activityRef.get().onLiveRoomComplete();
            } else if (LiveRoomStatus.STATUS_REPLAY == status) {
                activityRef.get().startPlay();
                activityRef.get().onLiveRoomReplay();
            }
        }

        @Override
        public void onMobileNetworkPlay() {

        }

        @Override
        public void onPlayStateChanged(int state) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Stored before branching so updateControlBar reads the same state. -1 and 8 stop
            // playback and show the error tip; 3 and 6 hide every tip; 5 shows loading.
            activityRef.get().playState = state;
            switch (state) {
                case -1:
                case 8:
                    activityRef.get().stopPlay();
                    activityRef.get().onLiveRoomError();
                    break;
                case 3:
                case 6:
                    if (activityRef.get().playerTipsView != null) {
                        activityRef.get().playerTipsView.hideAll();
                    }
                    break;
                case 5:
                    if (activityRef.get().playerTipsView != null) {
                        activityRef.get().playerTipsView.showLoading();
                    }
                    break;
                default:
                    break;
            }
            // The control bar follows the play state only in replays.
            if (activityRef.get().isReplay()) {
                activityRef.get().updateControlBar();
            }
            LogUtil.d("LiveRoomActivity", "onPlayStateChanged playState = " + state);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }
    }

    private void startFloatingWindow() {
        // Not for ended or replay rooms. The current player position goes to the floating window
        // and is also kept in lastPlayPosition, which onResume compares against.
        if (isLiveOver() || isReplay()) {
            return;
        }
        FloatWindowManager.show(getApplicationContext(), liveDetail.getLiveId(), liveDetail.getLiveCode(), roomId, liveDetail.getStreamType(), liveDetail.getStreamDelayTime(), liveDetail.getMobileDirection(), lastPlayPosition = mLivePlayerView.getCurrentPosition());
        LogUtil.d("LiveRoomActivity", ">>>>>>开始小窗播放");
    }

    private static final int OVERLAY_PERMISSION_REQ_CODE = 1001;

    private void checkOverlayPermission() {
        // From API 23 the system overlay permission decides. Without it, a toast shows and the
        // overlay settings screen opens, aimed at this package unless LivePermissionHelper reports
        // a custom ROM. Before API 23 only legacy overlay devices are checked, and a missing
        // permission opens that helper's settings; other devices show the window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                ToastUtil2.getInstance().show(getResources().getString(com.talvoro.live.R.string.live_tips_permission_request));
                if (!LivePermissionHelper.isCustomOverlayRom()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                }
            } else {
                startFloatingWindow();
            }
        } else {
            if (LivePermissionHelper.isLegacyOverlayDevice()) {
                if (OverlayPermissionHelper.canDrawOverlays(getContext())) {
                    startFloatingWindow();
                } else {
                    LivePermissionHelper.openOverlaySettings(getContext());
                }
            } else {
                startFloatingWindow();
            }
        }
    }


    @Override
    public void showLoadingView(boolean show) {
        // Maps the flag onto the base class's show and hide loading methods.
        if (show) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * Lays out for the current orientation rather than flipping it. In landscape the player fills
     * the screen in aspect mode 1 with display orientation 2 and landscape is requested. In
     * portrait the player is sized for the room type and portrait is requested.
     */
    public void toggleFullScreen() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (mPlayerControlBar != null) {
            // The rotate button shows only in portrait; this runs before the null checks, so it
            // updates even without a detail.
            mPlayerControlBar.setRotateVisibility(!DensityUtils.isLandscape(getContext()));
        }
        if (mLivePlayerView == null || liveDetail == null || controlView == null) {
            return;
        }
        // 横屏
        if (DensityUtils.isLandscape(getContext())) {
            // Full screen width and height in landscape.
            params.width = DensityUtils.getScreenWidth(getContext());
            params.height = DensityUtils.getScreenHeight(getContext());
            mLivePlayerView.setLayoutParams(params);
            mLivePlayerView.setDisplayAspectRatio(1);
            DensityUtils.applyImmersiveMode(this);
            mLivePlayerView.setDisplayOrientation(2);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            LogUtil.d("LiveRoomActivity", ">>>>>切换到横屏播放");
        } else {
            // 竖屏
            if (liveDetail.getMobileDirection()) {
                // Landscape-capable rooms get a 16:9 box below a 200dp top margin: width 1080 px
                // gives height 1080 * 9 / 16 = 607 px. The local playerHeight shadows the field,
                // hence this.playerHeight for the margin.
                int screenWidth = DensityUtils.getScreenWidth(getContext());
                int playerHeight = screenWidth * 9 / 16;
                params.width = screenWidth;
                params.height = playerHeight;
                params.topMargin = DensityUtils.dpToPx(getContext(), (float) this.playerHeight);
                mLivePlayerView.setLayoutParams(params);
            } else {
                // Other rooms fill the screen height plus the status bar height and keep aspect
                // mode 2.
                int screenWidth = DensityUtils.getScreenWidth(getContext());
                int screenHeight = DensityUtils.getScreenHeight(getContext());
                screenHeight += DensityUtils.getStatusBarHeight(getContext());
                params.width = screenWidth;
                params.height = screenHeight;
                mLivePlayerView.setLayoutParams(params);
                mLivePlayerView.setDisplayAspectRatio(2);
                mPlayerControlBar.setRotateVisibility(true);
            }
            // Immersive mode is cleared and applied again around the portrait switch.
            DensityUtils.clearImmersiveMode(this);
            mLivePlayerView.setDisplayOrientation(1);
            DensityUtils.applyImmersiveMode(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            LogUtil.d("LiveRoomActivity", ">>>>>>切换到竖屏播放");
        }
        // The control margin is 60dp for landscape replays of landscape-capable rooms and for
        // every room that is not landscape-capable, and 20dp otherwise.
        if ((isReplay() && isLandscapeMode()) || !liveDetail.getMobileDirection()) {
            controlView.setViewMarginTop(DensityUtils.dpToPx(getContext(), 60f));
        } else {
            controlView.setViewMarginTop(DensityUtils.dpToPx(getContext(), 20f));
        }
    }


    /**
     * Status 5 is the replay state checked across the page.
     */
    private boolean isReplay() {
        return liveStatus == 5;
    }

    /**
     * Statuses 2 and 3 count as ongoing for task reports; status 4 counts as ended.
     */
    private boolean isLiveOngoing() {
        return liveStatus == 2 ||
                liveStatus == 3;
    }

    private boolean isLiveOver() {
        return liveStatus == 4;
    }

    private boolean isLandscapeMode() {
        return liveDetail.getMobileDirection() && DensityUtils.isLandscape(getContext());
    }

    /**
     * Acts only for landscape-capable rooms currently shown in portrait.
     */
    private void autoToggleFullScreen() {
        if (liveDetail == null) {
            return;
        }
        if (liveDetail.getMobileDirection() && !DensityUtils.isLandscape(getContext())) {
            toggleFullScreen();
        }
    }

    //刷新背景
    private void loadPortraitBackground() {
        // Uses the blurred portrait thumbnail (radius 25) when the detail has one, and the default
        // home background otherwise.
        if (!TextUtils.isEmpty(liveDetail.getPortraitThumb())) {
            ImageLoader.getInstance()
                    .loadBlurredImage(this, liveDetail.getPortraitThumb(),
                            false, mLiveRootLayout, com.talvoro.live.R.drawable.live_room_bg_thumbnail, 25f);
        } else {
            mLiveRootLayout.setImageResource(com.talvoro.live.R.mipmap.live_ic_home_bg);
        }
    }


    //返回的时候判断
    private void refreshFollowOnResume() {
        // Applies a bus-delivered follow state once; the flag is cleared so later resumes do not
        // apply it again.
        if (!attentionPending) {
            return;
        }
        refreshAttentionState(attentionFollowed);
        attentionPending = false;
    }


    /**
     * Overlays the waterMark text rotated -30 degrees at text size 36.
     */
    private void showGuide() {
        WatermarkHelper.getInstance()
                .setText(waterMark)
                .setColor(858993459)
                .setTextSize(36f)
                .setAngle(-30f)
                .show(this);
    }

    /**
     * Back never reaches the default handler. In landscape it dismisses the floating player and,
     * when an entry is open, sends its quit with the flag true and clears trackingId; the page
     * then closes through onDataUploadResultBack if that upload succeeds. In portrait it calls
     * toggleFullScreen, which keeps the portrait layout.
     */
    @Override
    public void onBackPressed() {
        if (DensityUtils.isLandscape(getContext())) {
            clearPlayerWindow();
            if (!TextUtils.isEmpty(trackingId)) {
                mPresenter.uploadLiveData(roomId, "quit", opFrom, "", "", true, trackingId);
                trackingId = null;
            }
        } else {
            toggleFullScreen();
        }
    }


    /**
     * Extras replace roomId and opFrom only when they are non-empty. A different room sends quit
     * for the old room's open entry, releases everything and loads the new detail: currentRoomId
     * "100" with a new roomId "200" sends quit for 100 and then loads 200. The same room id
     * changes nothing more.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("roomId"))) {
            roomId = getIntent().getStringExtra("roomId");
        }
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("op_from"))) {
            opFrom = getIntent().getStringExtra("op_from");
        }
        if (!roomId.equals(currentRoomId)) {
            if (!TextUtils.isEmpty(trackingId)) {
                mPresenter.uploadLiveData(currentRoomId, "quit", opFrom, "", "", false, trackingId);
                trackingId = null;
            }
            currentRoomId = roomId;
            releaseResources();
            loadLiveDetail();
            LogUtil.d("LiveRoomActivity", "onNewIntent:  新的router进入");
        }
    }

    /**
     * Playback resumes only when onPause stopped it. A reported position past lastPlayPosition is
     * sought to: a window opened at 30000 ms and a report of 45000 seeks to 45000, while a report
     * of 20000 does not. Both values reset afterwards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayerView == null) {
            return;
        }
        if (resumePlayback) {
            startPlay();
            if ((playPositionMillis > lastPlayPosition)) {
                mLivePlayerView.seekTo(playPositionMillis);
            }
            resumePlayback = false;
            playPositionMillis = 0L;
        }
        // Status polling runs only while resumed, and any floating player is hidden because the
        // page is visible again.
        startLiveStatusLooper();
        refreshFollowOnResume();
        if (FloatWindowManager.isShowing()) {
            FloatWindowManager.hide();
        }
        LogUtil.d("LiveRoomActivity", "onResume: >>>>>> 房间状态= " + roomStatusName + ">>>>>> 流状态 = " + playState);
        LiveEventReporter.reportPageBegin(this, "Content_Live_Enter", roomId);
    }


    /**
     * Playing state is remembered for onResume before pausing. When finishing, the agent's follow
     * state is posted as a ProgressCounter, the same event type onEventMainThread reads follow
     * state from.
     */
    @Override
    protected void onPause() {
        if (mLivePlayerView == null) {
            return;
        }
        if (mLivePlayerView.isPlaying()) {
            resumePlayback = true;
            pausePlay();
        }
        stopLiveStatusLooper();
        if (isFinishing() && liveDetail != null && liveDetail.getAgent() != null) {
            postEventBus(new ProgressCounter(liveDetail.getAgent().getIsFollow(), agentId));
        }
        LogUtil.d("LiveRoomActivity", "onPause: >>>>>> 房间状态= " + roomStatusName + ">>>>>> 流状态 = " + playState);
        LiveEventReporter.reportPageEnd(this, "Content_Live_Quit", roomId);
        super.onPause();
    }

    /**
     * Starts only a player that is not playing and requests audio focus at the same time, so
     * repeated calls have no effect.
     */
    public void startPlay() {
        if (mLivePlayerView != null && !mLivePlayerView.isPlaying()) {
            mLivePlayerView.start();
            AudioFocusHelper.getInstance().requestFocus(getApplicationContext());
            LogUtil.d("LiveRoomActivity", "startPlay==开启播放");
        }
    }

    public void pausePlay() {
        if (mLivePlayerView != null && mLivePlayerView.isPlaying()) {
            mLivePlayerView.pause();
            LogUtil.d("LiveRoomActivity", "pausePlay== 暂停播放");
        }
    }

    /**
     * Stops without checking state and gives up audio focus.
     */
    public void stopPlay() {
        if (mLivePlayerView != null) {
            mLivePlayerView.stop();
            AudioFocusHelper.getInstance().abandonFocus(getApplicationContext());
            LogUtil.d("LiveRoomActivity", "stopPlay== 销毁播放");
        }
    }

    /**
     * Status polling starts and stops only when the player reports a live stream.
     */
    private void startLiveStatusLooper() {
        if (mLivePlayerView != null && mLivePlayerView.isLiveStreaming()) {
            mLivePlayerView.startLiveRoomStatus();
            LogUtil.d("LiveRoomActivity", "startLiveRoomStatusLooper== 开启房间状态轮询");
        }
    }

    private void stopLiveStatusLooper() {
        if (mLivePlayerView != null && mLivePlayerView.isLiveStreaming()) {
            mLivePlayerView.stopLiveRoomStatus();
            LogUtil.d("LiveRoomActivity", "stopLiveRoomStatusLooper== 暂停房间状态轮询");
        }
    }

    private void finishActivity() {
        finish();
    }

    private void clearPlayerWindow() {
        if (FloatWindowManager.isShowing()) {
            FloatWindowManager.dismiss();
            LogUtil.d("LiveRoomActivity", "销毁小窗---clearPlayerWindow");
        }
    }

    /**
     * Tuple passed to every tracking call: first agentId, second liveId, third title, fourth
     * anchor nick, fifth opFrom. Without an agent, the previous bean, possibly null, is kept.
     */
    private void buildStatistics() {
        if (liveDetail == null || liveDetail.getAgent() == null) {
            return;
        }
        statisticsBean = new StringTupleBean();
        statisticsBean.setFirst(String.valueOf(agentId));
        statisticsBean.setFourth(liveDetail.getAgent().getNick());
        statisticsBean.setSecond(String.valueOf(liveId));
        statisticsBean.setThird(liveDetail.getTitle());
        statisticsBean.setFifth(opFrom);
    }

    /**
     * Releases first, then drops every queued delayed task and nulls the handler, so the guarded
     * posts elsewhere schedule nothing more.
     */
    @Override
    protected void onDestroy() {
        releaseResources();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Shared by onDestroy and the room switch in onNewIntent. It stops the player and chat, closes
     * every dialog and timer, clears room-view state and the floating player, and resets per-room
     * fields. trackingId, liveDetail and loggedIn are left as they are.
     */
    private void releaseResources() {
        stopPlay();
        if (commentListView != null) {
            commentListView.stop();
        }
        if (countdownRedPacketDialog != null) {
            countdownRedPacketDialog.dismiss();
            countdownRedPacketDialog = null;
        }
        if (shoppingCartDialog != null) {
            shoppingCartDialog.dismiss();
            shoppingCartDialog = null;
        }
        if (chatInputDialog != null) {
            chatInputDialog.dismiss();
            chatInputDialog = null;
        }
        if (redPacketDialog != null) {
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        if (likeCountTimer != null) {
            likeCountTimer.cancel();
            likeCountTimer = null;
        }
        cancelCountdownTimer();
        if (mPlayerControlBar != null) {
            mPlayerControlBar.release();
        }
        if (pLiveRoomView != null) {
            pLiveRoomView.release();
            pLiveRoomView.clearChatList();
            pLiveRoomView.clearLotteryState();
        }
        clearPlayerWindow();
        // Resetting messagesLoaded lets the next room's notices be added.
        messagesLoaded = false;
        recommendEntity = null;
        shareEntity = null;
        resumePlayback = false;
        allowChat = false;
        countdownActive = false;
        attentionFollowed = false;
        attentionPending = false;
        redPacketOpening = false;
        redPacketEntity = null;
        awardEntity = null;
        playPositionMillis = 0L;
        lastPlayPosition = 0L;
    }


    private Context getContext() {
        return this;
    }
}
