/*
 * Shows like hearts in a PeriscopeLayout. A local like adds one icon at once. A pushed like count
 * that exceeds the local count adds a batch of icons, whose size depends on the difference, spaced
 * out through a main-thread Handler. autoLikeRunnable and handleMessage take turns: the runnable
 * increments autoLikeCount and sends it as arg1, and the handler adds an icon and reposts the
 * runnable 150 ms later until the count equals autoLikeTotal. The listener is notified on every
 * call, and detaching drops all pending work.
 */
package com.talvoro.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cylevo.util.LogUtil;
import com.talvoro.live.R;
import com.talvoro.live.widget.PeriscopeLayout;

import java.util.Random;

/**
 * <p>描述：直播视频界面的点赞功能View<br/>
 */
public class PAHLikeView extends RelativeLayout {
    private PeriscopeLayout heartLayout;
    private OnLikeClickListener likeClickListener;

    private final String TAG = PAHLikeView.class.getName();
    /**
     * The number of icons added in the current batch; it is reset to 0 before each batch starts.
     */
    int autoLikeCount = 0;
    /**
     * Bound to the main looper, so icons are added on the UI thread whichever thread posts.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            heartLayout.addIcon(selfLike);
            // Equality ends the batch, and it is reached because every batch size is at least 1.
            if (msg.arg1 == autoLikeTotal) {
                // 移除Handler消息
                handler.removeCallbacks(autoLikeRunnable);
            } else {
                // 继续发送
                handler.postDelayed(autoLikeRunnable, 150);
            }
        }
    };
    Runnable autoLikeRunnable = new Runnable() {
        @Override
        public void run() {
            // 按照需要显示点赞数目
            autoLikeCount += 1;
            LogUtil.debug("i--" + autoLikeCount);
            Message message = handler.obtainMessage();
            message.arg1 = autoLikeCount;
            // 将arg1传递过去以便判断点赞次数是否已经达到
            handler.sendMessage(message);
        }
    };

    /**
     * selfLike and autoLikeTotal describe the batch in progress and are shared by the runnable and
     * the handler.
     */
    boolean selfLike;
    int autoLikeTotal;

    public PAHLikeView(Context context) {
        super(context);
        initView(context);
    }

    public PAHLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PAHLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View likeView = LayoutInflater.from(context).inflate(R.layout.live_room_like_view, this, true);
        heartLayout = (PeriscopeLayout) likeView.findViewById(R.id.heart_layout);
    }

    /**
     * 添加点赞图标；非本地点赞时根据下发点赞数与本地点赞数的差值自动显示若干点赞图标
     */
    public void onLikeReceived(boolean isSelf, boolean localLike, int serLikeCount, int localLiekCount) {
        LogUtil.log("下发点赞数--" + serLikeCount + "|本地点赞数--" + localLiekCount);
        if (localLike) {
            heartLayout.addIcon(isSelf);
        } else if (serLikeCount > localLiekCount) {
            // 只有下发的点赞数目大于本地的点赞数目时才增加
            int distanceValue = serLikeCount - localLiekCount;
            int needLikeCount;
            if (distanceValue > 0 && distanceValue <= 10) {
                needLikeCount = distanceValue;
            } else if (distanceValue > 10 && distanceValue <= 100) {
                needLikeCount = randomBetween(10, 15);
            } else if (distanceValue > 100 && distanceValue <= 300) {
                needLikeCount = randomBetween(15,  20);
            } else {
                needLikeCount = randomBetween(20, 30);
            }
            LogUtil.log("自动点赞次数--" + needLikeCount);
            // handler is null after detaching, so no batch starts then.
            if (handler != null) {
                selfLike = isSelf;
                autoLikeTotal = needLikeCount;
                autoLikeCount = 0;
                handler.post(autoLikeRunnable);
            }
        }
        // Called on every path, including when no icon was added.
        if (likeClickListener != null) {
            likeClickListener.onLikeCountChanged();
        }
    }

    /**
     * 获取指定范围的随机数--包括max
     *
     * @param min 最小值
     * @param max 最大值
     */
    private int randomBetween(int min, int max) {
        Random random = new Random();
        // nextInt(max) yields 0 to max - 1, the remainder by (max - min + 1) maps that to 0 to max
        // - min, and then min is added. For 10 and 15, nextInt(15) gives 0 to 14, mod 6 gives 0 to
        // 5, and the result is 10 to 15.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    public interface OnLikeClickListener {
        void onLikeCountChanged();
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.likeClickListener = onLikeClickListener;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Removes the pending runnable and any undelivered message before the references are
            // dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            autoLikeRunnable = null;
        }
    }
}
