/*
 * Groups the three roles of the selection flow: a data source that sends the request into a
 * callback, a presenter whose load starts it, and a view that shows progress and errors and opens
 * a screen with the loaded Vitality.
 */
package com.brivinor.vitalitystart;

import com.cylevo.callback.BaseCallback;
import com.brivinor.bean.Vitality;

public class VitalityContract {

    public interface DataSource2 {

        void submit(BaseCallback backListener);
    }

    public interface VitalityPresenter {

        void load();

    }


    public interface VitalityView {

        void showProgress();

        void hideProgress();

        void onFailure(String message);

        void gotoVitalityHomeActivity(Vitality vitality);

        void gotoVitalityStartActivity(Vitality vitality);
    }
}
