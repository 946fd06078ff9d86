/*
 * Presenter contract with one call that starts loading basic health data.
 */
package com.cylevo.health;

public interface HealthPresenter {
    void loadHealthBasic();

}
