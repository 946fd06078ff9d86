/*
 * Declares the three roles of the bind-order screen: the presenter takes a bind request, the model
 * fetches a wallet address for it through a callback, and the view receives either that address or
 * an error message.
 */
package com.pa.health.insurance.healthbd;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.cylevo.callback.BaseCallback;

public class BindOrderContract {

    public interface BindOrderPresenter extends Presenter {

        void requestBind(String source, String data, String action);

    }

    public interface BindOrderView extends BaseView {
        void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo);

        void setHttpException(String httpException);

    }

    public interface BindOrderModel extends BaseModel {
        void fetchWalletUrl(String source,String data, String action,BaseCallback baseCallback);
    }
}
