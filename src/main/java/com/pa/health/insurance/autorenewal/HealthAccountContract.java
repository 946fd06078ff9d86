/*
 * Pairs a no-argument loader for health account info with the view that receives progress changes,
 * the HealthQbOpenInfo result or an error message.
 */
package com.pa.health.insurance.autorenewal;

import com.pa.health.lib.common.bean.HealthQbOpenInfo;

public class HealthAccountContract {
    public interface HealthAccountLoader {
        void loadHealthAccountInfo();
    }

    public interface HealthAccountView {
        void hideProgress();

        void setHealthAccountInfo(HealthQbOpenInfo healthQbOpenInfo);

        void setHttpException(String errorMessage);

        void showProgress();
    }
}
