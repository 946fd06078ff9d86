/*
 * Marker presenter interface for the walk step screen that adds nothing to Presenter.
 */
package com.health.task.walk.contact;

import com.base.mvp.Presenter;

public interface WalkStepPresenter extends Presenter {
}
