/*
 * Builds the live-room overlay by stacking four full-size children: chat list, bottom controls,
 * like area and anchor info, added in that order so later ones draw above earlier ones. Clicks
 * from the children and from two lazily created dialogs, the red packet dialog and the bottom user
 * dialog, are forwarded to a single RoomClickListener. Most forwards sit behind
 * ClickGuard.isFastClick, so rapid repeat taps are dropped. Public setters push live data such as
 * red packets, lotteries, counts and notices into the children. release hides the red packet,
 * drops its dialog and cancels the CountdownManager2 countdown.
 */
package com.talvoro.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cylevo.util.ClickGuard;
import com.cylevo.util.ToastUtil2;
import com.talvoro.live.R;
import com.talvoro.live.bean.LiveAwardEntity;
import com.talvoro.live.bean.LiveMessageInfo;
import com.talvoro.live.bean.LiveMessageNoticeEntity;
import com.talvoro.live.bean.LiveRedPacketEntity;
import com.talvoro.live.callback.ResultCallback2;
import com.talvoro.live.countdown.CountdownManager;
import com.talvoro.live.countdown.CountdownManager2;
import com.talvoro.live.countdown.LivePermissionHelper;
import com.talvoro.live.dialog.LiveBottomDialog;
import com.talvoro.live.dialog.RedPacketDialog;
import com.talvoro.live.liveroom.LiveCallbackManager;

import java.util.List;

public class PAHLiveRoomView extends FrameLayout {

    private Context context;

    //聊天界面
    private PAHLiveChatListView chatListView; //评论区

    //聊天互动
    private PAHControlView controlView; //底部功能区控制
    private PAHLikeView likeView; //点赞功能
    private PAHAnchorInfoView anchorInfoView; //主播信息与动态
    /**
     * Single receiver for all room events; every forward checks it for null, so with none set the
     * clicks produce no events.
     */
    private RoomClickListener roomClickListener;

    //红包抽奖弹窗
    private RedPacketDialog redPacketDialog;

    //底部弹窗
    private LiveBottomDialog bottomDialog;

    public void setOnLiveRoomClickListener(RoomClickListener listener) {
        roomClickListener = listener;
    }

    /**
     * Chains to init, which constructs the chat list and so can throw the reflective exceptions
     * its constructor declares.
     */
    public PAHLiveRoomView(Context context) throws IllegalAccessException, InstantiationException {
        super(context);
        init(context);
    }

    public PAHLiveRoomView(Context context, AttributeSet attrs) throws IllegalAccessException, InstantiationException {
        super(context, attrs);
        init(context);
    }

    public PAHLiveRoomView(Context context, AttributeSet attrs, int defStyleAttr) throws IllegalAccessException, InstantiationException {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化内容
    public void init(Context context) throws IllegalAccessException, InstantiationException {
        // The context is stored first because each init step builds its child from it. The order
        // of the steps also fixes drawing order, because FrameLayout draws later children on top.
        this.context = context;

        //1.聊天内容区域
        initChatListView();

        //2.底部控件区域
        initControlView();

        //3.点赞及其动态区域
        initLikeView();

        //4.左上角头像区域
        initAnchorInfoView();

    }

    //4.左上角头像区域
    private void initAnchorInfoView() {
        // Maps each anchor-info callback to the room callback written in its body. Most drop fast
        // repeat clicks first, but lottery and login-required events always pass through.
        anchorInfoView = new PAHAnchorInfoView(context);
        anchorInfoView.setOnRoomViewClickListener(new PAHAnchorInfoView.OnRoomViewClickListener() {
            @Override
            public void onComplainClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (roomClickListener != null) {
                    roomClickListener.onCloseAnchorClick();
                }
            }

            @Override
            public void onCloseClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (roomClickListener != null) {
                    roomClickListener.onAnchorClick();
                }
            }

            @Override
            public void onRedPacketClick(LiveRedPacketEntity entity, boolean isSpreader) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Outside an active room the click goes to onAnchorItemClick with the packet id
                // and cd, and no dialog opens.
                if (!LiveCallbackManager.isLiveRoomActive()) {
                    if (roomClickListener != null && entity != null) {
                        roomClickListener.onAnchorItemClick(entity.getId(), entity.getCd());
                    }
                    return;
                }

                // Inside an active room the claim is reported before the dialog opens; both need a
                // listener and a packet, so with no listener no dialog is shown.
                if (roomClickListener != null && entity != null) {
                    roomClickListener.onRedPacketClaim(entity.getId(), entity.getCd());
                    showRedPacketDialog(entity, isSpreader);
                }

            }

            @Override
            public void onAttentionClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (roomClickListener != null) {
                    roomClickListener.onAnchorDetailClick();
                }
            }

