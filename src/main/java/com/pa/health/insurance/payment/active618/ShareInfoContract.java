/*
 * Groups the MVP roles for share info: the presenter takes an order and a share source, the model
 * returns the request as a Flowable, and the view gets showResult or showResultFailed.
 */
package com.pa.health.insurance.payment.active618;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.ShareInfoBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ShareInfoContract {

    public interface ShareInfoView extends BaseView {

        void showResult(ShareInfoBean shareInfoBean);//显示结果

        void showResultFailed();
    }

    public interface ShareInfoPresenter extends Presenter{

        void loadShareInfo(String orderNo, String orderType, String shareFrom);
    }

    /**
     * Package-private, so only types in this package can implement or reference this model role.
     */
    interface ShareInfoModel extends BaseModel{

        Flowable<TopResponse<ShareInfoBean>> requestShareInfo(String orderNo, String orderType);
    }
}
