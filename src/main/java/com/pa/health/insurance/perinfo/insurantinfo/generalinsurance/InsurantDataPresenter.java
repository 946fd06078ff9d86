/*
 * Sits between the insurant screen and the network layer. Each call shows progress, forwards the
 * request to InsurantSaveApiImpl and reports the result to the view with a code: 0 for a query, 1
 * for an update, 2 for an add. Birthdays are seconds on the server side and milliseconds on the
 * view side. Requests divide by 1000 and results multiply by 1000, so the view always works in
 * milliseconds.
 */
package com.pa.health.insurance.perinfo.insurantinfo.generalinsurance;

import android.content.Context;

import com.pa.health.insurance.bean.Insurant;
import com.cylevo.callback.ObjectCallback;

/**
 * 被保险人请求,{InsurantDataApi}接口实现类
 */
public class InsurantDataPresenter implements InsurantInfoContract.InsurantDataApi {
    /**
     * 用户资料接口实现类
     */
    private InsurantInfoContract.InsurantSaveApi saveApi;

    /**
     * 用户资料加载View
     */
    private InsurantInfoContract.InsurantView view;

    /**
     * 被保险人信息实例化
     *
     * @param context 上下文操作
     */
    public InsurantDataPresenter(Context context) {
        // The context must also implement InsurantView, or this cast throws ClassCastException.
        view = (InsurantInfoContract.InsurantView) context;
        saveApi = new InsurantSaveApiImpl(context);
    }

    @Override
    public void queryInsurant(String userId, String accessToken, String insurantId) {

        // 显示进度条
        view.showProgress();

        saveApi.queryInsurant(userId, accessToken, insurantId,
                new ObjectCallback<Insurant>(Insurant.class) {

                    @Override
                    public void onData(Insurant insurant) throws Exception {
                        try {
                            // Turns the server's seconds into milliseconds, for example 946684800
                            // becomes 946684800000. A missing birthday throws when unboxed, and
                            // that exception is ignored so the record still reaches the view.
                            insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000L);
                        } catch (Exception e) {

                        }
                        // 资料加载成功(0: 查询)
                        view.insurantInfoSuccess(0, insurant);
                        // 隐藏进度条
                        view.hideProgress();
                    }

                    @Override
                    public boolean handleError(int codeFromService, String msgFromService) {
                        // 隐藏进度条
                        view.hideProgress();
                        // 查询用户信息失败
                        view.onFailure(codeFromService, msgFromService);
                        // The error has already been shown through the view when this returns
                        // true.
                        return true;
                    }
                });
    }

    @Override
    public void updateInsurant(String userId, String accessToken, String insurantId,
                               String insurantName, Integer insurantIdType,
                               String insurantNo, String insurantPhone, Integer insurantSex,
                               long insurantBirthday,
                               String insurantPermanentResidence, Integer relation,
                               Integer hasSocialSecurity, String insurantBirthTime) {

        // 显示进度条
        view.showProgress();
        // The view passes milliseconds, and integer division sends whole seconds, so 946684800123
        // becomes 946684800.
        saveApi.updateInsurant(userId, accessToken, insurantId, insurantName, insurantIdType,
                insurantNo, insurantPhone, insurantSex, insurantBirthday / 1000L,
                insurantPermanentResidence, relation, hasSocialSecurity, insurantBirthTime,
                new ObjectCallback<Insurant>(Insurant.class) {

                    @Override
                    public void onData(Insurant insurant) throws Exception {
                        try {
                            insurant.setInsurantBirthday(insurant.getInsurantBirthday() * 1000L);
                        } catch (Exception e) {

                        }
                        // 修改用户资料信息成功(1: 更新)
                        view.insurantInfoSuccess(1, insurant);
                        // 隐藏进度条
                        view.hideProgress();
                    }

                    @Override
                    public boolean handleError(int codeFromService, String msgFromService) {
                        // 隐藏进度条
                        view.hideProgress();
                        // 修改用户资料信息失败
                        view.onFailure(codeFromService, msgFromService);
                        return true;
                    }
                });
    }

    @Override
    public void addInsurant(String userId, String accessToken, final String insurantName,
                            final Integer insurantIdType,
                            final String insurantNo, final String insurantPhone, final Integer insurantSex,
                            final long insurantBirthday, final String insurantPermanentResidence, final Integer relation,
                            final Integer hasSocialSecurity, final String insurantBirthTime) {
        // 显示进度条
        view.showProgress();
        // As with update, the birthday goes out in whole seconds.
        saveApi.addInsurant(userId, accessToken, insurantName, insurantIdType, insurantNo,
                insurantPhone, insurantSex, insurantBirthday / 1000L, insurantPermanentResidence,
                relation, hasSocialSecurity, insurantBirthTime,
                new ObjectCallback<Insurant>(Insurant.class) {

                    @Override
                    public void onData(Insurant insurant) throws Exception {
                        // 添加被保险人成功，用提交的资料填充
                        insurant.setInsurantName(insurantName);
                        insurant.setInsurantIdType(insurantIdType);
                        insurant.setInsurantNo(insurantNo);
                        insurant.setInsurantPhone(insurantPhone);
                        insurant.setInsurantSex(insurantSex);
                        insurant.setInsurantBirthday(insurantBirthday);
                        insurant.setInsurantBirthdayStr(insurantBirthTime);
                        insurant.setRelation(relation);
                        insurant.setHasSocialSecurity(hasSocialSecurity);
                        try {
                            // The residence is sent as text but stored as an int; text that is not
                            // a number leaves the residence unchanged.
                            insurant.setInsurantPermanentResidence(Integer.parseInt(insurantPermanentResidence));
                        } catch (Exception e) {

                        }
                        // 2: 添加
                        view.insurantInfoSuccess(2, insurant);
                        // 隐藏进度条
                        view.hideProgress();
                    }

                    @Override
                    public boolean handleError(int codeFromService, String msgFromService) {
                        // 隐藏进度条
                        view.hideProgress();
                        // 添加被保险人失败
                        view.onFailure(codeFromService, msgFromService);
                        return true;
                    }
                });
    }
}
