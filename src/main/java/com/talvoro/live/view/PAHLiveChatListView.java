/*
 * Shows the live-room chat list and keeps a socket chat session with the LSIMClient singleton to
 * send and receive messages. connect2 stores the host and port, drops any open connection and
 * connects. ConnectCallback retries failed connects on the main-thread handler with a growing
 * delay, and ReceiveMessageListener routes each incoming message to dispatchMessage. Chat messages
 * are copied into new chat-type LiveMessageInfo objects and handed to the base list, while system
 * messages are decoded by type and passed to the MessageListener set by the host. The three
 * callback classes hold the view only through weak references, so registering them with the client
 * does not by itself keep the view alive.
 */
package com.talvoro.live.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.live.chat.LSIMClient;
import com.calbedor.live.chat.LSIMError;
import com.calbedor.live.player.LiveShow;
import com.calbedor.live.chat.message.MessageContent;
import com.calbedor.live.chat.message.MessageFactory;
import com.calbedor.live.chat.message.MessageUser;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.talvoro.live.R;
import com.talvoro.live.adapter.BufferedListAdapter;
import com.talvoro.live.adapter.ChatMessageAdapter;
import com.talvoro.live.bean.LiveAnchorInfo;
import com.talvoro.live.bean.LiveAwardEntity;
import com.talvoro.live.bean.LiveMessageInfo;
import com.talvoro.live.bean.LiveProductRecommendEntity;
import com.talvoro.live.bean.LiveRedPacketEntity;
import com.talvoro.live.bean.LiveSystemMessage;
import com.talvoro.live.countdown.DensityUtils;
import com.talvoro.live.countdown.LiveFloatConfig;

import java.lang.ref.WeakReference;

/**
 * 直播聊天列表
 * <p>
 * 发送和接收实时消息
 */
public class PAHLiveChatListView extends PAHBaseChatListView<MessageContent> {
    /**
     * Set on each connectServer call; forwards every received message to dispatchMessage of the
     * view while the view is still reachable, otherwise drops it.
     */
    private static class ReceiveMessageListener implements LSIMClient.LSIMOnReceiveMessageListener {
        private WeakReference<PAHLiveChatListView> viewRef;

        public ReceiveMessageListener(PAHLiveChatListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onReceiveMessage(MessageContent message) {
            if (null == viewRef || null == viewRef.get()) {
                return;
            }
            viewRef.get().dispatchMessage(message);
        }
    }

    /**
     * Inflation and list setup come from the base constructor, then message types are registered
     * and LiveShow is initialised; registerMessageTypes declares these checked exceptions, so
     * every constructor must too.
     */
    public PAHLiveChatListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws IllegalAccessException, InstantiationException {
        super(context, attrs, defStyleAttr);

        registerMessageTypes();
    }

    public PAHLiveChatListView(@NonNull Context context) throws IllegalAccessException, InstantiationException {
        this(context, null);
        registerMessageTypes();
    }

    public PAHLiveChatListView(@NonNull Context context, @Nullable AttributeSet attrs) throws IllegalAccessException, InstantiationException {
        this(context, attrs, -1);
        registerMessageTypes();
    }

    @Override
    protected View inflateLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates with this view as root, so the layout's children are attached directly and the
        // findViewById lookups below resolve against them.
        return layoutInflater.inflate(R.layout.live_chat_list, this);
    }

    @Override
    public RecyclerView getChatRecyclerView() {
        return findViewById(R.id.portrait_chat_recyclerview);
    }

    @Override
    protected View getNewMessageTips() {
        return findViewById(R.id.rl_chat_new_msg);
    }

    @Override
    protected TextView getNewMessageTextView() {
        return findViewById(R.id.tv_new_msg_tip);
    }

    @Override
    protected BufferedListAdapter createAdapter(Context context) {
        return new ChatMessageAdapter(context);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setOrientation(newConfig);
    }