            @Override
            public void onAnchorClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (roomClickListener != null) {
                    roomClickListener.onPraiseClick();
                }
            }

            @Override
            public void onLotteryClick(String lotteryId, int idx) {
                if (roomClickListener != null) {
                    roomClickListener.onChatItemClick(lotteryId, idx);
                }
            }

            @Override
            public void onLoginRequired() {
                if (roomClickListener != null) {
                    roomClickListener.onAnchorMoreClick();
                }
            }
        });
        addChildView(anchorInfoView);
    }

    public void stopAnchorAnimation() {
        if (null != anchorInfoView) {
            anchorInfoView.hideRedPacket();
        }
    }

    /**
     * Resets the dialog and drops it, so the next showRedPacketDialog builds a new one.
     */
    public void releaseRedPacketDialog() {
        if (null != redPacketDialog) {
            redPacketDialog.reset();
            redPacketDialog = null;
        }
    }

    public void pauseRedPacketDialog() {
        if (null != redPacketDialog) {
            redPacketDialog.stopRotation();
        }
    }

    public void setRedPacketData(LiveRedPacketEntity entity) {
        if (null != anchorInfoView) {
            anchorInfoView.setRedPacketShow(entity);
        }
    }

    public void release() {
        // Hides the floating red packet only if it is showing, then releases the dialog and
        // cancels the shared countdown.
        if (null != anchorInfoView && anchorInfoView.isRedPacketShowing()) {
            anchorInfoView.hideRedPacket();
        }
        releaseRedPacketDialog();
        CountdownManager2.getInstance().cancel();
    }

    private void showRedPacketDialog(LiveRedPacketEntity redPacketEntity, boolean isSpreader) {
        // The dialog and its listener are built once and reused; each show only swaps in the new
        // packet data.
        if (redPacketDialog == null) {
            redPacketDialog = new RedPacketDialog(context, new RedPacketDialog.RedPacketListener() {
                @Override
                public void onOpenPacket(String lotteryId) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Opening needs both network and a listener; if either is missing, the
                    // no-network toast is shown instead.
                    if (LivePermissionHelper.isNetworkAvailable(context) && roomClickListener != null) {
                        roomClickListener.onRedPacketOpen(lotteryId);
                    } else {
                        ToastUtil2.getInstance().show(context.getResources().getString(R.string.live_play_no_net_state));
                    }

                }

                @Override
                public void onExplainClick(String id, String url) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (roomClickListener != null) {
                        roomClickListener.onGiftSend(id, url);
                    }
                }

                @Override
                public void onClosePacket(String lotteryId) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (roomClickListener != null) {
                        roomClickListener.onProductClick(lotteryId);
                    }
                }
            });
        }

        redPacketDialog.setRedPacket(redPacketEntity, isSpreader);

        redPacketDialog.show();
        //上报红包通知
        if (roomClickListener != null && redPacketEntity != null) {
            roomClickListener.onRedPacketReceived(redPacketEntity.getId());
        }
    }

    public void setLotteryData(LiveAwardEntity entity, String status) {
        if (null != anchorInfoView) {
            // Clears the previous reminder, dialog and countdown before showing the new lottery,
            // so the old lottery's state is gone first.
            clearLotteryState();
            anchorInfoView.setLotteryShow(entity, status);
        }
    }

    public void clearLotteryState() {
        if (null != anchorInfoView) {
            anchorInfoView.updateLotteryReminder();
            anchorInfoView.dismissLotteryDialog();
        }
        // The countdown stops even when anchorInfoView is null.
        CountdownManager.INSTANCE.stop();
    }

    public void setAnchorStatus(int drawStatus) {
        if (null != anchorInfoView) {
            anchorInfoView.refreshLotteryDialog(drawStatus);
        }
    }

    public void setAnchorVisibility(boolean visible) {
        if (null == anchorInfoView) {
            return;
        }
        anchorInfoView.setLotteryPaused(visible);
    }

    //1.聊天内容区域
    private void initChatListView() throws IllegalAccessException, InstantiationException {
        // Can throw the reflective exceptions of the chat list constructor, which registers
        // message types.
        chatListView = new PAHLiveChatListView(context);
        addChildView(chatListView);
    }

    //2.底部控件区域
    private void initControlView() {
        controlView = new PAHControlView(context);
        controlView.setOnControlClickListener(new PAHControlView.OnControlClickListener() {
            @Override
            public void onChatClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (roomClickListener != null) {
                    roomClickListener.onFollowClick();
                }
            }

            @Override
            public void onShareClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (roomClickListener != null) {
                    roomClickListener.onMoreClick();
                }
            }

            @Override
            public void onCartClick() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (roomClickListener != null) {
                    roomClickListener.onBackClick();
                }
            }

            @Override
            public void onLikeClick(View view) {
                // No fast-click guard on likes, so each tap is forwarded. With no network or no
                // listener, the no-network toast appears instead.
                if (LivePermissionHelper.isNetworkAvailable(context) && roomClickListener != null) {
                    roomClickListener.onGiftClick();
                } else {
                    ToastUtil2.getInstance().show(context.getResources().getString(R.string.live_play_no_net_state));
                }
            }
        });
        controlView.setTag(Boolean.valueOf(true));
        addChildView(controlView);
    }

    /**
     * 点赞动画
     */
    public void playLikeAnimation(boolean isOnResume, boolean needAddCount, int addedCount, int totalCount) {
        if (null != likeView) {
            likeView.onLikeReceived(isOnResume, needAddCount, addedCount, totalCount);
        }
    }

    //3.点赞及其动态区域
    private void initLikeView() {
        likeView = new PAHLikeView(context);
        likeView.setOnLikeClickListener(new PAHLikeView.OnLikeClickListener() {
            @Override
            public void onLikeCountChanged() {
            }
        });
        addChildView(likeView);

    }

    /**
     * 添加公告消息
     */
    public void addNoticeMessages(List<LiveMessageNoticeEntity> messages) {
        // messages must be non-null. Each entry becomes a notice-type message with its text and
        // colour and is appended to the chat list in list order; an empty list adds nothing.
        for (int i = 0; i < messages.size(); i++) {
            LiveMessageInfo messageInfo = new LiveMessageInfo();
            messageInfo.setType(LiveMessageInfo.ChatMsgType.LIVE_MESSAGE_TYPE_NOTICE.getMsgType());
            messageInfo.setContent(messages.get(i).getTxt());
            messageInfo.setColor(messages.get(i).getColor());
            chatListView.addMessage(messageInfo);
        }
    }

    /**
     * 清除聊天信息
     */
    public void clearChatList() {
        if (null != chatListView) {
            chatListView.clearMessages();
        }
    }

    public void setChatListItemCanClick(boolean canClick) {
        // Only true installs the cell listener; false leaves any listener set earlier in place.
        if (canClick) {
            chatListView.setOnCellClickListener(new ResultCallback2<String>() {
                @Override
                public void onResult(String fromUserId) {
                    showBottomDialog(fromUserId);
                }
            });
        }
    }

    private void showBottomDialog(String fromUserId) {
        // Built once and reused; only the target user id changes per show, and forbidding ignores
        // an empty id.
        if (bottomDialog == null) {
            bottomDialog = new LiveBottomDialog(context);
            bottomDialog.setDialogOnclickListener(new LiveBottomDialog.ForbidDialogListener() {
                @Override
                public void onForbidUser(String id) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (roomClickListener != null && !TextUtils.isEmpty(id)) {
                        roomClickListener.onChatMessageSend(id);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        bottomDialog.setFromUserId(fromUserId);
        bottomDialog.show();
    }

    public void setControlState(int playCount, boolean startAction) {
        // Zero or negative counts are ignored, so these setters never set a count of zero.
        if (controlView != null && playCount > 0) {
            controlView.setLikeCount(playCount, startAction);
        }
    }

    public void setControlCount(int count) {
        if (controlView != null && count > 0) {
            controlView.setCartCount(count);
        }
    }

    public void setAnchorCount(int online) {
        if (null != anchorInfoView) {
            anchorInfoView.setViewerCount(online);
        }
    }

    /**
     * 获取评论列表
     */
    public PAHLiveChatListView getCommentListView() {
        return chatListView;
    }

    public PAHControlView getControlView() {
        return controlView;
    }

    public PAHAnchorInfoView getAnchorInfoView() {
        return anchorInfoView;
    }

    public void addChildView(View child) {
        // Every child fills the room view in both directions.
        addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 点击事件回调
     */
    public interface RoomClickListener {
        void onAnchorClick();

        void onChatMessageSend(String fromUserId);

        void onGiftSend(String fromUserId, String url);

        void onAnchorItemClick(String liveId, int playCount);

        void onBackClick();

        void onRedPacketOpen(String id);

        void onRedPacketClaim(String id, int cd);

        void onFollowClick();

        void onProductClick(String liveId);

        void onChatItemClick(String fromId, int awardState);

        void onCloseAnchorClick();

        void onRedPacketReceived(String id);

        void onMoreClick();

        void onGiftClick();

        void onAnchorDetailClick();

        void onPraiseClick();

        void onAnchorMoreClick();
    }
}
