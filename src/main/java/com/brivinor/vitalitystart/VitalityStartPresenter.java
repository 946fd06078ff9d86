/*
 * Drives the vitality start screen: setVitality shows the data it is given, startVitality submits
 * a request through the remote data source and routes the reply to one view method by its type,
 * and immediateReward reads the stored disqualification info. The stored vitality is shared by
 * these steps and is replaced by setVitality or by any non-null reply.
 */
package com.brivinor.vitalitystart;

import android.content.Context;

import com.brivinor.bean.Vitality;
import com.cylevo.callback.ObjectCallback;

/**
 * Starts the vitality programme (vitalityStartup) and hands the answer to the start screen: the
 * level view opens home, a product hint asks to buy, a disqualification shows the invalid dialog.
 */
public class VitalityStartPresenter implements VitalityStartContract.VitalityPresenter {

    private final VitalityStartContract.VitalityView view;

    private final VitalityContract.DataSource2 dataSource;

    private Vitality vitality;

    /**
     * A context that is not a VitalityView makes the cast below throw ClassCastException during
     * construction.
     */
    public VitalityStartPresenter(Context context) {
        // context must implement VitalityView, as with VitalityChoosenPresenter.
        this.view = (VitalityStartContract.VitalityView) context;
        this.dataSource = new VitalityRemoteDataSource(context);
    }

    @Override
    public void setVitality(Vitality vitality) {
        this.vitality = vitality;
        view.setVitalityStartData(vitality);
    }

    @Override
    public void startVitality() {
        view.showProgress();
        dataSource.submit(new ObjectCallback<Vitality>(Vitality.class) {

            @Override
            public void onData(Vitality data) throws Exception {
                // Progress is hidden before the null check, so an empty reply still clears it.
                view.hideProgress();
                if (data == null) {
                    return;
                }
                // Stored before the branches, so immediateReward later sees this reply even if no
                // view method is called.
                vitality = data;
                // At most one branch runs; level, invalid and startup replies that lack their info
                // part, and unknown types, change nothing on screen.
                if (Vitality.VITALITY_LEVEL == data.getType() && data.getVitalityInfo() != null) {
                    view.vitalityStartupSuccess(data);
                } else if (Vitality.VITALITY_INVALID == data.getType() && data.getDisqualityInfo() != null) {
                    view.showInvalidDialog(data.getDisqualityInfo());
                } else if (Vitality.VITALITY_GO_BUY_PRODUCT == data.getType()) {
                    view.vitalityBuyProduct(data);
                } else if (Vitality.VITALITY_STARTUP == data.getType() && data.getVitalityStartupInfo() != null) {
                    view.setVitalityStartData(data);
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.onFailure(errorMsg);
                return true;
            }
        });
    }

    @Override
    public void immediateReward() {
        if (vitality != null && vitality.getDisqualityInfo() != null) {
            view.gotoUpDownLevelRewardActivity(vitality.getDisqualityInfo().getFromLevel());
        }
    }
}
