/*
 * Presenter that requests basic health data through HealthDataSaver and pushes the outcome to
 * HealthView. On success it hides progress and shows the parsed HealthBasic. On failure it hides
 * progress and passes the message to both error methods. Each callback skips the view when it is
 * null.
 */
package com.cylevo.health;

import android.content.Context;

import com.cylevo.bean.HealthBasic;
import com.cylevo.callback.ObjectCallback;

public class HealthPresenterImpl implements HealthPresenter {
    private HealthView view;
    private HealthDataWriter saver;

    public HealthPresenterImpl(HealthView view, Context context) {
        this.view = view;
        this.saver = new HealthDataSaver(context);
    }


    @Override
    public void loadHealthBasic() {
        saver.saveHealth(new ObjectCallback<HealthBasic>(HealthBasic.class) {
            @Override
            public void onData(HealthBasic healthBasic) throws Exception {
                if (view != null) {
                    view.hideProgress();
                    view.showHealthBasic(healthBasic);
                }
            }

            @Override
            public boolean handleError(int responseCode, String err) {
                if (view != null) {
                    view.hideProgress();
                    view.showError2(err);
                    view.showError(err, responseCode);
                }
                return true;
            }
        });
    }
}
