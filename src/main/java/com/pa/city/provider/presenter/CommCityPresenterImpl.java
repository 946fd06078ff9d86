/*
 * Drives the city-list view. Each load method subscribes, through BasePresenter.subscribe, to one
 * model request built by CityApiImpl. The anonymous BaseObserver casts the untyped result to the
 * expected bean and forwards it, or the failure message, to the matching view callback. Each
 * callback checks view for null before using it.
 */
package com.pa.city.provider.presenter;

import android.content.Context;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.city.provider.CityContract;
import com.pa.health.lib.common.bean.city.CommCityBean;
import com.pa.health.lib.common.bean.city.CommHotCityBean;

/**
 * 城市列表-Presenter,获取城市列表/热门城市列表/根据地理位置获取热门城市
 */
public class CommCityPresenterImpl extends BasePresenter<CityContract.CityModel, CityContract.CityView>
        implements CityContract.CityPresenter {

    public CommCityPresenterImpl(Context context, CityContract.CityView view) {
        // Each presenter builds its own CityApiImpl as the model.
        super(new CityApiImpl(), view);
    }

    @Override
    public void loadCityList(String countryType) {
        subscribe(model.getCityList(countryType), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                // BaseObserver delivers an Object, so a response of another type would throw
                // ClassCastException here.
                onCityListSuccess((CommCityBean) result);
            }

            public void onCityListSuccess(CommCityBean data) {
                if (view != null) {
                    view.showCityList(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Only the exception message reaches the view, and it may be null for exceptions
                // created without one.
                if (view != null) {
                    view.showCityFailed(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadHotCityList(String countryType) {
        subscribe(model.getHotCityList(countryType), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                onHotCityListSuccess((CommHotCityBean) result);
            }

            public void onHotCityListSuccess(CommHotCityBean data) {
                if (view != null) {
                    view.showHotCityList(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.showHotCityFailed(e.getMessage());
                }
            }
        });
    }

    /**
     * The second argument goes to the request as the location name. It and the third argument are
     * captured and echoed to both view callbacks so the view can relate the answer to its request.
     */
    @Override
    public void loadHotCityByLocation(String hospitalType,
                                      final String locationName, final String cityName) {
        subscribe(model.getHotCityByLocation(hospitalType,locationName), new BaseObserver() {
            @Override
            public void onSuccess(Object result) {
                onHotCityByLocationSuccess((CommHotCityBean) result);
            }

            public void onHotCityByLocationSuccess(CommHotCityBean data) {
                if (view != null) {
                    view.showHotCityByLocation(data, locationName, cityName);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.showHotCityByLocationFailed(e.getMessage(), locationName, cityName);
                }
            }
        });
    }
}
