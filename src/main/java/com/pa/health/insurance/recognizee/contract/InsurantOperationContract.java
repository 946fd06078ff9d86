/*
 * Groups the view, presenter and model roles for adding, updating and deleting insurants. The
 * model runs each request with a callback, and the presenter's success, message, delete and error
 * methods receive the outcome. The view then shows progress, the empty state, a refreshed list,
 * check results, a removal or a failure.
 */
package com.pa.health.insurance.recognizee.contract;

import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.cylevo.callback.BaseCallback;

import java.util.List;

/**
 * Callback style rather than Flowable: the model takes a serialized params string plus a BaseCallback,
 * and the presenter gets raw dataStr strings.
 */
public class InsurantOperationContract {

    public interface InsurantOperationView {

        void showProgress();//显示进度条

        void hideProgress();

        void showEmptyLayout();

        void hideEmptyLayout();

        /**
         * requestCode lets a single failure callback tell which request failed.
         */
        void onFailure(int requestCode, String msg);

        void insurantInfoCheck(InsurantInfoCheckBean insurantInfoCheckBean);

        void refreshListView(List<Insurant> insurantBeans);

        /**
         * The removal is keyed by an int relation value rather than by an insurant id or number.
         */
        void removeInsurant(int insurantRelation);
    }

    public interface InsurantOperationPresenter {

        void onError(int status, String message);

        void onSuccess(String dataStr);

        void onSuccessWithMessage(String message, String dataStr);

        void onDeleteSuccess(String message, String dataStr);
    }


    public interface InsurantOperationModel {

        void addInsurant(String params, BaseCallback callback);

        /**
         * For update and delete-by-id, the insurant number travels as its own argument beside the
         * params string.
         */
        void updateInsurant(String params, String insurantNo, BaseCallback callback);

        void deleteInsurant(String params, BaseCallback callback);

        void deleteInsurantById(String params, String insurantNo, BaseCallback callback);
    }
}
