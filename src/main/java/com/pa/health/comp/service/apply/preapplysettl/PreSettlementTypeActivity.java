/*
 * Second step of the direct-pay application flow, where the user picks an appointment and
 * direct-pay type for the policy chosen in step one. onCreate reads the shared submit object from
 * the intent and fills the header from its policy. It then wires the list and asks the presenter
 * for the available types. queryAppointAndDirectPayList fills the list or shows the empty state.
 * Tapping a row stores a PreStep2 on the same submit object and moves on to hospital selection.
 * Page-view statistics are reported on entry and on either back path.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.apply.basepre.BasePreTypeActivity;
import com.pa.health.comp.service.apply.basepre.DoctorTypeAdapter;
import com.pa.health.comp.service.apply.preapplysettl.adapter.PreSettlementTypeAdapter;
import com.pa.health.comp.service.bean.AppointAndDirectPayList;
import com.pa.health.comp.service.bean.OrderStatus;
import com.pa.health.comp.service.bean.PreSettlementTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.TextHighlighter;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class PreSettlementTypeActivity extends BasePreTypeActivity {

    @BindView(R2.id.tv_policy)
    protected TextView mPolicyTipsTextView;

    @BindView(R2.id.recyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R2.id.tv_1)
    protected TextView mTipsTopTextView;

    @BindView(R2.id.tv_bottom_tips)
    protected TextView mBottomTipsTextView;

    @BindView(R2.id.tv_empty_status)
    protected TextView mEmptyStatusTextView;

    @BindView(R2.id.ll_empty)
    protected ViewGroup mEmptyLayout;

    @BindView(R2.id.ll_default)
    protected ViewGroup mDefaultLayout;

    /**
     * Created in initRecyclerView and needed by queryAppointAndDirectPayList, so it must exist
     * before any result arrives.
     */
    private DoctorTypeAdapter adapter;

    /**
     * Filled by the previous step and carried forward. Its step-one policy must be non-null,
     * because initViews and the query dereference it without checks.
     */
    private PreSettlementTypeSubmit preSettlementSubmit;

    /**
     * Rows shown by the adapter, indexed by the position tag the adapter puts on each row view.
     */
    private List<AppointAndDirectPayList.ContentBean> appointList = new ArrayList<>();

    /**
     * Start of the span measured by the next trackStep report, set when the activity object is
     * created.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_pre_see_doctor_type);

        // A missing extra leaves this null, and the following initViews call then throws.
        preSettlementSubmit = (PreSettlementTypeSubmit) getIntent().getSerializableExtra("param_submit");

        initTitle(R.string.service_title_apply_sttlement, mBackListener);

        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreSettlementTypeActivity.class);
                OnlineServiceHelper.start(getString(R.string.service_online_service_entrance_directpay, getString(R.string.service_title_apply_sttlement)));
            }
        });

        // initRecyclerView runs before the presenter query, so the adapter is ready when the list
        // result calls notifyDataSetChanged.
        initViews();

        initRecyclerView();

        // The doctor type is sent as its decimal string form; the other three values come from the
        // step-one policy.
        presenter.queryAppointAndDirectPayList2(preSettlementSubmit.getPreStep1().getDoctorType() + "", preSettlementSubmit.getPreStep1().getPolicy().getPolicyNo(),
                preSettlementSubmit.getPreStep1().getPolicy().getSubPolicyNo(),
                preSettlementSubmit.getPreStep1().getPolicy().getInsurantClientId());
        trackStep("Drectpay_step2_page");
    }

    /**
     * The default layout is visible while the request is pending; both the result and error paths
     * hide it again.
     */
    private void initViews() {
        mBottomTipsTextView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyStatusTextView.setText(getString(R.string.service_pre_apply_settlement_step_2_empty));
        mDefaultLayout.setVisibility(View.VISIBLE);

        mPolicyTipsTextView.setText(preSettlementSubmit.getPreStep1().getPolicy().getInsuranceName());

        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_apply_settlement_step_2_top_tips));
    }

    private void initRecyclerView() {
        adapter = new PreSettlementTypeAdapter(mContext, appointList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreSettlementTypeActivity.class);
                // The tag is the row position set in PreSettlementTypeAdapter.onBindViewHolder,
                // not a type code.
                int type = (int) v.getTag();
                AppointAndDirectPayList.ContentBean contentBean = appointList.get(type);

                PreSettlementTypeSubmit.PreStep2 preStep2 = new PreSettlementTypeSubmit.PreStep2();
                preStep2.setDoctorType(preSettlementSubmit.getPreStep1().getDoctorType());
                preStep2.setAppointAndDirectPayType(contentBean.getAppointAndDirectPayType());
                preStep2.setAppointAndDirectPayTypeCode(contentBean.getAppointAndDirectPayTypeCode());
                // Writes step two onto the shared submit object, replacing any earlier choice, so
                // the next screen receives steps one and two together.
                preSettlementSubmit.setPreStep2(preStep2);

                ServiceNavigator.startPreSettlementHospital(mContext, 0, preSettlementSubmit);
            }
        });
    }

    @Override
    public void queryAppointAndDirectPayList(AppointAndDirectPayList appointAndDirectPayList) {
        // The list is refilled in place rather than reassigned, keeping the instance passed to the
        // adapter.
        appointList.clear();
        mDefaultLayout.setVisibility(View.GONE);
        // A null or empty content list shows the empty layout with no rows. A null argument itself
        // would throw here.
        if (null != appointAndDirectPayList.getContent() && appointAndDirectPayList.getContent().size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            appointList.addAll(appointAndDirectPayList.getContent());
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancelStatus(OrderStatus orderStatus) {

    }

    /**
     * After base handling, the default layout is hidden but the empty layout is not shown, so
     * neither placeholder remains.
     */
    @Override
    public void setHttpException(String msg) {
        super.setHttpException(msg);
        mDefaultLayout.setVisibility(View.GONE);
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
    public void onBackPressed() {
        trackStep("Drectpay_step2_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackStep("Drectpay_step2_back");
        super.backEvent();
    }

    /**
     * Reports time spent since pageStartTime under the tag, then restarts the clock so each report
     * covers only the interval since the previous one.
     */
    private void trackStep(String tag) {
        StatisticsReporter.reportPageView(this, tag, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
