/*
 * Wraps a LiveVideoView and keeps it in step with a live room's status fetched over the network.
 * Setting a room id requests full room info, and its result stores the room in LiveRoomHolder,
 * reports to IPlayerCallback and starts a Handler-driven loop that requests brief room info every
 * interval_time seconds until the room reaches replay status. The stored room decides whether
 * start() plays a live (HLS or FLV) address or the replay address. Network results are posted to
 * the view's UI thread before they touch state. Attaching registers a connectivity receiver, and
 * detaching unregisters it and cancels pending calls and messages.
 */
package com.calbedor.live.player;

import app.live.room.LiveRoomHolder;
import app.live.servant.AuthServant;
import app.live.servant.ResultCallback2;
import app.live.servant.RoomInfoServant;
import app.live.servant.SimpleInfoServant;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calbedor.live.player.model.AuthModel;
import com.calbedor.live.player.model.LiveRoomModel;
import com.calbedor.live.player.model.LiveRoomStatus;
import com.calbedor.live.player.model.LiveSimpleRoomModel;
import com.calbedor.live.player.model.NetModel;
import com.calbedor.live.player.view.LiveVideoView;
import com.calbedor.live.player.view.OnLivePlayerListener;

/**
 * 播放器基础类 实例直播、回放视频的状态控制
 *
 */
public class LivePlayerView extends FrameLayout {

    /**
     * Message code handled by mLoopRequestHandler; each delivery sends one brief room-info request
     * for the current mRoomId.
     */
    public final int MSG_WHAT_REQUEST_SAMPLE_ROOM_INFO = 100;

    public final int MSG_WHAT_REQUEST_UPLOAD_LIVE_INFO = 101;

    /**
     * Ratio codes passed unchanged to LiveVideoView.setDisplayAspectRatio.
     */
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    /**
     * Values for mUrlType: getVideoPath picks the FLV address only on an exact match with "flv",
     * and any other non-null value gets HLS.
     */
    public static final String URL_TYPE_FLV = "flv";
    public static final String URL_TYPE_M3U8 = "m3u8";

    public LiveVideoView mVideoView;
    /**
     * Its room field holds the last full LiveRoomModel; while it is null, isLiveStreaming returns
     * false and getVideoPath returns an empty string.
     */
    public LiveRoomHolder mLivePlayerPresenter;
    public IPlayerCallback mIPlayerCallback;

    public AuthServant mAuthServant;
    public RoomInfoServant mRoomInfoServant;
    //房间号
    public int mRoomId = 0;

    /**
     * Live delay in seconds; a nonzero value is appended to HLS addresses as delaySecond and is
     * sent with every brief-info request.
     */
    public int mDelayTime = 0;
    public SimpleInfoServant mSimpleInfoServant;

    public String mUrlType = URL_TYPE_M3U8;

    /**
     * Last status reported through onLiveRoomStatus; brief-info results fire the callback only
     * when their status differs from this one.
     */
    public LiveRoomStatus mCurrentLiveRoomStatus = LiveRoomStatus.STATUS_DEF;


    public LivePlayerView(Context context) {
        super(context);
        addVideoView();
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addVideoView();
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addVideoView();
    }

