/*
 * Implements the claim-apply model by turning each request into a call on mServiceApi, the
 * ClaimApi service obtained through BaseApiClient. Three methods pass their arguments straight
 * through. submitClaim instead packs its thirteen strings into a map under server-side key names
 * and leaves out optional fields that are empty.
 */
package com.pa.health.comp.service.claimapply.apply;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimStatement;
import com.pa.health.comp.service.bean.ClaimTypeList;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimContract.ApplyClaimModel;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * description : ApplyClaimModel实现类
 */
public class ApplyClaimModelImpl extends BaseApiClient<ClaimApi>
    implements ApplyClaimModel {

  public ApplyClaimModelImpl() {
    super(ClaimApi.class);
  }

  @Override
  public Flowable<TopResponse<ClaimStatement>> getClaimStatement(String insurantPersonName, String insuredNo, String birthday) {
    return mServiceApi.getPreLossStatement(insurantPersonName, insuredNo, birthday);
  }

  @Override
  public Flowable<TopResponse<RelativeCustomerInfo>> getRelativeCustomerInfo() {
    // The customer-info request carries no parameters, so each call builds an empty form body.
    return mServiceApi.getRelativeCustomerInfo(new FormBody.Builder().build());
  }

  @Override
  public Flowable<TopResponse<ClaimTypeList>> getClaimTypeList(String birthday, String insurantPersonName, String customerNo) {
    // Arguments reach getClaimsApplyTypes in the same order they arrive here, so their meaning is
    // set by that API method's parameter order.
    return mServiceApi.getClaimsApplyTypes(birthday, insurantPersonName, customerNo);
  }

  @Override
  public Flowable<TopResponse<ClaimCommonInfo>> submitClaim(
      String claimPerson,
      String insuredNo,
      String birthday,
      String claimType,
      String claimDate,
      String typeId,
      String phoneNum,
      String emailAddress,
      String city,
      String isPreLoss,
      String deposit,
      String hospitalCode,
      String hospitalName) {

    // The first four keys are always put, even when a value is null or empty, since HashMap
    // accepts null values. Several keys differ from the parameter names: insuredNo is sent as
    // customerNo, claimType as applyTypeVersionTwo and claimDate as claimsStartDate.
    Map<String, String> params = new HashMap<>();
    params.put("insurantPersonName", claimPerson);
    params.put("customerNo", insuredNo);
    params.put("applyTypeVersionTwo", claimType);
    params.put("claimsStartDate", claimDate);
    // Each remaining field is sent only when TextUtils.isEmpty is false, meaning non-null and
    // non-empty. For example, a deposit of "" is omitted, while "5000" goes out as deposit=5000.
    // typeId travels as claimsType and hospitalCode as hospitalId.
    if (!TextUtils.isEmpty(typeId)) {
      params.put("claimsType", typeId);
    }
    if (!TextUtils.isEmpty(birthday)) {
      params.put("birthday", birthday);
    }
    if (!TextUtils.isEmpty(phoneNum)) {
      params.put("phone", phoneNum);
    }
    if (!TextUtils.isEmpty(emailAddress)) {
      params.put("email", emailAddress);
    }
    if (!TextUtils.isEmpty(city)) {
      params.put("city", city);
    }
    if (!TextUtils.isEmpty(isPreLoss)) {
      params.put("isPreLoss", isPreLoss);
    }
    if (!TextUtils.isEmpty(deposit)) {
      params.put("deposit", deposit);
    }
    if (!TextUtils.isEmpty(hospitalCode)) {
      params.put("hospitalId", hospitalCode);
    }
    if (!TextUtils.isEmpty(hospitalName)) {
      params.put("hospitalName", hospitalName);
    }
    return mServiceApi.getClaimsApply(params);
  }
}
