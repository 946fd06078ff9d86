/*
 * Declares the three roles of the activity popups: a view that renders cover, gift, renewal and
 * credit results, errors and loading state, a presenter whose load methods start requests, and a
 * store whose save methods hand a callback to one network query each. The presenter calls a store
 * and then, from the callback, the matching view method.
 */
package com.pa.health.tabsummary.huodong;

import com.pa.health.bean.ActivityCover;
import com.pa.health.bean.ActivityPresent;
import com.pa.health.bean.HealthCreditPop;
import com.pa.health.insurance.bean.RenewalPopupBean;
import com.cylevo.callback.BaseCallback;

public class ActivityContract {
     public interface ActivityView {
         void showCover(ActivityCover cover,boolean isReload);
         void showPresent(ActivityPresent present);
         void showError(int code, String message);
         void showPresentError(int code, String message);
         /**
          * Separate from showLoading and hideLoading: the presenter passes true after a cover
          * arrives and false after a cover error.
          */
         void setLoading(boolean isLoading);
         void showLoading();
         void hideLoading();
         void showRenewal(RenewalPopupBean renewalPopupBean);
         void showCredit(HealthCreditPop present);
     }

     public interface ActivityPresenter {
         void loadCover(boolean isReload);
         void loadPresent();
         void loadRenewal();
         void loadCredit();

     }

     public interface ActivityStore {
         void saveCover(BaseCallback callback);
         void savePresent(BaseCallback callback);

         void saveRenewal(BaseCallback callback);
         void saveCredit(BaseCallback callback);
     }
}
