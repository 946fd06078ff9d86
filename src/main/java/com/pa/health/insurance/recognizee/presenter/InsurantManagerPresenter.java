/*
 * Loads the insurant list for a list screen. loadInsurantList shows loading, subscribes to the
 * model's list call, then hides loading and either shows the content or reports the error text.
 * The model is the InsurantListPresenter from the presenter2 package, not the same-named class in
 * this package.
 */
package com.pa.health.insurance.recognizee.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.recognizee.contract.InsurantListContract;
import com.pa.health.insurance.recognizee.bean.InsurantInfoList;

public class InsurantManagerPresenter extends BasePresenter<InsurantListContract.InsurantListModel, InsurantListContract.InsurantListView> implements InsurantListContract.InsurantListPresenter {


    public InsurantManagerPresenter(InsurantListContract.InsurantListView insurantListView) {
        super(new com.pa.health.insurance.recognizee.presenter2.InsurantListPresenter(), insurantListView);
    }

    @Override
    public void loadInsurantList() {
        if (view != null)
            view.showLoadingView();

        subscribe(model.loadInsurantList(), new BaseObserver<InsurantInfoList>() {
            @Override
            public void onSuccess(InsurantInfoList insurantInfoList) {
                onListLoaded(insurantInfoList);
            }

            // A null list or null content hides loading without showing data, so the view keeps
            // what it showed before; an empty list is still passed through.
            void onListLoaded(InsurantInfoList list){
                if(view == null)return;

                view.hideLoadingView();
                if (list != null && list.getContent() != null) {
                    view.showInsutantListData(list.getContent());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // showError receives the raw message, which may be null.
                if(view == null)return;

                view.hideLoadingView();
                view.showError(error.getMessage());
            }
        });
    }


}
