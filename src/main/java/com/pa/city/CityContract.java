/*
 * Declares the city picker's three roles: a view that takes city lists, progress toggles and error
 * text, a store that starts network queries with a callback, and a loader that starts a load.
 */
package com.pa.city;

import com.pa.health.lib.common.bean.city.ChooseCity;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class CityContract {
    public interface CityView {
        void onChooseCityFails(String error);

        void onChooseCitySuccess(List<ChooseCity.CityContent> areaAllList);

        void hotCityFails(String error);

        void onHotCitySuccess(List<ChooseCity.CityContent.ProvinceGroupsBean.ProvincesBean.CityBean> cityList);

        void showProgress();

        void hideProgress();
    }

    public interface CityStore {

        /**
         * CityStoreImpl sends the country/province/city query from save and the hot-city query
         * from remove.
         */
        void save(BaseCallback callback);

        void remove(BaseCallback callback);
    }

    public interface CityLoader {

        void loadChooseCity();
    }
}
