/*
 * Shows one policy's details. onCreate collects the ids from the launching Intent, makes the two
 * presenters and asks for the detail; the presenter answers through refreshOderDetailInfo or
 * setDetailHttpException. refreshOderDetailInfo keeps the reply in detailInfo and lets its
 * non-empty ids replace the ones from the Intent. It then fills every section, and bindStatus
 * reads the updated ids. Click handlers use detailInfo and these ids; several go back through a
 * presenter and finish in a callback (setRenewalAccountInfo, gotoElecContrPage,
 * queryRenewalUrlSuccessfully, renewalPlanMultiple). Returning from the auto-renewal settings
 * loads the detail again and rebinds the whole page.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.PageNullOrErrorView;
import com.pa.health.insurance.R;
import com.pa.health.insurance.autorenewal.AutoRenewalModifyActivity;
import com.pa.health.insurance.bean.AutoRenewalBankAccountBean;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.InsuranceDutyDisplayBean;
import com.pa.health.insurance.bean.OrderDetailInfo;
import com.pa.health.insurance.bean.RenewalJumpToH5Bean;
import com.pa.health.insurance.bean.ServiceElecContrBean;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.myorders.view.ButtonWidget;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.component.app.AppProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Policy (order) detail: product, status, numbers, holder / insured, period, price and dates, the
 * policy documents, renewal entries, the cover (duty) list and the server-configured buttons.
 * Opened by route /insur/orderdetail with the OrderInfo under "intent_key_order_info" or with the
 * ids as string extras (policyId, policyNo, subPolicyNo, orderNo ...). Views are bound by
 * OrderDetailActivity_ViewBinding.
 */
