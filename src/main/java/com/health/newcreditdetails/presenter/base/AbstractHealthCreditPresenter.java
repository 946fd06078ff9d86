/*
 * Base presenter for the health credit page that, at construction, builds one page loader per
 * floor from the shared model and keeps them keyed by floor type (1 header, 2 insurance, 3 banner
 * ad). Subclasses fetch a loader by type through getLoader and call its load, and onDestroy
 * releases every loader, which drops each loader's model and disposes its request.
 */
package com.health.newcreditdetails.presenter.base;

import android.util.SparseArray;

import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;
import com.health.comm.operationposition.AdvertisingHelper;
import com.health.newcreditdetails.bean.netdata.CreditPageFloors;
import com.health.newcreditdetails.presenter.HealthCreditContract;
import com.health.newcreditdetails.presenter.model.CreditAdvertisingPresenterImpl;
import com.health.newcreditdetails.presenter.model.CreditHeadPresenterImpl;
import com.health.newcreditdetails.presenter.model.CreditInsurancePresenterImpl;

public abstract class AbstractHealthCreditPresenter<M extends HealthCreditContract.HealthCreditModel, V extends BaseView>
    extends BasePresenter<M, V> {

  protected AdvertisingHelper helper;
  private final SparseArray<CreditPageLoader<? extends CreditPageFloors>> presenters;

  public AbstractHealthCreditPresenter(M model, V view) {
    super(model, view);
    presenters = new SparseArray<>();
    loadFloors();
  }

  /**
   * With a null model nothing is registered and helper stays null, so every later getLoader call
   * yields EMPTY. Each key equals the type given to its loader, and that type comes back as the
   * floor number in the callbacks.
   */
  private void loadFloors() {
    if (model == null) {
      return;
    }

    //广告运营位帮助类
    helper = new AdvertisingHelper();

    //加载I头部信息模块信息
    presenters.put(1,
        new CreditHeadPresenterImpl(1).setModel(model));
    //加载II保险信息模块信息
    presenters.put(2,
        new CreditInsurancePresenterImpl(2).setModel(model));
    //加载banner广告位
    presenters.put(3,
        new CreditAdvertisingPresenterImpl(3)
            .setModel(model));
  }

  protected <T extends CreditPageFloors> CreditPageLoader<T> getLoader(int type) {
    // An unregistered type, for example 4, falls back to the shared EMPTY loader, whose load
    // ignores the call, so callers need no null check; both casts are unchecked.
    CreditPageLoader loader = presenters != null ? presenters.get(type) : null;
    return loader == null ? (CreditPageLoader<T>) (CreditPageLoader) CreditPageLoader.EMPTY : (CreditPageLoader<T>) loader;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (helper != null) {
      helper = null;
    }
    if (presenters != null && presenters.size() > 0) {
      for (int i = 0; i < presenters.size(); i++) {
        presenters.get(presenters.keyAt(i)).release();
      }
      presenters.clear();
    }
  }
}
