/*
 * Drives the address picker's three network loads and hands their results to the view. Each load
 * method shows the loading view and subscribes to the model's Flowable through subscribe with a
 * BaseObserver. On success it casts the result to that level's response type, hides the loading
 * view and passes the level's list to the view. On failure it only hides the loading view, so the
 * view gets no data call and keeps whatever it already shows.
 */
package com.pa.health.insurance.longinsurance.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.longinsurance.bean.CityResp;
import com.pa.health.insurance.longinsurance.bean.CountyResp;
import com.pa.health.insurance.longinsurance.bean.ProvinceResp;
import com.pa.health.insurance.longinsurance.contract.AddressSelectContract;
import com.pa.health.insurance.longinsurance.model.AddressSelectModel;

public class AddressSelectPresenter extends BasePresenter<AddressSelectContract.AddressModel, AddressSelectContract.AddressView> implements AddressSelectContract.AddressPresenter {

    /**
     * The model is built here rather than passed in, so this presenter always talks to
     * AddressSelectModel.
     */
    public AddressSelectPresenter(AddressSelectContract.AddressView view) {
        super(new AddressSelectModel(),view);
    }


    @Override
    public void loadProvinces(String flag) {
        view.showLoadingView();
        subscribe(model.getProvinces(flag), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                // The cast expects the observer to deliver a ProvinceResp; any other type throws
                // ClassCastException here, and the city and county callbacks cast the same way.
                handleProvinces((ProvinceResp) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
            }

            public void handleProvinces(ProvinceResp resp) {
                view.hideLoadingView();
                view.showProvinceData(resp.getProvinceList());
            }
        });
    }

    @Override
    public void loadCities(String flag, String provinceCode) {
        view.showLoadingView();
        subscribe(model.getCities(flag,provinceCode), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                handleCities((CityResp) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
            }

            public void handleCities(CityResp resp) {
                view.hideLoadingView();
                view.showCityData(resp.getCityList());
            }
        });
    }

    @Override
    public void loadCounties(String cityCode) {
        view.showLoadingView();
        subscribe(model.getCounties(cityCode), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                handleCounties((CountyResp) result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
            }

            public void handleCounties(CountyResp resp) {
                view.hideLoadingView();
                view.showCountyData(resp.getCountyList());
            }
        });
    }
}
