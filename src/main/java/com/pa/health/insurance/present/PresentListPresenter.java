/*
 * Connects the gift list view to its model. A load request can show a loading state, then asks the
 * model for a page. When the answer arrives, the presenter decides whether pull-up loading stays
 * on and hands the data to the view. The callback holds the view and calls it directly.
 */
package com.pa.health.insurance.present;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.insurance.bean.PresentListInfo;
import com.cylevo.callback.ObjectCallback;

public class PresentListPresenter {

  private PresentListContract.PresentListView view;
  private PresentListContract.PresentListModel model;

  public PresentListPresenter(PresentListContract.PresentListView plView, Context context) {
    this.view = plView;
    model = new PresentListModelImpl(context);
  }

  public void loadPresentList(int pageNO, int pageSize, int giftStatusFlag, int queryStatus,
      boolean isShowLoading) {
  if (isShowLoading){
    view.showLoading();
  }
    model.loadPresentList(pageNO, pageSize,giftStatusFlag, queryStatus, new ObjectCallback<PresentListInfo>(
        PresentListInfo.class) {
      @Override
      public void onData(PresentListInfo data) throws Exception {
        // showLoading3 runs first on both success and error, so it is called even when the content
        // is null and nothing else reaches the view.
        view.showLoading3();
        if (data == null || data.getContent() == null) {
          return;
        }
        // A page with fewer than 10 items is treated as the last one and allows only
        // pull-to-refresh. With 10 or more, pull-up loading stays on. The threshold is fixed at 10
        // whatever pageSize was passed.
        if (data.getContent().size() < 10) {
          view.setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else{
          view.setPullMode(PullToRefreshBase.Mode.BOTH);
        }
        view.showPresentList(data);

      }

      @Override
      public boolean handleError(int code, String msg) {
        view.showLoading3();
        view.showError(msg);
        // Returning true marks the error as handled once its message has gone to the view.
        return true;
      }
    });
  }

}
