/*
 * Supplies the data calls of the health-credit page. The header request goes to CreditService
 * together with a comma-separated list of device authorization tokens built from app preferences,
 * and the insurance request goes to CreditService directly. Lottery and advertising requests are
 * delegated to a credit-details model and an advertising helper that are created with each
 * instance.
 */
package com.health.newcreditdetails.presenter;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.selvivia.newcreditdetails.bean.netdata.CreditNetInsuranceBean;
import com.health.bean.LotteryResultBean;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.AdvertisingHelper;
import com.health.creditdetails.CreditDetailsContract;
import com.health.creditdetails.CreditDetailsPresenter;
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean;
import com.health.newcreditdetails.presenter.api.CreditService;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.walk.contact.WalkTaskContract;
import com.health.task.walk.contact.WalkTaskModelImpl;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HealthCreditModelImpl extends BaseApiClient<CreditService>
        implements HealthCreditContract.HealthCreditModel {

    private AdvertisingContract.AdvertisingModel advertisingModel = new AdvertisingHelper();

    private WalkTaskContract.WalkTaskModel walkTaskModel = new WalkTaskModelImpl();
    /**
     * A presenter class used here only as a model, to serve fetchLottery.
     */
    private CreditDetailsContract.CreditDetailsModelContract creditDetailsModel = new CreditDetailsPresenter();

    /**
     * Package-private, so instances are created from within this package, as
     * NHealthCreditPresenterImpl does.
     */
    HealthCreditModelImpl() {
        super(CreditService.class);
    }

    @Override
    public Flowable<TopResponse<CreditHeadNetBean>> fetchCreditHead() {
        //健康信用第二层-首页-头部数据
        return mServiceApi.queryHomeHeader(buildAuthTypes());
    }

    @Override
    public Flowable<TopResponse<CreditNetInsuranceBean>> fetchInsurance() {
        //健康信用第二层-首页-保险数据
        return mServiceApi.queryInsuredNames();
    }

    @Override
    public Flowable<TopResponse<LotteryResultBean>> fetchLottery(String param) {
        //健康家园-领取健康任务-显示奖励内容
        return creditDetailsModel.fetchLottery(param);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> requestAdvertising(String locationCode, String... cityCodeNew) {
        return advertisingModel.requestAdvertising(locationCode, cityCodeNew);
    }

    /**
     * Builds one token for each data kind in the fixed order sleep, weight, blood sugar, blood
     * pressure, each marked auth or no_auth. For example, with only the HW_SDK_WEIGHT switch open
     * the result is sleep_no_auth,weight_auth,blood_sugar_no_auth,blood_pressure_no_auth.
     */
    private String buildAuthTypes(){
        StringBuilder s = new StringBuilder();
        // Sleep counts as authorized when either of its two sources is switched open, and weight
        // below follows the same rule.
        if (AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.HW_SDK_SLEEP) ==
                DeviceSourceOnOffEnum.ONOFF_OPEN || AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.PAJK_BRACELET_SLEEP) ==
                DeviceSourceOnOffEnum.ONOFF_OPEN){
            s.append("sleep_auth,");
        }else {
            s.append("sleep_no_auth,");
        }

        if (AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.HW_SDK_WEIGHT) ==
                DeviceSourceOnOffEnum.ONOFF_OPEN || AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.PAJK_TIZHICHENG_WEIGHT) ==
                DeviceSourceOnOffEnum.ONOFF_OPEN){
            s.append("weight_auth,");
        }else {
            s.append("weight_no_auth,");
        }

        if (AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.HW_SDK_GLUCOSE)
                == DeviceSourceOnOffEnum.ONOFF_OPEN){
            s.append("blood_sugar_auth,");
        }else {
            s.append("blood_sugar_no_auth,");
        }

        if (AppPrefs.getSportTaskSwitch(SportTaskTypeEnum.HW_SDK_PRESSURE)
                == DeviceSourceOnOffEnum.ONOFF_OPEN){
            // The last token has no trailing comma, so the string never ends with a separator.
            s.append("blood_pressure_auth");
        }else {
            s.append("blood_pressure_no_auth");
        }

        return s.toString();
    }
}
