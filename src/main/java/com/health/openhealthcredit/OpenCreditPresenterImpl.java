/*
 * Presents the open-credit requests for an OpenCreditView, with an OpenCreditModelImpl as the
 * model. fetchOpenCredit shows loading, requests the credit, saves the open status and hands the
 * bean to showOpenCredit, or hides loading and calls showError. submitOpenCredit sends height and
 * weight and hands the result to showOpenCreditResult with success set to true, or to showMessage
 * on failure.
 */
package com.health.openhealthcredit;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.OpenCreditBean;
import com.health.task.creditstatue.CreditStatusTask;

public class OpenCreditPresenterImpl extends BasePresenter<OpenCreditContract.OpenCreditModel, OpenCreditContract.OpenCreditView> implements OpenCreditContract.OpenCreditPresenter {

    OpenCreditPresenterImpl(OpenCreditContract.OpenCreditView view) {
        super(new OpenCreditModelImpl(), view);
    }

    @Override
    public void fetchOpenCredit(String channelCode) {
        if (null != view) {
            view.showLoadingView();
        }
        subscribe(model.requestOpenCredit(channelCode), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // The data is cast to OpenCreditBean; loading is not hidden here because the view
                // hides it when it replaces dialogs.
                onOpenCreditSuccess((OpenCreditBean) data);
            }

            @Override
            public void onFailure(Throwable e) {
                if (null != view) {
                    view.hideLoadingView();
                    // A null throwable is reported as an empty message.
                    view.showError(e == null ? "" : e.getMessage());
                }
            }

            public void onOpenCreditSuccess(OpenCreditBean openCreditBean) {

                //到这里就标识开通终于完成了
                CreditStatusTask.saveOpenStatus(true, "开通后立马存储");

                //数据解析回调
                if (null != view) {
                    view.showOpenCredit(openCreditBean);
                }
            }
        });
    }

    @Override
    public void submitOpenCredit(String channelCode, String height, String weight) {
        // With an empty height or weight nothing is sent and no loading is shown.
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
            return;
        }
        if (null != view) {
            view.showLoadingView();
        }
        subscribe(model.requestOpenCreditSubmit(channelCode, height, weight), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                onOpenCreditSuccess((OpenCreditBean) data);
            }

            @Override
            public void onFailure(Throwable e) {
                if (null != view) {
                    //提交身高、体重失败
                    view.hideLoadingView();
                    view.showMessage(e == null ? "" : e.getMessage());
                }
            }

            public void onOpenCreditSuccess(OpenCreditBean openCreditBean) {
                if (null != view) {
                    // true selects the submit branch in the view, which reports the replenish
                    // result instead of the first opening.
                    view.showOpenCreditResult(true, openCreditBean);
                }
            }
        });
    }
}
