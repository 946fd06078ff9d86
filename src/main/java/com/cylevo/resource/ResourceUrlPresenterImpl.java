/*
 * Loads a resource URL through ResourceRemoteSource and passes the outcome to the view given at
 * construction. The optional progress indicator is shown before the request and hidden when it
 * ends.
 */
package com.cylevo.resource;

import android.content.Context;

import com.cylevo.bean.ResourceUrlBean;
import com.cylevo.callback.ObjectCallback;

public class ResourceUrlPresenterImpl implements ResourceContract.ResourceUrlPresenter {

    private ResourceContract.ResourceUrlView view;
    private ResourceContract.ResourceUrlDataSource dataSource;

    public ResourceUrlPresenterImpl(ResourceContract.ResourceUrlView view, Context context) {
        this.view = view;
        this.dataSource = new ResourceRemoteSource(context);
    }

    @Override
    public void load(String resourceCode, String serviceName, boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }
        // The callback parses the response into a ResourceUrlBean. Progress is hidden on both
        // success and error, but only if this call showed it.
        dataSource.request(resourceCode, serviceName, new ObjectCallback<ResourceUrlBean>(ResourceUrlBean.class) {
            @Override
            public void onData(ResourceUrlBean resourceUrlBean) throws Exception {
                if (view != null) {
                    if (showProgress) {
                        view.hideProgress();
                    }
                    view.showResourceUrl(resourceUrlBean);
                }
            }

            @Override
            public boolean handleError(int code, String message) {
                if (view != null) {
                    if (showProgress) {
                        view.hideProgress();
                    }
                    view.showError(message);
                    return true;
                }
                // With no view, the error goes to ObjectCallback's default handling instead of
                // being marked as handled.
                return super.handleError(code, message);
            }
        });
    }
}
