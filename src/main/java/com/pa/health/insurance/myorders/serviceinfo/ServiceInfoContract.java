/*
 * Defines the view, model and presenter roles for four service lookups keyed by phone number,
 * type, keyword or service ID. Policy results go to policyServiceRes, medical results to
 * medicalServiceInfo and case-management results to caseManageInfo. Errors are routed to
 * setHttpException, with progress shown before each request and hidden after it. The model's
 * cancel and the presenter's detach let a screen drop pending requests when it goes away.
 */
package com.pa.health.insurance.myorders.serviceinfo;

import com.pa.health.insurance.bean.MedicalServiceInfo;
import com.pa.health.insurance.bean.PolicyServiceInfo;
import com.cylevo.callback.BaseCallback;

public class ServiceInfoContract {
  public interface ServiceInfoView {
    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 设置HTTP异常提示
     *
     * @param message 提示消息
     */
    void setHttpException(String message);

    /**
     * 政策性服务
     */
    void policyServiceRes(PolicyServiceInfo policyServiceInfo);

    /**
     * 医疗服务信息
     */
    void medicalServiceInfo(MedicalServiceInfo medicalServiceInfo);

    /**
     * 案例管理
     */
    void caseManageInfo(MedicalServiceInfo medicalServiceInfo);

  }

  /**
   * Each query delivers its answer asynchronously through the given BaseCallback rather than
   * returning it.
   */
  public interface ServiceInfoModel {
    /**
     * 查询政策性服务
     */
    void queryPolicyService(String mobile, int type, BaseCallback callback);


    /**
     * 查询医疗服务
     */
    void queryMedicalService(String keyword, String medicalType, BaseCallback callback);


    /**
     * 查询政策性服务详情
     */
    void queryPolicyServiceDetail(String mobile, int type, BaseCallback callback);

    /**
     * 案例管理
     */
    void queryCaseManage(String mobile, String serviceID, BaseCallback callback);

    /**
     * 取消所有请求
     */
    void cancel();
  }

  public interface ServiceInfoPresenter {

    /**
     * 政策性服务
     */
    void requestPolicyService(String phoneNumber, int type);

    /**
     * 政策性服务详情
     */
    void requestPolicyServiceDetail(String phoneNumber, int type);

    void requestMedicalService(String keyword, String medicalType);

    void requestCaseManage(String phoneNumber, String serviceID);

    /**
     * 取消请求并释放视图
     */
    void detach();

  }
}
