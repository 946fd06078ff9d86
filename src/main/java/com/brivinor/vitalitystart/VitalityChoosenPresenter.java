/*
 * Loads the user's vitality status through VitalityRemoteDataSource and hands the result to the
 * view. Progress is shown before the request and hidden on both success and error. The response
 * type decides which screen opens. The context passed in must implement VitalityView, because the
 * constructor casts it.
 */
package com.brivinor.vitalitystart;

import android.content.Context;

import com.cylevo.callback.ObjectCallback;
import com.brivinor.bean.Vitality;

/**
 * 新老版本活力首页选择接口
 */
public class VitalityChoosenPresenter implements VitalityContract.VitalityPresenter {

    private VitalityContract.VitalityView view;

    private VitalityContract.DataSource2 dataSource;

    public VitalityChoosenPresenter(Context context) {
        this.view = (VitalityContract.VitalityView)context;
        this.dataSource = new VitalityRemoteDataSource(context);
    }

    @Override
    public void load() {
        view.showProgress();
        dataSource.submit(new ObjectCallback<Vitality>(Vitality.class) {

            @Override
            public void onData(Vitality data) throws Exception {
                view.hideProgress();

                if (data == null) {
                    return;
                }

                // Type 3 with startup info opens the start screen and type 1 with vitality info
                // opens home. A null response or any other combination only hides progress.
                if (3 == data.getType()
                        && data.getVitalityStartupInfo() != null) {
                    view.gotoVitalityStartActivity(data);
                } else if (1 == data.getType()
                        && data.getVitalityInfo() != null) {
                    view.gotoVitalityHomeActivity(data);
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                // On error the server message is shown through the view's onFailure toast.
                view.onFailure(errorMsg);
                return true;
            }

        });

    }

}