@Route(path = "/insur/orderdetail")
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.OrderDetailView,
        OrderDetailContract.RenewalUrlView {

    /**
     * Key of the serializable OrderInfo extra that readOrderInfo checks.
     */
    public static final String INTENT_KEY_ORDER_INFO = "intent_key_order_info";

    /**
     * These fields are non-private because ARouter's Autowired injection writes them. Any of them
     * may be null or empty, which readOrderInfo and refreshOderDetailInfo allow for.
     */
    @Autowired(name = "policyId")
    public String policyId;
    @Autowired(name = "policyNo")
    public String policyNo;
    @Autowired(name = "subPolicyNo")
    public String subPolicyNo;
    @Autowired(name = "orderNo")
    public String orderNo;
    @Autowired(name = "insuranceName")
    public String insuranceName;
    @Autowired(name = "insurantName")
    public String insurantName;
    @Autowired(name = "insurantClientId")
    public String insurantClientId;
    @Autowired(name = "bizSourceCate")
    public String bizSourceCate;
    @Autowired(name = "bizSourceType")
    public String bizSourceType;
    @Autowired(name = "bizSourceId")
    public String bizSourceId;
    /**
     * Passed on only to openStandardRenewalLast, from gotoMainRenewalInsuanrance and from
     * renewalPlanMultiple.
     */
    @Autowired(name = "awakeInfo")
    public String awakeInfo;

    /**
     * The content area. setDetailHttpException hides it, and PageNullOrErrorView.showContent shows
     * it again together with pageStatusView.
     */
    View mRootView;
    TextView mAutoRenewalIsOpenTV;
    TextView mTvPayTipText;
    ImageView mIvActivityBg;
    ConstraintLayout mLayoutActivityBg;
    View auto_renewal_line;
    View mWaringLayout;
    TextView mWarningTV;
    TextView mProductNameTV;
    TextView mOrderStatusTV;
    View mPriceLayout;
    View mPolicyNumLayout;
    TextView mPolicyKeyTV;
    TextView mPolicyNumTV;
    TextView mInsurantNameTV;
    ImageView mInsurantNameArrow;
    TextView mHolderNameTV;
    TextView mInsurantDurationTV;
    TextView mPayPriceTV;
    TextView mOrderNumberTV;
    TextView mCreateTimeTV;
    TextView mPayTimeTV;
    View mSecurityDetailLayout;
    View mPolicyVoucherLayout;
    View mPolicyLayout;
    View mHealthPolicyLayout;
    TextView mHealthPolicyTV;
    View mAutoRenewalLayout;
    View mRenewalLayout;
    View mInsuredLayout;
    TextView mPolicyTV;
    ViewGroup mOrderDetailServiceLayout;
    View mButtonsLayout;
    PageNullOrErrorView pageStatusView;
    ButtonWidget buttonWidget;
    LinearLayout mLnlDutyAll;
    LinearLayout mLnlDutyItem;

    /**
     * Set only from the Intent extra, and used only to fill the ids.
     */
    private OrderInfo orderInfo;
    /**
     * Null until the first non-null reply. Handlers that run earlier test it and either fall back
     * to defaults or do nothing.
     */
    private OrderDetailInfo detailInfo;
    /**
     * presenter serves the detail, the bank account and the e-contract; renewalUrlPresenter serves
     * only the renewal URL.
     */
    private OrderDetailContract.RenewalPresenter presenter;
    private OrderDetailContract.RenewalUrlPresenter renewalUrlPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_order_detail);
        initTitle(R.string.insurance_order_detail_title, mBackListener);
        // Must run before loadDetail so the request already has the ids taken from OrderInfo.
        readOrderInfo();
        presenter = new RenewalPresenterImpl(this, this);
        renewalUrlPresenter = new RenewalUrlPresenterImpl(this, this);
        loadDetail();
    }

    /** The OrderInfo extra, when given, fills the ids the string extras left empty. */
    private void readOrderInfo() {
        Object extra = getIntent().getSerializableExtra(INTENT_KEY_ORDER_INFO);
        // instanceof also rejects a missing extra, which leaves orderInfo null.
        if (extra instanceof OrderInfo) {
            orderInfo = (OrderInfo) extra;
            if (TextUtils.isEmpty(policyId)) policyId = orderInfo.getPolicyId();
            if (TextUtils.isEmpty(policyNo)) policyNo = orderInfo.getPolicyNo();
            if (TextUtils.isEmpty(subPolicyNo)) subPolicyNo = orderInfo.getSubPolicyNo();
            if (TextUtils.isEmpty(orderNo)) orderNo = orderInfo.getOrderNo();
            if (TextUtils.isEmpty(insuranceName)) insuranceName = orderInfo.getInsuranceName();
        }
    }

    private void loadDetail() {
        // Sends all four ids even when some are null; this code does not decide which one the
        // server uses.
        presenter.loadOrderDetail(policyId, policyNo, subPolicyNo, orderNo);
    }

    @Override
    public void refreshOderDetailInfo(OrderDetailInfo info) {
        if (info == null) {
            // A null reply shows the error page without a toast, because the message passed is
            // null.
            setDetailHttpException(null);
            return;
        }
        detailInfo = info;
        PageNullOrErrorView.showContent(pageStatusView, mRootView);
        // Server ids replace the local ones only when non-empty, so later clicks and reloads use
        // them.
        if (!TextUtils.isEmpty(info.getPolicyId())) policyId = info.getPolicyId();
        if (!TextUtils.isEmpty(info.getPolicyNo())) policyNo = info.getPolicyNo();
        if (!TextUtils.isEmpty(info.getSubPolicyNo())) subPolicyNo = info.getSubPolicyNo();
        if (!TextUtils.isEmpty(info.getOrderNo())) orderNo = info.getOrderNo();

        setTextOrHide(mWarningTV, mWaringLayout, info.getTopHint());
        // An empty server name falls back to the insuranceName from the Intent or from OrderInfo.
        mProductNameTV.setText(TextUtils.isEmpty(info.getInsuranceName()) ? insuranceName : info.getInsuranceName());
        // Runs after the id updates above because it reads policyNo and subPolicyNo.
        bindStatus(info.getType());
        // Without insurantName the insurant list is joined: insurants named "A", "" and "B" give
        // "A、B".
        mInsurantNameTV.setText(TextUtils.isEmpty(info.getInsurantName()) ? joinInsurantNames(info.getInsurant()) : info.getInsurantName());
        mInsurantNameArrow.setVisibility(info.getIsShowInsurant() == 1 ? View.VISIBLE : View.GONE);
        // The row is disabled unless isShowInsurant is 1; gotoPolicyInsurant checks the flag
        // again.
        mInsuredLayout.setEnabled(info.getIsShowInsurant() == 1);
        mHolderNameTV.setText(info.getHolderName());
        // insuredDuration wins. Otherwise start and end are joined: "S" and "E" give "S - E", and
        // a missing start gives just the end.
        mInsurantDurationTV.setText(!TextUtils.isEmpty(info.getInsuredDuration()) ? info.getInsuredDuration()
                : join(info.getStartDate(), info.getEndDate(), " - "));
        // price is turned into text with String.valueOf and placed into the format string.
        mPayPriceTV.setText(getString(R.string.insurance_order_detail_price, String.valueOf(info.getPrice())));
        mOrderNumberTV.setText(info.getOrderNo());
        mCreateTimeTV.setText(info.getCreatedTime());
        mPayTimeTV.setText(info.getPayedDate());
        // Text and container are the same view, so only the text itself is hidden.
        setTextOrHide(mTvPayTipText, mTvPayTipText, info.getPayModeDesc());
        // an auto-renewal pay mode that may be clicked opens its settings (its bank account first)
        mTvPayTipText.setOnClickListener("1".equals(info.getPayMode()) && "1".equals(info.getPayModeClick()) ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account arrives in setRenewalAccountInfo, which opens the settings page.
                presenter.loadRenewalBankAccount(policyId);
            }
        } : null);

        // Each flag shows its row only when it equals 1; any other value hides the row.
        mSecurityDetailLayout.setVisibility(info.getIsFundPol() == 1 ? View.VISIBLE : View.GONE);
        mPolicyVoucherLayout.setVisibility(TextUtils.isEmpty(info.getPolicyProofUrl()) ? View.GONE : View.VISIBLE);
        mPolicyLayout.setVisibility(info.getShowEPolicy() == 1 ? View.VISIBLE : View.GONE);
        mHealthPolicyLayout.setVisibility(info.getShowMedicalServiceEContract() == 1 ? View.VISIBLE : View.GONE);
        // Without a tip, the text from the layout stays.
        if (!TextUtils.isEmpty(info.getMedicalServiceEContractTip())) {
            mHealthPolicyTV.setText(info.getMedicalServiceEContractTip());
        }
        mRenewalLayout.setVisibility(info.getRenewalPermission() == 1 ? View.VISIBLE : View.GONE);
        boolean autoRenew = info.getShowAutoRenew() == 1;
        mAutoRenewalLayout.setVisibility(autoRenew ? View.VISIBLE : View.GONE);
        auto_renewal_line.setVisibility(autoRenew ? View.VISIBLE : View.GONE);
        // Set even when the auto-renewal row is hidden.
        mAutoRenewalIsOpenTV.setText(getString(info.getAutoRenewStatus() == 1 ? R.string.insurance_auto_renewal_opened : R.string.insurance_auto_renewal_not_opened));
        mOrderDetailServiceLayout.setVisibility(info.getOrderServicePermission() == 1 ? View.VISIBLE : View.GONE);

        bindActivityImage(info);
        bindDuties(info.getInsuranceDutyList());
        bindButtons(info);
    }

    /** Same status / number-label mapping as the order list (OrderListAdapter.bindStatus). */
    private void bindStatus(Integer type) {
        // A null type becomes -1, which maps to no status text and no number row.
        int t = type == null ? -1 : type;
        int[] status = {R.string.insurance_order_status_not_paid, R.string.insurance_order_status_result_confirming,
                R.string.insurance_order_status_paid, R.string.insurance_order_status_cancled,
                R.string.insurance_order_status_effective, R.string.insurance_order_status_wait_renew,
                R.string.insurance_order_status_expired, R.string.insurance_order_status_not_effective,
                R.string.insurance_order_status_grace_period_renew, R.string.insurance_order_status_invalid};
        // status is indexed by type - 2, so types 2 to 11 each get a text. For example, type 6
        // gives status[4], the effective text.
        mOrderStatusTV.setText(t >= 2 && t <= 11 ? getString(status[t - 2]) : "");
        // The number row needs type 6 to 11 and a policyNo. A subPolicyNo, when present, is shown
        // instead under the fendanhao label: policyNo P with subPolicyNo S shows S.
        if (t >= 6 && t <= 11 && !TextUtils.isEmpty(policyNo)) {
            mPolicyKeyTV.setText(TextUtils.isEmpty(subPolicyNo) ? R.string.insurance_label_baodanhao : R.string.insurance_label_fendanhao);
            mPolicyNumTV.setText(TextUtils.isEmpty(subPolicyNo) ? policyNo : subPolicyNo);
            mPolicyNumLayout.setVisibility(View.VISIBLE);
        } else {
            mPolicyNumLayout.setVisibility(View.GONE);
        }
    }

    private void bindActivityImage(OrderDetailInfo info) {
        List<OrderDetailInfo.Images> images = null;
        // Only the first config and its first image are used.
        if (info.getOperationSupportConfigs() != null && !info.getOperationSupportConfigs().isEmpty()) {
            images = info.getOperationSupportConfigs().get(0).getImages();
        }
        // Without an image URL the whole activity area is hidden.
        if (images == null || images.isEmpty() || TextUtils.isEmpty(images.get(0).getImageUrl())) {
            mLayoutActivityBg.setVisibility(View.GONE);
            return;
        }
        final OrderDetailInfo.Images image = images.get(0);
        mLayoutActivityBg.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(this, image.getImageUrl(), mIvActivityBg, 0);
        mIvActivityBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image stays visible even without an appLink; the click then does nothing.
                if (!TextUtils.isEmpty(image.getAppLink())) {
                    InsuranceNavigator.openAppService(OrderDetailActivity.this, image.getAppLink());
                }
            }
        });
    }

    /** One row (title + limit) per duty in the cover list. */
    private void bindDuties(List<InsuranceDutyDisplayBean> duties) {
        // Cleared first so a reload after onActivityResult does not append a second set of rows.
        mLnlDutyItem.removeAllViews();
        // Reads detailInfo, which refreshOderDetailInfo sets before calling this. isShowLiab 0
        // hides the list even when there are duties.
        if (duties == null || duties.isEmpty() || detailInfo.getIsShowLiab() == 0) {
            mLnlDutyAll.setVisibility(View.GONE);
            return;
        }
        mLnlDutyAll.setVisibility(View.VISIBLE);
        // Converts 8dp to pixels, e.g. 16 at density 2; the cast drops any fraction.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (InsuranceDutyDisplayBean duty : duties) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, pad, 0, pad);
            TextView title = new TextView(this);
            title.setText(duty.getTitle());
            // Width 0 with weight 1 gives the title whatever space the limit text leaves.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView limit = new TextView(this);
            limit.setText(duty.getLimitDesc());
            row.addView(limit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLnlDutyItem.addView(row);
        }
    }

    /** The server's button list (buttonInfo) when isUseButtonInfo is 1; each opens its URL as the policy list's card does. */
    private void bindButtons(OrderDetailInfo info) {
        List<ButtonWidget.ButtonItem> items = new ArrayList<>();
        // When isUseButtonInfo is not 1 or there is no list, items stays empty and the area is
        // hidden.
        if (info.getIsUseButtonInfo() == 1 && info.getButtonInfo() != null) {
            for (final OrderDetailInfo.ButtonInfo button : info.getButtonInfo()) {
                // Buttons without a name are skipped.
                if (TextUtils.isEmpty(button.getButtonName())) {
                    continue;
                }
                items.add(new ButtonWidget.ButtonItem(button.getButtonName(), button.getLabelsUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A button without a URL is still shown but does nothing when clicked.
                        if (!TextUtils.isEmpty(button.getButtonUrl())) {
                            InsuranceCallbackFacade.openProvider(OrderDetailActivity.this, ARouter.getInstance().navigation(AppProvider.class),
                                    String.valueOf(2), String.valueOf(2), button.getButtonUrl());
                        }
                    }
                }));
            }
        }
        mButtonsLayout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        if (!items.isEmpty()) {
            // Only called with a non-empty list.
            buttonWidget.setDataSource(items, 1);
        }
    }

    private static String joinInsurantNames(List<Insurant> insurants) {
        // A null list gives "", and separators go only between the names that are kept.
        if (insurants == null) return "";
        StringBuilder sb = new StringBuilder();
        for (Insurant insurant : insurants) {
            if (insurant == null || TextUtils.isEmpty(insurant.getInsurantName())) continue;
            if (sb.length() > 0) sb.append("、");
            sb.append(insurant.getInsurantName());
        }
        return sb.toString();
    }

    private static String join(String a, String b, String sep) {
        // A null or empty a returns b, or "" when b is null; an empty b returns a.
        if (TextUtils.isEmpty(a)) return b == null ? "" : b;
        if (TextUtils.isEmpty(b)) return a;
        return a + sep + b;
    }

    private static void setTextOrHide(TextView text, View container, String value) {
        if (TextUtils.isEmpty(value)) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }

    // ---- clicks (bound by OrderDetailActivity_ViewBinding) ----

    /** Fund account details (investment-linked policies). */
    void gotoFundInfo(View v) {
        // customerNo comes from holderNo and flag from isGroupApp; before the detail arrives they
        // are "" and 0.
        ARouter.getInstance().build("/insur/fundInfo")
                .withString("subPolicyNo", subPolicyNo)
                .withString("customerNo", detailInfo != null ? detailInfo.getHolderNo() : "")
                .withInt("flag", detailInfo != null ? detailInfo.getIsGroupApp() : 0)
                .navigation(this);
    }

    /** Policy proof (voucher) document. */
    void downloadPolicyVoucher(View v) {
        // Does nothing until the detail has a proof URL.
        if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getPolicyProofUrl())) {
            InsuranceNavigator.openPdfPolicy(getString(R.string.insurance_order_detail_policy_voucher),
                    detailInfo.getPolicyProofUrl(), policyNo, subPolicyNo, 0, orderNo);
        }
    }

    /** Electronic policy: the PDF when its URL is known, otherwise the policy service list. */
    void downloadPolicy(View v) {
        if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getePolicyUrl())) {
            // The PDF title is the row's current label text.
            InsuranceNavigator.openPdfPolicy(mPolicyTV.getText().toString(), detailInfo.getePolicyUrl(),
                    policyNo, subPolicyNo, 0, orderNo);
        } else {
            // Without an e-policy URL, which includes every click before the detail arrives, the
            // service list opens instead.
            InsuranceNavigator.openEpolicyServiceList(this, policyId, orderNo, policyNo);
        }
    }

    /** Medical-service e-contract: fetched first, then opened (gotoElecContrPage). */
    void healthServiceProtocol(View v) {
        // The contract comes back in gotoElecContrPage.
        presenter.loadServiceElecContr(policyNo, policyId);
    }

    /** Auto renewal settings page (autoRenewUrl). */
    void gotoRenewalInsurance(View v) {
        if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getAutoRenewUrl())) {
            InsuranceNavigator.openAppService(this, detailInfo.getAutoRenewUrl());
        }
    }

    /** Renewal: the H5 renewal page when configured, else the renewal URL query (sysCode = type). */
    void gotoMainRenewalInsuanrance(View v) {
        // Renewal needs the detail; clicks before it arrives do nothing.
        if (detailInfo == null) {
            return;
        }
        // The H5 URL comes first. Failing that, a positive permission type opens the standard
        // renewal; otherwise the URL is queried with the type as text, e.g. type 0 sends "0".
        if (!TextUtils.isEmpty(detailInfo.getRenewalH5Url())) {
            InsuranceNavigator.openAppService(this, detailInfo.getRenewalH5Url());
        } else if (detailInfo.getRenewalPermissionType() > 0) {
            InsuranceNavigator.openStandardRenewalLast(this, policyNo, policyId, detailInfo.getRenewalPermissionType(), awakeInfo);
        } else {
            // The result returns in queryRenewalUrlSuccessfully.
            renewalUrlPresenter.loadRenewalUrl(policyNo, String.valueOf(detailInfo.getRenewalPermissionType()));
        }
    }

    void gotoPolicyInsurant(View v) {
        // Blocks only a loaded detail whose isShowInsurant is not 1. Before the reply arrives, the
        // page opens with the ids known so far.
        if (detailInfo != null && detailInfo.getIsShowInsurant() != 1) {
            return;
        }
        // The product name is read from the screen, so it is the server's name or the fallback.
        ARouter.getInstance().build("/insur/policyInsurant")
                .withString("policyId", policyId)
                .withString("policyNo", policyNo)
                .withString("insurance_name_new", mProductNameTV.getText().toString())
                .withInt("isFamily", detailInfo != null ? detailInfo.getIsFamily() : 0)
                .navigation(this);
    }

    void gotoPolicyHolder(View v) {
        // type is "" when the detail or its type is missing, and flag defaults to 0.
        ARouter.getInstance().build("/insur/policyHolder")
                .withString("policyId", policyId)
                .withString("policyNo", policyNo)
                .withString("type", detailInfo != null && detailInfo.getType() != null ? String.valueOf(detailInfo.getType()) : "")
                .withInt("flag", detailInfo != null ? detailInfo.getIsGroupApp() : 0)
                .navigation(this);
    }

    /** Services attached to the policy. */
    void orderDetailService(View v) {
        InsuranceNavigator.openEpolicyServiceList(this, policyId, orderNo, policyNo);
    }

    // ---- view callbacks ----

    @Override
    public void setDetailHttpException(String errorMsg) {
        // Replaces the page with the error view; the content stays hidden until a later reply
        // shows it.
        PageNullOrErrorView.showError(pageStatusView);
        mRootView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.getInstance().showToast(errorMsg);
        }
    }

    @Override
    public void setHttpException(String errorMsg) {
        // Errors from follow-up requests only show a toast; the page stays as it is.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.getInstance().showToast(errorMsg);
        }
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
    public void renewalPlanMultiple(StandardGroupRenewalInfo groupRenewalInfo, String policyNo, String policyId) {
        // Opens the standard renewal with the permission type, or 0 if the detail has not loaded.
        InsuranceNavigator.openStandardRenewalLast(this, policyNo, policyId,
                detailInfo != null ? detailInfo.getRenewalPermissionType() : 0, awakeInfo);
    }

    @Override
    public void setRenewalAccountInfo(AutoRenewalBankAccountBean bean) {
        // Needs both the account and the loaded detail; otherwise nothing opens.
        if (bean == null || detailInfo == null) {
            return;
        }
        // The tie-card list is copied into a new ArrayList, and null stays null. The request code
        // lets onActivityResult recognise the return.
        InsuranceNavigator.openAutoRenewalModify(this, AutoRenewalModifyActivity.REQUESTCODE, bean.getColMode(), bean.getAccountName(),
                detailInfo.getAutoRenewUrl(), policyId, policyNo, detailInfo.getInsuranceId(), detailInfo.getInsuranceName(),
                bean.getCustomerAccountId(), detailInfo.getRenewTiecardTypeVOList() == null ? null : new ArrayList<>(detailInfo.getRenewTiecardTypeVOList()),
                detailInfo.getPayModeDesc(), null);
    }

    /** The auto-renewal settings always answer (result 50 with renewalStatus): the detail shows their state again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on this request code whatever resultCode is, which rebinds every section from
        // the server.
        if (requestCode == AutoRenewalModifyActivity.REQUESTCODE) {
            loadDetail();
        }
    }

    @Override
    public void gotoElecContrPage(ServiceElecContrBean bean) {
        // Needs contractUrl. The title is the fileName or, when that is empty, the e-contract
        // row's text.
        if (bean != null && !TextUtils.isEmpty(bean.contractUrl)) {
            InsuranceNavigator.openPdfDocument(TextUtils.isEmpty(bean.fileName) ? mHealthPolicyTV.getText().toString() : bean.fileName,
                    bean.contractUrl, 0, "", policyNo, subPolicyNo);
        }
    }

    @Override
    public void queryRenewalUrlSuccessfully(RenewalJumpToH5Bean bean) {
        // A link opens the page. Without one, the speechCraft text is shown as a toast; with
        // neither, nothing happens.
        if (bean != null && !TextUtils.isEmpty(bean.getLink())) {
            InsuranceNavigator.openAppService(this, bean.getLink());
        } else if (bean != null && !TextUtils.isEmpty(bean.getSpeechCraft())) {
            ToastUtil2.getInstance().showToast(bean.getSpeechCraft());
        }
    }
}
