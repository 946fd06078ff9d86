/*
 * Renders the live room's top bar: the anchor's avatar and nickname, the viewer count, the follow
 * button, a more menu, and two timed reminders, a red packet and a lottery. Clicks go to a single
 * OnRoomViewClickListener set by the host. The view itself handles only the more menu and the
 * lottery dialog. Each reminder is either ready at once (cd <= 0) or counts down through a
 * singleton manager. The manager's weakly held callbacks switch the reminder to its ready state
 * and schedule it to end after dt seconds. uiHandler drives the red-packet hide and timerHandler
 * the lottery end, and both are cleared and nulled on detach, after which neither posts anything.
 * The red packet's left margin depends on whether the lottery reminder is visible, so each show
 * path repositions it.
 */
package com.talvoro.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.talvoro.live.R;
import com.talvoro.live.bean.LiveAnchorInfo;
import com.talvoro.live.bean.LiveAwardEntity;
import com.talvoro.live.bean.LiveRedPacketEntity;
import com.talvoro.live.countdown.CountdownManager;
import com.talvoro.live.countdown.CountdownManager2;
import com.talvoro.live.countdown.DensityUtils;
import com.talvoro.live.countdown.LiveTextUtils;
import com.talvoro.live.dialog.LotteryWebViewDialog;
import com.talvoro.live.liveroom.LiveCallbackManager;
import com.talvoro.live.widget.LivePopupWindow;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;

/**
 * @description 主播信息展示
 */
