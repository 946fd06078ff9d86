/*
 * A screen for choosing the insured persons for a policy: the logged-in user (the "self" row) plus
 * a saved list of other persons. initView gets the header rules from one of three sources, and
 * getVerifyRule stores them and loads the list. Each tap rebuilds the selection in
 * updateSelectedLists and sends it as JSON to the presenter. verifySuccess or verifyFail then
 * keeps or reverses the change. The renewalSelecting flag marks a pending check started from the
 * self row. Confirm checks the rules, posts the selected Insurant list in a DataEvent and closes
 * the screen. Events from edit and identity pages reload data and repost the default selection.
 */
package com.pa.health.insurance.recognizee.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.ValidateRenewalInsurantBean;
import com.pa.health.insurance.recognizee.adapter.RecognizeeListAdapter;
import com.pa.health.insurance.recognizee.contract.InsurantOperationContract;
import com.pa.health.insurance.recognizee.contract.RecognizeeVerifyContract;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.insurance.recognizee.bean.RecognizeeVerifyInfoResp;
import com.pa.health.insurance.recognizee.bean.SelectedrecognizeeInfo;
import com.pa.health.insurance.recognizee.presenter.InsurantListPresenter;
import com.pa.health.insurance.recognizee.presenter.SelectRecognizeePresenter;
import com.pa.health.insurance.renewal.newrenewal.confirom.ValidateRenewalInsurantContract;
import com.pa.health.insurance.renewal.newrenewal.confirom.ValidateRenewalInsurantPresentImpl;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.dialog.InsuranceDialogs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.DataEvent;
import com.cylevo.event.MessageEvent;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.OffsetEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.DividerItemDecoration;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/insur/selectRecognizee")
public class SelectRecognizeeActivity extends BaseTracebackSensorActivity<RecognizeeVerifyContract.RecognizeeVerifyPresenter> implements InsurantOperationContract.InsurantOperationView, RecognizeeVerifyContract.RecognizeeVerifyView, ValidateRenewalInsurantContract.ValidateRenewalInsurantView {

