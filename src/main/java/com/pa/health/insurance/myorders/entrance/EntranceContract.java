/*
 * Defines the view, presenter and model roles for one lookup keyed by a keyword and a medical
 * type. The presenter calls the model, the model issues the network request with a BaseCallback,
 * and the result comes back to the view through entranceToDoctor. Errors come back through
 * setHttpException, and progress is shown before the request and hidden after it.
 */
package com.pa.health.insurance.myorders.entrance;

import com.pa.health.lib.common.bean.EntranceToDoctor;
import com.cylevo.callback.BaseCallback;

public class EntranceContract {
    public interface EntranceView {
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

        void entranceToDoctor(EntranceToDoctor entranceToDoctor);
    }

    public interface EntrancePresenter {
        void requestEntranceToDoctor(String keyword, String medicalType);

    }

    public interface EntranceModel {
        void queryEntranceToDoctor(String keyword, String medicalType, BaseCallback callback);


    }
}
