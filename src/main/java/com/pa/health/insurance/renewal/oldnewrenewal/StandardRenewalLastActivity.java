/*
 * Shows the renewal plan-choice screen for one policy: it loads the renewal info, lets the user
 * pick a product, a plan, a sum insured and a social-security answer, and then sends the filled-in
 * info to a health-notice page or an order-confirm page. initData reads the intent extras that
 * initView later passes to the presenter. The presenter answers through setRenewalInfo or
 * setHttpException. Every click handler then changes the one shared StandardNewRenewalInfo object
 * in place, keeping selectIndex, benLevel and sumInsured in step with what the RenewalScalingView
 * sections show. A permission type of 8 adds a server check of insurant data before moving on.
 * Pressing back can first show a retention dialog that is loaded ahead of time.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.commonrequest.CommonRequestController;
import com.base.commonrequest.staydialog.StayDialogBean;
import com.base.commonrequest.staydialog.StayDialogCloseListener;
import com.base.commonrequest.staydialog.StayDialogExtra;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.commonrequest.staydialog.StayDialogShowListener;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.base.widget.StayDialogHelper;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Coverages;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.RenewalStayRemindResp;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.bean.ValidateRenewalInsurantBean;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.renewal.newrenewal.confirom.ValidateRenewalInsurantContract;
import com.pa.health.insurance.renewal.newrenewal.confirom.ValidateRenewalInsurantPresentImpl;
import com.pa.health.insurance.renewal.oldnewrenewal.StandardNewConfirm.StandardNewConfirmActivity;
import com.pa.health.insurance.renewal.stay.RenewalStayRemindContract;
import com.pa.health.insurance.renewal.stay.RenewalStayRemindPresenterImpl;
import com.pa.health.insurance.traceback.TraceBackDialog;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.insurance.util.RenewalEventTracker;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.lib.common.url.UrlParams;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.CountLabelEvent;
import com.cylevo.event.ItemInfo;
import com.cylevo.event.MessageEvent;
import com.cylevo.event.PositionEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed under "/insur/standardRenewalLast". The class is the view for three presenters: the
 * renewal-info presenter made in createPresenter, the insurant-validation presenter and the
 * stay-remind presenter.
 */
