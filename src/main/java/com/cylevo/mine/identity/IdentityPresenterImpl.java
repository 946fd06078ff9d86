/*
 * Presents the extended identity screen. It looks up applicant pre-info, binds identity with
 * residence, nation and profession fields, and fetches the bound record, all through
 * IdentityApiImpl. Bind and fetch show progress first and hide it on both reply paths, while the
 * pre-info lookup shows none. Results update the shared user state in the ARouter-provided
 * AppInterfaceProvider before the view is told.
 */
package com.cylevo.mine.identity;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.LongBoundUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;

public class IdentityPresenterImpl implements IdentityContract.IdentityPresenter {
    private IdentityContract.IdentityView view;
    private IdentityContract.IdentityApi api;
    private AppInterfaceProvider userProvider;
    private MineService mineService;

    public IdentityPresenterImpl(Context context) {
        // The context itself must implement IdentityView; otherwise this cast throws
        // ClassCastException.
        this.view = (IdentityContract.IdentityView) context;
        api = new IdentityApiImpl(context);
        mineService = new MineServiceImpl(context);
        userProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
    }

    @Override
    public void initApplicantInfo(final String idType, String idCardNo) {
        // No progress is shown or hidden for this lookup; the parsed response goes straight to the
        // view.
        api.initApplicantInfo(idType, idCardNo, new ObjectCallback<InitApplicantInfoResp>(InitApplicantInfoResp.class) {
            @Override
            public void onData(InitApplicantInfoResp data) throws Exception {
                view.initApplicantInfoSuccess(data);
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                // Pre-info failures reuse boundIdentityFails, so the view cannot tell them apart
                // from fetch failures by the method called.
                view.boundIdentityFails(errorCode, errorMsg);
                return true;
            }
        });

    }

    @Override
    public void bindIdentity(final int idType, final String idCardNo, final String realName, final int sex,
                             final String hasSocialSecurity, final String residenceId, final long birthday,
                             final String birthdayStr, String liveProvinceCode, String liveProvince, String liveCityCode,
                             String liveCity, String liveCountyCode, String liveCounty, String nationCode,
                             String nation, String companyType, String professionTypeCode, String professionType) {
        view.showProgress();
        // Every extended field is forwarded to the API, but the BoundUser built on success holds
        // only the basic ones.
        api.bindIdentity(idType, idCardNo, realName, sex, hasSocialSecurity, residenceId, birthday,
                birthdayStr,liveProvinceCode,liveProvince,liveCityCode,liveCity,liveCountyCode,
                liveCounty,nationCode,nation,companyType,professionTypeCode,professionType, new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject data) throws Exception {
                // Filled from the submitted parameters rather than the JSONObject reply. The
                // location, nation, company and profession values are not copied into it.
                BoundUser boundUser = new BoundUser();
                boundUser.setIdType(idType);
                boundUser.setIdCardNo(idCardNo);
                boundUser.setRealName(realName);
                boundUser.setSex(sex);
                boundUser.setBirthday(birthday);
                boundUser.setBirthdayStr(birthdayStr);
                // Each field is parsed on its own, so a value that is not an integer
                // leaves only that field unset.
                try {
                    boundUser.setResidenceId(Integer.parseInt(residenceId));
                } catch (Exception e) {
                }
                try {
                    boundUser.setHasSocialSecurity(Integer.parseInt(hasSocialSecurity));
                } catch (Exception e) {
                }

                // The provider gets the BoundUser before the user is flagged, and both happen
                // before the view is told of success.
                userProvider.notifyChange(boundUser);
                User user = (User) userProvider.getUser();
                // Writing the user back with hasBound 1 makes later reads from the provider see
                // the account as bound.
                user.setHasBound(1);
                userProvider.setUser2(user);

                view.bindIdentitySuccess(data);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                // On failure neither the provider nor the bound flag is touched.
                view.hideProgress();
                view.bindIdentityFails(errorCode, errorMsg);
                return true;
            }
        });
    }

    @Override
    public void fetchBoundIdentity() {
        view.showProgress();
        api.fetchBoundIdentity(new ObjectCallback<LongBoundUser>(LongBoundUser.class) {
            @Override
            public void onData(LongBoundUser data) throws Exception {
                try {
                    // The server sends seconds; for example, 946684800 becomes 946684800000 ms. If
                    // this throws, the value stays as received and the rest still runs.
                    data.setBirthday(data.getBirthday() * 1000L);
                } catch (Exception e) {
                }
                // The provider receives a BoundUser converted from the LongBoundUser, while the
                // view gets the LongBoundUser itself. The conversion runs after the millisecond
                // step, so it sees the converted value.
                userProvider.notifyChange(data.toBoundUser(data));
                view.boundIdentitySuccess(data);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.boundIdentityFails(errorCode, errorMsg);
                // Unlike the bind failure path, the error is reported before progress is hidden.
                view.hideProgress();
                return true;
            }
        });
    }

}