    /**
     * Sizes the chat list for the orientation: 220dp tall in landscape, 170dp otherwise, and 235dp
     * wide either way. The cast expects RelativeLayout params; any other type throws
     * ClassCastException, which is caught and printed, leaving the size unchanged. With no params
     * yet the call does nothing.
     */
    public void setOrientation(Configuration newConfig) {
        try {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.getLayoutParams();
            if (lp != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lp.height = DensityUtils.dp2px(getContext(), 220.0F);
                } else {
                    lp.height = DensityUtils.dp2px(getContext(), 170.0F);
                }
                lp.width = DensityUtils.dp2px(getContext(), 235.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the current orientation on attach, because onConfigurationChanged only reports
        // later changes.
        setOrientation(getResources().getConfiguration());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending reconnect runnables and nulls the handler; the field is only created at
        // construction, so after a detach onError can no longer schedule reconnects.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Endpoint saved by connect2 and reused by reconnects and by sendChatMessage when it finds the
     * client disconnected.
     */
    private String host;
    private int port;
    /**
     * Runs delayed reconnects on the main thread; set to null on detach.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds to wait before the next reconnect: 0 after a successful connect, then grown after
     * each failure by onError.
     */
    private int reconnectDelay;

    private static class ConnectCallback implements LSIMClient.LSIMClientConnectCallBack {
        private WeakReference<PAHLiveChatListView> viewRef;

        public ConnectCallback(PAHLiveChatListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSuccess() { //直播端连接成功返回
            LogUtil.log("连接成功");
            if (null != viewRef && null != viewRef.get()) {
                viewRef.get().reconnectDelay = 0;
            }
        }

        @Override
        public void onError(LSIMError errorCode) { //直播端连接失败返回，延迟递增后重连
            if (null != viewRef && null != viewRef.get()) {
                // Stops retrying once the delay has passed 64 seconds. From 0, a run of failures
                // posts retries after 0, 2, 4, 8, 16, 32 and 64 seconds, seven in all; after the
                // 64s post the delay becomes 128 and this check returns until onSuccess resets it.
                if (viewRef.get().reconnectDelay > 64) {
                    return;
                }
                if (viewRef.get().handler != null) {
                    viewRef.get().handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reconnects to the stored host and port, which also passes fresh
                            // callback objects to the client.
                            viewRef.get().connectServer(viewRef.get().host, viewRef.get().port);
                        }
                    }, viewRef.get().reconnectDelay * 1000);
                    // 0 has to become 2 explicitly, since doubling would leave it at 0.
                    if (viewRef.get().reconnectDelay == 0) {
                        viewRef.get().reconnectDelay = 2;
                    } else {
                        viewRef.get().reconnectDelay = viewRef.get().reconnectDelay * 2;
                    }
                }
            }
        }
    }

    //注册消息类型
    private void registerMessageTypes() throws IllegalAccessException, InstantiationException {
        // Runs from the constructors, so these types are registered and LiveShow is initialised
        // before any connect2 call on this view.
        MessageFactory.registerMessageType(LiveMessageInfo.class);
        LSIMClient.getInstance().registerMessageType(LiveSystemMessage.class);
        LSIMClient.getInstance().registerMessageType(LiveMessageInfo.class);
        LSIMClient.getInstance().registerMessageType(LiveAnchorInfo.class);
        // SDK id, key and environment come from LiveFloatConfig; the environment value fills both
        // of the last two arguments.
        LiveShow.init(LiveFloatConfig.getSdkId(), LiveFloatConfig.getSdkKey(), LiveFloatConfig.getEnvValue(), LiveFloatConfig.getEnvValue());
    }

    private void connectServer(String host, int port) {
        // Each call passes new callback objects bound to this view; the receive listener is set
        // after connect is requested.
        LSIMClient.getInstance().connect(host, port, new ConnectCallback(this));
        LSIMClient.getInstance().setOnReceiveMessageListener(new ReceiveMessageListener(this));
    }

    //链接长链接
    public void connect2(String host, int port) {
        // Saves the endpoint first so later reconnects and sends use it, then disconnects any open
        // session before connecting.
        this.host = host;
        this.port = port;
        //如果已经连接，则先断开
        disconnect2();
        //链接socket
        connectServer(this.host, this.port);
    }


    public void stop() {
        // Only disconnects; reconnects already posted on the handler stay queued until the view is
        // detached.
        disconnect2();
    }

    //断开长链接
    private void disconnect2() {
        if (LSIMClient.getInstance().isConnect()) {
            LSIMClient.getInstance().disconnect();
        }
    }

    //发送聊天消息
    public void sendChatMessage(String content, String id, String name, int level) {
        // When connected, the message is sent and only shows in the list once
        // SendMessageCallback.onSuccess adds it. When not connected, an error toast is shown and a
        // reconnect to the saved endpoint starts; the text is neither sent nor queued.
        if (LSIMClient.getInstance().isConnect()) {
            LiveMessageInfo message = new LiveMessageInfo();
            message.setContent(content);
            message.setLevel(level);
            message.setUser(new MessageUser(id, name, ""));
            LSIMClient.getInstance().sendMessage(message, new SendMessageCallback(this));
        } else {
            ToastUtil2.getInstance().show("发送消息错误");
            connectServer(host, port);
        }
    }

    private static class SendMessageCallback implements LSIMClient.LSIMClientMessageCallBack {
        private WeakReference<PAHLiveChatListView> viewRef;

        public SendMessageCallback(PAHLiveChatListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSuccess(MessageContent sendMessage) { //发送聊天消息成功
            // Only LiveMessageInfo results are shown. The copy is typed as chat and carries
            // content, sender name and id; the level is set only when positive, so 0 or below
            // leaves the copy's default.
            if (null != viewRef && null != viewRef.get() && sendMessage instanceof LiveMessageInfo) {
                LiveMessageInfo msg = new LiveMessageInfo();
                LiveMessageInfo sendMsg = (LiveMessageInfo) sendMessage;
                msg.setContent(sendMsg.getContent());
                msg.setSendName(sendMessage.getUser().getName());
                msg.setType(LiveMessageInfo.ChatMsgType.LIVE_MESSAGE_TYPE_CHAT.getMsgType());
                msg.setUserId(sendMessage.getUser().getId());
                int level = sendMsg.getLevel();
                if (level > 0) {
                    msg.setLevel(level);
                }
                viewRef.get().addMessage(msg);
            }
        }

        @Override
        public void onError(LSIMError errorCode) { //发送聊天消息失败
            String msg = "发送消息错误";
            // Server text replaces the generic message only when it is non-empty and the code is
            // at least 50000000; for example, code 40001 with text still shows the generic toast.
            if (errorCode != null && !TextUtils.isEmpty(errorCode.getMsg()) && errorCode.getCode() >= 50000000) {
                msg = errorCode.getMsg();
            }
            ToastUtil2.getInstance().show(msg);
            LogUtil.d("PAHLiveChatListView", msg);
        }
    }

    //接收消息
    private void dispatchMessage(MessageContent message) {
        if (message == null) {
            return;
        }

        // Incoming chat is rebuilt the same way as a sent message in SendMessageCallback, but goes
        // to receiveMessage of the base list instead of addMessage.
        if (message instanceof LiveMessageInfo) {
            LiveMessageInfo msg = new LiveMessageInfo();
            LiveMessageInfo sendMsg = (LiveMessageInfo) message;
            msg.setContent(sendMsg.getContent());
            msg.setSendName(message.getUser().getName());
            msg.setType(LiveMessageInfo.ChatMsgType.LIVE_MESSAGE_TYPE_CHAT.getMsgType());
            msg.setUserId(message.getUser().getId());
            int level = sendMsg.getLevel();
            if (level > 0) {
                msg.setLevel(level);
            }
            receiveMessage(msg);
        } else if (message instanceof LiveSystemMessage) { //直播SDK系统消息
            LiveSystemMessage.LiveMsgAllEntity sysMessage = ((LiveSystemMessage) message).getSysMsg();
            // A system message without its payload is dropped whatever its type.
            if (sysMessage == null) {
                return;
            }
            int type = ((LiveSystemMessage) message).getType();
            // Types 1 to 5, 7 and 9 are handled, and any other type such as 6 or 8 is ignored.
            // Each case needs both its own payload part and a listener, otherwise nothing happens.
            switch (type) {
                case 1: //推事件
                    LiveSystemMessage.LiveMsgAllEntity.RecommendProductEntity recommendProductEntity = sysMessage.getRecommentProduct();
                    if (recommendProductEntity != null && listener != null) {
                        listener.onProductRecommended(convertToProduct(recommendProductEntity));
                    }
                    break;
                case 2: //弹幕开关
                    LiveSystemMessage.LiveMsgAllEntity.ShowChatListEntity showListEntity = sysMessage.getOpenDanmu();
                    if (showListEntity != null && listener != null) {
                        listener.onDanmuToggled(showListEntity.getIsDanmu());
                    }
                    break;
                case 3: //允许发言或弹幕
                    LiveSystemMessage.LiveMsgAllEntity.ShowChatInputEntity showChatInputEntity = sysMessage.getEnableDanmu();
                    if (showChatInputEntity != null && listener != null) {
                        listener.onSendDanmuToggled(showChatInputEntity.getIsSendDanmu());
                    }
                    break;
                case 4: //点赞
                    LiveSystemMessage.LiveMsgAllEntity.OnlineCountAndPraise onlineCountAndPraise = sysMessage.getOnlineCountAndPraise();
                    if (onlineCountAndPraise != null && listener != null) {
                        listener.onOnlineCountUpdated(onlineCountAndPraise);
                    }
                    break;
                case 5: //商品数量
                    LiveSystemMessage.LiveMsgAllEntity.ProductNumEntity productNumEntity = sysMessage.getProductNum();
                    if (productNumEntity != null && listener != null) {
                        listener.onProductNumUpdated(productNumEntity);
                    }
                    break;
                case 9://奖品
                    LiveAwardEntity entity = sysMessage.getAward();
                    // Returning here ends dispatch just as break would, since nothing follows the
                    // switch.
                    if (entity == null) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAwardReceived(entity);
                    }
                    break;
                case 7: //红包
                    LiveRedPacketEntity redPacketEntity = sysMessage.getRedEnvelope();
                    if (redPacketEntity != null && listener != null) {
                        listener.onRedPacketReceived(redPacketEntity);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //接收到直播SDK系统消息, convert to product
    private LiveProductRecommendEntity convertToProduct(LiveSystemMessage.LiveMsgAllEntity.RecommendProductEntity recommendProductEntity) {
        // Copies fields one by one inside a try. A productId that is not a whole number, e.g.
        // "A12", makes parseInt throw, so the id and every later field keep their defaults while
        // earlier fields stay set. An empty productId gives id 0.
        LiveProductRecommendEntity liveProductRecommendEntity = new LiveProductRecommendEntity();
        try {
            liveProductRecommendEntity.setAppJumpLink(recommendProductEntity.getUrl());
            liveProductRecommendEntity.setInsuranceName(recommendProductEntity.getName());
            liveProductRecommendEntity.setIntroduction(recommendProductEntity.getDesc());
            liveProductRecommendEntity.setPrice(recommendProductEntity.getPrice());
            liveProductRecommendEntity.setRecommendType(recommendProductEntity.getType());
            liveProductRecommendEntity.setThumbnailImageSmall(recommendProductEntity.getImg());
            liveProductRecommendEntity.setCtime(recommendProductEntity.getCtime());
            liveProductRecommendEntity.setCtype(recommendProductEntity.getCtype());
            liveProductRecommendEntity.setProductId(recommendProductEntity.getProductId());
            liveProductRecommendEntity.setId(TextUtils.isEmpty(recommendProductEntity.getProductId()) ? 0 : Integer.parseInt(recommendProductEntity.getProductId()));
            // Flags the product as pushed, since it came from a live push event.
            liveProductRecommendEntity.setIsPush(1);
            liveProductRecommendEntity.setShopForceLogin(recommendProductEntity.getForceLogin());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return liveProductRecommendEntity;
    }

    /**
     * Receives decoded system events; while it is null those events are dropped.
     */
    private MessageListener listener;

    public void setOnReceiveMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per handled system message type; chat messages never reach it.
     */
    public interface MessageListener {
        void onRedPacketReceived(LiveRedPacketEntity entity);

        void onAwardReceived(LiveAwardEntity entity);

        void onProductRecommended(LiveProductRecommendEntity entity);

        void onOnlineCountUpdated(LiveSystemMessage.LiveMsgAllEntity.OnlineCountAndPraise count);

        void onProductNumUpdated(LiveSystemMessage.LiveMsgAllEntity.ProductNumEntity num);
        void onDanmuToggled(boolean enable);
        void onSendDanmuToggled(boolean enable);
    }
}
