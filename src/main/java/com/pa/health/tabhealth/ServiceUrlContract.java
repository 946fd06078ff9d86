/*
 * Groups the MVP interfaces for fetching a service URL: the model returns the request Flowable,
 * the presenter takes the type string to request, and the view receives either the bean or a
 * failure message.
 */
package com.pa.health.tabhealth;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.bean.ServiceURLBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ServiceUrlContract {

    interface ServiceUrlModel extends BaseModel {

        Flowable<TopResponse<ServiceURLBean>> fetchServiceURL(String type);
    }

    public interface ServiceUrlView extends BaseView {

        void onServiceURLSuccess(ServiceURLBean serviceUrl);

        void onServiceURLFailed(String msg);
    }

    public interface ServiceUrlPresenter extends Presenter {

        void requestServiceURL(String type);
    }
}
