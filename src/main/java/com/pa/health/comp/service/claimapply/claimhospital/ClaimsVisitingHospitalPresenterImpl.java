/*
 * Fetches one page of hospitals through the model and reports it to the view. loadHospitals
 * optionally shows the loading view, builds the request from page number and keyword, and
 * subscribes a BaseObserver through the base class. Success and failure hide the loading view only
 * if it was shown, and pass back the same page number that was requested; the view uses it to
 * choose between replacing and appending rows, or between an error page and a toast.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimsVisitingHospitalBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimsVisitingHospitalPresenterImpl extends BasePresenter<VisitingHospitalContract.VisitingHospitalModel, VisitingHospitalContract.VisitingHospitalView> implements VisitingHospitalContract.VisitingHospitalPresenter {

    private VisitingHospitalContract.VisitingHospitalModel model;
    private VisitingHospitalContract.VisitingHospitalView view;
    /**
     * Holds only the latest request; each call to loadHospitals replaces it.
     */
    private Flowable<TopResponse<ClaimsVisitingHospitalBean>> request;

    public ClaimsVisitingHospitalPresenterImpl(VisitingHospitalContract.VisitingHospitalModel model, VisitingHospitalContract.VisitingHospitalView view) {
        super(model, view);
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadHospitals(final int pageNumber,String keyword,final boolean showLoading) {
        if (showLoading){
            this.view.showLoadingView();
        }
        request = this.model.fetchHospitals(pageNumber,keyword);

        BaseObserver<ClaimsVisitingHospitalBean> baseObserver = new BaseObserver<ClaimsVisitingHospitalBean>() {
            @Override
            public void onSuccess(ClaimsVisitingHospitalBean response) {
                handleResult(response);
            }

            @Override
            public void onFailure(Throwable e) {
                if (showLoading){
                    ClaimsVisitingHospitalPresenterImpl.this.view.hideLoadingView();
                }
                // The throwable's message becomes the text the view shows; Throwable.getMessage
                // may return null.
                ClaimsVisitingHospitalPresenterImpl.this.view.setVisitingHospitalFailed(e.getMessage(),pageNumber);
            }

            /**
             * 处理network返回结果
             */
            public void handleResult(ClaimsVisitingHospitalBean response) {
                if (showLoading){
                    ClaimsVisitingHospitalPresenterImpl.this.view.hideLoadingView();
                }
                ClaimsVisitingHospitalPresenterImpl.this.view.setVisitingHospitalSuccess(pageNumber,response);
            }

        };
        this.subscribe(request, baseObserver);

    }
}
