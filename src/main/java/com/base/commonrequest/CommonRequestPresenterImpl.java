/*
 * Turns presenter calls into subscriptions on the model's Flowables and routes each outcome to the
 * View2 that CommonRequestController supplies. Config and popup results go to the view's matching
 * success or error callbacks. An appointment success calls onAppointmentSuccess, while an
 * appointment failure only shows a toast with the error message.
 */
package com.base.commonrequest;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.util.ToastUtil2;

public class CommonRequestPresenterImpl extends BasePresenter<CommonRequestContract.Model, CommonRequestContract.View2>
        implements CommonRequestContract.Presenter {

    /**
     * Set once in the constructor and called from every observer below.
     */
    CommonRequestContract.View2 view;

    public CommonRequestPresenterImpl(Context context, CommonRequestContract.View2 view) {

        // Each presenter creates its own model, so every controller gets a separate one.
        super(new CommonRequestModel(),view);
        this.view = view;

    }

    @Override
    public void fetchConfig(final String pageCode, final String sceneCodes, String typeCode) {
        // An empty or null typeCode selects the call without a type field; otherwise typeCode is
        // sent too. Both branches handle results the same way.
        if (TextUtils.isEmpty(typeCode)) {
            subscribe(model.fetchConfig(pageCode, sceneCodes), new BaseObserver() {
                @Override
                public void onSuccess(Object o) {
                    JSONObject entity = (JSONObject) o;
                    handleEntranceResult(entity);
                }

                public void handleEntranceResult(JSONObject entity) {
                    // sceneCodes, not pageCode, is passed as the key, so the response must hold
                    // the image list under the scene code string.
                    view.showEntranceImage(sceneCodes, entity);

                }

                @Override
                public void onFailure(Throwable e) {
                    view.onEntranceImageError(e.getMessage());

                }
            });
        } else {
            subscribe(model.fetchConfigWithType(pageCode, sceneCodes, typeCode), new BaseObserver() {
                @Override
                public void onSuccess(Object o) {
                    JSONObject entity = (JSONObject) o;
                    handleEntranceResult(entity);
                }

                public void handleEntranceResult(JSONObject entity) {
                    view.showEntranceImage(sceneCodes, entity);
                }

                @Override
                public void onFailure(Throwable e) {
                    view.onEntranceImageError(e.getMessage());
                }
            });
        }
    }

    @Override
    public void queryStayDialog(String pageCode, String insId) {
        subscribe(model.queryStayDialog(pageCode, insId), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                StayDialogResBean bean = (StayDialogResBean) o;
                handleStayDialogResult(bean);
            }

            public void handleStayDialogResult(StayDialogResBean bean) {
                view.showStayDialog(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                // Only the message is passed on, and the controller ignores it and treats the
                // failure as no popup.
                view.onStayDialogError(e.getMessage());
            }
        });
    }

    @Override
    public void submitAppointment(String realName, String sex, String phone, String phoneCode, String clueType, String clueSource, String clueGrade, String insId, String insuranceName) {
        subscribe(model.submitAppointment(realName, sex, phone, phoneCode, clueType, clueSource, clueGrade, insId, insuranceName), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onAppointmentSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure reaches the user only as a toast; the view gets no callback, so the
                // appointment listener does not fire.
                ToastUtil2.getInstance().showToast(e.getMessage());
            }
        });
    }
}
