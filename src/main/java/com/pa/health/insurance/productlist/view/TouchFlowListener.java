/*
 * Callbacks for when touching begins and when touching has gone idle.
 */
package com.pa.health.insurance.productlist.view;

public interface TouchFlowListener {

    void onTouchStart();

    void onTouchIdle();
}
