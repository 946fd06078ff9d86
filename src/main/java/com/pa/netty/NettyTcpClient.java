/*
 * Keeps one long-lived TCP connection to a server using Netty and rebuilds it on request. init()
 * stores the host, port and callbacks, then starts the executor groups, the message timeout
 * manager and a 45-second timer before calling resetConnect(true), which hands a
 * ResetConnectRunnable to the boss executor. That task waits for the network, rebuilds the
 * Bootstrap and connects, with toServer retrying up to 10 attempts. The status passed to
 * onConnectStatusCallback is 0 for connecting, 1 for connected, and -1 for failure. On status 1 it
 * installs the idle and heartbeat handlers and writes a connect or reconnect message, while
 * close() stops everything and clears MsgManager.
 */
package com.pa.netty;

import com.pa.netty.interf.SClientInterface;
import com.pa.netty.listener.IMSConnectStatusCallback;
import com.pa.netty.listener.OnEventListener;
import com.pa.netty.manager.MsgDispatcher;
import com.pa.netty.manager.MsgManager;
import com.pa.netty.message.AppMessage;
import com.pa.netty.message.TimeoutMsgManager;
import com.pa.netty.service.ExecutorServiceFactory;
import com.pa.netty.service.HeartbeatHandler;
import com.pa.netty.service.MessageFeedBackHandler;
import com.pa.netty.service.TCPChannelInitializerHandler;
import com.pa.netty.service.TCPReadHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.internal.StringUtil;

import java.util.concurrent.TimeUnit;

/**
 * Tcp client implementation
 */
public class NettyTcpClient implements SClientInterface {

    // Is it closed
    private volatile boolean isClosed = false;

    // Connecting server address
    private String host;

    // Connecting server port
    private int port = -1;

    // Whether it is in a reconnecting process
    private boolean isReconnecting = false;

    // The connection status trigger the callback method
    private int connectStatus = -1;

    /**
     * Both come from init(). The event listener also supplies the network state and optional
     * timing overrides.
     */
    private IMSConnectStatusCallback mIMSConnectStatusCallback;
    private OnEventListener mOnEventListener;

    private ExecutorServiceFactory loopGroup;
    private Bootstrap bootstrap;
    private Channel channel;

    // Dispatcher instance
    private MsgDispatcher msgDispatcher;

    // Timer
    private TimeoutMsgManager msgTimeoutTimerManager;

    /**
     * Defaults used when the event listener returns no positive override. connectTimeout and the
     * heartbeat values are in milliseconds.
     */
    private int reconnectInterval = 3000;
    private int connectTimeout = 10 * 1000;
    // Heartbeat setting
    private int heartbeatInterval = 5000;
    private int foregroundHeartbeatInterval = 5000;
    private int backgroundHeartbeatInterval = 30000;
    /**
     * setAppStatus treats 0 as foreground and -1 as background.
     */
    private int appStatus = 0;
    private int resendCount = 3;
    private int resendInterval = 8000;

    // Connection address and port
    private String currentHost = null;
    private int currentPort = -1;
    private int connectTime = 0;
    /**
     * Keeps TimeoutRunnable looping. close() clears it.
     */
    private boolean timeFlag = true;

    private static volatile NettyTcpClient instance;

    private NettyTcpClient() {
    }

