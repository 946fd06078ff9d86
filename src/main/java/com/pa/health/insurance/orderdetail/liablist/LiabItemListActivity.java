/*
 * Lists the liability items of one sub-policy with their coverage amounts and a note text.
 * onCreate sets the layout and title, prepares the RecyclerView and its LiabItemAdapter, then
 * starts a load through LiabItemListPresenterImpl. The presenter reports back through
 * showProgress, hideProgress, refreshUI and setHttpException. The root view stays hidden until
 * hideProgress shows it. Clicking a row's hint icon comes back through onCardItemClick and opens a
 * dialog with that item's daily limit.
 */
package com.pa.health.insurance.orderdetail.liablist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.LiabItemList;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@Route(path = "/insur/liabItemList", name = "保障详情")
public class LiabItemListActivity extends BaseActivity
        implements LiabItemListContract.LiabItemListView, LiabItemAdapter.CardItemClickListener {

    @BindView(R.id.pull_to_refresh_material_list_view)
    RecyclerView mPullToRefreshMaterialListView;

    /**
     * 责任项说明文字
     */
    @BindView(R.id.tv_liab_item_doc)
    TextView tvLiabItemDoc;

    /**
     * 服务产品Id
     */
    @Autowired(name = "subPolicyNo", desc = "服务产品Id")
    protected String subPolicyNo;

    /**
     * 服务产品Id
     */
    @Autowired(name = "customerNo", desc = "服务产品Id")
    protected String customerNo;

    /**
     * 是否是团险
     */
    @Autowired(name = "flag", desc = "是否是团险")
    protected int groupFlag;

    /**
     * 根视图,用于数据加载完后显示
     */
    @BindView(R.id.ll_root_view)
    View mRootView;

    private RecyclerView recyclerView;

    private LiabItemListContract.LiabItemListPresenter presenter;
    private LiabItemAdapter adapter;

    private final String tag = getClass().getSimpleName();

    private long startTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_liab_item_list);
        initTitle();
        // The adapter must exist before the load starts, because refreshUI hands the result
        // straight to it.
        initRecyclerView();
        initPresenter();
    }

    private void initTitle() {
        initTitle(R.string.insurance_title_fund_info, mBackListener);
    }

    private void initRecyclerView() {
        recyclerView = mPullToRefreshMaterialListView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new LiabItemAdapter(this);
        // Hint clicks from the rows come back to this activity through onCardItemClick.
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        // With no subPolicyNo nothing can be queried, so the activity closes before any request is
        // sent. customerNo may be null and is passed on unchanged.
        if (TextUtils.isEmpty(subPolicyNo)) {
            finish();
            return;
        }

        mRootView.setVisibility(View.GONE);
        mRootView.setVisibility(View.GONE);

        // The presenter casts this activity to LiabItemListView, so that interface must stay
        // implemented here.
        presenter = new LiabItemListPresenterImpl(this);
        presenter.loadLiabItemList(subPolicyNo, customerNo, groupFlag);
    }

    @Override
    public void onBackPressed() {
        trackEvent("clin_return");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        trackEvent("clin_return");
        super.onTitleBack();
    }

    /**
     * Reports the page view counted from startTime, then resets startTime. Each report therefore
     * covers only the time since the previous one.
     */
    private void trackEvent(String eventName) {
        StatisticsReporter.reportPageView(this,eventName, startTime, true);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // The root view is made visible only when it is bound; the loading view is dismissed
        // either way.
        if (null != mRootView) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHttpException(String exception) {
        ToastUtil2.getInstance(this).show(exception);
    }

    @Override
    public void refreshUI(LiabItemList liabItemList) {
        // A null result leaves the list and note as they were. Otherwise the adapter takes a copy
        // of the item list and the note text is shown.
        if (liabItemList == null) {
            LogUtil.d(tag, "liabItemList is null.");
            return;
        }

        adapter.setLiabItems(liabItemList.getLiabItemList());
        tvLiabItemDoc.setText(liabItemList.getLiabItemDoc());
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onCardItemClick(String subsidyDailyLimit) {
        // The message puts the daily limit into a string resource. The dialog gets a confirm
        // label, no cancel label and no cancel listener; its confirm listener only reports the
        // click to CrashTrail. The returned dialog is shown at once.
        DialogFactory.getInstance().showConfirmDialog(mContext, getString(R.string.insurance_tv_liab_item_list_hint_day, subsidyDailyLimit),
                getString(R.string.insurance_dialog_sure), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //访问代码 插桩方法
                        CrashTrail.getInstance().onClickEventEnter(v, LiabItemListActivity.class);
                    }
                },
                null
        ).show();
    }
}
