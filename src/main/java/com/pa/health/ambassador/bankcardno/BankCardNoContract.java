/*
 * Groups the three interfaces of the bank-card screen. View2 is implemented by BankCardNoActivity,
 * and Model by BankCardModel. Presenter sits between them: the activity talks only to the
 * Presenter, and the Model answers only through a BaseCallback.
 */
package com.pa.health.ambassador.bankcardno;

import android.content.Intent;

import com.cylevo.callback.BaseCallback;

public class BankCardNoContract {
    public interface View2{

        void setTitleNavBar(String nav);

        void initFixedInfo(String nameN, String certiN, String phoneN);

        /**
         * The second argument is used as an id: the activity stores it as the view tag, not as
         * visible text.
         */
        void setBankName(String name, String no);

        void setBankCity(String city, String no);

        void setBankNo(String no);

        void setDoneButton(String doneBtnN);

        void setSendCodeState();

        void setSendCodeText(String text);

        void bindBankCardSuccess(String msg);

        /**
         * Satisfied by Activity.finish, so the activity does not need to write this method.
         */
        void finish();

        void showProgress();

        void hideProgress();

        void onFailure(int statusCode, String content);
    }

    public interface Presenter{
        void handleIntent(Intent intent);

        void sendCode(String phone);

        void selectBank(Object tag);

        void selectCity(Object tag);

        /**
         * The ids are Object because they come straight from view tags and may be null.
         */
        void submit(Object bankId, String bankName, Object cityId, String cityName, String cardNo, String code);

        /**
         * Called from the activity's onDestroy.
         */
        void detach();
    }

    public interface Model{
        void requestBankInfo(BaseCallback callback);

        void bindBankCard(String bankId, String bankNo, String bankProvinceId, String bankCityId, String cardNo, String mobile, String phoneCode, String session, BaseCallback callback);
    }
}
