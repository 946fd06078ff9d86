/*
 * Declares the two sides of the gift list screen. The model fetches one page of gifts filtered by
 * two status values and reports through a callback. The view is driven with loading states, pull
 * mode, list data and errors.
 */
package com.pa.health.insurance.present;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.insurance.bean.PresentListInfo;
import com.cylevo.callback.BaseCallback;

public class PresentListContract {


  public interface PresentListModel {

    void loadPresentList(int pageNum, int pageSize, int giftStatusFlag, int queryStatus, BaseCallback callback);
  }

  public interface PresentListView {
    void showPresentList(PresentListInfo presentListBean);

    void showLoading();

    void showError(String msg);

    void setPullMode(PullToRefreshBase.Mode pullUpFromStart);

      void showLoading3();
  }

}
