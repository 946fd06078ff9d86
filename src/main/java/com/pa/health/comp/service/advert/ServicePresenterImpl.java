/*
 * Connects a ServiceView to a ServiceApiImpl that it builds itself from the given Context. Each
 * load call starts an asynchronous request whose ObjectCallback decodes the response into the
 * class passed to its constructor. On success the view is told to hide loading and show the data.
 * On error it hides loading and gets showError with a fixed request code: 3 for adverts and 4 for
 * recommendations. Both handleError overrides return true.
 */
package com.pa.health.comp.service.advert;

import android.content.Context;

import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.cylevo.callback.ObjectCallback;

public class ServicePresenterImpl implements ServiceContract.ServicePresenter {

    private ServiceContract.ServiceView view;
    private ServiceContract.ServiceApi api;

    public ServicePresenterImpl(ServiceContract.ServiceView view,Context ctx) {
        this.view = view;
        api = new ServiceApiImpl(ctx);
    }

    @Override
    public void loadAdverts(final String positionCode,final boolean reset) {
        api.loadAdvertList(positionCode, new ObjectCallback<ClaimsCommonAdvertList>(ClaimsCommonAdvertList.class) {
            @Override
            public void onData(ClaimsCommonAdvertList list) throws Exception {
                view.hideLoading2();
                // reset is captured as a final parameter so the callback, which runs later, can
                // hand the caller's original choice to the view.
                view.showAdverts(list,reset);
            }

            @Override
            public boolean handleError(int errCode, String errMsg) {
                view.hideLoading2();
                view.showError(3,errMsg);
                return true;
            }
        });
    }

    @Override
    public void loadRecommends(String positionTag,final boolean reset) {
        api.loadProducts(positionTag, new ObjectCallback<ProductsRecommendVos>(ProductsRecommendVos.class) {
            @Override
            public void onData(ProductsRecommendVos data) throws Exception {
                // Here the data is shown before loading is hidden, the reverse of the advert path.
                // A view that relies on one order must handle both.
                view.showRecommends(data);
                view.hideLoading2();
            }

            @Override
            public boolean handleError(int errCode, String errMsg) {
                view.hideLoading2();
                view.showError(4,errMsg);
                return true;
            }
        });
    }
}
