/*
 * Loads the header part of the credit page. It fetches the credit header through the model,
 * unwraps the response, and splits the one result into four floors (head, head rights, task and
 * bottom) on a single page object, which goes to the callback with this loader's type. Failures
 * anywhere in the chain go to onError with the throwable's message. The kept subscription lets a
 * new load or release cancel a request still in flight.
 */
package com.health.newcreditdetails.presenter.model;

import android.util.Log;

import com.base.mvp.BasePresenter;
import com.health.newcreditdetails.bean.CreditPageBottomFloorBean;
import com.health.newcreditdetails.bean.CreditPageHeadFloorBean;
import com.health.newcreditdetails.bean.CreditPageHeadRightsFloorBean;
import com.health.newcreditdetails.bean.CreditPageTaskFloorBean;
import com.health.newcreditdetails.bean.netdata.CreditHeadNetBean;
import com.health.newcreditdetails.bean.netdata.CreditPageFloors;
import com.health.newcreditdetails.presenter.base.CreditPageLoader;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class CreditHeadPresenterImpl extends CreditPageLoader<CreditPageFloors> {

  private Disposable disposable;

  public CreditHeadPresenterImpl(int type) {
    super(type);
  }

  @Override
  public void load(boolean firstload,
      final LoadCallback<CreditPageFloors> callback) {
    // Without a model, as after release, or without a callback, nothing is fetched and no callback
    // fires.
    if (getModel() == null || callback == null) {
      return;
    }

    // headTransformer expects the CreditHeadNetBean that handleResult produces, so it must come
    // after handleResult. Each load disposes the earlier request before replacing it.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    disposable = getModel().fetchCreditHead()
        .compose(BasePresenter.io2main())
        .compose(BasePresenter.handleResult())
        .compose(headTransformer())
        .subscribe(new Consumer<CreditPageFloors>() {
              @Override
              public void accept(CreditPageFloors dataBean) throws Exception {
                Log.e("jdoe",
                    "HeadPresenterImpl-->onSuccess-->" + Thread.currentThread().getName());
                // One call per header result, because the transformer turns each bean into exactly
                // one page.
                callback.onSuccess2(getType(), dataBean);
              }
            },
            new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
              Log.e("jdoe",
                  "HeadPresenterImpl-->onFailed-->" + Thread.currentThread().getName());
              // Only the message string is passed on; it is null when the throwable carries none.
              callback.onError(getType(), e.getMessage());
            }
          });
  }

  /**
   * The flatMap into a one-item Flowable acts like a map here: each CreditHeadNetBean yields
   * exactly one CreditPageFloors, and all four floor beans are built from that same bean.
   */
  private FlowableTransformer<CreditHeadNetBean, CreditPageFloors> headTransformer() {
    return new FlowableTransformer<CreditHeadNetBean, CreditPageFloors>() {

      @Override
      public Publisher<CreditPageFloors> apply(Flowable<CreditHeadNetBean> upstream) {
        return upstream
            .flatMap(new Function<CreditHeadNetBean, Publisher<CreditPageFloors>>() {
              @Override
              public Publisher<CreditPageFloors> apply(CreditHeadNetBean bean)
                  throws Exception {
                Log.e("jdoe",
                    "HeadPresenterImpl-->splitHeadResult-->" + Thread
                        .currentThread().getName());

                CreditPageFloors data = CreditPageFloors
                    .obtain();
                data.headFloor = new CreditPageHeadFloorBean(
                    bean);
                data.headRightsFloor = new CreditPageHeadRightsFloorBean(
                    bean);
                data.taskFloor = new CreditPageTaskFloorBean(
                    bean);
                data.bottomFloor = new CreditPageBottomFloorBean(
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
    // Disposing stops a pending request from calling back after release; super.release has already
    // cleared the model, so later loads return early.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
