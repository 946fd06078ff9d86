/*
 * Ties the address picker's three MVP roles to one three-level lookup. The presenter asks for
 * provinces, then for the cities of a province code, then for the counties of a city code. The
 * model answers each with a Flowable of a TopResponse wrapper, and the view receives the plain
 * list for that level.
 */
package com.pa.health.insurance.longinsurance.contract;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.longinsurance.bean.CityResp;
import com.pa.health.insurance.longinsurance.bean.CountyResp;
import com.pa.health.insurance.longinsurance.bean.ProvinceResp;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

public class AddressSelectContract {
    public interface AddressPresenter extends Presenter {

        void loadProvinces(String flag);

        void loadCities(String flag, String provinceCode);

        void loadCounties(String cityCode);
    }

    public interface AddressView extends BaseView {

        void showProvinceData(List<ProvinceResp.ProvinceBean> provinces);

        void showCityData(List<CityResp.CityBean> cities);

        void showCountyData(List<CountyResp.CountyBean> counties);
    }

    public interface AddressModel extends BaseModel {

        Flowable<TopResponse<ProvinceResp>> getProvinces(String flag);

        Flowable<TopResponse<CityResp>> getCities(String flag, String provinceCode);

        Flowable<TopResponse<CountyResp>> getCounties(String cityCode);
    }
}
