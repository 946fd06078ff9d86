/*
 * Shows the policy details of an insured person, routed under /insur/recognizeeInfo. initView sets
 * the title and asks the presenter to load by policy id, policy number and product code. The
 * presenter then calls back showRecognizeeInfo, which puts the response's insurants in the list,
 * or showError, which shows an error or a no-network message with a retry that runs initView
 * again. A back press from the system or from the title bar sends a click statistic that carries
 * the insurance name when one was passed.
 */
package com.pa.health.insurance.recognizee.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.R;
import com.pa.health.insurance.recognizee.adapter.InsurantDetailAdapter;
import com.pa.health.insurance.recognizee.contract.RecognizeeDetailContract;
import com.pa.health.insurance.recognizee.bean.RecognizeeInfoResp;
import com.pa.health.insurance.recognizee.presenter.RecognizeeInfoPresenter;
import com.cylevo.util.DensityUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * 被保人投保信息详情页面
 */
@Route(path = "/insur/recognizeeInfo")
public class RecognizeeInfoActivity extends BaseActivity<RecognizeeDetailContract.RecognizeeDetailPresenter>
        implements RecognizeeDetailContract.RecognizeeDetailView {

    /**
     * The generated injector fills these from Intent extras before initView reads them; a field is
     * null when the caller left out its extra.
     */
    @Autowired(name = "policyId", desc = "保单id")
    protected String policyId;
    @Autowired(name = "policyNo", desc = "保单号")
    protected String policyNo;
    @Autowired(name = "productCode", desc = "产品编码")
    protected String productCode;
    /**
     * In the shown code this is read only as the content parameter of the back statistic.
     */
    @Autowired(name = "insurance_name_new", desc = "保险名称，暂时用于埋点")
    protected String insuranceName;

    @BindView(R.id.rv_recognizee_info)
    RecyclerView mRvRecognizeeInfo;
    @BindView(R.id.page_status_view)
    NewPageNullOrErrorView mNewPageNullOrErrorView;

    @Override
    protected int getlayoutId() {
        return com.pa.health.insurance.R.layout.insurance_activity_high_recognizee_info;
    }

    @Override
    protected Presenter createPresenter() {
        return new RecognizeeInfoPresenter(this);
    }

    @Override
    public void initView() {
        decodeSystemTitle(com.pa.health.insurance.R.string.insurance_conf_order_beibao_info, backClickListener);
        // This runs again on every retry tap, so the title is set again and a new load is started
        // each time.
        mPresenter.loadRecognizeeInfo(policyId, policyNo, productCode);
    }

    @Override
    public void showRecognizeeInfo(RecognizeeInfoResp resp) {
        NewPageNullOrErrorView.switchToView(mNewPageNullOrErrorView, mRvRecognizeeInfo);
        // Each successful load creates a new layout manager and adapter, replacing any earlier
        // ones on the same list.
        mRvRecognizeeInfo.setLayoutManager(new LinearLayoutManager(this));
        InsurantDetailAdapter adapter = new InsurantDetailAdapter((resp.getInsurants()));
        mRvRecognizeeInfo.setAdapter(adapter);
    }

    @Override
    public void showError(String msg) {
        // Connectivity picks the message: with a network the presenter's msg is shown, and without
        // one the fixed no-network tip is shown and msg is dropped.
        if (DensityUtil2.isNetworkAvailable(this)) {
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, msg);
        } else {
            NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView,
                    getResources().getString(com.pa.health.insurance.R.string.tip_no_network));
        }
        mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, RecognizeeInfoActivity.class);
                // The load is reissued first, and then both the status view and the list are
                // passed to hideAll while the presenter's reply is pending.
                initView();
                NewPageNullOrErrorView.hideAll(mNewPageNullOrErrorView, mRvRecognizeeInfo);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The statistic is sent after super.onBackPressed; insuranceName is still readable at that
        // point.
        super.onBackPressed();
        sendStatistics("Ins_NewInsPolicy_back");
    }

    @Override
    protected void backEvent() {
        // The title bar's back action goes through onBackPressed, so both back paths send the same
        // Ins_NewInsPolicy_back event.
        onBackPressed();
    }

    private void sendStatistics(String id) {
        final Map<String, String> statisticMap = new HashMap<>();
        // When no insurance name was passed, an empty map is sent, and the event still fires.
        if (!TextUtils.isEmpty(insuranceName)) {
            statisticMap.put("content", insuranceName);
        }
        // The same id is passed as both of the first two arguments.
        StatisticsInitializer.trackClickWithParams(id, id, statisticMap);
    }
}
