/*
 * Nests one view type that extends Presenter without adding methods.
 */
package com.pa.health.home.anydoor;

import com.base.mvp.Presenter;

public interface AnyDoorSSOTContract {

    interface AnyDoorSSOTView extends Presenter {
    }
}
