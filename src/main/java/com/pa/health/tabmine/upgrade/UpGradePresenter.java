/*
 * Marker presenter contract for the upgrade screen; it declares nothing beyond Presenter.
 */
package com.pa.health.tabmine.upgrade;

import com.base.mvp.Presenter;

public interface UpGradePresenter extends Presenter  {
}
