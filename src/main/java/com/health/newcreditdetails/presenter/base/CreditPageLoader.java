/*
 * Base for loaders that each fetch one floor of the credit page and report it through
 * LoadCallback, tagged with the loader's type; the model is attached after construction with the
 * chainable setModel and dropped again by release.
 */
package com.health.newcreditdetails.presenter.base;

import com.health.newcreditdetails.bean.netdata.CreditPageFloors;
import com.health.newcreditdetails.presenter.HealthCreditContract;

public abstract class CreditPageLoader<T extends CreditPageFloors> {

  /**
   * Shared no-op loader with type -1: its load never invokes the callback, so a caller waiting on
   * it receives nothing.
   */
  public static CreditPageLoader<CreditPageFloors> EMPTY = new CreditPageLoader<CreditPageFloors>(
      -1) {
    @Override
    public void load(boolean firstload,
        LoadCallback<CreditPageFloors> callback) {
      //吞，不处理
    }
  };

  private int type;
  private HealthCreditContract.HealthCreditModel model;

  public CreditPageLoader(int type) {
    this.type = type;
  }

  public CreditPageLoader setModel(HealthCreditContract.HealthCreditModel model) {
    this.model = model;
    return  this;
  }

  public HealthCreditContract.HealthCreditModel getModel() {
    return model;
  }

  protected final int getType() {
    return type;
  }

  public abstract void load(boolean first, LoadCallback<T> callback);

  public interface LoadCallback<T extends CreditPageFloors> {

    void onSuccess2(
        int floor
        , T data);

    void onError(int floor, String message);
  }

  public void release() {
    if (model != null) {
      model = null;
    }
  }
}
