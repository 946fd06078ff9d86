/*
 * Loads the insurance part of the credit page. It fetches the insured-name data through the model,
 * unwraps the response, and builds from that one result an insurance floor and a safeguard floor
 * on a single page object, which goes to the callback with this loader's type. Errors go to
 * onError with the throwable's message. The kept subscription lets a new load or release cancel
 * the pending request.
 */
package com.health.newcreditdetails.presenter.model;

import android.util.Log;

import com.base.mvp.BasePresenter;
import com.selvivia.newcreditdetails.bean.netdata.CreditNetInsuranceBean;
import com.health.newcreditdetails.bean.CreditPageInsuranceFloorBean;
import com.health.newcreditdetails.bean.CreditPageSafeguardFloorBean;
import com.health.newcreditdetails.bean.netdata.CreditPageFloors;
import com.health.newcreditdetails.presenter.base.CreditPageLoader;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class CreditInsurancePresenterImpl extends CreditPageLoader<CreditPageFloors> {

  private Disposable disposable;

  public CreditInsurancePresenterImpl(int type) {
    super(type);
  }

  @Override
  public void load(boolean firstload,
      final LoadCallback<CreditPageFloors> callback) {
    // A released loader has no model, so load then does nothing and the callback is never called.
    if (getModel() == null || callback == null) {
      return;
    }

    // insuranceTransformer expects the CreditNetInsuranceBean that handleResult produces, so it
    // must come after handleResult. Each load disposes the earlier request before replacing it.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    // The explicit type argument on handleResult fixes its output to CreditNetInsuranceBean, which
    // matches the input type of insuranceTransformer.
    disposable = getModel().fetchInsurance()
        .compose(BasePresenter.io2main())
        .compose(BasePresenter.<CreditNetInsuranceBean>handleResult())
        .compose(insuranceTransformer())
        .subscribe(new Consumer<CreditPageFloors>() {
              @Override
              public void accept(CreditPageFloors dataBean) throws Exception {
                Log.e("jdoe",
                    "InsurancePresenterImpl-->onSuccess-->" + Thread.currentThread().getName());
                callback.onSuccess2(getType(), dataBean);
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable e) throws Exception {
                Log.e("jdoe",
                    "InsurancePresenterImpl-->onFailed-->" + Thread.currentThread().getName());
                  // Only the message string reaches the callback, and it is null if the throwable
                  // has none.
                  callback.onError(getType(), e.getMessage());
              }
            });
  }

  /**
   * Each bean becomes exactly one page through Flowable.just. Only insuranceFloor and
   * safeguardFloor are set here; the other floors stay as obtain returned them.
   */
  private FlowableTransformer<CreditNetInsuranceBean, CreditPageFloors> insuranceTransformer() {
    return new FlowableTransformer<CreditNetInsuranceBean, CreditPageFloors>() {

      @Override
      public Publisher<CreditPageFloors> apply(Flowable<CreditNetInsuranceBean> upstream) {
        return upstream
            .flatMap(
                new Function<CreditNetInsuranceBean, Publisher<CreditPageFloors>>() {
                  @Override
                  public Publisher<CreditPageFloors> apply(CreditNetInsuranceBean bean)
                      throws Exception {
                    Log.e("jdoe",
                        "InsurancePresenterImpl-->splitHeadResult-->" + Thread
                            .currentThread().getName());

                    CreditPageFloors data = CreditPageFloors
                        .obtain();

                    data.insuranceFloor = new CreditPageInsuranceFloorBean(
                        bean);
                    data.safeguardFloor = new CreditPageSafeguardFloorBean(
                        bean);

                    return Flowable.just(data);
                  }
                });
      }
    };
  }


  @Override
  public void release() {
    super.release();
    // Cancels a request still in flight so its consumers cannot call back after release.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
