/*
 * Shows the detail of one claim appeal: the screen reads the appeal id from its launch intent,
 * prepares a list, then creates a presenter that fetches the detail and calls back into this
 * class. Progress callbacks map to the inherited loading view and failures to a toast. A
 * successful result goes to the adapter, and the appeal's tip fills the text view.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealdetail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pa.health.R;
import com.pa.health.comp.service.bean.ClaimAppealDetail;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;

/**
 * 理赔申诉详情
 */
public class ClaimAppealDetailActivity extends BaseActivity implements ClaimAppealDetailContract.ClaimAppealDetailView {

    public static final String INTENT_EXTRA_CLAIM_APPEAL_ID = "AppealId";//理赔申诉id
    /**
     * Package-private so the binding class in this package can assign the views directly.
     */
    @BindView(R.id.rl_success_recyclerview)
    RecyclerView rlSuccessRecyclerview;
    @BindView(R.id.tv_modify_account)
    TextView mModifyAccountTextView;
    private String appealId;

    private ClaimAppealDetailAdapter adapter;

    private ClaimAppealDetailContract.ClaimAppealDetailPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.comp.service.R.layout.service_activity_claim_appeal_detail);

        // Order matters: the load needs the id, and claimAppealDetail drops any result that
        // arrives while the adapter is still null, so the id is read and the adapter built before
        // the presenter starts.
        readIntentExtras();
        setupTitle();
        setupRecyclerView();
        setupPresenter();
    }

    private void setupPresenter() {
        presenter = new ClaimAppealPresenterImpl(mContext, this);
        presenter.loadDetail(appealId);
    }

    private void readIntentExtras() {
        appealId = getIntent().getStringExtra(INTENT_EXTRA_CLAIM_APPEAL_ID);
    }

    private void setupRecyclerView() {
        rlSuccessRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClaimAppealDetailAdapter(this);
        rlSuccessRecyclerview.setAdapter(adapter);
    }

    private void setupTitle() {
        initTitle(getString(com.pa.health.comp.service.R.string.service_claim_appeal_detail_title), mBackListener);
    }

    @Override
    public void claimAppealDetail(ClaimAppealDetail item) {
        // A null item is ignored; the tip is written only when the appeal info exists, otherwise
        // the text view keeps its previous text.
        if (adapter != null && item != null) {
            adapter.setItem(item);
            if (item.getAppealInfo() != null) {
                mModifyAccountTextView.setText(item.getAppealInfo().getTip());
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onFailure(int code, String message) {
        // Only the message is shown; the error code is not displayed.
        ToastUtil2.getInstance().show(message);
    }
}
