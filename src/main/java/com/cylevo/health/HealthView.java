/*
 * View contract the health presenter drives: showing data, showing errors and hiding progress.
 */
package com.cylevo.health;

import com.cylevo.bean.HealthBasic;

public interface HealthView {
    void showHealthBasic(HealthBasic basic);

    void showError(String message, int responseCode);

    void showError2(String msg);

    void hideProgress();
}
