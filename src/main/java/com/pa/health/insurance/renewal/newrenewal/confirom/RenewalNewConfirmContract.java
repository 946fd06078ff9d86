/*
 * Defines the contract for the renewal confirmation screen. The model returns RxJava Flowables of
 * TopResponse-wrapped results for price calculation, order creation, insurant checks and
 * social-security updates. The presenter's matching void methods start those requests. The view
 * learns of each outcome only through its callbacks, never through a return value. Price
 * calculation takes period as a String, while order creation takes it as an int.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.RenewalNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RenewalNewConfirmContract {

    public interface RenewalNewConfirmModel extends BaseModel {
        /**
         * The implementation forwards these six strings to the service in this order, so callers
         * must keep the positional order.
         */
        Flowable<TopResponse<RenewalNewCalcPrice>> calcRenewalPrice(
                String policyNo,
                String selfPrepareMessage,
                String renewalScheme,
                String period,
                String payType,
                String earlyDays);

        /**
         * 生成订单
         */
        Flowable<TopResponse<StandardNewOrderInfo>> createRenewalOrder(
                String policyNo,
                String policyPlan,
                String selfInsured,
                int period,
                String payType,
                String earlyDays,
                String renewalType,
                int inFamilyNum,
                String isAutomatic,
                String mobile,
                String email,
                String province,
                String city,
                String district,
                String county,
                String accountName,
                String accountNumber,
                String intermediaryCode,
                String intermediaryName,
                String channelCode,
                String channelName);

        /**
         * Checks an insurant against the applicant's name and ID number; the presenter hands the
         * result to delVerifySuccess.
         */
        Flowable<TopResponse<InsurantInfoCheckBean>> checkInsurant(String applicantName, String applicantIdNo, String insurantIdNo);

        /**
         * Type and status are boxed Integers, so either can arrive as null; the presenter returns
         * before calling this when one is missing.
         */
        Flowable<TopResponse<Object>> modifyInsurantSocialSecurity3(String insurantIdNo, Integer socialSecurityType, Integer socialSecurityStatus);
    }

    public interface RenewalNewConfirmPresenter extends Presenter {
        void calculateRenewalPrice(
                String policyNo,
                String policyPlan,
                String renewalScheme,
                String period,
                String payType,
                String earlyDays);

        /**
         * 生成订单
         */
        void generateRenewalOrder(String policyNo,
                                  String policyPlan,
                                  String selfInsured,
                                  int period,
                                  String payType,
                                  String earlyDays,
                                  String renewalType,
                                  int inFamilyNum,
                                  String isAutomatic,
                                  String mobile,
                                  String email,
                                  String province,
                                  String city,
                                  String district,
                                  String county,
                                  String accountName,
                                  String accountNumber,
                                  String intermediaryCode,
                                  String intermediaryName,
                                  String channelCode,
                                  String channelName);

        /**
         * pos is not sent with the request; it is carried through to delVerifySuccess so the view
         * can tell which insurant entry the answer belongs to.
         */
        void verifyInsurant(int pos, String applicantName, String applicantIdNo, String insurantIdNo);

        /**
         * Passing a null type or status makes the implementation return without showing loading,
         * sending a request or calling back.
         */
        void modifyInsurantSocialSecurity2(String insurantIdNo, Integer socialSecurityType, Integer socialSecurityStatus);
    }

    public interface RenewalNewConfirmView extends BaseView {
        /**
         * 设置计算结果
         */
        void setRenewalCalculate(RenewalNewCalcPrice renewCalPrices);

        /**
         * 计算费率失败
         */
        void setCalcPriceException(String message);

        /**
         * 生成订单
         */
        void setGenerateRenewalOrder(StandardNewOrderInfo data);

        /**
         * Receives the same pos that was passed to verifyInsurant, together with the check result.
         */
        void delVerifySuccess(int pos, InsurantInfoCheckBean data);

        /**
         * Shared failure callback for order creation, insurant checks and social-security updates;
         * price calculation failures go to setCalcPriceException instead.
         */
        void setHttpException(String message);

        /**
         * Called after a successful social-security update with the insurant ID and the type that
         * was sent; the status is not passed back.
         */
        void modifyInsurantSocialSecurity(String insurantIdNo, int socialSecurityType);
    }
}
