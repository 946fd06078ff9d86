/*
 * Declares the steps a screen uses to load and show an insurance guide popup.
 */
package com.pa.health.comp.service.claimlist.insuranceguide;

public interface InsuranceGuideController {
    void initPresenter();

    void requestGuide(String claimNo, String productId);

    boolean isPopupShown();

    void showGuideDialog();

    void destroy();
}
