/*
 * Empty interface that only extends the base Presenter and declares no methods of its own.
 */
package com.pa.health.tabmine.newminefragment.model;

import com.base.mvp.Presenter;

public interface JoinCreditInfoPresenter extends Presenter {
}
