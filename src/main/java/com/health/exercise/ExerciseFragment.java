/*
 * Base fragment for exercise tabs. Subclasses supply the task id, page data and bottom buttons
 * through abstract hooks, while this class owns a lazily built loading dialog and a task-diversion
 * presenter. initTitle creates the presenter, and loadData passes an extra string and the
 * subclass's task id to it. The presenter reports back through showTask, which opens the route URL
 * through ARouter's AppProvider. onDestroy closes and drops the loading dialog so it does not
 * outlive the fragment.
 */
package com.health.exercise;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.health.bean.AwardButtonBean;
import com.health.exercise.taskdiversion.TaskDiversionContract;
import com.health.exercise.taskdiversion.presenter.HealthTaskDiversionPresenterImpl;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.view.loading.LoadingDialog;

import java.util.List;

public abstract class ExerciseFragment<V extends Presenter> extends BaseFragment<V> implements TaskDiversionContract.TaskDiversionView {
    /**
     * Created on the first showLoading2 call and reused afterwards. It is null before then and
     * again after onDestroy, so hideLoading and showLoadingMessage do nothing while it is absent.
     */
    private LoadingDialog loadingView;
    protected boolean isLazyLoad = true;
    protected boolean needRefresh = false;
    protected TaskDiversionContract.TaskDiversionPresenter taskDiversionPresenter;

    protected abstract List<AwardButtonBean> resumeVisibleChild();

    protected abstract String getDisclaimer();

    protected abstract String getHeadingTitle();

    protected abstract String getTaskId();

    protected abstract void retryLoad();

    protected abstract String trackPageView();

    protected abstract void updateBottomButtons();

    /**
     * Only records the flag; subclasses can read needRefresh when deciding whether to reload.
     */
    protected void dispatchVisibility(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onDestroy() {
        if (this.loadingView != null) {
            this.loadingView.closeDialog();
            // The pending dismiss is cancelled as well as the dialog being closed, so nothing
            // already scheduled runs after the fragment is gone.
            this.loadingView.cancelPendingDismiss();
            this.loadingView = null;
        }
        super.onDestroy();
    }

    private LoadingDialog.Builder createLoadingBuilder() {
        return LoadingDialog.createBuilder(getActivity());
    }

    @Override
    // com.base.mvp.BaseFragment
    public void initTitle() {
        super.initTitle();
        // taskDiversionPresenter exists only after initTitle has run, so loadData must not be called before
        // it. this.activity must be a FragmentActivity.
        this.taskDiversionPresenter = new HealthTaskDiversionPresenterImpl((FragmentActivity) this.activity, this);
    }

    protected void showLoading2() {
        if (this.loadingView == null) {
            this.loadingView = createLoadingBuilder().build();
        }
        this.loadingView.showLoading();
    }

    protected void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.closeDialog();
        }
    }

    /**
     * Final, so every tab reports results through the same dialog. It has an effect only after
     * showLoading2 has built that dialog.
     */
    protected final void showLoadingMessage(CharSequence charSequence, boolean success) {
        if (this.loadingView != null) {
            this.loadingView.finishWithMessage(charSequence, success);
        }
    }

    @Override // com.health.exercise.taskdiversion.TaskDiversionContract.TaskDiversionView
    public void showTask(String taskId, String routeUrl) {
        // A null or empty route means no navigation; taskId is not used here.
        if (!TextUtils.isEmpty(routeUrl)) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(routeUrl));
        }
    }

    /**
     * The extra is set first, then diversion starts for this fragment's task id.
     */
    public void loadData(String extra) {
        this.taskDiversionPresenter.setExtra(extra);
        this.taskDiversionPresenter.startDiversion(getTaskId());
    }
}
