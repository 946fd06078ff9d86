/*
 * Runs the credit check for an activity: it registers itself as a lifecycle observer and uses a
 * presenter to query the account's credit status. The result is cached through CreditStatusTask;
 * an open account calls onSuccess, while a closed one shows a tip dialog that either leads to the
 * open-credit page or finishes the activity. When the activity is destroyed it unregisters itself,
 * dismisses the dialog and releases the presenter.
 */
package com.health.task.creditstatue;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.dialog.HealthDialogFragments;
import com.health.querycreditinfo.CreditInfoContract;
import com.health.querycreditinfo.HealthCreditInfoPresenterImpl;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.CreditMembersBean;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.dialogfragment.BaseDialogFragment;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * title : 任务 靠近页面 查询 信用开通 状态
 */
public class HealthTaskCreditStatueManager extends CreditStatueBase implements LifecycleObserver, CreditInfoContract.CreditInfoView {

    /**
     * Created on first need and reused, so repeated checks on one activity show the same dialog.
     */
    private BaseDialogFragment<?> openCreditDialog;
    HealthCreditInfoPresenterImpl creditInfoPresenter;

    public HealthTaskCreditStatueManager(@NonNull FragmentActivity context) {
        super(context);
        // Registration ties cleanup to the activity's destroy event, so callers need no explicit
        // release call.
        activity.getLifecycle().addObserver(this);

        if (creditInfoPresenter == null) {
            creditInfoPresenter = new HealthCreditInfoPresenterImpl(activity, this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        LogUtil.d(TAG, "10.onDestroy()");
        // Removing the observer first stops further lifecycle calls to this object after teardown.
        owner.getLifecycle().removeObserver(this);
        if (openCreditDialog != null && openCreditDialog.isDialogShowing()) {
            openCreditDialog.dismiss();
        }
        if (creditInfoPresenter != null) {
            creditInfoPresenter.onDestroy();
        }
    }


    @Override
    protected void queryCreditStatue(@NonNull String channel, @NonNull CreditStatueCallback callback) {
        LogUtil.d(TAG, "3.queryCreditStatue()");
        // Once an earlier result has cleared the flag, the caller is released without another
        // query.
        if (!intercept) {
            callback.onSuccess();
            return;
        }
        // The channel and callback are handed to the presenter, and showCreditMembers and
        // showError take the same pair back.
        creditInfoPresenter.queryCreditInfo(channel, callback);
    }

    /**
     * 处理查询到的信用开通状态
     *
     * @param creditMembers 信用数据
     */
    @Override
    public void showCreditMembers(CreditMembersBean creditMembers, @NonNull String channel, @NonNull CreditStatueCallback callback) {
        boolean isOpen = creditMembers.isHadJoin();
        // The result is cached even when the flag is already cleared, so the next isOpenedToday
        // reflects this query.
        CreditStatusTask.saveOpenStatus(isOpen, "查询后存储");
        if (intercept) {
            // Cleared before the dialog is shown, so a later shouldIntercept no longer blocks even
            // if the user has not opened credit yet.
            intercept = false;
            LogUtil.d(TAG, "4.onHealthCreditInfoSuccess()--->isOpen=" + isOpen);
            if (isOpen) {
                callback.onSuccess();
            } else {
                showOpenCreditTipDialog(activity, channel, callback);
            }
        } else {
            callback.onSuccess();
        }

    }

    @Override
    public void showError(String errorMessage, @NonNull CreditStatueCallback callback) {
        LogUtil.d(TAG, "4.onHealthCreditInfoFailed()--->errorMsg=" + errorMessage);
        // Callbacks never receive a null message; it is replaced with an empty string.
        if (errorMessage == null) {
            errorMessage = "";
        }
        callback.onFailure(errorMessage);
    }

    @Override
    public void showLoadingView() {//不处理
    }

    @Override
    public void hideLoadingView() {//不处理
    }

    private void showOpenCreditTipDialog(FragmentActivity activity, String openChannel, CreditStatueCallback callback) {
        // Showing a dialog on a finishing or destroyed activity is skipped, and the callback is
        // then not called at all.
        if (!ActivityUtils.isActivityAlive(activity)) return;

        reportDialogShown("TaskOpenCreditTipDialog", openChannel);

        LogUtil.d(TAG, "5.showOpenCreditTipDialog()--->openChannel=" + openChannel);
        if (openCreditDialog == null) {
            openCreditDialog = HealthDialogFragments.showWalkOpenCreditTipDialog(activity, 1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HealthTaskCreditStatueManager.class);
                    reportDialogAction("TaskOpenCreditTipDialog", openChannel, 1);
                    LogUtil.d(TAG, "6.mOpenCreditTipDialog()--->click开通");
                    //到开通页
                    ARouter.getInstance().navigation(HealthCallbackProvider.class).openCreditPage(activity, openChannel, activity.getClass().getSimpleName(), new OpenCreditAdapter() {
                        @Override
                        public void onJoinResult(String joinStatus, String appTaskId) {
                            LogUtil.d(TAG, "7.onOpenCreditSuccess()--->joinStatus" + joinStatus);
                            // Whatever joinStatus comes back, the dialog is closed and the waiting
                            // caller is released through onSuccess.
                            if (openCreditDialog != null && openCreditDialog.isDialogShowing()) {
                                openCreditDialog.dismiss();
                            }
                            LogUtil.d(TAG, "9.onOpenCreditSuccess()--->onNext");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HealthTaskCreditStatueManager.class);
                    reportDialogAction("TaskOpenCreditTipDialog", openChannel, 2);
                    LogUtil.d(TAG, "6.mOpenCreditTipDialog()--->click关闭按钮");
                    // Closing the dialog ends the activity instead of calling the callback, so the
                    // task page cannot be used without opening credit.
                    activity.finish();
                }
            }, false);
        }

        // The showing check keeps the reused dialog from being added twice.
        if (openCreditDialog != null&&!openCreditDialog.isDialogShowing()) {
            openCreditDialog.showSafely(activity.getSupportFragmentManager(), activity.getClass().getSimpleName() + "_showOpenCreditTipDialog");
        }
    }

    private void reportDialogShown(String pageName, String openChannel){
    }

    private void reportDialogAction(String pageName, String openChannel, int elementCode){
    }
}
