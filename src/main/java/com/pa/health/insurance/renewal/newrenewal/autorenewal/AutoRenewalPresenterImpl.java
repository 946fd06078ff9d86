/*
 * On construction, stores the given view and creates a MineServiceImpl and an AutoRenewalModelImpl
 * from the same Context; the presenter declares no methods of its own.
 */
package com.pa.health.insurance.renewal.newrenewal.autorenewal;

import android.content.Context;

import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;

public class AutoRenewalPresenterImpl implements AutoRenewalContract.AutoRenewalPresenter {

    private AutoRenewalContract.AutoRenewalModel autoModel;
    private AutoRenewalContract.AutoRenewalView view;
    private MineService mineModel;

    public AutoRenewalPresenterImpl(Context context, AutoPaymentView view) {
        // An AutoPaymentView is assigned to the contract's view type, so AutoPaymentView must
        // implement AutoRenewalView for this to compile.
        this.view = view;
        mineModel = new MineServiceImpl(context);
        this.autoModel = new AutoRenewalModelImpl(context);
    }
}
