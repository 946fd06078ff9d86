/*
 * Drives the home page's two requests. Each one first checks that the short video module is ready
 * and otherwise shows the network error tip without calling the model. A request shows the loading
 * view and runs the model's Flowable through the base subscribe. On completion it hides loading
 * and reports data or an error to the view. The view and model come from BasePresenter; the
 * Context is used only for the navigation step before a follow.
 */
package com.pa.health.shortvedio.videohome;

import android.content.Context;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.HomeBean;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

public class ShortVideoHomePresenterImpl
    extends BasePresenter<ShortVideoHomeContract.HomeModel, ShortVideoHomeContract.HomeView>
    implements ShortVideoHomeContract.HomePresenter {

  private Context context;

  public ShortVideoHomePresenterImpl(ShortVideoHomeContract.HomeView view, Context context) {
    super(new ShortVideoHomeModel(), view);
    this.context = context;
  }

  @Override
  public void loadHomeData(String opFrom, int agentId) {
    if (!ShortVideoRouter.isShortVideoReady()) {
      showNetworkError();
      return;
    }
    view.showLoadingView();
    subscribe(model.fetchHomeData(opFrom, agentId), new BaseObserver<HomeBean>() {
      @Override
      public void onSuccess(HomeBean homeBean) {
        handleHomeBean(homeBean);
      }

      public void handleHomeBean(HomeBean homeBean) {
        // The view may be null by the time the response arrives, so callbacks return instead of
        // touching it.
        if (view == null) {
          return;
        }
        view.hideLoadingView();
        if (homeBean != null) {
          view.showHomeData(homeBean);
        } else {
          // A successful response with no body is shown as a load error with an empty message.
          view.showError(0,"");
        }
      }

      @Override
      public void onFailure(Throwable throwable) {

        if (view == null) {
          return;
        }
        view.showError(0,throwable.getMessage());
        view.hideLoadingView();
      }
    });
  }

  @Override
  public void follow(String action, String agentId, String opFrom) {
    if (!ShortVideoRouter.isShortVideoReady()) {
      showNetworkError();
      return;
    }

    String source =
        CommonUtil2.buildSourceJson("244", "1", "CVideoMasterPage");
    // When navigation returns false the follow is dropped: no loading view is shown and no request
    // is sent.
    if (!ShortVideoRouter.navigate(context, 904,
        source)) {
      return;
    }
    view.showLoadingView();
    // Arguments are reordered here: opFrom goes to the model's second slot and agentId to the
    // third.
    subscribe(model.postFollowAction(action, opFrom, agentId),
        new BaseObserver<NetworkResponseBean>() {
          @Override
          public void onSuccess(NetworkResponseBean networkResponseBean) {
            if (view == null) {
              return;
            }
            view.onFollowSuccess();
            view.hideLoadingView();
          }

          @Override
          public void onFailure(Throwable throwable) {
            if (view == null) {
              return;
            }
            view.showError(1, throwable.getMessage());
            view.hideLoadingView();
          }
        });
  }

  private void showNetworkError(){
    view.showError(0,
        BaseApplication.getInstance().getString(R.string.shortvideo_network_error_tip));
  }
}
