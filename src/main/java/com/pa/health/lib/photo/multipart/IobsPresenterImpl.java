/*
 * Runs the token request from IobsTokenModelImpl through BasePresenter.subscribe and reports the
 * outcome to the view passed into loadToken, not to the view given to the constructor.
 */
package com.pa.health.lib.photo.multipart;

import com.android.support.http.networkhandler.BaseErrorListener;
import com.android.support.http.networkhandler.BaseStateListener;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.callback.BaseCallback;

public class IobsPresenterImpl extends BasePresenter<IobsContract.IobsTokenModel, IobsContract.IobsView>
        implements IobsContract.IobsPresenter {

    public IobsPresenterImpl(IobsContract.IobsView view) {
        super(new IobsTokenModelImpl(), view);
    }

    @Override
    public void loadToken(final BaseCallback callback, final BaseErrorListener errorListener, final BaseStateListener stateListener, final IobsContract.IobsView view) {
        // On success the observer's payload is cast to TokenBean; on failure null is reported, so
        // the receiving view must treat null as no token.
        subscribe(model.requestToken(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleToken((TokenBean) o);
            }

            public void handleToken(TokenBean tokenBean) {
                view.onTokenReceived(tokenBean);
            }

            @Override
            public void onFailure(Throwable e) {
                view.onTokenReceived(null);
            }
        });
    }
}
