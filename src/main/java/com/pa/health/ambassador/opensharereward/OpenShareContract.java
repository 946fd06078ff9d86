/*
 * Pairs the view role that the presenter drives (progress, failure, finish) with the requester
 * role, which starts the request with a callback.
 */
package com.pa.health.ambassador.opensharereward;

import com.cylevo.callback.BaseCallback;

public class OpenShareContract {

    public interface OpenShareView {
        void showProgress();

        void hideProgress();

        void onFailure(int retCode, String msg);

        void finish();
    }

    public interface OpenShareRequester {

        void request(BaseCallback callback);
    }
}
