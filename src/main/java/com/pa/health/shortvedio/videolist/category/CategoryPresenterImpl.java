/*
 * Presenter for the category screen; it loads categories and sends a source-entry event through
 * CategoryModelImpl. Both requests first check ShortVideoRouter.isEnabled, and when it is false a
 * network-error toast is shown and nothing is sent. A blocked category load also hides the loading
 * view and shows the error text. Otherwise the Flowable is subscribed with a BaseObserver, whose
 * success branch hands a CategoryEntity to the view, while the event request ignores both its
 * result and its failure.
 */
package com.pa.health.shortvedio.videolist.category;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.shortvedio.R;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.CategoryEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.util.ShortVideoRouter;
import com.cylevo.util.ToastUtil2;

public class CategoryPresenterImpl extends BasePresenter<CategoryContract.Model, CategoryContract.CategoryView> implements CategoryContract.Presenter {

    public CategoryPresenterImpl(CategoryContract.CategoryView v) {
        super(new CategoryModelImpl(), v);
    }

    public void loadCategories(String opFrom) {

        // When routing is disabled the request is skipped, but an attached view still gets
        // hideLoadingView, so the loader started in requestData does not stay up.
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkErrorTip();
            if (view != null) {
                view.hideLoadingView();
                view.showError(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
            }
            return;
        }
        subscribe(model.requestCategories(opFrom), new BaseObserver() {
            @Override
            public void onSuccess(Object t) {
                // The result is cast to CategoryEntity; a null result hides the loader but calls
                // neither showCategories nor showError.
                handleCategories((CategoryEntity) t);
            }

            public void handleCategories(CategoryEntity data) {
                if (view != null) {
                    view.hideLoadingView();
                    if (data != null) {
                        view.showCategories(data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A null Throwable skips everything, including hiding the loader.
                if (view != null && e != null) {
                    view.hideLoadingView();
                    // The toast appears only for a non-empty message, but showError is called
                    // either way, possibly with null.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil2.getInstance().show(e.getMessage());
                    }
                    view.showError(e.getMessage());
                }
            }
        });
    }

    public void sendEvent(String eventId, String content) {
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkErrorTip();
            return;
        }
        // Without a model the event is dropped without any message.
        if (model != null) {
            subscribe(model.postEvent(eventId, content), new BaseObserver() {
                @Override
                public void onSuccess(Object t) {
                    handleResponse((NetworkResponseBean) t);
                }

                public void handleResponse(NetworkResponseBean data) {

                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    private void showNetworkErrorTip() {
        ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
    }
}
