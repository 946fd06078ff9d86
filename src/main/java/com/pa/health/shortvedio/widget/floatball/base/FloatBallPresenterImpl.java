/*
 * Sends a points request and guards it with a 5-second timeout. requestGainPoints checks that
 * short video is ready, posts a delayed timeout message on a main-looper Handler, sets
 * FloatBallFlags.isGainPointsRequesting and subscribes to the model. A success or failure callback
 * removes the pending timeout and passes the bean or message to the view. If the timeout fires
 * first, it drops the subscription, clears the flag, shows a pop text and reports an empty error.
 * onDestroy clears the handler so no timeout can reach the view afterwards.
 */
package com.pa.health.shortvedio.widget.floatball.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.health.shortvedio.widget.floatball.FloatBallManager2;
import com.pa.health.shortvedio.widget.floatball.flag.FloatBallFlags;
import com.pa.health.shortvedio.widget.floatball.util.FloatBallParams;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

public class FloatBallPresenterImpl extends BasePresenter<FloatBallContract.Model, FloatBallContract.View2>
        implements FloatBallContract.Presenter {

    private static final String TAG = FloatBallPresenterImpl.class.getSimpleName();

    public FloatBallPresenterImpl(FloatBallContract.View2 view ) {
        super( new FloatBallModel(), view);
    }

    @Override
    public void requestGainPoints(int type, int scene, String contentId) {
        // When not ready, only a toast is shown: no timeout is posted and the requesting flag is
        // left as it was.
        if (!ShortVideoRouter.isShortVideoReady()) {
            ToastUtil2.getInstance().show(R.string.shortvideo_network_env_no_network);
            return;
        }
        // With a null model the call does nothing at all, not even the toast.
        if (null != model) {
            // The timeout is posted before subscribing so that it covers the whole request. Each
            // call queues one more delayed message.
            createGainPointsRequestTimeOutMessageHandler();
            // In this class only the timeout handler sets this flag back to false; the success and
            // failure paths leave it set.
            FloatBallFlags.isGainPointsRequesting = true;
            // The play start time and gain-integral time from FloatBallParams are sent as their
            // String.valueOf forms, as the playRate and playDuration arguments.
            subscribe(model.requestGainPoints(type, scene, contentId,
                            String.valueOf(FloatBallParams.getStartTime()), String.valueOf(FloatBallParams.getGainIntegralTime())),
                    new BaseObserver<GainPointsBean>() {
                        @Override
                        public void onSuccess(GainPointsBean bean) {
                            handleGainPoints(bean);
                        }

                        // The timeout is removed first so it cannot also fire after a result.
                        // removeMessages drops every pending message with this code, including one
                        // queued by an earlier overlapping call.
                        public void handleGainPoints(GainPointsBean bean) {
                            if (timeoutHandler != null) {
                                timeoutHandler.removeMessages(WHAT_GAIN_POINTS_REQUEST_TIME_OUT);
                            }
                            LogUtil.e("TWF", "content gainPoints onSuccess removeMessages");
                            String result;
                            // The JSON string is built only for logging; a serialization failure
                            // is printed and otherwise ignored.
                            try {
                                result = JSON.toJSONString(bean);
                                LogUtil.e(TAG, "发放积分结果--" + result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (view != null) {
                                // A null bean is reported as the error "bean is null" instead of
                                // being passed to showGainPoints.
                                if (bean != null) {
                                    view.showGainPoints(bean);
                                } else {
                                    view.showGainPointsError("bean is null");
                                }
                                // The loading view is hidden after either outcome, but only when a
                                // view is still attached.
                                view.hideLoadingView();
                            }
                        }
                        @Override
                        public void onFailure(Throwable e) {
                            if (timeoutHandler != null) {
                                timeoutHandler.removeMessages(WHAT_GAIN_POINTS_REQUEST_TIME_OUT);
                            }
                            LogUtil.e("TWF", "content gainPoints onFailure removeMessages");
                            if (view != null) {
                                // A null or empty throwable message becomes "", so the view never
                                // receives null.
                                view.showGainPointsError(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "");
                                view.hideLoadingView();
                            }
                        }
                    });
        }
    }

    /**
     * Created lazily on the main looper, so the timeout callback touches the view on the main
     * thread; onDestroy nulls it again.
     */
    private Handler timeoutHandler;
    public static final Long TIMEOUT_MS = 5000L;
    /**
     * The message code used both to post the timeout and to remove it on success, failure or
     * timeout.
     */
    private static final int WHAT_GAIN_POINTS_REQUEST_TIME_OUT = 0x1000;

    /**
     * 1，开启超时提醒
     * 2，如果特定时间内没有走到 onSuccess 或者 onFailure，发送超时的消息
     * 3，在超时接受到后，取消订阅并做清理工作
     */
    private void createGainPointsRequestTimeOutMessageHandler() {
        LogUtil.e("TWF", "content startGainPointsRequestTimeOutTimer");
        if (timeoutHandler == null) {
            // Built once per presenter and reused by later requests until onDestroy clears it.
            timeoutHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == WHAT_GAIN_POINTS_REQUEST_TIME_OUT) {
                        LogUtil.e("TWF", "content handle GainPointsRequestTimeOut");
                        // The timeout path cancels the subscription, clears the requesting flag,
                        // then reports "" as the error so the view can reset.
                        unRegisterDispose();
                        FloatBallFlags.isGainPointsRequesting = false;
                        FloatBallManager2.getInstance().showPopText(
                                7, -1,
                                BaseApplication.getInstance().
                                        getText(R.string.shortvideo_floatpop_gain_points_exception)
                                        .toString());
                        if (view != null) {
                            view.showGainPointsError("");
                            view.hideLoadingView();
                        }
                    }
                }
            };
        }
        timeoutHandler.sendEmptyMessageDelayed(WHAT_GAIN_POINTS_REQUEST_TIME_OUT, TIMEOUT_MS);
    }

    @Override
    public void onDestroy() {
        // All pending messages are removed, so a queued timeout cannot reach a destroyed view.
        // Nulling the handler makes the next request build a fresh one.
        super.onDestroy();
        if (null != timeoutHandler) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }
}