@Instrumented
public class PAHAnchorInfoView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from the constructor for resources, popups, dialogs and image loading; bindAnchor casts
     * it to BaseActivity, so the view must be created with such an activity.
     */
    private Context context;
    // 主播头像
    private ImageView anchorIcon;

    // 主播昵称
    private TextView anchorName;
    // 直播间人数
    private TextView roomOnlineText;
    // 更多按钮
    private ImageView moreButton;
    // 红包提醒
    private RelativeLayout redPacketReminder;
    // 红包图标
    private ImageView redPacketBg;
    // 距离倒计时结束时间
    private TextView countdownTime;
    // 抽奖红包
    private RelativeLayout lotteryReminder;
    // 抽奖红包图标
    private ImageView lotteryBg;
    //抽奖倒计时文案
    private TextView lotteryCountdownText;
    // 关注或则已关注
    private TextView attentionButton;
    // 举报
    private TextView complainText;
    // 更多菜单
    private LivePopupWindow morePopup;

    // 抽奖对话框
    private LotteryWebViewDialog lotteryDialog;
    // 抽奖id
    private String lotteryId;
    // 抽奖倒计时(秒)
    private int lotteryCountdownSeconds;
    // 抽奖文案
    private String lotteryCountdownLabel;
    // 红包是否可抢
    private boolean redPacketSnatchable;
    // 红包动画是否正在播放中
    private boolean redPacketAnimating;
    // 红包数据
    private LiveRedPacketEntity redPacketEntity;

    // 抽奖活动地址
    private String awardUrl;
    // 抽奖标题
    private String awardTitle;
    // 红包显示时长
    private int redPacketDuration = 0;
    // 抽奖显示时长(秒)
    private int lotteryDuration = 0;

    /**
     * A main-looper handler for the red-packet hide and the delayed lottery dialog; it is nulled
     * on detach, which is why every use checks it for null first.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    // 红包定时隐藏任务
    private final Runnable redPacketHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideRedPacket();
        }
    };
    private final int messageWhat = 1001;
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                updateLotteryReminder();
                releaseTimerHandler();
            }
        }
    };

    public PAHAnchorInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public PAHAnchorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PAHAnchorInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor funnels here. The red-packet and lottery reminders get their click
     * listener only when they are shown, at setRedPacketShow and setLotteryShow.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_info_view, this, true);
        anchorIcon = findViewById(R.id.iv_anchor_icon);
        anchorName = findViewById(R.id.tv_anchor_name);
        roomOnlineText = findViewById(R.id.tv_room_onlive);
        moreButton = findViewById(R.id.iv_more_btn);
        redPacketReminder = findViewById(R.id.rl_red_packet_reminder);
        redPacketBg = findViewById(R.id.iv_reminder_bg);
        countdownTime = findViewById(R.id.tv_countdown_time);
        lotteryCountdownText = findViewById(R.id.tv_lottery_countdown);
        attentionButton = findViewById(R.id.tv_attention);
        lotteryReminder = findViewById(R.id.rl_lottery_reminder);
        lotteryBg = findViewById(R.id.iv_lottery_bg);
        LinearLayout ivAnchorView = findViewById(R.id.rl_anchor_view);
        ImageView ivCloseBtn = findViewById(R.id.iv_close_btn);
        moreButton.setOnClickListener(this);
        ivCloseBtn.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        ivAnchorView.setOnClickListener(this);
    }

    /**
     * Applies the orientation top margin as soon as the view is attached, because setOrientation
     * needs the layout params that the parent assigned.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 动态调整
        Configuration configuration = getResources().getConfiguration();
        setOrientation(configuration);
    }

    @Override
    public void onClick(View v) {
        // The click is recorded through CrashTrail before any dispatch.
        CrashTrail.getInstance().onClickEventEnter(v, PAHAnchorInfoView.class);
        int id = v.getId();
        if (R.id.iv_more_btn == id) {
            showMoreMenu();

        } else if (R.id.iv_close_btn == id) {
            if (null != roomViewListener) {
                roomViewListener.onCloseClick();
            }
        } else if (R.id.tv_attention == id) {
            if (null != roomViewListener) {
                roomViewListener.onAttentionClick();
            }
        } else if (R.id.rl_red_packet_reminder == id) {
            if (null != roomViewListener) {
                roomViewListener.onRedPacketClick(redPacketEntity,redPacketSnatchable);
            }
        } else if (R.id.rl_anchor_view == id) {
            if (null != roomViewListener) {
                roomViewListener.onAnchorClick();
            }
        } else if (R.id.rl_lottery_reminder == id) {
            // Only the lottery reminder is guarded against rapid repeat clicks; the other buttons
            // dispatch on every tap.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The listener hears about the click first, with the current remaining seconds,
            // whether or not the dialog opens afterwards.
            if (null != roomViewListener) {
                roomViewListener.onLotteryClick(lotteryId,lotteryCountdownSeconds);
            }
            // When isLiveRoomActive() is false, the host is asked through onLoginRequired and no
            // dialog opens.
            if (!LiveCallbackManager.isLiveRoomActive()) {
                if (null != roomViewListener){
                    roomViewListener.onLoginRequired();
                }
            } else {
                showLotteryDialog();
            }
        }
    }

    /**
     * 显示更多按钮里的菜单
     */
    private void showMoreMenu() {
        // The menu content is inflated anew on each open; attachToRoot is false so it can become
        // the popup's own view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.live_pop_moremenu, this, false);
        complainText = contentView.findViewById(R.id.tv_live_complain);

        // Runs before morePopup is reassigned, so the dismiss inside setupMoreMenu closes a popup
        // left from an earlier open.
        setupMoreMenu();
        morePopup = new LivePopupWindow.Builder(context).setView(contentView).create();
        // Centres the popup under the button; for example, with a content width of 120 px and a
        // button width of 40 px, xOffset = -(120 - 40) / 2 = -40.
        int xOffset = -(morePopup.getContentWidth() - moreButton.getWidth()) / 2;
        morePopup.showAtAnchor(moreButton, xOffset, DensityUtil.dip2px(context, 3));
    }

    /**
     * 更多按钮的菜单点击事件
     */
    private void setupMoreMenu() {
        dismissMoreMenu();
        complainText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PAHAnchorInfoView.class);
                // The popup is dismissed only when a listener is set; with no listener the tap
                // leaves the menu open.
                if (null != roomViewListener) {
                    roomViewListener.onComplainClick();
                    dismissMoreMenu();
                }
            }
        });
    }

    /**
     * 关掉pop
     */
    private void dismissMoreMenu() {
        if (null != morePopup) {
            morePopup.dismiss();
        }
    }

    /**
     * Runs from redPacketHideRunnable after dt seconds, and may also be called by the host to hide
     * the red packet at once.
     */
    public void hideRedPacket() {
        if (isRedPacketShowing()) {
            redPacketReminder.setVisibility(GONE);
        }
        // Clearing the flag lets the next startRedPacketAnimation play the entrance animation
        // again.
        if (redPacketReminder != null && redPacketAnimating) {
            redPacketReminder.clearAnimation();
            redPacketAnimating = false;
        }
    }

    public boolean isRedPacketShowing() {
        return redPacketReminder.getVisibility() == VISIBLE;
    }

    /**
     * 显示红包
     */
    public void setRedPacketShow(LiveRedPacketEntity redPacketEntity) {
        // 1)开始抢红包弹框活动的倒计时
        // 2)drawable资源显示为倒计时图标
        resetRedPacketLayout();
        // Cancels a hide still pending from an earlier red packet, so that it cannot hide this one
        // early.
        if (uiHandler != null) {
            uiHandler.removeCallbacks(redPacketHideRunnable);
        }
        this.redPacketEntity = redPacketEntity ;
        // dt is in seconds; for example, dt = 10 hides the reminder 10,000 ms after it becomes
        // snatchable.
        redPacketDuration = this.redPacketEntity .getDt();
        redPacketReminder.setVisibility(VISIBLE);
        redPacketReminder.setOnClickListener(this);
        // With cd <= 0 the packet is ready at once. Otherwise CountdownManager2 counts cd seconds,
        // and RedPacketCountdownCallback.onFinish later performs the same ready steps.
        if (redPacketEntity .getCd() <= 0) {
            redPacketBg.setImageResource(R.mipmap.live_ic_marketing_snatch_bg);
            startRedPacketAnimation();
            scheduleRedPacketHide();
            // 红包可抢
            redPacketSnatchable = true;
        } else {
            redPacketBg.setImageResource(R.mipmap.live_ic_marketing_countdown_bg);
            // 开始倒计时
            CountdownManager2.getInstance().start(new RedPacketCountdownCallback(this), redPacketEntity .getCd());
        }
    }

    /**
     * 调整红包的控件位置
     */
    private void adjustRedPacketLayout() {
        // Moves the red packet 75dp from the left so it sits beside the lottery reminder, but only
        // when the red packet is currently visible.
        if (redPacketReminder != null && redPacketReminder.getVisibility() == VISIBLE) {
            RelativeLayout.LayoutParams params = (LayoutParams) redPacketReminder.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(context, 75f);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
    }

    /**
     * 显示抽奖时红包的位置
     */
    private void resetRedPacketLayout() {
        if (redPacketReminder == null){
            return;
        }
        // The margin is 75dp while the lottery reminder is visible and 5dp otherwise, so this must
        // run after any change to the lottery reminder's visibility.
        if ((lotteryReminder != null && lotteryReminder.getVisibility() == VISIBLE)){
            RelativeLayout.LayoutParams params = (LayoutParams) redPacketReminder.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(context, 75f);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else{
            RelativeLayout.LayoutParams params = (LayoutParams) redPacketReminder.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(context, 5f);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
    }

    /**
     * 定时关闭红包window
     */
    private void scheduleRedPacketHide() {
        if(uiHandler == null){
            // 防止脏数据有时UI回调回来导致
            return;
        }
        // Converts dt from seconds to milliseconds; a dt of 0 posts with no delay, so the reminder
        // hides on the next pass of the main loop.
        uiHandler.postDelayed(redPacketHideRunnable, redPacketDuration * 1000);
    }


    /**
     * 红包开抢
     */
    private void showRedPacketSnatch() {
        // Hides the countdown text, then swaps the background to the snatch art.
        countdownTime.setVisibility(View.GONE);
        redPacketBg.setImageResource(R.mipmap.live_ic_marketing_snatch_bg);
        startRedPacketAnimation();
    }

    /**
     * 红包入场动画
     */
    private void startRedPacketAnimation() {
        // The flag stops the animation from restarting while one is already running.
        if (redPacketReminder != null && !redPacketAnimating) {
            redPacketReminder.startAnimation(DensityUtils.createReminderAnimation());
            redPacketAnimating = true;
        }
    }

    //--------------抽奖活动---begin----------------->>>

    /**
     * 抽奖提醒 界面
     */
    public void setLotteryShow(LiveAwardEntity liveAwardEntity, String lotteryStr) {
        if (lotteryReminder == null){
            return;
        }
        // The red packet is moved aside before the lottery reminder appears.
        adjustRedPacketLayout();
        // dt here is the number of seconds the ready lottery stays up before scheduleLotteryEnd's
        // message arrives.
        lotteryDuration = liveAwardEntity.getDt();
        lotteryId = liveAwardEntity.getId();
        awardUrl = liveAwardEntity.getAwardUrl();
        awardTitle = lotteryStr;
        if (!TextUtils.isEmpty(liveAwardEntity.getIcon())) {
            ImageLoader.getInstance().loadPlaceholderImage(context, liveAwardEntity.getIcon(), lotteryBg, -1);
        } else {
            lotteryBg.setImageResource(R.mipmap.live_ic_lottery_bg);
        }
        // cd is kept both as raw seconds, which are passed to onLotteryClick, and as a formatted
        // label, which is sent to the dialog by refreshLotteryDialog(2).
        lotteryCountdownSeconds = liveAwardEntity.getCd();
        lotteryCountdownLabel = LiveTextUtils.formatDuration(liveAwardEntity.getCd());
        lotteryReminder.setVisibility(VISIBLE);
        lotteryReminder.setOnClickListener(this);
        // 抽奖标识
        lotteryAwarded = liveAwardEntity.getIsAward() == 1;
        // With cd <= 0 the lottery is ready at once: tip text, entrance animation and end timer.
        // Otherwise CountdownManager counts down and LotteryCountdownCallback.onFinish performs
        // these same steps.
        if (liveAwardEntity.getCd() <= 0) {
            lotteryCountdownText.setText(context.getResources().getString(R.string.live_lottery_tips));
            lotteryReminder.startAnimation(DensityUtils.createReminderAnimation());
            scheduleLotteryEnd();
        } else {
            lotteryCountdownText.setText(lotteryCountdownLabel);
            // 开始倒计时
            CountdownManager.INSTANCE.start(new LotteryCountdownCallback(this), liveAwardEntity.getCd());
        }
        // The dialog is built only once, using the URL and title from that first call; later calls
        // reuse it until dismissLotteryDialog clears it.
        ensureLotteryDialog();
    }

    /**
     * 初始化抽奖对话框
     */
    private void ensureLotteryDialog() {
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryWebViewDialog(context);
            lotteryDialog.buildUrlWithOpFrom(awardUrl, awardTitle);
        }
    }

    /**
     * 显示抽奖的dialog界面
     */
    public void showLotteryDialog() {
        // Opening the dialog cancels any pending lottery end and drops timerHandler, so the timer
        // no longer hides the reminder after this.
        releaseTimerHandler();
        if (lotteryDialog == null){
            return;
        }
        // 如果正常 直接显示
        if (DensityUtils.canShowDialog(context)) {
            lotteryDialog.showDialog();
        } else if (uiHandler != null) {
            // 延迟300毫秒，异常界面显示
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lotteryDialog != null) {
                        lotteryDialog.showDialog();
                    }
                }
            }, 300);
        }
    }


    /**
     * 抽奖未暂停且无结果时隐藏抽奖图标并调整红包位置，否则显示抽奖图标
     */
    public void updateLotteryReminder() {
        if (lotteryReminder == null){
            return;
        }
        int visibility = lotteryReminder.getVisibility();
        // Hides the reminder only if it is visible and neither paused nor awarded, then moves the
        // red packet back to 5dp. Otherwise the reminder is forced visible. For example, the end
        // timer with paused and awarded both false hides it, while setLotteryPaused(true) leaves
        // it showing.
        if (visibility == VISIBLE && !lotteryPaused && !lotteryAwarded) {
            // 隐藏抽奖，调整红包位置
            lotteryReminder.setVisibility(GONE);
            resetRedPacketLayout();
        } else {
            // 显示抽奖
            lotteryReminder.setVisibility(VISIBLE);
        }
        // The entrance animation is stopped in both branches.
        lotteryReminder.clearAnimation();
    }

    /**
     * 关闭抽奖详情弹框
     */
    public void dismissLotteryDialog() {
        if (lotteryDialog != null) {
            lotteryDialog.close();
            // Clearing the field makes the next setLotteryShow build a fresh dialog with its
            // current URL and title.
            lotteryDialog = null;
        }
    }

    /**
     * 刷新h5
     */
    public void refreshLotteryDialog(int type) {
        if (lotteryDialog != null) {
            // Type 1 sends the lottery id and type 2 the countdown label; any other type is
            // ignored.
            if (type == 1) {
                lotteryDialog.sendAwardCallback(type, lotteryId);
            } else if (type == 2) {
                lotteryDialog.sendAwardCallback(type, lotteryCountdownLabel);
            }
        }
    }

    // 抽奖活动暂停标识
    private boolean lotteryPaused;
    // 抽奖是否已经显示结果
    private boolean lotteryAwarded;

    /**
     * 抽奖活动是否中断
     */
    public void setLotteryPaused(boolean paused) {
        lotteryPaused = paused;
        // Visibility is re-evaluated at once, so calling setLotteryPaused(false) while the
        // reminder shows hides it unless the lottery is awarded.
        updateLotteryReminder();
    }

    /**
     * 定时关闭抽奖window
     */
    private void scheduleLotteryEnd() {
        if(timerHandler == null){
            return;
        }
        // Sends one messageWhat message after dt seconds, converted to milliseconds.
        timerHandler.sendEmptyMessageDelayed(messageWhat, lotteryDuration * 1000);
    }

    //--------------抽奖活动---end----------------->>>

    /**
     * 设置更多按钮可见性
     */
    public void setMoreButtonVisibility(boolean visibility) {
        moreButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setOnRoomViewClickListener(OnRoomViewClickListener roomViewListener) {
        this.roomViewListener = roomViewListener;
    }

    /**
     * This may be null, and every dispatch in onClick checks for that.
     */
    private OnRoomViewClickListener roomViewListener;

    /**
     * 设置主播信息
     */
    public void setAnchorInfo(LiveAnchorInfo anchorInfo) {
        if (null == anchorInfo) {
            return;
        }
        bindAnchor(anchorInfo.getNick(), anchorInfo.getAvatar());
    }

    /**
     * 绑定主播信息
     */
    private void bindAnchor(String name, String avatar) {
        anchorName.setText(name);
        // The cast throws ClassCastException if context is not a BaseActivity.
        ImageLoader.getInstance().loadImage((BaseActivity) context, avatar, anchorIcon, R.drawable.bg_loading);
    }

    public void setViewerCount(int num) {
        // The count is formatted by LiveTextUtils.formatCount and then placed into the string
        // resource's format placeholder.
        roomOnlineText.setText(String.format(context.getString(R.string.live_anchor_info_viewer_count_str), LiveTextUtils.formatCount(num)));
    }

    /**
     * 设置是否关注 true:隐藏关注按钮，false 显示+关注
     */
    public void setAttentionState(boolean isAttention) {
        // Once the anchor is followed the button is hidden, but its text is still updated so it
        // reads correctly if shown again.
        if (isAttention) {
            attentionButton.setVisibility(View.GONE);
            attentionButton.setText(R.string.live_attentioned);
        } else {
            attentionButton.setVisibility(View.VISIBLE);
            attentionButton.setText(R.string.live_attention_do);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 动态调整
        setOrientation(newConfig);
    }

    /**
     * 竖屏横屏调整
     */
    public void setOrientation(Configuration newConfig) {
        try {
            // The cast assumes a FrameLayout parent; any exception is printed and leaves the
            // margin unchanged.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                // Landscape uses a 5dp top margin, and portrait uses the status bar height so the
                // bar sits below it.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.topMargin = DensityUtil.dip2px(getContext(), 5);
                } else {
                    layoutParams.topMargin = DensityUtil.getStatusBarHeight(getContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消回调，避免持有view
        if (uiHandler != null) {
            // Removes every pending red-packet hide and delayed dialog; the field is then nulled
            // so guarded calls stop posting.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        // Also cancels any pending lottery end.
        releaseTimerHandler();
    }

    /**
     * 释放掉timer
     */
    private void releaseTimerHandler() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }

    /**
     * 抽奖倒计时回调
     */
    private static class LotteryCountdownCallback implements CountdownManager.CountdownListener {

        /**
         * The weak reference lets the view be collected while the singleton manager still holds
         * this callback; each method returns early once the view is gone.
         */
        private WeakReference<PAHAnchorInfoView> viewRef;

        public LotteryCountdownCallback(PAHAnchorInfoView anchorInfoView) {
            viewRef = new WeakReference<>(anchorInfoView);
        }

        @Override
        public void onTick(long seconds, long hour, long minute) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // Keeps the seconds and the label in step, so onLotteryClick and the dialog both
            // receive the current remaining time.
            viewRef.get().lotteryCountdownSeconds = (int) seconds;
            viewRef.get().lotteryCountdownLabel = LiveTextUtils.formatDuration((int) seconds);
            viewRef.get().lotteryCountdownText.setText(viewRef.get().lotteryCountdownLabel);
            // Pushes the new label to the dialog on every tick.
            viewRef.get().refreshLotteryDialog(2);
        }

        @Override
        public void onFinish() {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // 文案提示，去抽奖哈
            viewRef.get().lotteryCountdownText.setText(viewRef.get().context.getResources().getString(R.string.live_lottery_tips));
            viewRef.get().lotteryReminder.startAnimation(DensityUtils.createReminderAnimation());

            // 通知H5倒计时结束
            viewRef.get().lotteryCountdownLabel = "0";
            viewRef.get().lotteryCountdownSeconds = 0;
            viewRef.get().refreshLotteryDialog(2);
            // The manager is stopped first, and the end timer then starts for dt seconds.
            CountdownManager.INSTANCE.stop();

            viewRef.get().scheduleLotteryEnd();
        }
    }


    /**
     * 红包倒计时回调
     */
    private static class RedPacketCountdownCallback implements CountdownManager2.PageCountdownListener {

        /**
         * Held weakly for the same reason as in LotteryCountdownCallback.
         */
        private WeakReference<PAHAnchorInfoView> viewRef;

        public RedPacketCountdownCallback(PAHAnchorInfoView anchorInfoView) {
            viewRef = new WeakReference<>(anchorInfoView);
        }

        @Override
        public void onTick(long seconds, long hour, long minute) {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            viewRef.get().countdownTime.setVisibility(View.VISIBLE);
            viewRef.get().countdownTime.setText(LiveTextUtils.formatDuration((int) seconds));
            // While the countdown runs, a click reports the packet as not snatchable.
            viewRef.get().redPacketSnatchable = false;
        }

        @Override
        public void onFinish() {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // Reaches the same end state as the cd <= 0 path of setRedPacketShow: snatch art,
            // animation, snatchable flag and hide timer.
            viewRef.get().showRedPacketSnatch();
            viewRef.get().redPacketSnatchable = true;
            CountdownManager2.getInstance().cancel();

            viewRef.get().scheduleRedPacketHide();
        }
    }

    /**
     * Implemented by the host; every callback is invoked from click handling on the main thread.
     */
    public interface OnRoomViewClickListener {
        /**
         * 主播点击
         */
        void onAnchorClick();

        /**
         * 红包按钮点击回调
         */
        void onRedPacketClick(LiveRedPacketEntity redPacketEntity, boolean snatchable);

        /**
         * 抽奖按钮点击回调
         */
        void onLotteryClick(String lotteryId,int countDown);

        /**
         * 关闭按钮点击回调
         */
        void onCloseClick();

        /**
         * 关注按钮点击回调
         */
        void onAttentionClick();

        /**
         * 投诉按钮点击回调
         */
        void onComplainClick();

        /**
         * 抽奖之前需要登录
         */
        void onLoginRequired();
    }
}
