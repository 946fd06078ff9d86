/*
 * Fetches one page of products through InsuranceApi with the current user's token, and adapts the
 * API's BaseCallback to the contract's ResultCallback2.
 */
package com.pa.health.insurance.productlist;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 产品列表仓库
 */
public class ProductRepository implements ProductListContract.ProductFetcher {
    private final InsuranceApi client;

    public ProductRepository(Context context) {
        client = new InsuranceApi(context);
    }

    @Override
    public void fetchProducts(int pageNo, int productType, ProductListContract.ResultCallback2 callback) {
        client.queryInsuranceList(pageNo, productType, AppPrefs.getCurrentUserToken(), new FetchCallback(callback));
    }

    private static final class FetchCallback extends BaseCallback {

        private final ProductListContract.ResultCallback2 callback;

        FetchCallback(ProductListContract.ResultCallback2 callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String body) {
            callback.onSuccess(body);
        }

        /**
         * Passes only the message on to onFailure, drops the code, and returns true to
         * BaseCallback.
         */
        @Override
        public boolean handleError(int code, String msg) {
            callback.onFailure(msg);
            return true;
        }
    }
}
