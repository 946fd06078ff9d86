/*
 * Groups the three roles of the login-record screen. The presenter is asked to load, the source
 * supplies the Flowable for the request, and the view gets either the record or a failure message.
 */
package com.pa.health.tabmine.setting.loginrecord.prsenter;

import androidx.annotation.NonNull;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.bean.LoginRecordBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface LoginRecordContract {
    interface LoginRecordPresenter extends Presenter{
        void loadLoginRecord(@NonNull LoginRecordView view,boolean isShowLoading);
    }
    interface LoginRecordView extends BaseView{
        void handleLoginRecord(LoginRecordBean loginRecordBean);
        void failMsg(String msg);
    }

    interface LoginRecordSource extends BaseModel {
        Flowable<TopResponse<LoginRecordBean>> fetchLoginRecord();
    }
}