    /**
     * Every constructor calls this, so mVideoView is non-null afterwards; each player event is
     * forwarded to mIPlayerCallback only when one is set.
     */
    private void addVideoView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View videoView = inflater.inflate(R.layout.layout_live_player, this);
        mVideoView = (LiveVideoView) videoView.findViewById(R.id.live_video_view);
        mVideoView.setOnLivePlayerListener(new OnLivePlayerListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                if (mIPlayerCallback != null) {
                    mIPlayerCallback.onBufferingUpdate(percent);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (mIPlayerCallback != null) {
                    mIPlayerCallback.onVideoSizeChanged(width, height);
                }
            }

            @Override
            public void onFirstFrame() {
                if (mIPlayerCallback != null) {
                    mIPlayerCallback.onFirstFrame();
                }
            }

            @Override
            public void onPlayStateChanged(int state) {

                if (mIPlayerCallback != null) {
                    mIPlayerCallback.onPlayStateChanged(state);
                }

                // A playback error (state -1) during a live or not-yet-replay room triggers an
                // immediate status check. Its result re-arms the periodic loop at the room's
                // interval.
                if (state == -1 && isLiveStreaming()) {
                    //开启轮询接口请求
                    startLoopRequestSimpleRoomInfo(true, 0);
                }

            }
        });
        // The holder starts with no room; requestRoomInfoResult fills it in.
        mLivePlayerPresenter = new LiveRoomHolder();
    }

    /**
     * 以下方法与播放器行为有关
     */

    /**
     * 设置横屏或者竖屏
     */
    public void setDisplayOrientation(int orientation) {
        mVideoView.setDisplayOrientation(orientation);
    }

    /**
     * 设置显示的视频长宽比
     */
    public void setDisplayAspectRatio(int ratio) {
        mVideoView.setDisplayAspectRatio(ratio);
    }

    /**
     * 设置直播地址类型 URL_TYPE_FLV 或 URL_TYPE_M3U8
     */
    public void setUrlType(String urlType) {
        mUrlType = urlType;
    }

    /**
     * 开启直播间状态轮询
     */
    public void startLiveRoomStatus() {
        // Clearing the flag lets results reschedule polling; the first brief request goes out
        // after 1000 ms even if room info has not arrived, using whatever mRoomId holds then (0
        // before any setLiveRoomId).
        mLoopStopped = false;

        //开启轮询刷新
        startLoopRequestSimpleRoomInfo(1000);
    }

    /**
     * The pending message is removed, and a request already in flight does not reschedule
     * polling when its result arrives.
     */
    public void stopLiveRoomStatus() {
        mLoopStopped = true;
        //关闭轮询请求
        stopLoopRequestSimpleRoomInfo();

    }

    /**
     * 播放器基础操作
     */

    // 开始
    public void start() {

        // A paused player resumes where it stopped; otherwise the source is set again from the
        // current room, with true marking a live address and false the replay address.
        if (mVideoView.isPaused()) {
            mVideoView.start();
        } else {
            if (isLiveStreaming()) {
                mVideoView.setVideoPath(true, getVideoPath());
            } else {
                mVideoView.setVideoPath(false, getVideoPath());

            }
        }
    }

    //暂停
    public void pause() {
        mVideoView.pause();
    }

    //停止
    public void stop() {
        mVideoView.stop();
    }

    //跳转至指定时间
    public void seekTo(long time) {
        mVideoView.seekTo(time);
    }

    //获取当前总时常
    public long getDuration() {
        return mVideoView.getDuration();
    }

    //获取当前播放时间
    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }


    /**
     * 其它方法
     */


    //设置直播延迟秒数
    public void setDelayTime(int seconds) {
        mDelayTime = seconds;
    }

    //播放器状态回调
    public void setPlayerCallback(IPlayerCallback callback) {
        mIPlayerCallback = callback;
    }


    /**
     *  以下方法返回播放器的行为状态
     */
    //获取当前播放状态
    public int getCurrentPlayState() {
        return mVideoView.getCurrentPlayState();
    }

    //是否播放中
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    //是否暂停状态
    public boolean isPaused() {
        return mVideoView.isPaused();
    }

    // 直播房间状态
    public LiveRoomStatus getLiveRoomStatus() {
        return mLivePlayerPresenter.getRoomStatus();
    }

    //是否直播状态
    public boolean isLiveStreaming() {
        // True for not-started, preview, living, paused and over rooms, so an over room still
        // plays its live address; replay status or no room gives false.
        return (mLivePlayerPresenter.room == null ? false : mLivePlayerPresenter.room
                .isNoStartStatus())
                || (mLivePlayerPresenter.room == null ? false : mLivePlayerPresenter.room
                .isPreviewStatus())
                || (mLivePlayerPresenter.room == null ? false : mLivePlayerPresenter.room.isLivingStatus())
                || (mLivePlayerPresenter.room == null ? false : mLivePlayerPresenter.room
                .isPauseStatus())
                || (mLivePlayerPresenter.room == null ? false : mLivePlayerPresenter.room
                .isOverStatus());
    }


    /**
     * 以上代码为外部控制播放器的接口调用，
     * 以下代码内部处理逻辑
     */

    //设置房间号信息
    private void setLiveRoomId(int id) {
        // Clears the stop flag so polling can run again; polling itself starts only from the full
        // room-info result.
        mLoopStopped = false;
        mRoomId = id;
        requestLiveRoomInfo(mRoomId);
    }

    //传比赛方的授权秘钥信息
    public void setLiveRoomId(String timestamp, int id) {
        // Auth is requested only for a non-empty timestamp other than "0", and the room-info
        // request below is sent without waiting for the auth result.
        if (!TextUtils.isEmpty(timestamp) && !timestamp.equals("0")) {
            requestAuth(id, timestamp);
        }
        setLiveRoomId(id);
    }

    /**
     * Paired with registerNetworkChangeReceiver, which onAttachedToWindow calls.
     */
    private void unRegisterNetworkChangeReceiver() {
        if (getContext() != null) {
            Context context = getContext();
            context.unregisterReceiver(mNetworkChangeReceiver);
        }
    }

    private void registerNetworkChangeReceiver() {
        if (getContext() != null) {
            IntentFilter intentFilter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(mNetworkChangeReceiver, intentFilter);
        }
    }

    //获取播放视频的地址
    private String getVideoPath() {


        // Example: with mDelayTime 5, an HLS address "live.m3u8" becomes "live.m3u8?delaySecond=5"
        // and "live.m3u8?t=1" becomes "live.m3u8?t=1&delaySecond=5"; FLV addresses never get the
        // delay.
        String url = "";
        if (isLiveStreaming()) {
            // A null mUrlType falls back to HLS.
            if (mUrlType == null) {
                url = mLivePlayerPresenter.room != null ? mLivePlayerPresenter.room.getHls_url() : "";
                if (!TextUtils.isEmpty(url)) {
                    if (mDelayTime != 0) {
                        if (url.contains("?")) {
                            url += "&delaySecond=" + mDelayTime;
                        } else {
                            url += "?delaySecond=" + mDelayTime;
                        }
                    }
                }
            } else {
                // An exact "flv" selects the room's hdl address, left without a delay parameter.
                if (mUrlType.equals(URL_TYPE_FLV)) {
                    url = mLivePlayerPresenter.room != null ? mLivePlayerPresenter.room.getHdl_url() : "";
                } else {
                    url = mLivePlayerPresenter.room != null ? mLivePlayerPresenter.room.getHls_url() : "";
                    if (!TextUtils.isEmpty(url)) {
                        if (mDelayTime != 0) {
                            if (url.contains("?")) {
                                url += "&delaySecond=" + mDelayTime;
                            } else {
                                url += "?delaySecond=" + mDelayTime;
                            }
                        }
                    }
                }
            }
        } else {
            // Replay status or no stored room lands here; with no room the result is an empty
            // string.
            url = mLivePlayerPresenter.room != null ? mLivePlayerPresenter.room.getReplay_hdl_url() : "";
        }

        return url;
    }

    /**
     * 请求数据接口
     */
    private void requestLiveRoomInfo(int id) {
        // Created once and reused; destroy cancels its call.
        if (mRoomInfoServant == null) {
            mRoomInfoServant = new RoomInfoServant();
        }

        mRoomInfoServant.requestRoomInfo(id, new ResultCallback2<NetModel<LiveRoomModel>>() {
            @Override
            public void onFailure(int code, String msg) {

                // View.post moves result handling onto the UI thread, where the room fields, the
                // callback and the polling Handler are used.
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestRoomInfoResult(null);
                    }
                });
            }

            @Override
            public void onReceiveData(final NetModel<LiveRoomModel> data) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or non-LiveRoomModel result is handled exactly like a failure.
                        if (data != null && data.getResult() instanceof LiveRoomModel) {
                            LiveRoomModel room = data.getResult();
                            requestRoomInfoResult(room);
                        } else {
                            requestRoomInfoResult(null);
                        }
                    }
                });
            }
        });

    }

    private void requestRoomInfoResult(LiveRoomModel room) {

        // Each status except replay schedules the next brief request after interval_time seconds
        // (an interval of 5 gives 5000 ms), and replay cancels any pending one; a status matching
        // none of these schedules nothing. This path does not check mLoopStopped.
        if (room != null) {

            if (room.isPreviewStatus()) {
                startLoopRequestSimpleRoomInfo(room.getInterval_time() * 1000);
            } else if (room.isNoStartStatus()) {
                startLoopRequestSimpleRoomInfo(room.getInterval_time() * 1000);
            } else if (room.isLivingStatus()) {
                startLoopRequestSimpleRoomInfo(room.getInterval_time() * 1000);
            } else if (room.isPauseStatus()) {
                startLoopRequestSimpleRoomInfo(room.getInterval_time() * 1000);
            } else if (room.isOverStatus()) {
                startLoopRequestSimpleRoomInfo(room.getInterval_time() * 1000);
            } else if (room.isReplayStatus()) {
                stopLoopRequestSimpleRoomInfo();
            }

            // The room is stored before callbacks run, so a listener calling start() from
            // onLiveRoomStatus sees the new room's addresses.
            mLivePlayerPresenter.room = room;

            mCurrentLiveRoomStatus = room.getLiveRoomStatus();
            if (mIPlayerCallback != null) {
                mIPlayerCallback.onGetRoomInfo(true);
                mIPlayerCallback.onLiveRoomStatus(room.getLiveRoomStatus());
            }

        } else {
            // A failed full request is not retried, and no polling starts from it.
            if (mIPlayerCallback != null) {
                mIPlayerCallback.onGetRoomInfo(false);
            }

        }

    }

    //播出异常时是否从新请求
    public boolean mPlayerError;

    // Set by stopLiveRoomStatus so in-flight results do not reschedule polling.
    private boolean mLoopStopped;

    //播放出错时调用
    private void startLoopRequestSimpleRoomInfo(boolean playerError, int step) {
        // Removing first keeps at most one pending poll; a step of 0 delivers on the handler's
        // next pass.
        mPlayerError = playerError;

        mLoopRequestHandler.removeMessages(MSG_WHAT_REQUEST_SAMPLE_ROOM_INFO);
        mLoopRequestHandler.sendEmptyMessageDelayed(MSG_WHAT_REQUEST_SAMPLE_ROOM_INFO, step);
    }

    //普通的重新请求时调用
    private void startLoopRequestSimpleRoomInfo(int step) {
        startLoopRequestSimpleRoomInfo(false, step);
    }


    //请求直播间简要信息
    private void requestSimpleRoomInfo(final int id) {

        // Created once and reused; destroy cancels its call.
        if (mSimpleInfoServant == null) {

            mSimpleInfoServant = new SimpleInfoServant();
        }

        // Sends the room id together with the address getVideoPath would play now and the current
        // mDelayTime.
        mSimpleInfoServant.requestSimpleInfo(
                id,
                getVideoPath(),
                mDelayTime,
                new ResultCallback2<NetModel<LiveSimpleRoomModel>>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are turned into a null result so requestSimpleRoomInfoResult
                        // can schedule the 10-second retry.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                requestSimpleRoomInfoResult(null);
                            }
                        });

                    }

                    @Override
                    public void onReceiveData(final NetModel<LiveSimpleRoomModel> data) {

                        post(new Runnable() {

                            @Override
                            public void run() {

                                // A response without a result is handled the same as a failure.
                                if (data == null || data.getResult() == null) {
                                    requestSimpleRoomInfoResult(null);
                                } else {
                                    LiveSimpleRoomModel room = data.getResult();
                                    requestSimpleRoomInfoResult(room);
                                }
                            }
                        });

                    }
                });
    }

    private void requestSimpleRoomInfoResult(LiveSimpleRoomModel room) {

        if (room != null) {
            // A request triggered by a player error refreshes status, clears the flag and then
            // resumes periodic polling. Nothing is rescheduled after stopLiveRoomStatus.
            if (mPlayerError) {
                mPlayerError = false;
            }
            if (!mLoopStopped) {

                if (room.isPreviewStatus()) {
                    startLoopRequestSimpleRoomInfo(room.getIntervalTime() * 1000);
                } else if (room.isNoStartStatus()) {
                    //直播间未开始
                    startLoopRequestSimpleRoomInfo(room.getIntervalTime() * 1000);
                } else if (room.isLivingStatus()) {
                    //直播中
                    startLoopRequestSimpleRoomInfo(room.getIntervalTime() * 1000);
                } else if (room.isPauseStatus()) {
                    //暂停中
                    startLoopRequestSimpleRoomInfo(room.getIntervalTime() * 1000);
                } else if (room.isOverStatus()) {
                    //结束中
                    startLoopRequestSimpleRoomInfo(room.getIntervalTime() * 1000);
                } else if (room.isReplayStatus()) {
                    //回放中

                    stopLoopRequestSimpleRoomInfo();
                }
            }
            // Writing the new status into the stored room makes isLiveStreaming and getVideoPath
            // follow it; nothing is written before a full room has been received.
            LiveRoomStatus liveRoomStatus = room.getLiveRoomStatus();
            if (mLivePlayerPresenter.room != null) {
                mLivePlayerPresenter.room.setLiveRoomStatus(liveRoomStatus);
            }
            LiveRoomStatus roomStatus = room.getLiveRoomStatus();

            // Starts at STATUS_DEF and is set by the full room-info result, so a brief result
            // fires the callback only when it brings a status different from the last one
            // reported.
            if (mCurrentLiveRoomStatus != roomStatus) {
                mCurrentLiveRoomStatus = roomStatus;
                if (mIPlayerCallback != null) {
                    mIPlayerCallback.onLiveRoomStatus(roomStatus);
                }
            }

        } else if (!mLoopStopped) {

            // A failed or empty brief request is retried after a fixed 10 seconds unless polling
            // was stopped.
            startLoopRequestSimpleRoomInfo(10 * 1000);
        }

    }

    //停止接口轮询
    private void stopLoopRequestSimpleRoomInfo() {
        // Only the pending poll is removed; a request already sent still delivers its result.
        mLoopRequestHandler.removeMessages(MSG_WHAT_REQUEST_SAMPLE_ROOM_INFO);
    }

    /**
     * 以下代码为授权逻辑
     */
    private void requestAuth(int id, String timestamp) {
        // Created once and reused; destroy cancels its call.
        if (mAuthServant == null) {
            mAuthServant = new AuthServant();
        }
        mAuthServant.requestAuth(id, timestamp, new ResultCallback2<AuthModel>() {
            @Override
            public void onFailure(int code, String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onReceiveData(final AuthModel data) {
                if (data != null) {
                    // Return code 0 with a non-null result counts as success; anything else goes
                    // to onFailure with the server's code and message, and null data with -1.
                    if (data.getReturncode() == 0 && data.getResult() != null) {

                    } else {
                        onFailure(data.getReturncode(), data.getMessage());
                    }
                } else {
                    onFailure(-1, "未知错误");
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterNetworkChangeReceiver();
        destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerNetworkChangeReceiver();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    public Handler mLoopRequestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_WHAT_REQUEST_SAMPLE_ROOM_INFO:
                    requestSimpleRoomInfo(mRoomId);
                    break;
            }
        }
    };

    /**
     * 销毁
     */
    private void destroy() {
        // Cancels the in-flight call on each servant that has been created.
        if (mAuthServant != null && mAuthServant.call != null) {
            mAuthServant.call.cancel();
        }
        if (mRoomInfoServant != null && mRoomInfoServant.call != null) {
            mRoomInfoServant.call.cancel();
        }
        if (mSimpleInfoServant != null && mSimpleInfoServant.call != null) {
            mSimpleInfoServant.call.cancel();
        }

        stopLoopRequestSimpleRoomInfo();
        if (mLoopRequestHandler != null) {
            // Passing null removes every message and Runnable queued on this handler, whatever its
            // code.
            mLoopRequestHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Reports through onMobileNetworkPlay only when ACCESS_NETWORK_STATE is granted and the active
     * network is a connected mobile one; without the permission nothing is reported.
     */
    private void checkNetworkType() {

        boolean isMobileConnected = false;

        Context context = getContext();
        if (context != null) {
            String[] neededPermissions = {Manifest.permission.ACCESS_NETWORK_STATE};
            boolean resultPass = false;
            if (neededPermissions != null && neededPermissions.length > 0) {
                PackageManager pm = context.getPackageManager();
                String packageName = context.getPackageName();
                int permissionCount = 0;
                for (String permission : neededPermissions) {
                    if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                            permission, packageName)) {
                        permissionCount++;
                    }
                }
                if (permissionCount == neededPermissions.length) {
                    resultPass = true;
                }
            }
            if (resultPass) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() &&
                        networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isMobileConnected = true;
                }
            }
        }
        //移动网络下播放时回调
        if (isMobileConnected) {
            if (mIPlayerCallback != null) {
                mIPlayerCallback.onMobileNetworkPlay();
            }
        }
    }

    public BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity changes matter only while the video is playing; paused or idle players
            // ignore them.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 网络发生变化.
                if (mVideoView.isPlaying()) {
                    checkNetworkType();
                }
            }

        }

    };
}
