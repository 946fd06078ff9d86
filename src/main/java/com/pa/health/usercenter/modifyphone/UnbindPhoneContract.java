/*
 * Interfaces for the unbind-phone step. The presenter takes an SMS code and ticket, the request
 * sends them with a callback, and the view gets either success or an error message.
 */
package com.pa.health.usercenter.modifyphone;

import com.cylevo.callback.BaseCallback;

public class UnbindPhoneContract {
    public interface UnbindPhoneView {

        void showProgress();

        void hideProgress();

        void success();

        void failure(String errorMsg);
    }

    public interface UnbindPhonePresenter {
        void unbindPhone(String code, String ticket);
    }

    public interface UnbindPhoneRequest {
        void unbindPhone(String code, String ticket, BaseCallback callback);
    }
}
