/*
 * Declares the three roles of the product detail screen as nested interfaces. The model's calls
 * each return a Flowable of a TopResponse wrapping one result bean. The presenter is what the
 * screen calls to start those requests. The view receives the results, the loading state and error
 * messages. A presenter implementation sits between the two, subscribing to a model Flowable and
 * forwarding the outcome to the matching view callback.
 */
package com.pa.health.insurance.detail;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.pa.health.insurance.bean.InsurancePlanNewBean;
import com.pa.health.insurance.bean.NetworkResponseBean;
import com.pa.health.insurance.bean.OnlineServiceResBean;
import com.pa.health.insurance.bean.ShareContent;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ProductDetailContract {
    /**
     * Each method describes one remote request and returns it as a Flowable for the caller to
     * subscribe to. All parameters are strings, so values such as page size, age or page number
     * travel in text form.
     */
    public interface ProductDetailModel extends BaseModel {
        Flowable<TopResponse<InsuranceDutyMsg>> getInsuranceDuty(String types);
        Flowable<TopResponse<InsuranceDetailNewBean>> getInsuranceDetail(String code, String nameKey);
        Flowable<TopResponse<JSONObject>> getInsuranceJson(String code, String mode, String tab);
        Flowable<TopResponse<InsuranceCalcInfo>> getInsuranceCalc(String age, String dateOfBirth, String productCode, String eAppEmail);
        Flowable<TopResponse<NetworkResponseBean>> getShortVideoInfo(String templateType, String pageSize, String pageNum, String logisticsCode, String channelId, String videoDuration, String videoId);
        Flowable<TopResponse<JSONObject>> getHealthCreditStatus(String productCode);
        Flowable<TopResponse<InsurancePlanNewBean>> getInsurancePlan(String mode, String code, String plan, String reloadTime);
        Flowable<TopResponse<ShareContent>> getShareContent(String productId);
        Flowable<TopResponse<OnlineServiceResBean>> getOnlineService(String name);
    }
    /**
     * Every method returns void; its outcome arrives later through the view callbacks rather than
     * as a return value.
     */
    public interface ProductDetailPresenter extends Presenter {
        void loadInsuranceDetail(String productCode, String complex);
        void loadInsuranceDuty(String productCode);
        void downloadImage(String imageUrl);
        void openHealthCredit(String productCode);
        void loadInsuranceCalc(String productCode, String nameKey, String age, String dateOfBirthValue);
        void loadInsurancePlan(String productCode, String nameKey, String title, String billCode);
        void loadShareContent(String productId);
        void loadInsuranceJson(String productCode, String accidentHosp, String billCode);
        void loadShortVideo(String pageSize, String pageNum, String logisticsCode, String videoDuration, String videoId);
        void loadOnlineService(String productCode);
    }
    /**
     * Callbacks the presenter invokes with results. setHttpException is the common error path,
     * while the detail and health credit requests each also have a failure callback of their own.
     */
    public interface ProductDetailView extends BaseView {
        void showInsuranceDuty(InsuranceDutyMsg dutyMsg);
        void insuranceFieldDetailSuccess(InsuranceDetailNewBean detailBean);
        void insuranceFieldDetailFailed(String message);
        void onDownloadImgSuccess(Bitmap bitmap);
        void onOpenHealthCreditSuccess(String content);
        void onOpenHealthCreditFailed(String message);
        void setInsuranceCalcInfo(InsuranceCalcInfo calcInfo);
        void updateInsurancePlanDetailUI(InsurancePlanNewBean planBean);
        void setHttpException(String message);
        void shareContentSuccess(ShareContent shareContent);
        void getAppointInfoSuc(OnlineServiceResBean resBean);
    }
}
