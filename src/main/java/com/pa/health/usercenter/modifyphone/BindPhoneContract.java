/*
 * Groups the three interfaces of the bind-phone flow. The presenter takes the phone, password,
 * code and user id and passes them to the request along with a callback. The view then receives
 * the result.
 */
package com.pa.health.usercenter.modifyphone;

import com.pa.health.usercenter.bean.BindPhoneInfo;
import com.cylevo.callback.BaseCallback;

public class BindPhoneContract {
    public interface BindPhoneView {

        void showProgress();

        void hideProgress();

        void success(BindPhoneInfo bundleInfo);

        void failure(String errorMsg);
    }

    public interface BindPhonePresenter {
        void bindPhone(String phone, String pwd, String code,String userId);
    }

    public interface BindPhoneRequest {
        void bindPhone(String phone, String pwd, String code, String UserId,BaseCallback callback);
    }
}
