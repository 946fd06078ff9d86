/*
 * Sets up the expense version of the shared account screen. It relabels the payment-type heading,
 * hides the province label and its selector, and sets the expense application title with a back
 * action. It closes itself when a ClaimSubmitEvent arrives and reports "R" as its page type to the
 * base class.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.view.View;

import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.ui.activity.base.AccountBaseActivity;
import com.cylevo.event.ClaimSubmitEvent;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ExpenseAccountActivity extends AccountBaseActivity {

    @Override
    public void initView() {
        super.initView();
        mTvPaymentTypeTitle.setText(getString(R.string.insurance_expense_payment));
        mTvProvince.setVisibility(View.GONE);
        mTvProvinceSelect.setVisibility(View.GONE);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(R.string.insurance_expense_apply_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ExpenseAccountActivity.class);
                onBackPressed();
            }
        });
    }

    /**
     * A ClaimSubmitEvent closes this screen, and any other event is passed on to the base class
     * handler.
     */
    @Override
    public void onEventMainThread(Object object) {
        if (object instanceof ClaimSubmitEvent) {
            finish();
        } else {
            super.onEventMainThread(object);
        }
    }

    @Override
    protected String getPageType() {
        return "R";
    }
}
