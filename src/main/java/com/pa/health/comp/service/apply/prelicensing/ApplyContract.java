/*
 * Groups the three interfaces of the apply screen: the presenter takes the four request strings,
 * passes them with its own callback to the api, and pushes the parsed result into the view. Each
 * presenter method is paired with one api method and one view method. The view is shown progress
 * before the request and has it hidden after either outcome.
 */
package com.pa.health.comp.service.apply.prelicensing;

import com.pa.health.comp.service.bean.AppointAndDirectPayList;
import com.pa.health.comp.service.bean.OrderStatus;
import com.pa.health.comp.service.bean.PreAuthorizationType;
import com.cylevo.callback.BaseCallback;

public class ApplyContract {
    /**
     * Implementations receive the caller's credentials and report through the callback rather than
     * through a return value.
     */
    public interface ApplyApi {
        void fetchPolicyList(String userId
                , String token
                , String currentInsuranceType
                , String tosserId
                , BaseCallback callback);

        void fetchClaimsAdvert(String userId
                , String token
                , String currentInsuranceType
                , String tosserId
                , BaseCallback callback);

        void fetchProductsRecommend(String userId
                , String token
                , String currentInsuranceType
                , String tosserId
                , BaseCallback callback);

    }

    /**
     * ApplyPresenterImpl casts its Context to this type, so the hosting screen must implement it.
     */
    public interface ApplyView {
        void queryDoctorPreAuthorizationType(PreAuthorizationType preAuthorizationType);

        void queryAppointAndDirectPayList(AppointAndDirectPayList appointAndDirectPayList);

        void cancelStatus(OrderStatus cancelStatus);

        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

    }

    public interface ApplyPresenter {
        void queryPreAuthorizationType(String userId
                , String token
                , String currentInsuranceType
                , String tosserId
        );

        void queryAppointAndDirectPayList2(String userId
                , String token
                , String currentInsuranceType
                , String tosserId
        );

        void queryOrderStatus(String userId
                , String token
                , String currentInsuranceType
                , String tosserId
        );

    }

}