    /**
     * Selects the renewal path throughout: how the header is loaded, which submit call is used,
     * and whether rows are marked as original insureds.
     */
    @Autowired(name = "from_renew", desc = "跳转来源是否是续保 true:来自续保")
    protected boolean fromRenew;
    @Autowired(name = "insurant_list_head_msg", desc = "被保人列表页头部信息，非必传，只有续保会传")
    protected RecognizeeVerifyInfoResp insurantListHeadMsg;
    @Autowired(name = "policyNo", desc = "保单号，非必传，只有续保会传")
    protected String policyNo;
    @Autowired(name = "renew_produce_code", desc = "续保P码-续保的产品")
    protected String renewProduceCode = "";
    @Autowired(name = "need_identify", desc = "是否实名认证标识 1 是 2 否 ，默认2-否")
    protected String needIdentify;
    /**
     * The code branches only on the value "4", which switches to the long identity route, the
     * lack-info checks and a different list endpoint.
     */
    @Autowired(name = "applicantPageType", desc = "1 家庭单页面 2或空为默认 3 实名校验页面")
    protected String applicantPageType;
    @Autowired(name = "applicantIsAuth", desc = "投保人是否实名认证 1-认证 2-不需要 3-认证但不阻断")
    protected String applicantIsAuth;
    @Autowired(name = "newInsurantIsAuth", desc = "新增被保人是否实名认证 1-认证 2-不需要 3-认证但不阻断")
    protected String newInsurantIsAuth;
    @Autowired(name = "insurance_id", desc = "保险唯一标识")
    protected String insuranceId;
    @Autowired(name = "insurance_name_new", desc = "保险名称")
    protected String insuranceNameNew;
    @Autowired(name = "plan_id", desc = "计划id")
    protected String planId;
    @Autowired(name = "order_type", desc = "保单类型 1个单 2团单")
    protected String orderType;
    /**
     * Read with contains() in the renewal paths to mark self and list rows as original insureds.
     */
    @Autowired(name = "original_insurant_ids", desc = "原被保险人的id列表,非必传，只有续保会传")
    protected ArrayList<String> originalInsurantIds;
    /**
     * Seeds the initial check marks and carries renewal and underwriting fields into selected
     * rows. It is also edited and reposted in a DataEvent after edits and removals.
     */
    @Autowired(name = "default_selected_recognizee", desc = "默认选中被保人")
    protected ArrayList<Insurant> defaultSelectedRecognizee;
    /**
     * mIvSelect's selected state is the self row's check mark; selfSelected holds the logical
     * state and is updated separately.
     */
    @BindView(R2.id.cl_recognizee_info)
    RelativeLayout mClRecognizeeInfo;
    @BindView(R2.id.iv_select)
    ImageView mIvSelect;
    @BindView(R2.id.tv_add_person_info)
    TextView mTvAddPersonInfo;
    @BindView(R2.id.rv_other_recognizee)
    RecyclerView mRvOtherRecognizee;
    @BindView(R2.id.tv_recognizee_name)
    TextView mTvRecognizeeName;
    @BindView(R2.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R2.id.tv_social_security)
    TextView mTvSocialSecurity;
    @BindView(R2.id.tv_discount_explain)
    TextView mTvDiscountExplain;
    @BindView(R2.id.nested_scrollview)
    NestedScrollView mScrollView;
    @BindView(R2.id.null_error)
    NewPageNullOrErrorView mNewPageNullOrErrorView;
    @BindView(R2.id.tv_info)
    TextView mTvInfo;
    private User user;
    private Login login;
    /**
     * Decides whether updateSelectedLists puts the user first in both selection lists.
     */
    private boolean selfSelected;
    private RecognizeeListAdapter adapter;
    private List<Insurant> insurantList;
    /**
     * The last tapped list row and its index, kept so revertSelectState can undo that row's toggle
     * when the server check fails.
     */
    private Insurant selectedInsurant;
    private int selectedPosition;
    private InsurantOperationContract.InsurantOperationPresenter insurantPresenter;
    /**
     * True while the pending server check was started from the self row. verifySuccess then flips
     * mIvSelect instead of refreshing the adapter, and both verify callbacks reset it.
     */
    private boolean renewalSelecting = false;
    /**
     * One Insurant object is reused for the user. Renewal fields come from the defaults, and
     * identity fields are refilled from user and login on every rebuild.
     */
    private Insurant selfInsurant = new Insurant();
    /**
     * Starts empty and is replaced in getVerifyRule; confirm reads its minimum size and message,
     * and the type "4" paths read its lack-info flag.
     */
    private RecognizeeVerifyInfoResp verifyInfo = new RecognizeeVerifyInfoResp();
    /**
     * Rebuilt together by updateSelectedLists: this list is serialized to JSON for the server,
     * while selectedInsurantList holds the Insurant objects posted on confirm.
     */
    private List<SelectedrecognizeeInfo> selectedInfoList = new ArrayList<>();
    private List<Insurant> selectedInsurantList = new ArrayList<>();
    private ValidateRenewalInsurantContract.ValidateRenewalInsurantPresenter renewalPresenter;
    /**
     * Lets refreshRecognizeeInfo apply the default selection to the self row only once, so later
     * refreshes do not re-check it.
     */
    private boolean firstLoad = true;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_select_recognizee;
    }

    @Override
    protected Presenter createPresenter() {
        return new SelectRecognizeePresenter(this);
    }

    @Override
    public void initView() {
        decodeSystemTitle(R.string.insurance_select_recognizee, backClickListener);

        // Runs first so user and login are set before any click handler or callback reads them.
        refreshRecognizeeInfo();

        insurantPresenter = new InsurantListPresenter(this);

        if (fromRenew) {
            // A header passed in by the caller skips the renewal request.
            // validateRenewalInsurantSuccess also stores its result here, so a reload goes down
            // this branch.
            if (insurantListHeadMsg != null) {
                mPresenter.onVerifyInfoLoaded(insurantListHeadMsg);
            } else {
                if (renewalPresenter == null) {
                    renewalPresenter = new ValidateRenewalInsurantPresentImpl(this);
                }
                //续保调用
                renewalPresenter.validateInsurant("", renewProduceCode, policyNo);
            }
        } else {
            //普通跳转
            //加载列表页头部信息
            mPresenter.verifyInsurantInfo(insuranceId, planId, orderType);
        }

        TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.insurance_select_recognizee), "选择被保险人");
    }

    @OnClick({R2.id.tv_add_person_info, R2.id.fl_edit, R2.id.tv_add_recognizee, R2.id.cl_recognizee_info, R2.id.tv_confirm, R2.id.tv_info, R2.id.tv_social_security})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_person_info) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Type "4" opens the long identity page with need_identify and an optional isAuth;
            // other types open the standard identity page. The start type is 1601 outside renewal
            // and 1100 in renewal.
            if (!TextUtils.isEmpty(applicantPageType) && TextUtils.equals(applicantPageType, "4")) {
                Postcard postcard = ARouter.getInstance().build("/insur/longIdentity")
                        .withInt("intent_key_start_type", !fromRenew ? 1601 : 1100)
                        .withBoolean("has_insure", true)
                        .withString("need_identify", needIdentify)
                        .withString("insurance_id", insuranceId);
                if (!TextUtils.isEmpty(applicantIsAuth)) {
                    postcard.withString("isAuth", applicantIsAuth);
                }
                postcard.navigation();
            } else {
                ARouter.getInstance().build("/insur/identity")
                        .withInt("intent_key_start_type", !fromRenew ? 1601 : 1100)
                        .withBoolean("has_insure", true)
                        .withString("insurance_id", insuranceId)
                        .navigation();
            }

            trackPageEvent("Ins_InsPolicy_information");
        } else if (v.getId() == R.id.fl_edit || v.getId() == R.id.tv_info || v.getId() == R.id.tv_social_security) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (!TextUtils.isEmpty(applicantPageType) && TextUtils.equals(applicantPageType, "4")) {
                Postcard postcard = ARouter.getInstance().build("/insur/longIdentity")
                        .withInt("intent_key_start_type", !fromRenew ? 1601 : 1100)
                        .withBoolean("has_insure", true)
                        .withString("need_identify", needIdentify)
                        .withString("insurance_id", insuranceId);
                if (!TextUtils.isEmpty(applicantIsAuth)) {
                    postcard.withString("isAuth", applicantIsAuth);
                }
                postcard.navigation();
            } else {
                ARouter.getInstance().build("/insur/identity")
                        .withInt("intent_key_start_type", !fromRenew ? 1601 : 1100)
                        .withBoolean("has_insure", true)
                        .withString("insurance_id", insuranceId)
                        .navigation();
            }

            TraceBackSensorUtil.trackRecallClick(this, getResources().getString(R.string.insurance_title_selected_liandai_insurant), "编辑");
        } else if (v.getId() == R.id.tv_add_recognizee) {
            if (ClickGuard.isFastClick()) {
                return;
            }

            // True exactly when applicantPageType is "4"; it is sent as is_long_insurance, along
            // with flag 0 for the new-insurant editor.
            boolean isIndentifyNotSpecified = !TextUtils.isEmpty(applicantPageType) && TextUtils.equals(applicantPageType, "4");
            Postcard postcard = ARouter.getInstance().build("/insur/editInsurantNew")
                    .withInt("flag", 0)
                    .withString("need_identify", needIdentify)
                    .withBoolean("has_insure", true)
                    .withBoolean("is_long_insurance", isIndentifyNotSpecified);
            if (!TextUtils.isEmpty(newInsurantIsAuth)) {
                postcard.withString("isAuth", newInsurantIsAuth);
            }
            postcard.navigation();
            trackPageEvent("Ins_InsPolicy_commonInsured");
        } else if (v.getId() == R.id.cl_recognizee_info) {
            if (ClickGuard.isFastClick()) {
                return;
            }

            // A checked self row is being unchecked.
            if (mIvSelect.isSelected()) {
                //取消选中态
                selfSelected = false;

                //重新填充已选中列表
                if (fromRenew) {
                    renewalSelecting = true;
                    updateSelectedLists();
                    //更新用户选中态
                    submitSelectedInsurants();
                } else {
                    updateSelectedLists();
                    mIvSelect.setSelected(false);
                }
                trackSelectedInsurantInfo();
            } else {
                // Under type "4", the user cannot be selected while the header reports isLackInfo
                // "1".
                if (!TextUtils.isEmpty(applicantPageType) && TextUtils.equals(applicantPageType, "4")) {
                    if (!TextUtils.isEmpty(verifyInfo.getIsLackInfo()) && TextUtils.equals("1", verifyInfo.getIsLackInfo())) {
                        ToastUtil2.getInstance().show(R.string.insurance_please_info_incomplete);
                        return;
                    }
                }
                // Without user data the self entry cannot be built, so the tap is ignored.
                if (user == null) {
                    return;
                }
                // selfSelected is set before the lists are rebuilt so the user is in the submitted
                // JSON. The check mark is flipped only when verifySuccess arrives.
                selfSelected = true;
                renewalSelecting = true;

                //塞入本人
                updateSelectedLists();
                //添加本人
                submitSelectedInsurants();
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Rebuilds the selection from the current state so the size and completeness checks
            // see the latest taps.
            updateSelectedLists();
            //检查被保人人数是否满足最低要求
            if (selectedInfoList.size() < verifyInfo.getMinSize()) {
                ToastUtil2.getInstance().show(verifyInfo.getMinMessage());
                return;
            }

            // Any selected person whose isLackInfo is "1" blocks confirmation.
            for (Insurant insurant : selectedInsurantList) {
                if (!TextUtils.isEmpty(insurant.getIsLackInfo()) && TextUtils.equals("1", insurant.getIsLackInfo())) {
                    ToastUtil2.getInstance().show(R.string.insurance_please_info_incomplete);
                    return;
                }
            }

            trackSelectedInsurants("choose_insured", selectedInsurantList);
            // Posts the Insurant objects, the user first if selected, for the listening page, then
            // closes this screen.
            EventBusUtil.post(new DataEvent(selectedInsurantList));
            finish();
        }
    }

    /**
     * @description 根据applicantPageType加载被保人列表
     */
    private void loadInsurantList() {
        // Three list sources: type "4" in renewal uses the policy number and product code; type
        // "4" otherwise uses the user-base path; every other type uses "insurantInfoList".
        if (!TextUtils.isEmpty(applicantPageType) && TextUtils.equals(applicantPageType, "4")) {
            if (fromRenew) {
                insurantPresenter.onSuccessWithMessage(policyNo, renewProduceCode);
            } else {
                insurantPresenter.onSuccess("user/userBase/baseAPI/insurantInfoList");
            }
        } else {
            insurantPresenter.onSuccess("insurantInfoList");
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // After the identity page returns, user data and the header are reloaded. If self is among
        // the defaults, the refreshed self entry replaces that entry and is posted; the method
        // returns at the first match.
        if (object instanceof ResultEvent) {
            // Reloads user data and the header in the same way as initView.
            refreshRecognizeeInfo();
            if (fromRenew) {
                if (renewalPresenter == null) {
                    renewalPresenter = new ValidateRenewalInsurantPresentImpl(this);
                }
                //续保调用
                renewalPresenter.validateInsurant("", renewProduceCode, policyNo);
            } else {
                //普通跳转
                //加载列表页头部信息
                mPresenter.verifyInsurantInfo(insuranceId, planId, orderType);
            }

            if (defaultSelectedRecognizee != null && defaultSelectedRecognizee.size() > 0) {
                for (int i = 0; i < defaultSelectedRecognizee.size(); i++) {
                    Insurant insurant = defaultSelectedRecognizee.get(i);
                    // Compares each default's id with the logged-in user id to find the user's own
                    // entry.
                    if (TextUtils.equals(insurant.getInsurantId(), login.getUserId())) {
                        //如果是自己
                        selfInsurant.setInsurantId(login.getUserId());
                        selfInsurant.setInsurantName(user.getRealName());
                        selfInsurant.setInsurantNo(user.getIdCardNo());
                        selfInsurant.setHasSocialSecurity(user.getHasSocialSecurity());
                        selfInsurant.setRelation(1);

                        // The default entry is replaced by the shared selfInsurant, so later
                        // changes to selfInsurant also show in the posted list.
                        defaultSelectedRecognizee.set(i, selfInsurant);

                        trackSelectedInsurants("choose_insured", selectedInsurantList);
                        EventBusUtil.post(new DataEvent(defaultSelectedRecognizee));
                        return;
                    }
                }
            }
        } else if (object instanceof CodeDataEvent) {
            CodeDataEvent codeDataEvent = (CodeDataEvent) object;
            // The event's data is cast to Insurant before the code is checked, so both handled
            // codes expect an Insurant payload.
            Insurant insurant = (Insurant) codeDataEvent.data;
            switch (codeDataEvent.code) {
                // Code 1 reloads the list and merges the returned Insurant into the defaults.
                case 1:
                    loadInsurantList();
                    if (defaultSelectedRecognizee != null && defaultSelectedRecognizee.size() > 0) {
                        for (int i = 0; i < defaultSelectedRecognizee.size(); i++) {
                            // Each default with the same id is replaced by the incoming object.
                            // That object first takes the default's original-insurant, renewal,
                            // underwriting and health-notice fields.
                            if (defaultSelectedRecognizee.get(i).getInsurantId().equals(insurant.getInsurantId())) {
                                //如果id相同
                                insurant.setOriginalInsurant(defaultSelectedRecognizee.get(i).isOriginalInsurant());
                                insurant.setIsRenewal(defaultSelectedRecognizee.get(i).getIsRenewal());
                                insurant.setInsurantUndwrtDecideType(defaultSelectedRecognizee.get(i).getInsurantUndwrtDecideType());
                                insurant.setInsurantUwMedicalId(defaultSelectedRecognizee.get(i).getInsurantUwMedicalId());
                                insurant.setInsurantOutChannelOrderId(defaultSelectedRecognizee.get(i).getInsurantOutChannelOrderId());
                                insurant.setUnderWriteResult(defaultSelectedRecognizee.get(i).getUnderWriteResult());
                                insurant.isHealthNotice = defaultSelectedRecognizee.get(i).isHealthNotice;
                                defaultSelectedRecognizee.set(i, insurant);
                            }
                        }
                        // The defaults are reposted whenever the list is non-empty, even if no id
                        // matched.
                        trackSelectedInsurants("choose_insured", selectedInsurantList);
                        EventBusUtil.post(new DataEvent(defaultSelectedRecognizee));
                    }
                    break;
                // Code 2 tracks the single added person as add_insured and reloads the list.
                case 2:
                    List<Insurant> insurantInfos = new ArrayList<>();
                    insurantInfos.add(insurant);
                    trackSelectedInsurants("add_insured", insurantInfos);
                    loadInsurantList();
                    break;
                default:
                    break;
            }
        } else if (object instanceof OffsetEvent) {
            // The event's offset is used as a position in insurantList.
            OffsetEvent offsetEvent = (OffsetEvent) object;
            removeInsurant(offsetEvent.offset);
        }
    }

    //刷新被保人信息，显示
    private void refreshRecognizeeInfo() {
        // Both values come from the insurance callback facade on every call, so returning from the
        // identity page picks up edited data.
        user = InsuranceCallbackFacade.getUser();
        login = InsuranceCallbackFacade.getLogin();
        // When the user info check fails, the self row is hidden and the add-person prompt is
        // shown instead.
        if (!User.isCheckUserInfo(user)) {
            mClRecognizeeInfo.setVisibility(View.GONE);
            mTvAddPersonInfo.setVisibility(View.VISIBLE);
        } else {
            mClRecognizeeInfo.setVisibility(View.VISIBLE);
            mTvAddPersonInfo.setVisibility(View.GONE);
            mTvRecognizeeName.setText(user.getRealName());
            mTvIdCard.setText(user.getIdCardNo());

            // Only 1 selects the has-social-security text; any other value shows the other text.
            if (user.getHasSocialSecurity() == 1) {
                mTvSocialSecurity.setText(R.string.insurance_conf_order_has_social_security);
            } else {
                mTvSocialSecurity.setText(R.string.insurance_conf_order_un_has_social_security);
            }


            // On every call after the first, only the displayed text is refreshed.
            if (!firstLoad) {
                return;
            }
            firstLoad = false;
            //自己
            if (defaultSelectedRecognizee != null && defaultSelectedRecognizee.size() > 0) {
                // Handles only the first default whose id is the user's id; null entries are
                // skipped. Its renewal, underwriting, relation and health-notice fields are copied
                // onto selfInsurant, and the self row is checked.
                for (Insurant insurant : defaultSelectedRecognizee) {
                    if (insurant != null) {
                        if (TextUtils.equals(insurant.getInsurantId(), login.getUserId())) {
                            selfInsurant.setIsRenewal(insurant.getIsRenewal());
                            selfInsurant.setInsurantUndwrtDecideType(insurant.getInsurantUndwrtDecideType());
                            selfInsurant.setInsurantUwMedicalId(insurant.getInsurantUwMedicalId());
                            selfInsurant.setInsurantOutChannelOrderId(insurant.getInsurantOutChannelOrderId());
                            selfInsurant.setUnderWriteResult(insurant.getUnderWriteResult());
                            selfInsurant.setRelation(insurant.getRelation());
                            selfInsurant.isHealthNotice = insurant.isHealthNotice;
                            // Only renewal copies isLackInfo onto selfInsurant; both branches
                            // check the self row.
                            if (fromRenew) {
                                mIvSelect.setSelected(true);
                                selfSelected = true;
                                selfInsurant.setIsLackInfo(insurant.getIsLackInfo());
                            } else {
                                mIvSelect.setSelected(true);
                                selfSelected = true;
                            }
                            break;
                        }
                    }
                }
            }
            //如果是原被保人，修改姓名标题
            if (fromRenew && originalInsurantIds.contains(login.getUserId())) {
                selfInsurant.setOriginalInsurant(true);
                mTvRecognizeeName.setText(getResources().getString(R.string.insurance_original_insurant, user.getRealName()));
            }
        }
    }

    @Override
    public void getVerifyRule(RecognizeeVerifyInfoResp bean) {
        //加载列表
        loadInsurantList();
        NewPageNullOrErrorView.switchToView(mNewPageNullOrErrorView, mScrollView);
        this.verifyInfo = bean;
        if (!TextUtils.isEmpty(applicantPageType) && TextUtils.equals(applicantPageType, "4")) {
            if (!TextUtils.isEmpty(verifyInfo.getIsLackInfo()) && TextUtils.equals("1", verifyInfo.getIsLackInfo())) {
                mTvInfo.setText(getResources().getText(R.string.insurance_info_incomplete));
            } else {
                mTvInfo.setText("");
            }
        }
    }

    @Override
    public void verifySuccess(InsurantInfoCheckBean bean) {
        // A null result returns early, before renewalSelecting is reset.
        if (bean == null) {
            return;
        }
        // Status "1" undoes the optimistic toggle and shows the server's prompt in a dialog.
        if (TextUtils.equals(bean.getStatus(), "1")) {
            //审核失败，取消选中态
            revertSelectState();
            //提示弹窗信息
            InsuranceDialogs.showCommonDialog(this, bean.getPromot(), null);
        } else {
            //刷新上面的个人信息和下面的被保人列表
            if (fromRenew) {
                //更新列表
                if (bean.getInsurantList() != null && bean.getInsurantList().size() > 0) {
                    // For each returned status, rows and the user are matched by id, and their
                    // isRenewal and isHealthNotice values are updated.
                    for (InsurantInfoCheckBean.RenewalStatus renewalStatus : bean.getInsurantList()) {
                        if (insurantList != null) {
                            for (Insurant insurant : insurantList) {
                                if (renewalStatus != null && TextUtils.equals(renewalStatus.getInsurantId(), insurant.getInsurantId())) {
                                    insurant.setIsRenewal(renewalStatus.getIsRenewal());
                                    insurant.isHealthNotice = renewalStatus.isHealthNotice;
                                }
                            }
                        }
                        //更新自己
                        if (renewalStatus != null && TextUtils.equals(renewalStatus.getInsurantId(), login.getUserId())) {
                            selfInsurant.setIsRenewal(renewalStatus.getIsRenewal());
                            selfInsurant.isHealthNotice = renewalStatus.isHealthNotice;
                        }
                    }
                }
            }
            // A self-row check commits by flipping the mark. For example, with the mark off, a tap
            // sets selfSelected, and success turns the mark on. A list-row check commits by
            // redrawing the adapter.
            if (renewalSelecting) {
                mIvSelect.setSelected(!mIvSelect.isSelected());
            } else {
                adapter.notifyDataSetChanged();
            }
            //埋点
            trackSelectedInsurantInfo();
        }

        // Cleared for both outcomes so the next list-row check is not treated as a self-row check.
        if (renewalSelecting) {
            renewalSelecting = false;
        }
    }

    @Override
    public void verifyFail(String errorMsg) {
        //取消选中态
        revertSelectState();

        //提示失败信息
        ToastUtil2.getInstance().show(errorMsg);
        if (renewalSelecting) {
            renewalSelecting = false;
        }
    }

    /**
     * @description 更新选中态列表
     */
    private void revertSelectState() {
        // For a self-row check, only selfSelected is flipped back, because the mark was never
        // changed. Otherwise the last tapped row's selected flag is flipped back in place.
        if (renewalSelecting) {
            selfSelected = !selfSelected;
        } else {
            //取消被保人选中态
            if (selectedInsurant != null) {
                selectedInsurant.setSelected(!selectedInsurant.isSelected());
                insurantList.set(selectedPosition, selectedInsurant);
            }
        }
    }

    @Override
    public void showPriceExplain(CharSequence explain, View.OnClickListener listener) {
        // The link movement method makes clickable spans in the text respond, and the transparent
        // highlight hides the tap highlight. A null listener leaves the view's click listener
        // unchanged.
        if (!TextUtils.isEmpty(explain)) {
            mTvDiscountExplain.setVisibility(View.VISIBLE);
            mTvDiscountExplain.setText(explain);
            mTvDiscountExplain.setMovementMethod(LinkMovementMethod.getInstance());
            mTvDiscountExplain.setHighlightColor(Color.TRANSPARENT);
            if (listener != null) {
                // Wraps the given listener so each click is also recorded and tracked.
                mTvDiscountExplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SelectRecognizeeActivity.class);
                        listener.onClick(mTvDiscountExplain);
                        trackPageEvent("Ins_InsPolicy_top");
                    }
                });
            }
        } else {
            mTvDiscountExplain.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshListView(List<Insurant> list) {
        if (insurantList == null) {
            insurantList = list;
            mRvOtherRecognizee.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.insurance_rv_item_divider, getResources().getDimensionPixelOffset(R.dimen.dimen_15));
            // The divider is not drawn after the last row.
            divider.setLastItemSkipped(true);
            mRvOtherRecognizee.addItemDecoration(divider);

            // Every default is compared with every row. Original-insurant marking sits inside this
            // loop, so it runs only when defaults exist.
            if (defaultSelectedRecognizee != null && defaultSelectedRecognizee.size() > 0) {
                for (Insurant selectInsurant : defaultSelectedRecognizee) {
                    for (Insurant insurant : insurantList) {
                        if (!TextUtils.equals(applicantPageType, "4")) {
                            if (fromRenew && originalInsurantIds.contains(insurant.getInsurantId())) {
                                insurant.setOriginalInsurant(true);
                            }
                        }
                        if (selectInsurant != null) {
                            if (TextUtils.equals(selectInsurant.getInsurantId(), insurant.getInsurantId())) {
                                insurant.setSelected(true);
                            }
                        }
                    }
                }
            }

            adapter = new RecognizeeListAdapter(insurantList);
            mRvOtherRecognizee.setAdapter(adapter);
            adapter.setListener(new RecognizeeListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Taps that arrive too fast, or while the row has no adapter position, are
                    // ignored.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = position;
                    selectedInsurant = insurantList.get(selectedPosition);
                    // Unchecking is applied locally. Outside renewal the list is redrawn at once
                    // and nothing is sent. In renewal the new selection is submitted, and the list
                    // is redrawn in verifySuccess.
                    if (selectedInsurant.isSelected()) {
                        //如果原为选中态，直接取消选中态
                        selectedInsurant.setSelected(!selectedInsurant.isSelected());
                        insurantList.set(selectedPosition, selectedInsurant);

                        if (!fromRenew) {
                            adapter.notifyDataSetChanged();
                        }
                        updateSelectedLists();
                        trackSelectedInsurantInfo();
                        if (fromRenew) {
                            submitSelectedInsurants();
                        }
                    } else {
                        //信息不完整时提示，不允许选中
                        if (!TextUtils.isEmpty(insurantList.get(position).getIsLackInfo()) && TextUtils.equals("1", insurantList.get(position).getIsLackInfo())) {
                            ToastUtil2.getInstance().show(R.string.insurance_please_info_incomplete);
                            return;
                        }
                        // Checking is applied at once and then submitted; revertSelectState undoes
                        // it if the check fails or returns status "1".
                        selectedInsurant.setSelected(!selectedInsurant.isSelected());
                        insurantList.set(selectedPosition, selectedInsurant);

                        updateSelectedLists();
                        submitSelectedInsurants();
                    }
                }

                @Override
                public void onEditClick(int position) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Edit goes through the presenter's verifyInsurant with code 1, the row, its
                    // position, the page type and needIdentify.
                    mPresenter.verifyInsurant(1, insurantList.get(position), position, applicantPageType, needIdentify);
                    TraceBackSensorUtil.trackRecallClick(SelectRecognizeeActivity.this, getResources().getString(R.string.insurance_title_selected_liandai_insurant), "编辑");
                }
            });
        } else {
            //保留原有的选中态
            for (Insurant currentInsurant : list) {
                if (!TextUtils.equals(applicantPageType, "4")) {
                    if (fromRenew && originalInsurantIds.contains(currentInsurant.getInsurantId())) {
                        currentInsurant.setOriginalInsurant(true);
                    }
                }

                for (Insurant selectedInsurant : insurantList) {
                    if (currentInsurant.getInsurantId().equals(selectedInsurant.getInsurantId())) {
                        if (selectedInsurant.isSelected()) {
                            currentInsurant.setSelected(true);
                            break;
                        }
                    }
                }
            }
            // Refilling the existing list keeps the object the adapter was built with, so
            // notifyDataSetChanged shows the new rows.
            insurantList.clear();
            insurantList.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @description 更新本人选中状态和列表
     */
    private void updateSelectedLists() {
        // Both lists are rebuilt from scratch: the user first if selfSelected, then each checked
        // row in list order. For example, the user plus two checked rows gives two lists of size
        // 3, with the user at index 0.
        if (selectedInfoList.size() > 0) {
            selectedInfoList.clear();
        }
        if (selectedInsurantList.size() > 0) {
            selectedInsurantList.clear();
        }
        //塞入自己
        if (selfSelected) {
            selectedInfoList.add(buildSelfInfo());

            // The user's identity fields are refreshed from user and login on each rebuild, with
            // relation set to 1.
            selfInsurant.setInsurantId(login.getUserId());
            selfInsurant.setInsurantName(user.getRealName());
            selfInsurant.setInsurantNo(user.getIdCardNo());
            selfInsurant.setRelation(1);
            selfInsurant.setHasSocialSecurity(user.getHasSocialSecurity());

            selectedInsurantList.add(selfInsurant);
        }
        //塞入被保人
        if (insurantList != null && insurantList.size() > 0) {
            for (Insurant insurant : insurantList) {
                if (insurant.isSelected()) {
                    SelectedrecognizeeInfo selectedrecognizeeInfo = new SelectedrecognizeeInfo();
                    selectedrecognizeeInfo.setInsurantId(insurant.getInsurantId());
                    // Non-self entries are flagged 2; buildSelfInfo flags the user with 1.
                    selectedrecognizeeInfo.setInsurantIsSelf(2);
                    selectedrecognizeeInfo.setInsuranceName(insurant.getInsurantName());
                    selectedrecognizeeInfo.setInsuranceNo(insurant.getInsurantNo());
                    selectedInfoList.add(selectedrecognizeeInfo);


                    // Before a checked row is added, it takes the original-insurant, renewal,
                    // underwriting and health-notice fields of any default with the same id.
                    if (defaultSelectedRecognizee != null) {
                        for (Insurant item : defaultSelectedRecognizee) {
                            if (TextUtils.equals(insurant.getInsurantId(), item.getInsurantId())) {
                                insurant.setOriginalInsurant(item.isOriginalInsurant());
                                insurant.setIsRenewal(item.getIsRenewal());
                                insurant.setInsurantUndwrtDecideType(item.getInsurantUndwrtDecideType());
                                insurant.setInsurantUwMedicalId(item.getInsurantUwMedicalId());
                                insurant.setInsurantOutChannelOrderId(item.getInsurantOutChannelOrderId());
                                insurant.setUnderWriteResult(item.getUnderWriteResult());
                                insurant.isHealthNotice = item.isHealthNotice;
                            }
                        }
                    }

                    selectedInsurantList.add(insurant);
                }
            }
        }
    }

    /**
     * @return 返回本人信息
     * @description 构建返回参数
     */
    private SelectedrecognizeeInfo buildSelfInfo() {
        // Needs login and user to be non-null; the self-row tap returns early when user is null.
        SelectedrecognizeeInfo selectedrecognizeeInfo = new SelectedrecognizeeInfo();
        //选中login的userid
        selectedrecognizeeInfo.setInsurantId(login.getUserId());
        //是本人
        selectedrecognizeeInfo.setInsurantIsSelf(1);
        //真实姓名
        selectedrecognizeeInfo.setInsuranceName(user.getRealName());
        //证件号码
        selectedrecognizeeInfo.setInsuranceNo(user.getIdCardNo());
        return selectedrecognizeeInfo;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void showEmptyLayout() {
        // On the first load an empty list becomes insurantList and the adapter is built with no
        // rows; on later loads the list is emptied.
        refreshListView(new ArrayList<>());
    }

    @Override
    public void hideEmptyLayout() {

    }

    @Override
    public void removeInsurant(int position) {
        // The removed row is read through insurantList.get(position) here, so these reads must
        // come before the row is removed below.
        if (defaultSelectedRecognizee != null && defaultSelectedRecognizee.size() > 0) {
            for (int i = 0; i < defaultSelectedRecognizee.size(); i++) {
                if (defaultSelectedRecognizee.get(i).getInsurantId().equals(insurantList.get(position).getInsurantId())) {
                    //如果id相同
                    defaultSelectedRecognizee.remove(i);
                }
            }

            //发送通知
            if (fromRenew && insurantList.get(position).isOriginalInsurant()) {
                EventBusUtil.post(new MessageEvent(insurantList.get(position).getInsurantId()));
            }
            trackSelectedInsurants("choose_insured", selectedInsurantList);
            EventBusUtil.post(new DataEvent(defaultSelectedRecognizee));
        }
        // The row is removed and redrawn whether or not any defaults exist.
        insurantList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void insurantInfoCheck(InsurantInfoCheckBean bean) {
    }

    @Override
    public void onFailure(int httpCode, String errorMsg) {
        ToastUtil2.getInstance().show(errorMsg);
    }

    @Override
    public void onFail(String msg) {
        // Shows the given error when a network is connected and the no-network message otherwise.
        // Reload runs initView again and hides the error view.
        if (DensityUtil2.isNetworkConnected(this)) {
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, msg);
        } else {
            NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView, getResources().getString(R.string.tip_no_network));
        }
        mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectRecognizeeActivity.class);
                initView();
                NewPageNullOrErrorView.hideAll(mNewPageNullOrErrorView, mScrollView);
            }
        });
    }

    private void trackPageEvent(String eventName) {
        // The product name is added as content only when it is non-empty.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(insuranceNameNew)) {
            map.put("content", insuranceNameNew);
        }
        StatisticsInitializer.trackClickWithParams(eventName, eventName, map);
    }

    private void trackSelectedInsurantInfo() {
        // Builds "name,number" pairs joined by ";". For example, two people give "A,1;B,2", with
        // no trailing separator.
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < selectedInfoList.size(); i++) {
            value.append(selectedInfoList.get(i).getInsuranceName());
            value.append(",");
            value.append(selectedInfoList.get(i).getInsuranceNo());
            if (selectedInfoList.size() - 1 != i) {
                value.append(";");
            }
        }

        TraceBackSensorUtil.trackRecallInput(this, getResources().getString(R.string.insurance_title_selected_liandai_insurant), "被保人列表", value.toString());
    }

    /**
     * @description 拼接参数，发起提交请求
     */
    private void submitSelectedInsurants() {
        // Renewal checks the selection against the policy number and product code. Every other
        // case submits it with the insurance, plan and order type ids.
        if (fromRenew) {
            mPresenter.checkInsurantInfo(policyNo, JSON.toJSONString(selectedInfoList), renewProduceCode);
        } else {
            mPresenter.submitVerify(insuranceId, planId, orderType, JSON.toJSONString(selectedInfoList));
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back press and the title back action record the same return event.
        super.onBackPressed();
        TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.insurance_title_selected_liandai_insurant), "返回");
    }

    @Override
    protected void backEvent() {
        super.backEvent();
        TraceBackSensorUtil.trackRecallPageView(this, getResources().getString(R.string.insurance_title_selected_liandai_insurant), "返回");
    }

    @Override
    public void validateRenewalInsurantSuccess(ValidateRenewalInsurantBean bean) {
        // Storing the header lets a reload from initView reuse it instead of validating again.
        insurantListHeadMsg = bean.getHeadMsg();
        mPresenter.onVerifyInfoLoaded(insurantListHeadMsg);
        trackSelectedInsurants("choose_insured", selectedInsurantList);
    }

    @Override
    public void validateRenewalInsurantFailed(String msg) {
        if (DensityUtil2.isNetworkConnected(this)) {
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, msg);
        } else {
            NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView, getResources().getString(R.string.tip_no_network));
        }
        mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectRecognizeeActivity.class);
                initView();
                NewPageNullOrErrorView.hideAll(mNewPageNullOrErrorView, mScrollView);
            }
        });
    }

    private void trackSelectedInsurants(String eventName, List<Insurant> insurantInfoList) {
        // Entries with a null relation are skipped, so this list can be shorter than
        // insHealthCare.
        List<String> relationOfInsurance = new ArrayList<>();//与投保人关系
        List<String> insHealthCare = new ArrayList<>();//是否有医保

        if (insurantInfoList != null) {
            for (int i = 0; i < insurantInfoList.size(); i++) {
                Insurant insurantInfo = insurantInfoList.get(i);
                if (insurantInfo != null) {
                    if (insurantInfo.getRelation() != null) {
                        relationOfInsurance.add(Insurant.MAP_RELATION.get(insurantInfo.getRelation()));
                    }
                    // Only a value of 1 counts as having health insurance; null and any other
                    // value record "无". Null entries are skipped in both lists.
                    if (insurantInfo.getHasSocialSecurity() != null && insurantInfo.getHasSocialSecurity() == 1) {
                        insHealthCare.add("有");
                    } else {
                        insHealthCare.add("无");
                    }
                }
            }
        }

        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        sensorsPropertiesBuilder.putBoolean("is_xubao", fromRenew);
        sensorsPropertiesBuilder.putString("ins_id", insuranceId);
        sensorsPropertiesBuilder.putList("relationship_of_insurance", relationOfInsurance);
        sensorsPropertiesBuilder.putList("ins_is_health_care", insHealthCare);

        InsuranceTrackUtil.trackEvent(eventName, sensorsPropertiesBuilder);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
