/*
 * Reimbursement home screen with two entries, apply and records. Tapping apply checks whether the
 * current user is bound. A bound user triggers the presenter's checkPolicy, whose result arrives
 * in setExpenseHome and either opens the apply page or shows a reason. An unbound user is sent to
 * identity verification. Tapping records opens the expense list on its first tab, and presenter
 * errors come back through setHttpException as a toast.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.contract.PolicyContract;
import com.pa.health.insurance.claims.model.entity.CheckPolicyResponse;
import com.pa.health.insurance.claims.presenter.ExpenseHomePresenterImpl;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.util.ToastUtil2;

/**
 * 功能：报销首页
 */
@Route(path = "/insur/reimburseHome", name = "报销主页")
public class ExpenseHomeActivity extends BaseActivity<PolicyContract.PolicyPresenter> implements PolicyContract.PolicyView {

    /**
     * 报销申请
     */
    @BindView(R2.id.layout_expense_apply)
    View mLayoutExpenseApply;

    /**
     * 报销记录
     */
    @BindView(R2.id.layout_expense_record)
    View mLayoutExpenseRecord;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_claims_expense_home;
    }

    @Override
    protected Presenter createPresenter() {
        return new ExpenseHomePresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.insurance_expense_home_title, backClickListener);
        // Listeners are attached each time initTitle runs, and they replace any listener already
        // set on the two views.
        bindClickListeners();
    }


    private void bindClickListeners() {

        mLayoutExpenseApply.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                SensorsTracker.getInstance().clearProperty("enter_expense_apply_button");

                //如果已经认证
                User user = PhotoAppFacade.getUser();
                // The user counts as bound only when a user exists, getHasBound() is non-null and
                // it equals the Integer 1; a null user or a null flag falls through to identity
                // verification.
                boolean isLogin = user != null && user.getHasBound() != null && user.getHasBound().equals(1);
                if (isLogin) {
                    mPresenter.checkPolicy();
                } else {
                    InsuranceNavigator.openIdentityVerification("", 1211);
                }

            }
        });

        mLayoutExpenseRecord.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                SensorsTracker.getInstance().clearProperty("enter_expense_list");
                // Tab 0 is the in-progress page of ExpenseListActivity, per its tabPosition values
                // (0 in progress, 1 completed).
                InsuranceNavigator.openExpenseList(ExpenseHomeActivity.this, 0);
            }
        });
    }

    /**
     * 健康险保单进入报销申请，否则提示原因
     */
    @Override
    public void setExpenseHome(CheckPolicyResponse response) {
        // A null response is ignored without any message to the user.
        if (response == null) {
            return;
        }

        // TextUtils.equals is null-safe, so only the exact value "Y" opens the apply page;
        // otherwise remindWord is shown if non-empty, and if it is empty or null nothing happens.
        if (TextUtils.equals(response.isHealthPolicy, "Y")) {
            InsuranceNavigator.openExpenseApply(this);
        } else if (!TextUtils.isEmpty(response.remindWord)) {
            ToastUtil2.getInstance().show(response.remindWord);
        }
    }

    @Override
    public void setHttpException(String message) {
        // The presenter's error text is shown as-is in a toast.
        ToastUtil2.getInstance().show(message);
    }
}