@Route(name = "个单续保选择计划通用页面", path = "/insur/standardRenewalLast")
@Instrumented
public class StandardRenewalLastActivity extends BaseTracebackSensorActivity<RenewalContract.RenewalPresenter>
    implements RenewalContract.RenewalView,
        ValidateRenewalInsurantContract.ValidateRenewalInsurantView,
        RenewalStayRemindContract.View2 {

  /**
   * Outer scroll container. It stays invisible from initView until setRenewalInfo has data to
   * show.
   */
  @BindView(R.id.nestedScrollView)
  View nestedScrollView;

  @BindView(R.id.ll_content)
  ViewGroup mContentLayout;

  /**
   * Status view that replaces mContentLayout when loading fails and offers a reload.
   */
  @BindView(R.id.page_status_view)
  NewPageNullOrErrorView nullOrErrorView;

  /**
   * "Compare products" entry. setRenewalInfo shows it only when both the compare text and the
   * compare URL are present.
   */
  @BindView(2131495113)
  TextView tvCompareProduct;

  /**
   * Plan (coverage level) section. When it is visible, validateSelection requires benLevel to be
   * set.
   */
  @BindView(R.id.RenewalScalingViewPlan)
  RenewalScalingView RenewalScalingViewPlan;

  /**
   * Sum-insured section. refreshMoneyView shows it only when the chosen coverage has limits and
   * its isSumIns flag is 1.
   */
  @BindView(R.id.RenewalScalingViewMoney)
  RenewalScalingView RenewalScalingViewMoney;

  /**
   * Social-security section. It is visible only when the current product's isSocialSecurity flag
   * is 1, and only then does validateSelection demand an answer.
   */
  @BindView(R.id.RenewalScalingViewSb)
  RenewalScalingView RenewalScalingViewSb;

  /**
   * Intent extra key for the policy number that is sent to both the renewal-info request and the
   * stay-remind request.
   */
  public static final String INTENT_NAME_POLICY_NO = "intent_name_policy_no";
  private String policyNo;

  /**
   * Intent extra key for the policy id that goes to the renewal-info request.
   */
  public static final String INTENT_NAME_POLICY_ID = "intent_name_policy_id";
  private String policyId;

  /**
   * Read from the intent with 5 as the default. The value 8 turns on insurant validation, the
   * clearing of extra underwriting fields, different event handling and InsuranceNavigator's
   * confirm page.
   */
  private int renewalPermissionType;
  /**
   * Optional extra. When it is non-empty it is copied onto the renewal info just before the app
   * leaves for either next page.
   */
  private String awakeInfo;


  @BindView(2131494433)
  TextView renewalLastPlaName;
  @BindView(2131494434)
  TextView renewalLastPro;
  @BindView(2131494435)
  TextView renewalLastProName;
  @BindView(2131494436)
  RecyclerView renewalLastSelectPlan;
  @BindView(2131494438)
  TextView renewalLastSelectpro;

  /**
   * The single model for the page. It is replaced by each setRenewalInfo call and then changed in
   * place by every selection handler. All navigation reads from it, so it is null until the first
   * successful load.
   */
  private StandardNewRenewalInfo standardRenewalInfo;

  /**
   * Two-column product grid adapter. It is created with no data and filled in setRenewalInfo and
   * selectProduct.
   */
  private RenewalLastSelectAdapter selectAdapter;

  /**
   * The two social-security options ("have" and "have not"). setRenewalInfo appends to this list
   * and RenewalScalingViewSb displays it.
   */
  private List<StandardNewRenewalInfo.Security> securityList = new ArrayList<>();
  /**
   * Shared speech dialog. It is built by the first showMessageDialog call that has a non-empty
   * message, and reused after that with new text.
   */
  private Dialog dialog;
  /**
   * Message text view inside the shared dialog. It is kept so later messages can replace the text
   * without inflating the layout again.
   */
  private TextView messageView;
  private RenewalStayRemindContract.Presenter stayRemindPresenter;
  private ValidateRenewalInsurantContract.ValidateRenewalInsurantPresenter validatePresenter;
  /**
   * Extra "is_from_remind_renewal". When true, the page skips the stay-remind request, the
   * traceback setup, and the traceback alert and middle-page dialogs, and back finishes through
   * the normal back handling.
   */
  private boolean fromRemindRenewal;

  private RenewalStayRemindResp stayRemindResp;
  private CommonRequestController stayDialogManager;

  /**
   * Retention-dialog content handed over by onShowWithBean. It is passed on to StayDialogHelper
   * when the user presses back.
   */
  StayDialogResBean stayDialogRes;
  /**
   * Set to true only when the retention dialog arrived with content. It is reset before the dialog
   * is shown, so the dialog appears at most once per load.
   */
  private boolean stayDialogShown = false;

  @Override
  protected int getlayoutId() {
    return R.layout.insurance_activity_standard_renewal_last;
  }

  @Override
  protected Presenter createPresenter() {
    // The presenter is given a fresh model and this activity as its view. Its fetch result comes
    // back through setRenewalInfo or setHttpException.
    return new RenewalLastPresenterImpl(new RenewalModelImpl(), this);
  }

  @Override
  public void initView() {
    // Hidden, not gone, so the layout keeps its size while the first request runs.
    nestedScrollView.setVisibility(View.INVISIBLE);

    renewalLastSelectPlan.setLayoutManager(new GridLayoutManager(this, 2));
    selectAdapter = new RenewalLastSelectAdapter(null);
    // Nested scrolling is turned off and focus is refused so the grid scrolls with the outer
    // scroll view, and does not take focus and jump the page when it is filled.
    renewalLastSelectPlan.setNestedScrollingEnabled(false);
    renewalLastSelectPlan.setFocusable(false);
    renewalLastSelectPlan.setAdapter(selectAdapter);

    // Asynchronous load. The third argument is true only for permission type 8. policyNo and
    // policyId must already be set from the intent.
    mPresenter.fetchRenewalInfo(policyNo, policyId, renewalPermissionType == 8);

    // The stay-remind request runs only when the page was not opened from a renewal reminder. Its
    // answer is stored by getStayRemindInfo.
    if(!fromRemindRenewal) {
      stayRemindPresenter = new RenewalStayRemindPresenterImpl(this);
      stayRemindPresenter.requestStayRemind(policyNo, "",1);
    }

    validatePresenter = new ValidateRenewalInsurantPresentImpl(this);

    // The retention dialog is requested up front so that showStayDialogOrFinish can decide right
    // away when back is pressed.
    stayDialogManager = new CommonRequestController(StandardRenewalLastActivity.this);
    requestStayDialog();
  }


  @Override
  public void initTitle() {
    decodeSystemTitle(R.string.insurance_renew_last_title, backClickListener);
    // The online-service button sends the selected product's name as the entry label. It does
    // nothing until data has loaded and a product is selected (selectIndex is not -1).
    overrideRightActionImageBtn(R.mipmap.icon_new_online_service, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, StandardRenewalLastActivity.class);
        if (standardRenewalInfo == null || standardRenewalInfo.getSelectIndex() == -1) {
          return;
        }
        String productName = standardRenewalInfo.getProductList()
            .get(standardRenewalInfo.getSelectIndex()).getProductName();
        Bundle bundle = new Bundle();
        bundle.putString(
            "intent_key_online_service_entrance",
            getString(R.string.insurance_online_service_entrance_renewal_plan, productName)
        );
        ARouter.getInstance()
            .build("/insurance/online")
            .with(bundle)
            .navigation();

      }
    });
  }

  @Override
  public void initData() {
    policyNo = getIntent().getStringExtra(INTENT_NAME_POLICY_NO);
    policyId = getIntent().getStringExtra(INTENT_NAME_POLICY_ID);
    // When the extra is missing the type defaults to 5, which takes the path without validation.
    renewalPermissionType = getIntent().getIntExtra("intent_name_renewalPermissionType", 5);
    awakeInfo = getIntent().getStringExtra("intent_name_awake_info");
    fromRemindRenewal = getIntent().getBooleanExtra("is_from_remind_renewal", false);
  }

  @OnClick(2131495113)
  public void onCompareViewClicked() {
    // The click is counted before the null check, so it is recorded even when no data has loaded.
    StatisticsInitializer.trackClick("Ins_renewal_contrast","Ins_renewal_contrast");
    if (standardRenewalInfo == null) {
      return;
    }

    TraceBackSensorUtil.trackClick(StandardRenewalLastActivity.this,
                           getString(R.string.insurance_renew_last_title), "");

    // Opens the compare page with the loaded compare URL and a bottom slide-in transition. The URL
    // may be empty when tvCompareProduct was hidden.
    ARouter.getInstance()
      .build("/insur/productCompare")
      .withString("urlString", standardRenewalInfo.getProductCompareUrl())
      .withTransition(R.anim.insurance_slide_in_bottom, 0)
      .navigation(this );
  }

  @OnClick(2131493076)
  public void onViewClicked() {
    if (standardRenewalInfo == null) {
      return;
    }
    // When a valid product is selected and it has original auto-renew settings, its auto-renewal
    // flag, pay channel and bank card fields are copied onto the top-level info so the next page
    // gets them. The size check keeps selectIndex inside the list.
    if (standardRenewalInfo.getProductList() != null && standardRenewalInfo.getSelectIndex() != -1 && standardRenewalInfo.getProductList().size() > standardRenewalInfo.getSelectIndex() && standardRenewalInfo
      .getProductList().get(standardRenewalInfo.getSelectIndex()).getOrignAutoRenew() != null) {
      standardRenewalInfo.setAutoRenewal(standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getOrignAutoRenew().getAutoRenewal());
      standardRenewalInfo.setPayChannel(standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getOrignAutoRenew().getPayChannel());
      standardRenewalInfo.setPayChannelId(standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getOrignAutoRenew().getPayChannelId());
      standardRenewalInfo.setBankCardTailNo(standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getOrignAutoRenew().getBankCardTailNo());
      standardRenewalInfo.setBankCardNo(standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getOrignAutoRenew().getBankCardNo());
    }

    // With type 8, the choices are checked first. The server check of insurants runs only when the
    // product asks for it, and its success callback, validateRenewalInsurantSuccess, calls
    // goNextStep again. Other types go straight to goNextStep, which does its own checks.
    if(renewalPermissionType == 8){

      if(validateSelection()){
        if(needsVerifyLackInfo()){
          if(validatePresenter != null){
            List<Insurant> insurantList = standardRenewalInfo.getInsurants();
            // Insurants are sent as fastjson JSON together with the selected product code and the
            // policy number.
            validatePresenter.validateInsurant(com.alibaba.fastjson.JSON.toJSONString(insurantList), standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getProductCode(), standardRenewalInfo.getPolicyNo());
          }
        }else{
          // When no server check is needed, any headMsg left on the applicant by an earlier
          // validateRenewalInsurantSuccess is dropped so it is not carried forward.
          if(standardRenewalInfo != null && standardRenewalInfo.getApplicantInfo() != null){
            standardRenewalInfo.getApplicantInfo().setHeadMsg(null);
          }
          goNextStep();
        }
      }

    }else{
      goNextStep();
    }


  }

  /**
   * Tracks the click and records analytics, then checks the choices again. On success it attaches
   * the chosen coverage to the first insurant and chooses the next page. If no health notice is
   * needed, or the type is 8, it clears the underwriting fields and goes to the confirm page.
   * Otherwise it opens the health-notice flow.
   */
  private void goNextStep(){
    if (standardRenewalInfo == null) {
      return;
    }

    TraceBackSensorUtil.trackClick(StandardRenewalLastActivity.this,
        getString(R.string.insurance_renew_last_title), "");
    recordSensorsData();
    if (validateSelection()) {
      List<Insurant> listData = standardRenewalInfo.getInsurants();
      // Only the first insurant receives the Coverages object built from benLevel and sumInsured.
      // The other insurants are left as they are.
      if(listData != null && listData.size() > 0){
        Coverages coverages = new Coverages();
        coverages.setBenLevel(standardRenewalInfo.getBenLevel());
        coverages.setSumInsured(standardRenewalInfo.getSumInsured());
        listData.get(0).setCoverages(coverages);
      }

      // This call also sets healthNoticeUrl as a side effect, which gotoHealthNoticeActivity
      // needs. It must therefore run before that method.
      boolean skipHealth = isHealthNoticeSkipped();
      if(skipHealth){
        if(standardRenewalInfo != null){
          if(standardRenewalInfo.getInsurants() != null && standardRenewalInfo.getInsurants().size() > 0){
            // Underwriting ids and the order id are blanked so that values written by an earlier
            // health-notice result (the ItemInfo event) are not sent with a plan that needs no
            // notice. Type 8 also resets the insurant-level underwriting fields and marks each
            // insurant as original.
            for(int i=0; i<standardRenewalInfo.getInsurants().size(); i++){
              standardRenewalInfo.getInsurants().get(i).setUwMedicalId("");
              standardRenewalInfo.getInsurants().get(i).setUndwrtDecideType("");

              if(renewalPermissionType == 8){
                standardRenewalInfo.getInsurants().get(i).setInsurantUwMedicalId("");
                standardRenewalInfo.getInsurants().get(i).setInsurantUndwrtDecideType("");
                standardRenewalInfo.getInsurants().get(i).setInsurantOutChannelOrderId("");
                standardRenewalInfo.getInsurants().get(i).setUnderWriteResult("");
                standardRenewalInfo.getInsurants().get(i).setOriginalInsurant(true);
              }

            }
          }
          standardRenewalInfo.setOutChannelOrderId("");
        }
        // false means the confirm page is opened without the "continue" flag. For type 8 it is
        // passed on to InsuranceNavigator, and other types ignore it.
        gotoGenerateOrderActivity(false);
      }else{
        // Type 8 never opens the health-notice page here. It clears the same fields and goes to
        // the confirm page with hasContinue set to true.
        if(renewalPermissionType == 8){
          if(standardRenewalInfo != null){
            if(standardRenewalInfo.getInsurants() != null && standardRenewalInfo.getInsurants().size() > 0){
              for(int i=0; i<standardRenewalInfo.getInsurants().size(); i++){
                standardRenewalInfo.getInsurants().get(i).setUwMedicalId("");
                standardRenewalInfo.getInsurants().get(i).setUndwrtDecideType("");

                standardRenewalInfo.getInsurants().get(i).setInsurantUwMedicalId("");
                standardRenewalInfo.getInsurants().get(i).setInsurantUndwrtDecideType("");
                standardRenewalInfo.getInsurants().get(i).setInsurantOutChannelOrderId("");
                standardRenewalInfo.getInsurants().get(i).setUnderWriteResult("");
                standardRenewalInfo.getInsurants().get(i).setOriginalInsurant(true);

              }
            }
            standardRenewalInfo.setOutChannelOrderId("");
          }
          gotoGenerateOrderActivity(true);
        }else {
          gotoHealthNoticeActivity();
        }
      }

    }
  }


  /**
   * Health-notice URL of the coverage whose level matches benLevel. isHealthNoticeNotRequired
   * writes it, and gotoHealthNoticeActivity reads it.
   */
  String healthNoticeUrl;
  /**
   * 判断是否需要跳过健康告知核保
   */
  private boolean isHealthNoticeSkipped(){
    boolean skipHealth = isHealthNoticeNotRequired();
    return skipHealth;
  }

  /**
   * Finds the coverage of the selected product whose level equals benLevel. If no sum insured is
   * chosen, that coverage's isHealthNotice flag decides. Otherwise the data limit whose item
   * value, as text, equals sumInsured decides. A flag of 1 means a notice is needed and returns
   * false. For example, with benLevel "A", sumInsured "200000" and a limit with item value 200000
   * and flag "1", the result is false. With no match the result is true. Non-empty flags must be
   * numeric text for parseInt.
   */
  private boolean isHealthNoticeNotRequired(){
    List<StandardNewRenewalInfo.Coverage> coverages = standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getCoverages();
    for(int i=0; i<coverages.size(); i++){
      if(TextUtils.equals(coverages.get(i).getCoverageLevel(), standardRenewalInfo.getBenLevel())){
        healthNoticeUrl = coverages.get(i).getHealthNoticeUrl();
        if(TextUtils.isEmpty(standardRenewalInfo.getSumInsured())){
          if(!TextUtils.isEmpty(coverages.get(i).getIsHealthNotice()) && Integer.parseInt(coverages.get(i).getIsHealthNotice()) == 1){
            return false;
          }
        }else{
          for(int j=0; j<coverages.get(i).getDataLimit().size(); j++){
            if(TextUtils.equals(String.valueOf(coverages.get(i).getDataLimit().get(j).getItemValue()), standardRenewalInfo.getSumInsured())){
              if(!TextUtils.isEmpty(coverages.get(i).getDataLimit().get(j).getIsHealthNotice()) && Integer.parseInt(coverages.get(i).getDataLimit().get(j).getIsHealthNotice()) == 1){
                return false;
              }
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * 进行健康告知核保接口
   */
  public void gotoHealthNoticeActivity(){

    // The awake info is attached before the info object is handed to the health-notice flow.
    if(!TextUtils.isEmpty(awakeInfo)){
      standardRenewalInfo.setAwakeInfo(awakeInfo);
    }

    // The product-level URL is the fallback when the matching coverage had no URL of its own.
    StringBuilder healthNoticeUrlBuilder = new StringBuilder(TextUtils.isEmpty(healthNoticeUrl) ? standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getHealthNoticeUrl() : healthNoticeUrl);

    // The query joiner depends on the base URL. For example, "page" becomes
    // "page?insuranceName=..." and "page?a=1" becomes "page?a=1&insuranceName=...".
    if(healthNoticeUrlBuilder.toString().contains("?")){
      healthNoticeUrlBuilder.append("&");
    }else{
      healthNoticeUrlBuilder.append("?");
    }

    if(!TextUtils.isEmpty(standardRenewalInfo.getProductName())) {
      healthNoticeUrlBuilder.append("insuranceName=");
      healthNoticeUrlBuilder.append(standardRenewalInfo.getProductName());
    }

    if(!TextUtils.isEmpty(standardRenewalInfo.getBenLevelName())) {
      healthNoticeUrlBuilder.append("&insPlanName=");
      healthNoticeUrlBuilder.append(standardRenewalInfo.getBenLevelName());
    }

    // Hands the built URL, the renewal info and the selected product's name and insurance id to
    // the health-notice submission. The third argument is UrlParams.randomInsuranceSuffix joined
    // to that same insurance id. The 2 matches the value sent as "intent_name_product_renewal" for
    // the other confirm page.
    InsuranceCallbackFacade.submitRenewal(this, "", healthNoticeUrlBuilder.toString(), UrlParams.randomInsuranceSuffix+standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getInsuranceId(), null,
      null, null, null, standardRenewalInfo, standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getProductName(),
      2, standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getInsuranceId());
  }


  /**
   * 前往生成订单界面
   */
  public void gotoGenerateOrderActivity(boolean hasContinue){

    if(!TextUtils.isEmpty(awakeInfo)){
      standardRenewalInfo.setAwakeInfo(awakeInfo);
    }

    // Type 8 goes through InsuranceNavigator and passes hasContinue on. Other types start
    // StandardNewConfirmActivity directly, and hasContinue has no effect for them.
    if(renewalPermissionType == 8){


      InsuranceNavigator.openRenewalNewConfirm(this, standardRenewalInfo, standardRenewalInfo.getProductName(), hasContinue,2);

    }else{
      Intent i = new Intent(StandardRenewalLastActivity.this, StandardNewConfirmActivity.class);
      // CLEAR_TOP means that if the confirm page is already in the task, the activities above it
      // are removed instead of a second copy being stacked.
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      i.putExtra("intent_content", standardRenewalInfo);
      i.putExtra("intent_name_product_name", standardRenewalInfo.getProductName());
      i.putExtra("intent_name_product_renewal", 2);
      startActivity(i);
    }

  }

  /**
   * Sends one analytics event with the original policy, order, product, plan and code and the
   * chosen plan name. It returns early when no data has loaded.
   */
  private void  recordSensorsData() {
    if (standardRenewalInfo == null) {
      return;
    }
    SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
    //原保单号
    builder.putString("original_policy_no", standardRenewalInfo.getPolicyNo());
    //原订单号
    builder.putString("original_order_no", standardRenewalInfo.getOrderNo());
    //原险种名称
    builder.putString("original_insurance_name", standardRenewalInfo.getProductName());
    //原保障计划名称
    builder.putString("original_ins_plan_name", standardRenewalInfo.getProductCoverageName());
    //原险种代码
    builder.putString("original_insurance_code", standardRenewalInfo.getProductCode());
    //续保保障计划
    builder.putString("choose_insurance_name", standardRenewalInfo.getBenLevelName());
    //是否有社保
    if (standardRenewalInfo.getInsurants() != null
        && standardRenewalInfo.getInsurants().size() > 0) {
      List<Insurant> listData = standardRenewalInfo.getInsurants();
      // "is_health_care" is a single-item list holding "true" when the first insurant's flag is 1
      // and "false" for any other non-null value. The property is left out when the flag is null.
      if(listData.get(0) != null){
        if(listData.get(0).getHasSocialSecurity() != null){
          List<String> hasSocialList = new ArrayList<>();
          hasSocialList.add((standardRenewalInfo.getInsurants().get(0).getHasSocialSecurity() == 1) + "");
          builder.putList("is_health_care", hasSocialList);
        }
      }
    }
    //是否续保成功
    builder.putBoolean("is_success", true);
    RenewalEventTracker.trackChooseGuaranteeProduct(builder);
  }

  /**
   * 校验产品、保障计划、保额及社保的选择信息
   */
  private boolean validateSelection(){
    if (standardRenewalInfo.getSelectIndex() == -1) {
      ToastUtil2.getInstance().show(getString(R.string.insurance_renew_last_title_warn));
      return false;
    }

    if(RenewalScalingViewPlan.getVisibility() == View.VISIBLE){
      if(TextUtils.isEmpty(standardRenewalInfo.getBenLevel())){
        ToastUtil2.getInstance().show(getString(R.string.insurance_renew_last_plan_warn));
        return false;
      }
    }

    if(RenewalScalingViewMoney.getVisibility() == View.VISIBLE){
      if(TextUtils.isEmpty(standardRenewalInfo.getSumInsured())){
        ToastUtil2.getInstance().show(getString(R.string.insurance_renew_last_money_warn));
        return false;
      }
    }

    // If reading the first insurant fails, for example because the insurant list is empty, the
    // exception is printed and the social check counts as passed.
    try {
      if(RenewalScalingViewSb.getVisibility() == View.VISIBLE){
        if(standardRenewalInfo.getInsurants().get(0).getHasSocialSecurity() == null){
          ToastUtil2.getInstance().show(getString(R.string.insurance_renew_last_social_warn));
          return false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return true;
  }

  @Override
  public void setRenewalInfo(StandardNewRenewalInfo standardRenewalInfo) {
    // Swaps the status view for the content and shows the scroll view. This happens even when the
    // data is null, in which case the page stays empty.
    NewPageNullOrErrorView.switchToView(nullOrErrorView,mContentLayout);
    nestedScrollView.setVisibility(View.VISIBLE);
    this.standardRenewalInfo = standardRenewalInfo;
    if(standardRenewalInfo != null){

      // Traceback order data and parameters are set only on the normal entry path, not when the
      // page was opened from a reminder.
      if (!fromRemindRenewal) {
        TraceBackSensorUtil.setOrderInfo("", "", standardRenewalInfo.getOrderNo(), standardRenewalInfo.getPolicyNo());
        initTraceBackParam();
      }

      renewalLastProName.setText(standardRenewalInfo.getProductName());
      renewalLastPlaName.setText(standardRenewalInfo.getProductCoverageName());
      selectAdapter.setData(standardRenewalInfo.getProductList());
      selectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StandardNewRenewalInfo.Product>() {
        @Override
        public void onItemClick(View view, StandardNewRenewalInfo.Product product, int position) {
          // selectIndex is updated before selectProduct, because selectProduct's position-based
          // refreshes do not set it themselves.
          StandardRenewalLastActivity.this.standardRenewalInfo.setSelectIndex(position);
          selectProduct(position);
        }
      });
      // -1 tells each refresh to use the product marked defaultChoose 1. refreshProductFirstDialog
      // goes first because it is the one that sets selectIndex from that default.
      refreshProductFirstDialog(-1);
      refreshPlanView(-1);
      RenewalScalingViewPlan.setOnRenewalItemClickListener(
          new RenewalScalingView.RenewalItemClickListener() {
            @Override
            public void onItemClick(Object view, int position, Object data) {
              try {
                // The view hands over its list as an Object. A cast or selection failure is
                // printed and the click is ignored.
                List<StandardNewRenewalInfo.Coverage> coverageList = (List<StandardNewRenewalInfo.Coverage>) data;
                selectPlan(position, coverageList);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
      RenewalScalingViewMoney.setOnRenewalItemClickListener(
          new RenewalScalingView.RenewalItemClickListener() {
            @Override
            public void onItemClick(Object view, int position, Object data) {
              try {
                List<StandardNewRenewalInfo.DataLimit> moneyList = (List<StandardNewRenewalInfo.DataLimit>) data;
                selectMoney(position, moneyList);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
      List<Insurant> insurants = this.standardRenewalInfo.getInsurants();
      // The int given with each option follows the first insurant's current answer. With 1, "have"
      // gets 1 and "have not" gets 2. With 2, those values are swapped. Any other value gives both
      // options 2. If the answer is null, no options are added and the section shows an empty
      // list.
      if (insurants != null && insurants.size()>0 && insurants.get(0).getHasSocialSecurity() != null) {
        if (insurants.get(0).getHasSocialSecurity() == 1) {
          securityList.add(new StandardNewRenewalInfo.Security(getString(R.string.insurance_have), 1));
          securityList.add(new StandardNewRenewalInfo.Security(getString(R.string.insurance_have_not), 2));
        } else if (insurants.get(0).getHasSocialSecurity() == 2) {
          securityList.add(new StandardNewRenewalInfo.Security(getString(R.string.insurance_have), 2));
          securityList.add(new StandardNewRenewalInfo.Security(getString(R.string.insurance_have_not), 1));
        }else{
          securityList.add(new StandardNewRenewalInfo.Security(getString(R.string.insurance_have), 2));
          securityList.add(new StandardNewRenewalInfo.Security(getString(R.string.insurance_have_not), 2));
        }
      }
      refreshSocialView(-1);
      RenewalScalingViewSb.setOnRenewalItemClickListener(
          new RenewalScalingView.RenewalItemClickListener() {
            @Override
            public void onItemClick(Object view, int position, Object data) {
              try {
                List<StandardNewRenewalInfo.Security> securityList = (List<StandardNewRenewalInfo.Security>) data;
                selectSocialSecurity(position, securityList);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });

      // The policy speech lines are joined with line breaks, with no break after the last line. An
      // empty or null list gives an empty string, and then no dialog is shown.
      StringBuilder messageBuilder = new StringBuilder();
      if (this.standardRenewalInfo.getPolSpeechCraft() != null) {
        List<String> data = this.standardRenewalInfo.getPolSpeechCraft();
        if (data.size() > 0) {
          for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
              messageBuilder.append(data.get(i));
            } else {
              messageBuilder.append(data.get(i)).append("\n");
            }
          }
        }
      }

      showMessageDialog(messageBuilder.toString());

      if (!TextUtils.isEmpty(this.standardRenewalInfo.getProductCompareText()) && !TextUtils.isEmpty(this.standardRenewalInfo.getProductCompareUrl())){
        tvCompareProduct.setText(this.standardRenewalInfo.getProductCompareText());
        tvCompareProduct.setVisibility(View.VISIBLE);
      }else{
        tvCompareProduct.setVisibility(View.GONE);
      }

      // Each traceback dialog is shown only when its switch is exactly "1". Both may appear at
      // once, and neither appears for pages opened from a reminder.
      if (!fromRemindRenewal && standardRenewalInfo.getTraceableSwitch() != null) {
        if (TextUtils.equals("1", standardRenewalInfo.getTraceableSwitch().getAlertSwitch())) {

          TraceBackDialog
              .createAlertDialog(StandardRenewalLastActivity.this,
                  standardRenewalInfo.getTraceableSwitch().getAlertMsg(),
                  standardRenewalInfo.getTraceableSwitch().getImgUrl(),2).show();
        }

        if (TextUtils.equals("1", standardRenewalInfo.getTraceableSwitch().getMiddlePageSwitch())) {

          TraceBackDialog.createMiddleDialog(StandardRenewalLastActivity.this,
              standardRenewalInfo.getTraceableSwitch().getMiddlePageMsg(),
              standardRenewalInfo.getTraceableSwitch().getImgUrl(),2).show();
        }
      }

      TraceBackSensorUtil.trackPageShow(StandardRenewalLastActivity.this, getString(R.string.insurance_renew_last_title),"");
    }

  }

  /**
   * With a position, the section follows that product's isSocialSecurity flag (1 shows it). With
   * -1, it follows the first product marked defaultChoose 1. If no product is the default, the
   * visibility stays as it was.
   */
  private void refreshSocialView(int position) {
    if (standardRenewalInfo != null && standardRenewalInfo.getProductList() != null) {
      List<StandardNewRenewalInfo.Product> products = standardRenewalInfo.getProductList();
      if (position != -1) {
        StandardNewRenewalInfo.Product product = products.get(position);
        if (product != null) {
          int isDisplay = product.getIsSocialSecurity();
          if (isDisplay == 1) {
            RenewalScalingViewSb.setVisibility(View.VISIBLE);
            RenewalScalingViewSb.setSocialList(securityList);
          } else {
            RenewalScalingViewSb.setVisibility(View.GONE);
          }
        }
      } else {
        for (int i = 0; i < products.size(); i++) {
          if (products.get(i).getDefaultChoose() == 1) {
            int isDisplay = products.get(i).getIsSocialSecurity();
            if (isDisplay == 1) {
              RenewalScalingViewSb.setVisibility(View.VISIBLE);
              RenewalScalingViewSb.setSocialList(securityList);
            } else {
              RenewalScalingViewSb.setVisibility(View.GONE);
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Marks the tapped option 1 and the others 2. The first insurant's answer is set from the option
   * text: 1 when the text equals the "have" string, and 2 otherwise. The section is then redrawn
   * with the updated list.
   */
  private void selectSocialSecurity(int position, List<StandardNewRenewalInfo.Security> socialList) {
    if (socialList != null) {
      for (int i = 0; i < socialList.size(); i++) {
        if (position == i) {
          socialList.get(i).setDefaultChoose(1);
          if (socialList.get(i).getValue().equals(getString(R.string.insurance_have))) {
            List<Insurant> listData = standardRenewalInfo.getInsurants();
            if(listData != null && listData.size() > 0){
              listData.get(0).setHasSocialSecurity(1);
            }
          }else{
            List<Insurant> listData = standardRenewalInfo.getInsurants();
            if(listData != null && listData.size() > 0){
              listData.get(0).setHasSocialSecurity(2);
            }
          }
          TraceBackSensorUtil
              .trackSelect(StandardRenewalLastActivity.this, getString(R.string.insurance_renew_last_title),
                  "", socialList.get(i).getValue());
        } else {
          socialList.get(i).setDefaultChoose(2);
        }
      }
      RenewalScalingViewSb.setSocialList(socialList);
    }
  }


  /**
   * Marks the tapped product 1 and the others 2, and updates the traceback product id and name. It
   * then redraws the grid and refreshes the dependent sections in order: claim speech, then plan
   * (which also updates sum insured), then social security.
   */
  private void selectProduct(int position) {
    if (standardRenewalInfo == null || standardRenewalInfo.getProductList() == null) {
      return;
    }
    for (int i = 0; i < standardRenewalInfo.getProductList().size(); i++) {
      if (position == i) {
        standardRenewalInfo.getProductList().get(i).setDefaultChoose(1);
        TraceBackSensorParam param = TraceBackSensorUtil.getSensorParam();
        if (param != null) {
          param.productId = standardRenewalInfo.getProductList().get(i).getProductCode();
          param.productName = standardRenewalInfo.getProductList().get(i).getProductName();
          initTraceBackParam();
        }
        TraceBackSensorUtil
            .trackSelect(StandardRenewalLastActivity.this, getString(R.string.insurance_renew_last_title),
                "", standardRenewalInfo.getProductList().get(i).getProductName());

      } else {
        standardRenewalInfo.getProductList().get(i).setDefaultChoose(2);
      }

    }
    selectAdapter.setData(standardRenewalInfo.getProductList());
    refreshProductFirstDialog(position);
    refreshPlanView(position);
    refreshSocialView(position);
  }

  /**
   * With a position, it shows that product's coverages, or hides the section when there are none.
   * With -1, it uses the first product marked defaultChoose 1 and also sets the traceback product
   * for it. refreshCoverage then picks up the default plan and the money section.
   */
  private void refreshPlanView(int position) {
    if (standardRenewalInfo != null && standardRenewalInfo.getProductList() != null) {
      List<StandardNewRenewalInfo.Product> productList = standardRenewalInfo.getProductList();
      if (position != -1) {
        List<StandardNewRenewalInfo.Coverage> coverage = productList.get(position).getCoverages();
        if (coverage != null && coverage.size() != 0) {
          RenewalScalingViewPlan.setVisibility(View.VISIBLE);
          RenewalScalingViewPlan.setPlanList(coverage);
          refreshCoverage(position);
        }else{
          RenewalScalingViewPlan.setVisibility(View.GONE);
        }
      } else {
        for (int i = 0; i < productList.size(); i++) {
          if (productList.get(i).getDefaultChoose() == 1) {
            TraceBackSensorParam param = TraceBackSensorUtil.getSensorParam();
            if (param != null) {
              param.productId = productList.get(i).getProductCode();
              param.productName = productList.get(i).getProductName();
              initTraceBackParam();
            }
            List<StandardNewRenewalInfo.Coverage> coverageList = productList.get(i).getCoverages();
            if (coverageList != null && coverageList.size() != 0) {
              RenewalScalingViewPlan.setVisibility(View.VISIBLE);
              RenewalScalingViewPlan.setPlanList(coverageList);
              refreshCoverage(i);
            } else {
              RenewalScalingViewPlan.setVisibility(View.GONE);
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Marks the tapped plan 1 and the others 2, and stores its level and name as benLevel and
   * benLevelName. It then moves the money section to that plan's limits through selectCoverage.
   * position must be inside planList because it is read after the loop.
   */
  private void selectPlan(int position, List<StandardNewRenewalInfo.Coverage> planList) {
    if (planList != null) {
      for (int i = 0; i < planList.size(); i++) {
        if (position == i) {
          planList.get(i).setDefaultChoose(1);
          standardRenewalInfo.setBenLevel(planList.get(i).getCoverageLevel());
          standardRenewalInfo.setBenLevelName(planList.get(i).getCoverageName());
          TraceBackSensorUtil
              .trackSelect(StandardRenewalLastActivity.this, getString(R.string.insurance_renew_last_title),
                  "",
                  planList.get(i).getCoverageName());

        } else {
          planList.get(i).setDefaultChoose(2);
        }
      }
      RenewalScalingViewPlan.setPlanList(planList);
      selectCoverage(planList.get(position));
    }
  }

  /**
   * Shows the limits and sets sumInsured from the first limit marked defaultChoose 1. Each
   * non-default entry before it clears sumInsured first. For example, with flags [2, 1],
   * sumInsured is "" after the first entry and then the second entry's value. With no default it
   * ends as "". When isSumIns is not 1 the section is hidden again, but the default value stays in
   * sumInsured.
   */
  private void refreshMoneyView(int isSumIns,
      List<StandardNewRenewalInfo.DataLimit> moneyList) {
    if (moneyList != null && moneyList.size() != 0) {
      RenewalScalingViewMoney.setVisibility(View.VISIBLE);
      RenewalScalingViewMoney.setMoneyList(moneyList);
      for (int index = 0; index < moneyList.size(); index++) {
        if (moneyList.get(index).getDefaultChoose() == 1) {
          standardRenewalInfo.setSumInsured(String.valueOf(
              moneyList.get(index).getItemValue()));
          standardRenewalInfo.setSumInsuredValue(moneyList.get(index).getItemValueShow());

          break;
        }else{
          standardRenewalInfo.setSumInsured("");
        }
      }
      if (isSumIns != 1){
        RenewalScalingViewMoney.setVisibility(View.GONE);
      }
    } else {
      RenewalScalingViewMoney.setVisibility(View.GONE);
    }
  }

  /**
   * Marks the tapped limit 1 and the others 2, and stores its value and display text as sumInsured
   * and sumInsuredValue. When no index matches, nothing is stored but all limits are unmarked.
   */
  private void selectMoney(int position, List<StandardNewRenewalInfo.DataLimit> moneyList) {
    if (moneyList != null) {
      for (int i = 0; i < moneyList.size(); i++) {
        if (position == i) {
          moneyList.get(i).setDefaultChoose(1);
          standardRenewalInfo.setSumInsured(
              String.valueOf(moneyList.get(i).getItemValue()));
          standardRenewalInfo.setSumInsuredValue(moneyList.get(i).getItemValueShow());

        } else {
          moneyList.get(i).setDefaultChoose(2);
        }
      }
      RenewalScalingViewMoney.setMoneyList(moneyList);
    }
  }

  /**
   * Shows a product's claim speech only the first time that product is shown, and the firstDialog
   * flag remembers this. With -1 it also sets selectIndex to the default product. If no product is
   * the default, selectIndex is not changed.
   */
  private void refreshProductFirstDialog(int position) {
    if (standardRenewalInfo != null && standardRenewalInfo.getProductList() != null) {
      List<StandardNewRenewalInfo.Product> productList = standardRenewalInfo.getProductList();
      if (position == -1) {
        for (int i = 0; i < productList.size(); i++) {
          if (productList.get(i).getDefaultChoose() == 1) {
            standardRenewalInfo.setSelectIndex(i);
            if (!productList.get(i).isFirstDialog()) {
              showSpeechCraft(productList.get(i).getCaimSpeechCraft());
              productList.get(i).setFirstDialog(true);
            }
            break;
          }
        }
      } else {
        if (!productList.get(position).isFirstDialog()) {
          showSpeechCraft(productList.get(position).getCaimSpeechCraft());
          productList.get(position).setFirstDialog(true);
        }
      }

    }
  }

  /**
   * Applies the first plan marked defaultChoose 1 of the given product: benLevel, its name, the
   * money section and the first-time plan speech. Each non-default plan before it clears benLevel
   * and hides the money section. With no default plan, benLevel ends empty and validateSelection
   * asks the user for one.
   */
  private void refreshCoverage(int position) {
    if (standardRenewalInfo != null && standardRenewalInfo.getProductList() != null) {
      List<StandardNewRenewalInfo.Coverage> coverageList = standardRenewalInfo.getProductList()
          .get(position).getCoverages();
      if (coverageList != null) {
        for (int i = 0; i < coverageList.size(); i++) {
          if (coverageList.get(i).getDefaultChoose() == 1) {
            StandardNewRenewalInfo.Coverage coverage = coverageList
                .get(i);
            standardRenewalInfo.setBenLevel(coverage.getCoverageLevel());
            standardRenewalInfo.setBenLevelName(coverage.getCoverageName());
            refreshMoneyView(coverageList.get(i).getIsSumIns(),
                coverageList.get(i).getDataLimit());
            // The firstDialog flag is set only when there was speech to show, so a plan with no
            // speech is checked again the next time it is chosen.
            if (!coverage.isFirstDialog()) {
              if (coverage.getSpeechCraft() != null && coverage
                  .getSpeechCraft().size() > 0) {
                showSpeechCraft(coverage.getSpeechCraft());
                coverage.setFirstDialog(true);
              }
            }
            break;
          } else {
            standardRenewalInfo.setBenLevel("");
            standardRenewalInfo.setBenLevelName("");
            RenewalScalingViewMoney.setVisibility(View.GONE);
          }
        }
      }
    }
  }

  /**
   * Applies the tapped plan in the same way refreshCoverage applies a default plan, but without
   * searching the list.
   */
  private void selectCoverage(StandardNewRenewalInfo.Coverage coverage) {
    if (coverage != null) {
      standardRenewalInfo.setBenLevel(coverage.getCoverageLevel());
      standardRenewalInfo.setBenLevelName(coverage.getCoverageName());
      refreshMoneyView(coverage.getIsSumIns(), coverage.getDataLimit());
      if (!coverage.isFirstDialog()) {
        if (coverage.getSpeechCraft() != null && coverage.getSpeechCraft().size() > 0) {
          showSpeechCraft(coverage.getSpeechCraft());
          coverage.setFirstDialog(true);
        }
      }
    }
  }

  /**
   * The first call with a non-empty message inflates the layout, builds the dialog through
   * DialogFactory, centres it and sets its width to 330 dp converted to pixels. Later calls with a
   * non-empty message replace the text of the same dialog and show it again. Empty messages are
   * ignored.
   */
  private void showMessageDialog(String message) {
    if (dialog == null && !TextUtils.isEmpty(message)) {
      View view = LayoutInflater.from(this).inflate(R.layout.insurance_dialog_renewal_last_view, null,
          false);
      messageView = (TextView) view.findViewById(R.id.tv_message);
      messageView.setText(message);
      View confirmView = view.findViewById(R.id.tv_confirm);
      dialog = DialogFactory.getInstance().showViewDialog(this, view);
      dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
      WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
      layoutParams.width =
          DensityUtil.dp2px(this, 330);
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      dialog.getWindow().setAttributes(layoutParams);
      confirmView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CrashTrail.getInstance().onClickEventEnter(v, StandardRenewalLastActivity.class);
          dialog.dismiss();
        }
      });
    } else {
      if (!TextUtils.isEmpty(message) && messageView != null) {
        messageView.setText(message);
        dialog.show();
      }
    }
  }

  /**
   * Hides the content, shows the message as a toast, and shows the error view. Its reload button
   * repeats the same fetch, which lands in setRenewalInfo again on success.
   */
  @Override
  public void setHttpException(String message) {
    mContentLayout.setVisibility(View.GONE);
    ToastUtil2.getInstance().show(message);
    NewPageNullOrErrorView.showError(nullOrErrorView,"");
    nullOrErrorView.setReloadClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View mView) {
        CrashTrail.getInstance().onClickEventEnter(mView, StandardRenewalLastActivity.class);
        mPresenter
            .fetchRenewalInfo(policyNo, policyId, renewalPermissionType == 8);
      }
    });
  }

  /**
   * Handles bus events on the main thread by type. ItemInfo, for types other than 8, carries
   * health-notice results. PositionEvent and CountLabelEvent set social-security answers.
   * ResultEvent and CodeDataEvent, for type 8, update answers by insurant id. MessageEvent, for
   * type 8, removes an insurant. Any other event goes to the base class.
   */
  @Override
  public void onEventMainThread(Object object) {
    if(object instanceof ItemInfo){
      if (renewalPermissionType != 8) {
        ItemInfo itemInfo = (ItemInfo) object;
        // With a non-empty code, every insurant gets the same underwriting id (name) and decision
        // type (type), and the code becomes the order id. The confirm page opens even when the
        // code is empty.
        if (!TextUtils.isEmpty(itemInfo.code)) {
          List<Insurant> listData = standardRenewalInfo.getInsurants();
          if(standardRenewalInfo.getInsurants() != null && standardRenewalInfo.getInsurants().size() > 0){
            for(int i=0; i<standardRenewalInfo.getInsurants().size(); i++){
              standardRenewalInfo.getInsurants().get(i).setUwMedicalId(itemInfo.name);
              standardRenewalInfo.getInsurants().get(i).setUndwrtDecideType(itemInfo.type);
            }
          }
          standardRenewalInfo.setOutChannelOrderId(itemInfo.code);
        }
        gotoGenerateOrderActivity(false);
      }
    }else if(object instanceof PositionEvent){
      if(standardRenewalInfo != null){
        if(standardRenewalInfo.getInsurants().size() > 0){
         if( standardRenewalInfo.getInsurants().get(0) != null){
           // The event position is stored directly as the first insurant's answer. The displayed
           // status is "have" only when it equals 1.
           standardRenewalInfo.getInsurants().get(0).setHasSocialSecurity(((PositionEvent) object).position);
           RenewalScalingViewSb.setSocialStatus(standardRenewalInfo.getInsurants().get(0).getHasSocialSecurity() == 1 ? getString(R.string.insurance_have) : getString(R.string.insurance_have_not));
         }
        }
      }
    }else if(object instanceof CountLabelEvent){
      CountLabelEvent labelEvent = (CountLabelEvent) object;
      if(labelEvent != null && standardRenewalInfo != null && standardRenewalInfo.getInsurants() != null){
        // Only the first insurant whose id equals the label gets the count as its answer.
        for(Insurant insurant : standardRenewalInfo.getInsurants()){
          if(TextUtils.equals(insurant.getInsurantId(),labelEvent.label)){
            insurant.setHasSocialSecurity(labelEvent.count);
            break;
          }
        }
      }
    }else if(object instanceof ResultEvent){
      if(renewalPermissionType == 8){
        // Uses the logged-in user's id and the user's social-security answer. It does nothing when
        // either one is missing.
        updateInsurantSocialSecurity(InsuranceCallbackFacade.getLogin() == null ? "" : InsuranceCallbackFacade.getLogin().getUserId(), InsuranceCallbackFacade.getUser() == null ? null : InsuranceCallbackFacade.getUser().getHasSocialSecurity());
      }
    }else if(object instanceof CodeDataEvent){
      if(renewalPermissionType == 8){
        Insurant insurant = (Insurant) ((CodeDataEvent) object).data;
        if(insurant != null){
          updateInsurantSocialSecurity(insurant.getInsurantId(), insurant.getHasSocialSecurity());
        }
      }
    }else if(object instanceof MessageEvent){
      if(renewalPermissionType == 8){
        MessageEvent msgEvent = (MessageEvent) object;
        if(!TextUtils.isEmpty(msgEvent.message)){
          if(standardRenewalInfo.getInsurants() != null && standardRenewalInfo.getInsurants().size() > 0){
            for(int i=0; i<standardRenewalInfo.getInsurants().size(); i++){
              if(TextUtils.equals(msgEvent.message, standardRenewalInfo.getInsurants().get(i).getInsurantId())){
                // Removes the first insurant whose id matches the message. The loop stops at once,
                // so the shifted indices are never read.
                standardRenewalInfo.getInsurants().remove(i);
                break;
              }
            }
          }
        }
      }
    }else {
      super.onEventMainThread(object);
    }
  }

  /**
   * Sets the answer on every insurant with a matching id, not only the first. It does nothing for
   * an empty id or a null answer.
   */
  private void updateInsurantSocialSecurity(String insurantId, Integer hasSocialSecurity){
    if(!TextUtils.isEmpty(insurantId) && hasSocialSecurity != null){

      List<Insurant> insurantList = standardRenewalInfo.getInsurants();
      if(insurantList != null){
        for (Insurant insurant : insurantList){
          if(TextUtils.equals(insurantId, insurant.getInsurantId())){
            insurant.setHasSocialSecurity(hasSocialSecurity);
          }
        }
      }
    }
  }

  /**
   * Joins the lines with line breaks and hands them to the shared dialog. A null or empty list
   * gives an empty string, which showMessageDialog ignores.
   */
  private void showSpeechCraft(List<String> speechList) {
    StringBuilder messageBuilder = new StringBuilder();
    if (speechList != null && speechList.size() > 0) {
      for (int i = 0; i < speechList.size(); i++) {
        if (i == speechList.size() - 1) {
          messageBuilder.append(speechList.get(i));
        } else {
          messageBuilder.append(speechList.get(i)).append("\n");
        }
      }
    }
    showMessageDialog(messageBuilder.toString());
  }

  @Override
  protected void backEvent() {

    // The title bar's back action goes through the same path as the system back button.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // On the normal entry path, back may show the retention dialog before finishing. Pages opened
    // from a reminder use the default back handling.
    if (!fromRemindRenewal) {
      onBackAction();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only the stay-remind presenter is destroyed here, because it exists only when the
    // stay-remind request ran.
    if(stayRemindPresenter != null){
      stayRemindPresenter.onDestroy();
    }
  }

  @Override
  public void getStayRemindInfo(RenewalStayRemindResp stayRemindInfo) {
    this.stayRemindResp = stayRemindInfo;
  }

  private void onBackAction(){
    showStayDialogOrFinish();
  }

  /**
   * Loads the retention dialog for the "renewaloptionplanpage" key. onShowWithBean keeps its
   * content for later, and onShow marks that there is nothing to show.
   */
  private void requestStayDialog() {
    StayDialogExtra extra = new StayDialogExtra();
    extra.setKey("renewaloptionplanpage");
    stayDialogManager.loadStayDialog(extra, new StayDialogShowListener() {
      @Override
      public void onShowWithBean(StayDialogResBean bean) {
        stayDialogShown = true;
        stayDialogRes = bean;
      }

      @Override
      public void onShow() {
        stayDialogShown = false;
      }
    });
  }

  /**
   * If content was loaded, the flag is cleared and the dialog is shown with the activity, the
   * request controller, the content and the current user, and the page finishes when the dialog
   * closes. Otherwise it finishes at once.
   */
  private void showStayDialogOrFinish() {
    if (stayDialogShown) {
      stayDialogShown = false;
      StayDialogBean dialogBean = new StayDialogBean();
      dialogBean.setActivity(StandardRenewalLastActivity.this);
      dialogBean.setManager(stayDialogManager);
      dialogBean.setBean(stayDialogRes);
      dialogBean.setUser(InsuranceCallbackFacade.getUser());
      StayDialogHelper.showStayDialog(dialogBean, new StayDialogCloseListener() {
        @Override
        public void onClose() {
          finish();
        }
      });
    } else {
      finish();
    }
  }

  /**
   * First clears the lack-info markers on the applicant and on every insurant, so results from an
   * earlier check never remain. It then returns true only when the selected product's
   * verifyLackInfo is "1". selectIndex must not be -1; onViewClicked ensures this by calling
   * validateSelection first.
   */
  private boolean needsVerifyLackInfo(){
    if(standardRenewalInfo == null){
      return false;
    }

    if(standardRenewalInfo.getApplicantInfo() != null){
      standardRenewalInfo.getApplicantInfo().setIsLackInfo("");
    }
    List<Insurant> insurantList = standardRenewalInfo.getInsurants();
    if(insurantList != null && insurantList.size() > 0){
      for(Insurant insurant : insurantList){
        insurant.setIsLackInfo("");
      }
    }

    if(standardRenewalInfo.getProductList() != null && standardRenewalInfo.getProductList().size() > standardRenewalInfo.getSelectIndex()){
      return TextUtils.equals(standardRenewalInfo.getProductList().get(standardRenewalInfo.getSelectIndex()).getVerifyLackInfo(), "1");
    }
    return false;
  }

  /**
   * Copies the applicant's lack-info result onto the applicant and its head message. It then
   * matches insurants to results by id. Each matched result is removed from the bean's list so
   * later insurants search fewer entries. After that it continues with goNextStep, which checks
   * the choices again. A null bean stops the flow.
   */
  @Override
  public void validateRenewalInsurantSuccess(ValidateRenewalInsurantBean bean) {
    if(bean != null){
      if(standardRenewalInfo.getApplicantInfo() != null){
        standardRenewalInfo.getApplicantInfo().setIsLackInfo(bean.getApplicantIsLackInfo());

        if(bean.getHeadMsg() != null){
          bean.getHeadMsg().setIsLackInfo(bean.getApplicantIsLackInfo());
        }
        standardRenewalInfo.getApplicantInfo().setHeadMsg(bean.getHeadMsg());
      }
      List<Insurant> insurantList = standardRenewalInfo.getInsurants();
      if(insurantList != null && bean.getInsurantValidateList() != null){
        for(int i=0; i<insurantList.size(); i++){
          for(int j=0; j<bean.getInsurantValidateList().size(); j++){
            if(TextUtils.equals(insurantList.get(i).getInsurantId(), bean.getInsurantValidateList().get(j).getInsurantId())){
              insurantList.get(i).setIsLackInfo(bean.getInsurantValidateList().get(j).getIsLackInfo());

              bean.getInsurantValidateList().remove(j);
              break;
            }
          }
        }
      }

      goNextStep();
    }
  }

  /**
   * On failure the server message is shown and the user stays on the page.
   */
  @Override
  public void validateRenewalInsurantFailed(String errorMsg) {
    ToastUtil2.getInstance().show(errorMsg);
  }

  @Override
  public void finish() {
    // Reports the finish to the ActivityInfo tracer only after the framework finish has run.
    super.finish();
    com.ixreza.agent.android.harvest.ActivityInfo.finishActivity(getClass().getName());
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket super.onCreate, so the measured time covers the
        // base class's setup, including initData and initView when the base runs them there.
        com.ixreza.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        com.ixreza.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported before the framework pause runs.
        com.ixreza.agent.android.harvest.ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        // The resume trace brackets super.onResume in the same way as onCreate.
        com.ixreza.agent.android.harvest.ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        com.ixreza.agent.android.harvest.ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        // The start trace uses the simple class name, while the other hooks use the full name.
        com.ixreza.agent.android.harvest.ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        com.ixreza.agent.android.harvest.ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // The stop is reported after the framework stop has finished.
        super.onStop();
        com.ixreza.agent.android.harvest.ActivityInfo.stopActivity();
  }
}
