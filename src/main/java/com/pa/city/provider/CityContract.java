/*
 * Declares the model, presenter and view contracts for the city-list screen. The presenter asks
 * the model for a Flowable of a TopResponse and reports each outcome to the view through a
 * matching success or failure callback. The three requests are the full city list, the hot cities,
 * and the hot cities for a location.
 */
package com.pa.city.provider;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.common.bean.city.CommCityBean;
import com.pa.health.lib.common.bean.city.CommHotCityBean;

import io.reactivex.Flowable;

public class CityContract {

    public interface CityModel extends BaseModel {

        Flowable<TopResponse<CommCityBean>> getCityList(String countryType);

        Flowable<TopResponse<CommHotCityBean>> getHotCityList(String countryType);

        Flowable<TopResponse<CommHotCityBean>> getHotCityByLocation(String countryType , String cityName);
    }

    public interface CityPresenter extends Presenter {
        void loadCityList(String countryType);

        void loadHotCityList(String countryType);

        /**
         * The implementation sends the first two strings to the model and passes the second and
         * third back unchanged to either view callback, so the view can match the answer to its
         * request.
         */
        void loadHotCityByLocation(String hospitalType,String cityName, String locationCity);
    }

    public interface CityView extends BaseView {
        void showCityList(CommCityBean result);

        void showHotCityList(CommHotCityBean result);

        void showHotCityByLocation(CommHotCityBean result, String cityName, String locationCity);

        void showCityFailed(String message);

        void showHotCityFailed(String message);

        void showHotCityByLocationFailed(String message, String cityName, String locationCity);
    }

}
