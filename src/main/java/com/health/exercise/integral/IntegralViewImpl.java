/*
 * Drives the claim flow and reports outcomes to an IntegralQueryCallback. Callers inject a
 * presenter, then call queryIntegral (type 6) or queryIntegralByType. For type 6, a non-null
 * result opens a ReceiveIntegralDialog whose button starts a draw with receive set to true, while
 * drawIntegral called directly passes false. Each result method first returns if the context is no
 * longer alive, and tracking events are logged along the way.
 */
package com.health.exercise.integral;

import android.content.Context;
import android.text.TextUtils;

import com.health.R;
import com.health.dialog.HealthTrackingEvents;
import com.health.exercise.integral.bean.HealthQueryIntegralBean;
import com.health.exercise.integral.bean.HealthRecIntegralBean;
import com.health.integral.callback.IntegralQueryCallback;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

public class IntegralViewImpl implements IntegralContract.IntegralView {
    /**
     * 领取积分提示框
     */
    private ReceiveIntegralDialog receiveDialog;

    private LoadingIndicator loadingIndicator;

    private String pageId;
    private String pageCode;

    private IntegralContract.IntegralPresenter presenter;
    private IntegralQueryCallback resultListener;
    private Context context;
    /**
     * Kept across claims: if spartaHandler is null or throws, the previous value (initially empty)
     * is sent as blackBox.
     */
    private String responseData = "";
    private String placeholder = "";

    public IntegralViewImpl(Context context, IntegralQueryCallback callback) {
        this.context = context;
        resultListener = callback;
    }

    /**
     * Must be called before any query or draw; otherwise they return without a request or
     * callback.
     */
    public void setPresenter(IntegralContract.IntegralPresenter presenter) {
        this.presenter = presenter;
    }

    private SpartaHandler spartaHandler;

    public void drawIntegral(String healthParentCode, String blackBox) {
        if (presenter == null || TextUtils.isEmpty(healthParentCode)) {
            return;
        }
        presenter.drawIntegral(healthParentCode, blackBox, false);

    }

    /**
     * 加载数据
     */
    public void queryIntegral(String healthParentCode) {
        if (presenter == null || TextUtils.isEmpty(healthParentCode)) {
            return;
        }
        // Type 6 is the value showQueryResult checks to open the claim dialog.
        presenter.queryIntegral(healthParentCode, 6);
    }

    /**
     * 加载数据
     */
    public void queryIntegralByType(String healthParentCode, int type) {
        if (presenter == null || TextUtils.isEmpty(healthParentCode)) {
            return;
        }
        presenter.queryIntegral(healthParentCode, type);
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void showQueryResult(HealthQueryIntegralBean result, String healthParentCode, int type) {
        if (!ActivityUtils.isContextAlive(context))
            return;
        if (result != null) {
            HealthTrackingEvents.trackUploadTaskDataFail(pageCode, pageId, context.getString(R.string.sensors_health_has_points_collect), "");
            // Only type 6 opens the dialog; any other type just forwards the result to the
            // callback.
            if (type == 6) {
                // The dialog keeps the healthParentCode and result it was built with, so later
                // type-6 results reuse the first dialog's content until release clears it.
                if (receiveDialog == null) {
                    receiveDialog = new ReceiveIntegralDialog(context, healthParentCode, result, new ReceiveIntegralDialog.ReceiveListener() {
                        @Override
                        public void onReceive(String taskId) {
                            if (loadingIndicator != null)
                                loadingIndicator.hideLoadingIndicator();
                            // A tap with an empty taskId only hides the indicator. taskId is the
                            // healthParentCode the dialog was built with.
                            if (presenter != null && !TextUtils.isEmpty(taskId)) {
                                if (spartaHandler != null) {
                                    try {
                                        responseData = spartaHandler.getResponsed();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                HealthTrackingEvents.trackUploadTaskDataOnly(pageCode, pageId, context.getString(R.string.sensors_health_get_it_now));
                                // Passing true makes showDrawResult dismiss the dialog and toast
                                // alterMsg instead of calling the callback.
                                presenter.drawIntegral(taskId, responseData, true);

                            }
                        }
                    });
                    receiveDialog.setPageInfo(pageCode, pageId);
                }
                if (receiveDialog != null && !receiveDialog.isShowing()) {

                    receiveDialog.show();
                }
            }
            if (resultListener != null)
                resultListener.onIntegralLoaded(healthParentCode, type, result);
        } else {
            // A null result is reported as error code 1 with the generic network message, the same
            // code a failed query uses.
            if (resultListener != null)
                resultListener.onError(1, context.getString(R.string.tip_network_error));
        }
    }

    @Override
    public void showDrawResult(HealthRecIntegralBean result, String healthParentCode, boolean receive) {
        if (!ActivityUtils.isContextAlive(context))
            return;
        if (result != null) {
            // True means the draw came from the dialog button; false means this class's
            // drawIntegral started it.
            if (receive) {
                HealthTrackingEvents.trackUploadTaskDataFail(pageCode, pageId, context.getString(R.string.sensors_health_get_it_success), "");
                if (loadingIndicator != null)
                    loadingIndicator.showFailureHint();
                if (receiveDialog != null)
                    receiveDialog.dismiss();
                if (!TextUtils.isEmpty(result.alterMsg)) {
                    ToastUtil2.getInstance().show(result.alterMsg);
                }
            } else {
                if (resultListener != null)
                    resultListener.onDataReceived(healthParentCode, result.alterMsg);
            }
        } else {
            if (resultListener != null)
                resultListener.onError(2, context.getString(R.string.tip_network_error));
        }

    }

    @Override
    public void showError(int what, String msg) {
        if (!ActivityUtils.isContextAlive(context))
            return;
        // Only draw failures (what == 2) touch the indicator and log a failure event.
        if (loadingIndicator != null && what == 2) {
            loadingIndicator.showFailureHint();
            HealthTrackingEvents.trackUploadTaskDataFail(pageCode, pageId, context.getString(R.string.sensors_health_get_it_fail), msg);
        }
        // With a callback the error goes there; without one, a failed query (what == 1) is only
        // logged as a tracking event.
        if (resultListener != null)
            resultListener.onError(what, msg);
        else {
            if (what == 1)
                HealthTrackingEvents.trackUploadTaskDataFail(pageCode, pageId, context.getString(R.string.sensors_health_no_points_collect), "");
        }
    }

    /**
     * Dropping the dialog lets the next type-6 result build a fresh one with new data; the
     * presenter's onDestroy also runs.
     */
    public void release() {
        if (receiveDialog != null) {
            if (receiveDialog.isShowing())
                receiveDialog.dismiss();
            receiveDialog = null;
        }
        if (presenter != null)
            presenter.onDestroy();
    }

    public interface LoadingIndicator {
        void hideLoadingIndicator();

        void showFailureHint();
    }
}
