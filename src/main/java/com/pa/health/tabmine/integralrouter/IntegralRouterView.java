/*
 * A marker interface that only extends Presenter and declares nothing of its own.
 */
package com.pa.health.tabmine.integralrouter;

import com.base.mvp.Presenter;

public interface IntegralRouterView extends Presenter {

}
