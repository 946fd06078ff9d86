/*
 * Lists what the order confirmation screen needs from its presenter: loading renewal data and the
 * holder, opening the insurant page, validating and submitting, repricing, and handling posted
 * events.
 */
package com.pa.health.tabproductlist.confirmorder;

import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;

import java.util.List;

public interface GenerateOrderContract {

  void loadRenewalInfo(StandardGroupRenewalInfo groupRenewalInfo, List<Insurant> insurants);

  void goToInsurantPage();

  void submit();

  void onEventMainThread(Object o);

  void refreshPrice();

  boolean validate(StringBuilder msg);

  Insurant buildHolder(StandardGroupRenewalInfo groupRenewalInfo);

}
