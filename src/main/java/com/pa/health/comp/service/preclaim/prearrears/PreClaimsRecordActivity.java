/*
 * Shows the repayment records for one case number. initView sets up the list and, when caseNumber
 * is non-empty, asks the presenter for page 1 via loadArrears. The answer comes back in
 * setPreClaimsRecordList, which shows the list or an empty page with an icon and the bean's case
 * link. Any failure comes back in setHttpException, which shows an error page with a retry and a
 * toast. The arrears, advert and product callbacks of the shared view contract do nothing here.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreClaimsArrearsInfo;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.pa.health.comp.service.view.EmptyRecorderView;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 预赔待还记录
 */
@Route(path = "/services/prePayRecord", name = "预赔还款记录")
public class PreClaimsRecordActivity extends BaseActivity<PreArrearsContract.PreArrearsPresenter> implements PreArrearsContract.PreArrearsView {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.page_status_view)
    EmptyRecorderView mNullOrErrorView;

    private RepayRecordAdapter recordAdapter;

    /**
     * Case number for the records request. ARouter injects it, and initData overwrites it with the
     * same "docuno" extra.
     */
    @Autowired(name = "docuno", desc = "报案号")
    protected String caseNumber;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_pre_claims_record;
    }

    @Override
    protected Presenter createPresenter() {
        return new PreClaimsRecordPresenterImpl(new PreArrearsModelImpl(), this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_memery_card_record, backClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RepayRecordAdapter(this);
        mRecyclerView.setAdapter(recordAdapter);
        // With an empty case number no request is made, so the page stays blank with no loading,
        // empty or error view.
        if (!TextUtils.isEmpty(caseNumber)) {
            mPresenter.loadArrears(caseNumber, "1");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Unlike the arrears list page, a missing case number does not close this page. It only
        // suppresses the request in initView.
        caseNumber = getIntent().getStringExtra("docuno");
    }

    @Override
    public void setPreClaimsRecordList(RepayRecordListBean bean) {
        if (null == bean) {
            return;
        }
        // Records present: switchView swaps the status view out for the list. An empty list shows
        // the empty page instead.
        if (bean.getRepayList() != null && bean.getRepayList().size() > 0) {
            EmptyRecorderView.switchView(mNullOrErrorView, mRecyclerView);
            recordAdapter.setData(bean.getRepayList());
        } else {
            mNullOrErrorView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            EmptyRecorderView
                    .showEmptyWithButtonIcon(mNullOrErrorView, getString(R.string.service_memery_card_norecord),
                            R.mipmap.service_icon_repay_record_empty, bean.getCaseUrlVo());
        }
    }

    @Override
    public void setPreClaimsArrearsList(PreClaimsArrearsInfo bean, boolean needLoading) {

    }

    @Override
    public void setHttpException(int flag, String msg) {
        //预赔待还记录
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // Every failure flag is treated the same way here. The retry reloads page 1 and hides the
        // error view as INVISIBLE while the request runs. The retry does nothing if caseNumber is
        // empty.
        if (mNullOrErrorView != null) {
            EmptyRecorderView.showErrorPage(mNullOrErrorView, getString(R.string.response_error_text), getString(R.string.response_refresh));
            mNullOrErrorView.setGoDetailClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PreClaimsRecordActivity.class);
                    if (!TextUtils.isEmpty(caseNumber)) {
                        mPresenter.loadArrears(caseNumber, "1");
                        mNullOrErrorView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void setClaimsCommonAdvertList(ClaimsCommonAdvertList claimsCommonAdvertList) {

    }

    @Override
    public void setProductsRecommendList(ProductsRecommendVos productsRecommendVos) {

    }
}
