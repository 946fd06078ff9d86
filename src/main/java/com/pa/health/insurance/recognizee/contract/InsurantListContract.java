/*
 * Declares the presenter, model and view roles for loading the list of insurants. The model yields
 * a Flowable of a wrapped InsurantInfoList, but the view takes a plain List of Insurant. The
 * presenter therefore unwraps the response before showing it, or passes a message to showError.
 */
package com.pa.health.insurance.recognizee.contract;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.recognizee.bean.InsurantInfoList;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface InsurantListContract {

    //presenter
    interface InsurantListPresenter extends Presenter {

        void loadInsurantList();

    }

    //model
    interface InsurantListModel extends BaseModel {

        Flowable<TopResponse<InsurantInfoList>> loadInsurantList();//获取被保人列表
    }

    //view
    interface InsurantListView extends BaseView {

        void showInsutantListData(List<Insurant> insurantResps);

        void showError(String msg);
    }


}
