/*
 * Declares the Retrofit endpoints for the health credit page: a form-encoded POST for the header
 * data, sent with one dataSourceStr field, and a bare POST for the insured-name list, each
 * delivered as a Flowable of TopResponse.
 */
package com.health.newcreditdetails.presenter.api;

import com.selvivia.newcreditdetails.bean.netdata.CreditNetInsuranceBean;
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CreditService {

  /**
   * 健康信用分-头部信息
   */
  @FormUrlEncoded
  @POST("bd/health/credit/hrcRight/homeHeaderV21")
  Flowable<TopResponse<CreditHeadNetBean>> queryHomeHeader(@Field("dataSourceStr") String datasource);


  /**
   * 健康信用分-保险信息模块
   */
  @POST("bd/health/credit/newDoctorQueryInsuredNameList")
  Flowable<TopResponse<CreditNetInsuranceBean>> queryInsuredNames();

}
