/*
 * Shows the payment records for one policy and order as a list. initView builds the list and asks
 * the presenter to load records for the injected policyNo and orderNo. The presenter later calls
 * back onPaymentHistorySuccess or onPaymentHistoryFailed. errorBody and the RecyclerView share the
 * screen, and NewPageNullOrErrorView switches between an empty page, an error page with a reload
 * action, and the list.
 */
package com.pa.health.insurance.orderdetail.paymentlist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.InsurancePayHistoryListBean;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 缴费历史
 */

@Route(path = "/insur/paymentHistory", name = "缴费历史")
public class InsurancePayHistoryActivity extends BaseActivity<InsurancePayHistoryContract.InsurancePayHistoryPresenter> implements InsurancePayHistoryContract.InsurancePayHistoryView {

    @BindView(R2.id.errorBody)
    NewPageNullOrErrorView errorBody;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both fields are filled from Intent extras of the same names by ARouter injection, and are
     * null when an extra is missing.
     */
    @Autowired(name = "orderNo", desc = "订单号")
    protected String orderNo;
    @Autowired(name = "policyNo", desc = "服务产品Id")
    protected String policyNo;

    private PayHistoryAdapter payHistoryAdapter;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_pay_history;
    }

    @Override
    protected Presenter createPresenter() {
        return new InsurancePayHistoryPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        decodeSystemTitle(R.string.insurance_history_title, backClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payHistoryAdapter = new PayHistoryAdapter(this);
        mRecyclerView.setAdapter(payHistoryAdapter);

        // The adapter is created and attached before this call because a success callback writes
        // straight into payHistoryAdapter.
        mPresenter.loadPaymentHistory(policyNo, orderNo);
    }

    @Override
    public void onPaymentHistorySuccess(InsurancePayHistoryListBean bean) {
        // A null bean, null content and an empty list all count as no records and show the empty
        // page instead of the list.
        if (null == bean || null == bean.getContent() || bean.getContent().size() <= 0) {
            NewPageNullOrErrorView.showEmpty(errorBody, (String) null);
            return;
        }
        // The list is made visible before its data is set, so a second successful load after an
        // error also brings the list back.
        NewPageNullOrErrorView.switchToView(errorBody, mRecyclerView);
        payHistoryAdapter.setData(bean.getContent());
    }

    @Override
    public void onPaymentHistoryFailed(String msg) {
        ToastUtil2.getInstance().show(msg);
        NewPageNullOrErrorView.showError(errorBody, msg);
        // The reload action repeats the request with the same injected policyNo and orderNo.
        errorBody.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, InsurancePayHistoryActivity.class);
                mPresenter.loadPaymentHistory(policyNo, orderNo);
            }
        });
    }
}
