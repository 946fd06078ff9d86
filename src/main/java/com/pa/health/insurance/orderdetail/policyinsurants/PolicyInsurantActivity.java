/*
 * Screen that shows the insured persons of one policy: the main insured person in fixed views at
 * the top and, for family policies, the other insured persons in a RecyclerView list. onCreate
 * lays out the screen and, when a policyId is present, hides the content and asks
 * PolicyInsurantPresenterImpl to load the list. The presenter calls back showProgress, then
 * hideProgress together with either refreshUI or setHttpException. refreshUI splits the response
 * into the main person and the rest, fills the top views and hands the rest to InsurantAdapter.
 * Back presses from the system and from the title bar both send the same click statistic before
 * leaving.
 */
package com.pa.health.insurance.orderdetail.policyinsurants;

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
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.InsurantList;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.DateUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保单详情被保人界面
 */
@Route(path = "/insur/policyInsurant", name = "被保人信息")
public class PolicyInsurantActivity extends BaseActivity implements PolicyInsurantContract.PolicyInsurantView {

    @BindView(R.layout.tengxun_video_call)
    View mRootView;
    @BindView(R.id.tv_holder_title)
    TextView mHolderTitleTV;
    @BindView(R.id.tv_name)
    TextView mNameTV;
    @BindView(R.id.tv_id_name)
    TextView mIDNameTV;
    @BindView(R.id.tv_id_no)
    TextView mIDTV;
    @BindView(R.id.tv_birthday)
    TextView mBirthdayTV;
    @BindView(R.id.tv_sex)
    TextView mSexTV;
    @BindView(R.id.tv_social_security)
    TextView mSocialSecurityTV;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_email)
    TextView mTvEmail;

    /**
     * Section holding the list of the other insured persons; it is shown only when isFamily is 1.
     */
    @BindView(com.pa.health.R.layout.template_module_item_type_home_quick_enterence_item)
    View mJointPersonLayout;

    /**
     * Social security section, hidden when the main person's code is 3.
     */
    @BindView(R.layout.test_toolbar_custom_background)
    View llSocialSecurity;

    /** 共保人列表 */
    @BindView(R.id.pull_to_refresh_material_list_view)
    RecyclerView mPullToRefreshMaterialListView;

    private final String logTag = this.getClass().getSimpleName();

    @Autowired(name = "policyId", desc = "服务产品Id")
    protected String policyId;
    @Autowired(name = "policyNo", desc = "服务产品Id")
    protected String policyNo;

    /**
     * A value of 1 marks a family policy with several insured persons. Any other value shows only
     * the main person, and the list is never built.
     */
    @Autowired(name = "isFamily", desc = "服务产品Id")
    protected int isFamily;
    @Autowired(name = "insurance_name_new", desc = "保险名称，暂时用于埋点")
    protected String insuranceName;

    private PolicyInsurantContract.PolicyInsurantPresenter presenter;
    /**
     * Same RecyclerView as mPullToRefreshMaterialListView; it is set only by initInsurantList.
     */
    private RecyclerView insurantListView;
    /**
     * Created only when isFamily is 1, and refreshUI touches it only under that same check.
     */
    private InsurantAdapter adapter;
    private long startTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_policy_insurant);
        initTitleBar();
        initData();
    }

    private void initTitleBar(){
        setTitleBar(R.string.insurance_title_policy_insurant, mBackListener);
    }


    /**
     * 初始化共保人列表
     */
    private void initInsurantList(){
        insurantListView = mPullToRefreshMaterialListView;
        // Adapter updates don't change the list's own size. Focus and nested scrolling are turned
        // off so the list embedded in the page neither takes focus nor scrolls by itself.
        insurantListView.setHasFixedSize(true);
        insurantListView.setFocusable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        insurantListView.setLayoutManager(layoutManager);

        //禁止嵌套滑动
        insurantListView.setNestedScrollingEnabled(false);

        adapter = new InsurantAdapter(this);
        insurantListView.setAdapter(adapter);
    }

    /**
     * 界面初始化，加载数据
     */
    private void initData(){
        // Without a policyId there is nothing to request, so the screen closes at once. policyNo
        // may still be null and is passed on as it is.
        if (TextUtils.isEmpty(policyId)) {
            finish();
            return;
        }

        // 网络请求完成之前隐藏界面
        mRootView.setVisibility(View.GONE);

        // 联合被保人布局
        initJointPersonLayout();

        // 加载共保人
        presenter = new PolicyInsurantPresenterImpl(this);
        // The presenter answers through this activity's PolicyInsurantView methods, and
        // hideProgress shows mRootView again on both success and error.
        presenter.loadInsurants(policyId, policyNo);
    }

    /**
     * 判断主被保人的标题、联合被保人布局的显示与隐藏
     */
    private void initJointPersonLayout(){
        //判断是否是多数被保人(联合被保人)
        if (1 == isFamily) {//是多数被保人(联合被保人)
            //初始化共任人列表
            initInsurantList();

            mHolderTitleTV.setText(R.string.insurance_tv_policy_insurant_major_person);
            mJointPersonLayout.setVisibility(View.VISIBLE);
        } else {//不是多数被保人(联合被保人)
            mHolderTitleTV.setText(R.string.insurance_tv_policy_insurant_personal_info);
            mJointPersonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        sendStatistics("Ins_OldInsPolicy_back");
        super.onBackPressed();
    }

    @Override
    protected void onTitleBack() {
        sendStatistics("Ins_OldInsPolicy_back");
        super.onTitleBack();
    }

    /**
     * The insurance name is sent as "content" only when it is non-empty; otherwise the event goes
     * out with an empty map. The event id serves as both id and label.
     */
    private void sendStatistics(String eventId) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(insuranceName)) {
            map.put("content", insuranceName);
        }
        StatisticsInitializer.trackClickWithParams(eventId, eventId, map);
    }


    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();

        // mRootView becomes null once unbind clears the bindings, so it is checked before use.
        if (mRootView != null) {
            // 网络请求完成后显示界面
            mRootView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setHttpException(String mesage) {
        ToastUtil2.getInstance(this).show(mesage);
    }

    /**
     * 刷新共任人信息
     */
    @Override
    public void refreshUI(InsurantList response) {
        // A null response, a null list or an empty list leaves the screen as it is, with only a
        // debug log.
        if (response == null || response.getInsurants() == null || response.getInsurants().size() < 1) {
            LogUtil.d(logTag, "liabItemList is null.");
            return;
        }

        List<Insurant> insurants = response.getInsurants();
        // Picks the main person and removes them from the response's list in place, so what
        // remains is exactly the others. The first entry with relation 1 wins; if no entry has
        // relation 1, entry 0 is used. Example: relations [2, 1, 3] give main = index 1 and rest
        // [2, 3]. Relations [2, 3] reach i == 1 == size - 1, so main = index 0 and rest [3]. A
        // one-entry list always ends up empty.
        Insurant insurant = insurants.get(0);
        for (int i=0; i<insurants.size(); i++) {
            if (insurants.get(i).getRelation().intValue() == 1) {
                insurant = insurants.get(i);
                // Removing right before break keeps the loop from reading shifted indexes.
                insurants.remove(i);
                break;
            } else {
                if (i == insurants.size() - 1) {
                    insurants.remove(0);
                    break;
                }
            }
        }

        mNameTV.setText(insurant.getInsurantName());
        if (insurant.getInsurantIdType() != null) {
            mIDNameTV.setText(User.MAP_TYPES.get(insurant.getInsurantIdType()));
            mIDNameTV.setTag(insurant.getInsurantIdType());
        } else {
            mIDNameTV.setText("");
            mIDNameTV.setTag(-1);
        }
        mIDTV.setText(insurant.getInsurantNo());
        mBirthdayTV.setText(
                DateUtil.formatTime(insurant.getInsurantBirthday(), "yyyy-MM-dd"));
        mBirthdayTV.setTag(insurant.getInsurantBirthday());
        if (insurant.getInsurantSex() != null) {
            mSexTV.setText(User.MAP_SEX.get(insurant.getInsurantSex()));
            mSexTV.setTag(insurant.getInsurantSex());
        } else {
            mSexTV.setText("");
            mSexTV.setTag(-1);
        }
        // Code 3 hides the social security section. Other codes show the mapped label and keep the
        // code as tag.
        if (insurant.getHasSocialSecurity() == 3) {
            llSocialSecurity.setVisibility(View.GONE);
        } else {
            llSocialSecurity.setVisibility(View.VISIBLE);
            mSocialSecurityTV.setText(User.MAP_SHEBAO.get(insurant.getHasSocialSecurity()));
            mSocialSecurityTV.setTag(insurant.getHasSocialSecurity());
        }

        // An empty phone or email leaves whatever text the view already had.
        if (!TextUtils.isEmpty(insurant.getInsurantPhone())) {
            mTvTel.setText(insurant.getInsurantPhone());
        }

        if (!TextUtils.isEmpty(insurant.getInsurantEmail())) {
            mTvEmail.setText(insurant.getInsurantEmail());
        }

        //判断是否是多数被保人(联合被保人)
        if (1 == isFamily) {//是多数被保人(联合被保人)
            // The remaining persons, without the main one, fill the list; an empty remainder gives
            // an empty list.
            adapter.setInsurants(insurants);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

}
