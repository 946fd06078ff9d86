/*
 * Carries out the two renewal requests for the confirmation screen. Each method shows the loading
 * view, gets a Flowable from the model, and subscribes to it with an observer that hides the
 * loading view and then hands the result or the error message to the view. The model and view
 * given to the constructor go to BasePresenter and are also kept in this class's own fields, and
 * the request methods use these own copies.
 */
package com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.StandardNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class StandardNewConfirmPresenterImpl extends BasePresenter<StandardNewConfirmContract.Model, StandardNewConfirmContract.View2> implements StandardNewConfirmContract.Presenter {
    private StandardNewConfirmContract.Model model;
    private StandardNewConfirmContract.View2  view;
    /**
     * Most recent request of each kind. Each call replaces the stored value without reading the
     * old one.
     */
    private Flowable<TopResponse<StandardNewOrderInfo>> orderInfoCall;
    private Flowable<TopResponse<StandardNewCalcPrice>> calcPriceCall;
    public StandardNewConfirmPresenterImpl(StandardNewConfirmContract.Model model, StandardNewConfirmContract.View2 view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void requestRenewalOrder(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr, String degreeId, String payFrequencyStr, int holderId, String projCodeId, String vocherCodeStr, String addressParseStr, String requestSignStr, String uuid, String userId, String orderNumber, String sceneId, String externalPlatform, String externalStaffId, String externalNumber, String hospitalId,String uiCode) {
        view.showLoadingView();
       // Arguments go through in the order received, with degreeId before payFrequencyStr.
       orderInfoCall =  model.createRenewalOrder(admissParseStr, productParseStr, productIdStr,  amountPolicy, customIdStr,  degreeId,  payFrequencyStr,  holderId,  projCodeId,  vocherCodeStr,  addressParseStr,  requestSignStr,  uuid,  userId,  orderNumber,  sceneId,  externalPlatform,  externalStaffId,  externalNumber,  hospitalId,uiCode);
       BaseObserver observer = new BaseObserver<StandardNewOrderInfo>(){
           @Override
           public void onSuccess(StandardNewOrderInfo topResponse) {
               // Loading is hidden on both the success and the failure path, so either outcome
               // takes the indicator down before the view is updated.
               view.hideLoadingView();
               view.setGenerateRenewalOrder(topResponse);
           }

           @Override
           public void onFailure(Throwable throwable) {
               view.hideLoadingView();
               // Only the message reaches the view, unchanged, so it is null whenever the
               // throwable carries no message.
               view.setHttpException(throwable.getMessage());
           }
       };
       subscribe(orderInfoCall,observer);
    }

    @Override
    public void requestRenewalCalculate(String admissParseStr, String productParseStr, String productIdStr, int amountPolicy, String customIdStr, String payFrequencyStr,String degreeId, String beneficiaryCntStr, String hospitalId, String requestSignStr) {
        view.showLoadingView();
        // This call takes payFrequencyStr before degreeId, the reverse of createRenewalOrder.
        // Swapping them would still compile, since both are String.
        calcPriceCall = model.createRenewalCalculate(admissParseStr, productParseStr, productIdStr,  amountPolicy, customIdStr,   payFrequencyStr, degreeId, beneficiaryCntStr, hospitalId, requestSignStr);
        BaseObserver observer = new BaseObserver<StandardNewCalcPrice>(){
            @Override
            public void onSuccess(StandardNewCalcPrice topResponse) {
                view.hideLoadingView();
                view.setRenewalCalculate(topResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(throwable.getMessage());
            }
        };
        subscribe(calcPriceCall,observer);
    }
}
