/*
 * Presenter that requests share info for an order, then shows the result and opens the share QR
 * code page with it, or tells the view the request failed. It builds its own ShareInfoModelImpl.
 * The view it is given must also be an Activity, because that view is cast to start the routed
 * page.
 */
package com.pa.health.insurance.payment.active618;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.ShareInfoBean;

public class ShareInfoPresenterImpl extends BasePresenter<ShareInfoContract.ShareInfoModel, ShareInfoContract.ShareInfoView>
        implements ShareInfoContract.ShareInfoPresenter {

    public ShareInfoPresenterImpl(ShareInfoContract.ShareInfoView view){
        super(new ShareInfoModelImpl(),view);
    }
    @Override
    public void loadShareInfo(final String orderNo, final String orderType, final String shareFrom) {
        subscribe(model.requestShareInfo(orderNo, orderType), new BaseObserver<ShareInfoBean>() {
            @Override
            public void onSuccess(ShareInfoBean shareInfoBean) {
                handleSuccess(shareInfoBean);
            }

            protected void handleSuccess(ShareInfoBean shareInfoBean) {
                // A missing view or a null bean skips both the display and the navigation.
                if(view != null && shareInfoBean != null) {
                    view.showResult(shareInfoBean);
                    // Order number and type are set on the bean after showResult and before
                    // navigation, so the QR page receives them inside the serialized bean.
                    shareInfoBean.setOrderNo(orderNo);
                    shareInfoBean.setOrderType(orderType);
                    // Opens the share QR code page for a result
                    ARouter.getInstance().build("/share/shareQRCode618Active")
                            .withSerializable("shareInfoBean", shareInfoBean)
                            .withBoolean("formApp", true)
                            .withString("shareFrom", shareFrom)
                            .navigation(((Activity) view), 101);
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                if(view != null) {
                    view.showResultFailed();
                }
            }
        });
    }
}
