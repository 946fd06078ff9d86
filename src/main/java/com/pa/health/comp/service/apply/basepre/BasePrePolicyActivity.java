/*
 * Abstract screen that lists pre-authorization policies for a doctor type chosen by the subclass
 * and shows an empty state when the result has none. onCreate sets the layout, reads the doctor
 * type, builds the RecyclerView adapter over policyList and asks a PolicyPresenter to load
 * policies for that type. The PolicyView callbacks show progress, toast error messages and replace
 * the list's contents. An EmptyEventBr event closes the screen.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.apply.prelicensing.adapter.SelectedPolicyAdapter;
import com.pa.health.comp.service.view.ProductRecommendView;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.EmptyEventBr;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePrePolicyActivity extends BaseActivity implements PolicyContract.PolicyView {

    @BindView(R2.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R2.id.ll_empty)
    protected ViewGroup mEmptyLayout;
    @BindView(R2.id.tv_empty_status)
    protected TextView mEmptyStatusTextView;
    @BindView(R2.id.tv_1)
    protected TextView mTipsTopTextView;
    @BindView(R2.id.ll_top_tips)
    protected ViewGroup mTopTipsLayout;
    @BindView(R2.id.recommendView)
    protected ProductRecommendView recommendView;
    /**
     * Created once and handed to the adapter in setupRecyclerView. queryPreAuthorizePolicyList
     * changes it in place and never reassigns it, so the adapter's list and this field stay the
     * same object.
     */
    protected List<PreAuthorizePolicyList.ContentBean> policyList = new ArrayList<PreAuthorizePolicyList.ContentBean>();

    protected SelectedPolicyAdapter adapter;

    /**
     * Filled from getDoctorType in onCreate. It is zero before that.
     */
    protected int doctorType;


    private PolicyPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_selected_policy);
        // The type must be read before setupRecyclerView, because the adapter takes it as a
        // constructor argument.
        doctorType = getDoctorType();
        setupRecyclerView();
        presenter = new PolicyPresenter(mContext);
        // The type is sent as its decimal string, for example 3 becomes "3".
        presenter.loadPolicies(doctorType + "");
        // The top tips stay hidden until updateEmptyState sees a non-empty result.
        mTopTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Called once, from onCreate. The value selects which policies are loaded and is also passed
     * to the adapter.
     */
    public abstract int getDoctorType();

    private void setupRecyclerView() {
        adapter = new SelectedPolicyAdapter(mContext, policyList, doctorType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * With zero policies the empty layout is shown. Otherwise it is hidden and the top tips are
     * shown. The empty branch leaves the top tips' visibility as it was.
     */
    private void updateEmptyState() {
        if (policyList.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mTopTipsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        this.showLoadingView();
    }

    @Override
    public void hideProgress() {
        this.dismissLoadingView();
    }

    @Override
    public void queryPreAuthorizePolicyList(PreAuthorizePolicyList preAuthorizePolicyList) {
        // Clearing before adding makes a repeated result replace the old rows instead of appending
        // to them. addAll throws if getContent returns null.
        policyList.clear();
        policyList.addAll(preAuthorizePolicyList.getContent());
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.get().show(message);
    }

    @Override
    public void onEventMainThread(Object data) {
        super.onEventMainThread(data);
        if (data instanceof EmptyEventBr) {
            this.finish();

        }
    }

}
