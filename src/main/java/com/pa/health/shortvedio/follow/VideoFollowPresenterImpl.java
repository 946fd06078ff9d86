/*
 * Runs the follow-list and follow-change requests by subscribing to the FollowModel Flowables
 * through the base presenter and passing each result to the view. A null list body is treated as a
 * failure, while a null follow-change body only hides the spinner. Every callback checks the view
 * for null before touching it. Each path that reaches a live view ends by hiding the loading view.
 */
package com.pa.health.shortvedio.follow;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.shortvedio.bean.FollowEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.util.ToastUtil2;

public class VideoFollowPresenterImpl extends BasePresenter<FollowContract.ListModel, FollowContract.View2> implements FollowContract.Presenter {

    public VideoFollowPresenterImpl(FollowContract.View2 view) {
        super(new FollowModel(), view);
    }

    /**
     * isLoadMore is captured by the observer and handed back unchanged, so the view knows whether
     * to replace or append rows.
     */
    public void loadFollowList(boolean isLoadMore, int pageNo, int pageSize, String opFrom) {
        subscribe(model.getFollowList(pageNo, pageSize, opFrom), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleFollowList((FollowEntity) o);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    // The throwable's message is passed on, but the activity shows its own fixed
                    // toast and ignores it.
                    view.onLoadFollowFailed(throwable.getMessage());
                    view.hideLoadingView();
                }
            }

            public void handleFollowList(FollowEntity response) {
                if (view != null) {
                    if (response != null) {
                        view.onLoadFollowSuccess(isLoadMore, response);
                    } else {
                        // A null body is reported as a failure with an empty message; the view
                        // then shows its standard load-failed toast.
                        view.onLoadFollowFailed("");
                    }
                    view.hideLoadingView();
                }
            }

        });
    }

    public void changeFollowStatus(int position, int agentId, int action, String opFrom) {
        if (view != null) {
            // Shown here and hidden by the observer, so every outcome that reaches a live view
            // ends the spinner.
            view.showLoadingView();
        }

        subscribe(model.followUser(agentId, action, opFrom), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleFollowResult((NetworkResponseBean) o);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    String msg = throwable.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        // Unlike list failures, the network or server message is toasted directly,
                        // and an empty message shows nothing.
                        ToastUtil2.getInstance().showMessage(msg);
                    }
                    view.hideLoadingView();
                }
            }

            public void handleFollowResult(NetworkResponseBean response) {
                if (view != null) {
                    // Position and action are passed back exactly as sent; a null body changes
                    // nothing on screen apart from hiding the spinner.
                    if (response != null) {
                        view.onFollowStatusChange(position, action);
                    }
                    view.hideLoadingView();
                }
            }

        });
    }
}