    /**
     * Double-checked locking on the volatile field creates the single client at most once across
     * threads.
     */
    public static NettyTcpClient getInstance() {
        if (instance == null) {
            synchronized (NettyTcpClient.class) {
                if (instance == null) {
                    instance = new NettyTcpClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(String host, int port,
                     OnEventListener onEventListener,
                     IMSConnectStatusCallback iMSConnectStatusCallback,
                     int userId, String firstType, String secondType, String thirdType) {
        // Tears down any earlier session, including its channel, executors and MsgManager state.
        // close() leaves isClosed and timeFlag set for shutdown, so the next lines must reset
        // them, or resetConnect would return at once and the timer would stop.
        close();
        connectTime = 0;
        isClosed = false;
        timeFlag = true;
        this.host = host;
        this.port = port;
        this.mOnEventListener = onEventListener;
        this.mIMSConnectStatusCallback = iMSConnectStatusCallback;

        msgDispatcher = new MsgDispatcher();
        msgDispatcher.setOnEventListener(onEventListener);

        // The timeout group must exist before the timer task is submitted, and the boss group
        // before resetConnect submits the connect task.
        loopGroup = new ExecutorServiceFactory();
        loopGroup.initBossLoopGroup();
        loopGroup.initTimeoutLoopGroup();
        // Open timer thread
        loopGroup.execTimeoutTask(new TimeoutRunnable());

        // Created after the timer task is submitted, but that task sleeps 45 seconds before it
        // first touches this manager.
        msgTimeoutTimerManager = new TimeoutMsgManager(this);
        msgTimeoutTimerManager.initMessage();

        // Initialize protocol information
        MsgManager.getInstance().setUserId(userId);
        MsgManager.getInstance().setFirstType(firstType);
        MsgManager.getInstance().setSecondType(secondType);
        MsgManager.getInstance().setThirdType(thirdType);

        // true skips both the 3-second wait and the initial failure callback.
        resetConnect(true);
    }

    @Override
    public void resetConnect() {
        resetConnect(false);
    }

    @Override
    public void resetConnect(boolean isFirst) {
        // Waiting time before reconnecting
        if (!isFirst) {
            // Blocks the calling thread for a fixed 3000 ms, whatever getReconnectInterval()
            // returns.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The unlocked check avoids taking the lock when a reconnect is already under way. It
        // repeats inside the lock because another thread may have started one in between.
        if (isClosed || isReconnecting) {
            return;
        }

        synchronized (this) {
            if (isClosed || isReconnecting) {
                return;
            }

            // Further calls return early until the task's finally or close() clears this flag.
            isReconnecting = true;
            onConnectStatusCallback(0);
            closeChannel();
            loopGroup.execBossTask(new ResetConnectRunnable(isFirst));
        }
    }

    @Override
    public void close() {
        // Repeat calls return at once until init() clears isClosed.
        if (isClosed) {
            return;
        }
        isClosed = true;
        // Clearing timeFlag ends TimeoutRunnable's loop after its current sleep.
        timeFlag = false;
        // Each shutdown step has its own try, so one failure does not skip the later steps. The
        // finally resets the fields even if destroy() throws.
        try {
            closeChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bootstrap != null) {
                bootstrap.group().shutdownGracefully();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (loopGroup != null) {
                loopGroup.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            host = null;
            port = -1;
            isReconnecting = false;
            channel = null;
            bootstrap = null;
            MsgManager.getInstance().clear();
        }
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public void sendMsg(AppMessage appMessage, boolean isAddTimer) {
        // Messages without a header are dropped without notice.
        if (appMessage == null || appMessage.getHeader() == null) {
            return;
        }

        // Add to timer queue
        if (!StringUtil.isNullOrEmpty(appMessage.getHeader().getId() + "") && isAddTimer) {
            // The message is queued for timeout tracking before the channel check, so a message
            // sent while disconnected is still tracked.
            msgTimeoutTimerManager.addMessage(appMessage);
        }

        if (channel == null) {
            return;
        }

        // Write errors are swallowed, and the caller gets no failure signal.
        try {
            channel.writeAndFlush(appMessage);
        } catch (Exception e) {
        }
    }

    @Override
    public int getReconnectInterval() {
        // A positive value from the listener overrides the default and is stored. For example, if
        // the listener returns 5000 once and then 0, later calls still return 5000.
        if (mOnEventListener != null && mOnEventListener.getReconnectInterval() > 0) {
            reconnectInterval = mOnEventListener.getReconnectInterval();
        }
        return reconnectInterval;
    }

    @Override
    public int getConnectTimeout() {
        if (mOnEventListener != null && mOnEventListener.getConnectTimeout() > 0) {
            connectTimeout = mOnEventListener.getConnectTimeout();
        }
        return connectTimeout;
    }

    @Override
    public int getForegroundHeartbeatInterval() {
        // Same override pattern. setAppStatus reads the stored field, so an override reaches it
        // only after this getter has run.
        if (mOnEventListener != null && mOnEventListener.getForegroundHeartbeatInterval() > 0) {
            foregroundHeartbeatInterval = mOnEventListener.getForegroundHeartbeatInterval();
        }
        return foregroundHeartbeatInterval;
    }

    @Override
    public int getBackgroundHeartbeatInterval() {
        // Fixed at 30000 ms, with no listener override.
        return backgroundHeartbeatInterval;
    }

    @Override
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
        // Any other status value leaves heartbeatInterval unchanged. The new interval reaches the
        // idle handler only when addHeartbeatHandler runs again, such as on the next connect.
        if (this.appStatus == 0) {
            heartbeatInterval = foregroundHeartbeatInterval;
        } else if (this.appStatus == -1) {
            heartbeatInterval = backgroundHeartbeatInterval;
        }
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    @Override
    public int getResendCount() {
        return resendCount;
    }

    @Override
    public int getResendInterval() {
        return resendInterval;
    }

    public ExecutorServiceFactory getLoopGroup() {
        return loopGroup;
    }

    @Override
    public MsgDispatcher getMsgDispatcher() {
        return msgDispatcher;
    }

    @Override
    public TimeoutMsgManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    // Initialize client bootstrap
    private void initBootstrap() {
        // Each bootstrap gets a fresh event loop group. reConnect() shuts the previous one down
        // through bootstrap.group().
        NioEventLoopGroup group = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(group).channel(NioSocketChannel.class);
        // These options apply to each connection made from this bootstrap. The connect timeout is
        // read once here, so a later override takes effect only after the next rebuild.
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        // Timeout time
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, getConnectTimeout());
        bootstrap.handler(new TCPChannelInitializerHandler(this));
    }

    // Used for retry connection
    private class ResetConnectRunnable implements Runnable {

        // Is it the first open
        private boolean isFirst;

        public ResetConnectRunnable(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public void run() {
            // Only a reconnect reports failure before trying. The first connect goes straight to
            // the connecting state.
            if (!isFirst) {
                onConnectStatusCallback(-1);
            }

            try {
                // Close thread pool
                loopGroup.destroyWorkLoopGroup();

                // Keep trying until the client is closed
                while (!isClosed) {
                    // First detect whether the network is OK
                    if (!isNetworkAvailable()) {
                        // While offline, the loop polls every 2 seconds until the network returns
                        // or close() sets isClosed.
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // toServer does its own retries, so one reConnect call per task is enough and
                    // the loop exits afterwards.
                    reConnect();

                    return;
                }
            } finally {
                // Mark the reconnection process has ended
                isReconnecting = false;
            }
        }

        // Reconnect
        private void reConnect() {
            if (isClosed) {
                return;
            }
            // bootstrap is set to null even if the shutdown throws.
            try {
                if (bootstrap != null) {
                    bootstrap.group().shutdownGracefully();
                }
            } finally {
                bootstrap = null;
            }
            //Rebuild bootstrap
            initBootstrap();
            // reconnect
            connectServer();
        }

        // Connect server
        private void connectServer() {
            if (StringUtil.isNullOrEmpty(host) || port < 0) {
                onConnectStatusCallback(-1);
            }

            // Report failure when closed or offline
            if (isClosed || !isNetworkAvailable()) {
                onConnectStatusCallback(-1);
            }

            // Trigger callback
            if (connectStatus != 0) {
                onConnectStatusCallback(0);
            }

            // Retries in toServer connect to these copies, so a close() that nulls host does not
            // change their target.
            currentHost = host;
            currentPort = port;

            toServer();
        }
    }

    // Connection state callback
    private void onConnectStatusCallback(int connectStatus) {
        // The status is stored before the callbacks run, so connectServer can tell whether
        // connecting was already reported.
        this.connectStatus = connectStatus;
        switch (this.connectStatus) {
            case 0:
                if (mIMSConnectStatusCallback != null) {
                    mIMSConnectStatusCallback.onConnecting();
                }
                break;
            case 1:
                if (mIMSConnectStatusCallback != null) {
                    mIMSConnectStatusCallback.onConnected();
                }
                // This relies on toServer setting channel before reporting status 1, because the
                // handlers and the message below need the live channel.
                addHeartbeatHandler();

                AppMessage appMessage;
                // With no session id yet, a fresh connect message is sent. Otherwise a reconnect
                // message carries the stored id, written straight to the channel without timeout
                // tracking.
                if (StringUtil.isNullOrEmpty(MsgManager.getInstance().getSessionId())) {
                    appMessage = MsgManager.getInstance().buildConnMsg();
                } else {
                    appMessage = MsgManager.getInstance().buildReConnMsg(MsgManager.getInstance().getSessionId());
                }

                channel.writeAndFlush(appMessage);
                break;
            default:
                if (mIMSConnectStatusCallback != null) {
                    mIMSConnectStatusCallback.onConnectFailed();
                }
                break;
        }
    }

    // Add the idle and heartbeat handlers
    public void addHeartbeatHandler() {
        if (channel != null && channel.isActive()) {
            if (channel.pipeline() == null) {
                return;
            }
            try {
                // Handlers are named by their simple class name so they can be found, replaced
                // here and removed in closeChannel. Removing the old one first avoids a
                // duplicate-name error from addFirst.
                if (channel.pipeline().get(IdleStateHandler.class.getSimpleName()) != null) {
                    channel.pipeline().remove(IdleStateHandler.class.getSimpleName());
                }
                // Reader idle is three heartbeat periods, writer idle is one period, and all-idle
                // is off. With the 5000 ms foreground interval, 15000 ms without reads or 5000 ms
                // without writes each raise an idle event.
                channel.pipeline().addFirst(IdleStateHandler.class.getSimpleName(), new IdleStateHandler(heartbeatInterval * 3, heartbeatInterval, 0, TimeUnit.MILLISECONDS));

                if (channel.pipeline().get(HeartbeatHandler.class.getSimpleName()) != null) {
                    channel.pipeline().remove(HeartbeatHandler.class.getSimpleName());
                }
                // HeartbeatHandler is placed just before TCPReadHandler, so it is added only when
                // that handler is present.
                if (channel.pipeline().get(TCPReadHandler.class.getSimpleName()) != null) {
                    channel.pipeline().addBefore(TCPReadHandler.class.getSimpleName(), HeartbeatHandler.class.getSimpleName(), new HeartbeatHandler(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void removeHandler(String className) {
        try {
            // Checking with get() first matters because removing an unknown name from a Netty
            // pipeline throws.
            if (channel.pipeline().get(className) != null) {
                channel.pipeline().remove(className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeChannel() {
        try {
            if (channel != null) {
                // Handlers are removed before closing. The finally still closes the channel, shuts
                // down its event loop and clears the field if removal fails.
                try {
                    removeHandler(MessageFeedBackHandler.class.getSimpleName());
                    removeHandler(HeartbeatHandler.class.getSimpleName());
                    removeHandler(TCPReadHandler.class.getSimpleName());
                    removeHandler(IdleStateHandler.class.getSimpleName());
                } finally {
                    try {
                        channel.close();
                    } catch (Exception e) {
                    }
                    try {
                        channel.eventLoop().shutdownGracefully();
                    } catch (Exception e) {
                    }
                    channel = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Check whether the network is available
    private boolean isNetworkAvailable() {
        if (mOnEventListener != null) {
            return mOnEventListener.isNetworkAvailable();
        }
        return false;
    }

    private void toServer() {
        // The first call blocks its thread until this connect attempt completes.
        try {
            // Failures while closing the old channel are ignored
            try {
                if (channel != null) {
                    channel.close();
                    channel.eventLoop().shutdownGracefully();
                }
            } catch (Exception ignored) {
            } finally {
                // Cleared so that a failed attempt leaves no stale channel for sendMsg or
                // closeChannel.
                channel = null;
            }
            // awaitUninterruptibly() waits for the attempt without rethrowing its failure. On failure
            // the listener calls toServer() again until connectTime reaches 10.
            bootstrap.connect(currentHost, currentPort).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture.isSuccess()) {
                        // channel must be set before status 1 is reported, because that callback
                        // writes the connect message to it.
                        channel = channelFuture.channel();
                        connectTime = 0;
                        onConnectStatusCallback(1);
                    } else {
                        // connectTime is reset in init() and on a successful connect. The 10-attempt
                        // limit therefore spans the failures since the last success.
                        connectTime++;
                        if (connectTime < 10) {
                            toServer();
                        } else {
                            channel = null;
                            onConnectStatusCallback(-1);
                        }
                    }
                }
            }).awaitUninterruptibly();
        } catch (Exception e) {
            // An exception while starting the connect ends the attempt with a short pause and a
            // failure report. No retry is made from here.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            channel = null;
            onConnectStatusCallback(-1);
        }
    }

    // Thread processing timer
    private class TimeoutRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Checked once per 45-second cycle, so close() stops the loop only after the
                // current sleep. An interrupt ends the loop at once through the catch.
                while (timeFlag) {
                    Thread.sleep(45000);
                    msgTimeoutTimerManager.handleTimeout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
