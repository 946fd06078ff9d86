/*
 * Loads a claim's images. It shows loading on the view, takes the request Flowable from the model
 * and subscribes a BaseObserver through the base presenter's subscribe. On either outcome it hides
 * loading before passing the list or the error message to the view.
 */
package com.pa.health.comp.service.preclaim.preimage;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimsImageList;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ImageInformationPresenterImpl extends BasePresenter<ImageInformationContract.ImageInformationModel,
    ImageInformationContract.ImageInformationView>
    implements ImageInformationContract.ImageInformationPresenter {

  /**
   * These are the same objects given to the base constructor, kept here for direct typed calls.
   */
  private ImageInformationContract.ImageInformationModel model;
  private ImageInformationContract.ImageInformationView view;
  /**
   * Holds only the most recent request; each load replaces it.
   */
  private Flowable<TopResponse<ClaimsImageList>> claimsImageCall;

  public ImageInformationPresenterImpl(ImageInformationContract.ImageInformationModel model, ImageInformationContract.ImageInformationView view) {
    super(model, view);
    this.model = model;
    this.view = view;
  }

  @Override
  public void loadClaimsImage(String claimsApplyId) {
    view.showLoadingView();
    claimsImageCall = model.getClaimsImageList(claimsApplyId);

    BaseObserver<ClaimsImageList> observer = new BaseObserver<ClaimsImageList>() {
      @Override
      public void onSuccess(ClaimsImageList claimsImageList) {
        // Loading is hidden before the list is set, so the view can switch layouts without the
        // loading view on top.
        view.hideLoadingView();
        view.setClaimsImage(claimsImageList);
      }

      @Override
      public void onFailure(Throwable e) {
        view.hideLoadingView();
        // Only the throwable's message reaches the view, which shows it as a toast beside the
        // error state.
        view.setHttpException(e.getMessage());
      }
    };
    subscribe(claimsImageCall, observer);
  }
}
