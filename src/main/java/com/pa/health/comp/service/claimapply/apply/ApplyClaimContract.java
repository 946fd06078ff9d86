package com.pa.health.comp.service.claimapply.apply;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimStatement;
import com.pa.health.comp.service.bean.ClaimTypeList;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Groups the model, view and presenter interfaces of the claim application screen. The presenter
 * calls the model and reports each outcome to the view.
 */
public interface ApplyClaimContract {

  /**
   * Every method returns a Flowable wrapping a TopResponse, and the presenter subscribes to it.
   * Parameters are positional, so callers must follow each declaration's order.
   */
  interface ApplyClaimModel extends BaseModel {

    /**
     * 获取预赔声明
     *
     * @param insurantPersonName
     * @param insuredNo
     * @param birthday
     * @return 返回预赔声明
     */
    Flowable<TopResponse<ClaimStatement>> getClaimStatement(
        String insurantPersonName, String insuredNo, String birthday);

    /**
     * 获取被保人的信息
     *
     * @return 返回被保人的信息
     */
    Flowable<TopResponse<RelativeCustomerInfo>> getRelativeCustomerInfo();

    /**
     * 获取可以申请的理赔类型列表
     *
     * @param insurantPersonName
     * @param insuredNo
     * @param birthday
     * @return 返回可以使用的申请类型列表
     */
    Flowable<TopResponse<ClaimTypeList>> getClaimTypeList(
        String insurantPersonName, String insuredNo, String birthday);

    /**
     * 提交申请
     * @param insurantPersonName
     * @param insuredNo
     * @param birthday
     * @param claimType
     * @param claimDate
     * @param typeId
     * @param phoneNum
     * @param emailAddress
     * @param city
     * @param isPreLoss
     * @param deposit
     * @param hospitalCode
     * @param hospitalName
     * @return 返回申请结果
     */
    Flowable<TopResponse<ClaimCommonInfo>> submitClaim(
        String insurantPersonName,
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
        String hospitalName);
  }

  /**
   * For every request the presenter calls hideLoadingView before the result callback, except
   * silent statement loads, which never touch the loading view. setHttpException identifies the
   * failed request by code: 2 customer info, 3 type list, 4 submission.
   */
  interface ApplyClaimView extends BaseView {

    /**
     * 查询申请人可以申请的理赔类型list回调
     *
     * @param bean
     */
    void setClaimsApplyTypeList(ClaimTypeList bean);

    /**
     * 提交申请结果
     *
     * @param bean
     */
    void applyClaimSuccess(ClaimCommonInfo bean);

    /**
     * 获取预赔声明成功
     *
     * @param response
     * @param silent
     * @param statementType
     * @param customerNo
     */
    void setClaimStatement(ClaimStatement response, boolean silent, String statementType, String customerNo);

    /**
     * 获取预赔声明失败
     *
     * @param silent
     * @param statementType
     * @param customerNo
     * @param msg
     */
    void setClaimStatementHttpException(boolean silent, String statementType, String customerNo, String msg);

    /**
     * 被保人信息回调
     *
     * @param showSelect
     * @param response
     */
    void setRelativeCustomerInfo(boolean showSelect, RelativeCustomerInfo response);

    /**
     * 出错回调
     * @param requestCode
     * @param msg
     */
    void setHttpException(int requestCode, String msg);
  }

  /**
   * presenter
   */
  interface ApplyClaimPresenter extends Presenter {

    /***
     * 请求申请理赔类型的列表
     *
     * @param birthday
     * @param insurantPersonName
     * @param customerNo
     */
    void loadClaimTypeList(String birthday, String insurantPersonName, String customerNo);

    /**
     * 提交申请
     * @param claimPerson
     * @param insuredNo
     * @param birthday
     * @param claimType
     * @param claimDate
     * @param typeId
     * @param phoneNum
     * @param emailAddress
     * @param city
     * @param isPreLoss
     * @param deposit
     * @param hospitalCode
     * @param hospitalName
     */
    void applyClaim(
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
        String hospitalName);

    /**
     * 获取预赔声明
     *
     * @param insurantPersonName
     * @param insuredNo
     * @param birthday
     * @param silent 是否后台静默执行
     * @param statementType 预赔类型
     */
    void loadClaimStatement(String insurantPersonName, String insuredNo, String birthday, boolean silent, String statementType);

    /**
     * 获取被保人列表
     *
     * @param showSelect
     */
    void loadRelativeCustomerInfo(boolean showSelect);
  }
}
