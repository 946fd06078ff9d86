/*
 * Defines the roles in the token fetch. The model exposes the token request as a Flowable, the
 * presenter's loadToken receives the view to notify as an argument, and the view gets the
 * TokenBean, or null when IobsPresenterImpl sees a failure.
 */
package com.pa.health.lib.photo.multipart;

import androidx.annotation.NonNull;

import com.android.support.http.networkhandler.BaseErrorListener;
import com.android.support.http.networkhandler.BaseStateListener;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.callback.BaseCallback;

import io.reactivex.Flowable;

public interface IobsContract {

    interface IobsTokenModel extends BaseModel{

        Flowable<TopResponse<TokenBean>> requestToken();

    }

    interface IobsView extends BaseView {

        void onTokenReceived(TokenBean token);

    }

    interface IobsPresenter extends Presenter {

        void loadToken(BaseCallback callback, BaseErrorListener errorListener, BaseStateListener stateListener , @NonNull IobsView view);

    }
}
