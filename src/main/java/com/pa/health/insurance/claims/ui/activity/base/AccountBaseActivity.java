/*
 * Drives the claim payout-account form: initData reads claimsApplyId, claimsType and customerNo
 * from the intent, and initView requests account info and prefills bank fields from the account
 * stored per customer. The presenter answers through the set... view callbacks, which show the
 * form, cache payment methods and provinces, and move the flow on. The health wallet is offered
 * only when the account info marks it open; choosing it commits at once if the wallet is known to
 * be opened, and otherwise queries the wallet status first. Bank submission checks name, province,
 * bank and card number first. Leaving or submitting writes the form back to per-customer storage,
 * and after a successful commit getPageType(), which subclasses override, picks the image upload
 * step.
 */
package com.pa.health.insurance.claims.ui.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.view.OpenHealthDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.health.sp.AppPrefs;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.contract.AccountContract;
import com.pa.health.insurance.claims.model.entity.AccountCommitResponse;
import com.pa.health.insurance.claims.model.entity.AccountInfoResponse;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.insurance.claims.model.entity.OptionCodeInfoBean;
import com.pa.health.insurance.claims.presenter.AccountPresenterImpl;
import com.pa.health.insurance.claims.view.ApplyHeaderView;
import com.pa.health.insurance.insuranceprovider.CityProviderFacade;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.PayMethodBean;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.PaymentMethodDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收款账户信息填写
 */
public abstract class AccountBaseActivity extends BaseActivity<AccountContract.AccountPresenter> implements AccountContract.AccountView {

    /**
     * Views bound by ButterKnife from R2 ids.
     */
    @BindView(R2.id.layout_account)
    protected ScrollView mLayoutAccount;
    @BindView(R2.id.layout_account_progress)
    protected ApplyHeaderView mLayoutAccountProgress;
    @BindView(R2.id.btn_next)
    protected TextView mBtnNext;
    @BindView(R2.id.layout_account_payment)
    protected LinearLayout mLayoutPayment;
    @BindView(R2.id.tv_payment_type_title)
    protected TextView mTvPaymentTypeTitle;
    @BindView(R2.id.tv_payment_type)
    protected TextView mTvPaymentType;
    @BindView(R2.id.tv_payment_health_tip)
    protected TextView mTvPaymentHealthTip;
    @BindView(R2.id.iv_payment_health_tip)
    protected ImageView mIvPaymentHealthTip;
    @BindView(R2.id.layout_account_bank)
    protected ConstraintLayout mLayoutAccountBank;
    @BindView(R2.id.tv_person_name)
    protected EditText mTvPersonName;
    @BindView(R2.id.tv_province)
    protected TextView mTvProvince;
    @BindView(R2.id.tv_province_select)
    protected TextView mTvProvinceSelect;
    @BindView(R2.id.tv_bank_name)
    protected TextView mTvBankName;
    @BindView(R2.id.edit_bank_number)
    protected EditText mEditBankNumber;
    @BindView(R2.id.tv_account_agreement)
    protected TextView mAccountAgreement;
    @BindView(R2.id.error_view)
    NewPageNullOrErrorView mErrorView;

    /**
     * True only when the account info has certType "1" and jkbOpen "Y"; it gates the wallet tip
     * icon, the payment type picker and the wallet branch of submitAccount.
     */
    private boolean                             healthAccountOpen;//健康钱包是否开通了
    /**
     * Account stored for the resolved customer, loaded by fillAccountForm; initProvincePicker uses
     * its province to preselect a picker row.
     */
    private ClaimDetailInfo.ClaimsAccountInfoBean bankAccountInfo;//使用的银行账户信息
    private OpenHealthDialog      openHealthDialog;
    /**
     * The canNext mode the cached openHealthDialog was built with; a call with a different mode
     * rebuilds the dialog.
     */
    private boolean               openHealthDialogCanNext;
    private PaymentMethodDialog   paymentDialog;
    /**
     * Null until loadPayMethods answers, so the payment type click fetches the methods before it
     * can show the dialog.
     */
    private PayMethodBean         payMethod;
    /**
     * Becomes "Y" when the wallet account is confirmed (accountType "1") or an EmptyEventIndia
     * arrives; submitAccount then commits directly instead of querying again.
     */
    protected String healthAccountStatus = ""; //申请健康钱包状态

    private String bankCode  = "";//选中的银行code
    private String bankName  = "";//选中的银行name
    private String selectedProvince = "";//选中的省份
    private OptionsPickerView                provincePicker;
    /**
     * Options for the province picker, refilled by setBankProvinceInfo; while it is empty the
     * province click asks the presenter instead of opening the picker.
     */
    private ArrayList<OptionCodeInfoBean> provinceList = new ArrayList<>();
    /**
     * Lines for the open-wallet dialog, separated by "|".
     */
    private String jkbTip   = "";
    /**
     * Wallet opening URL built by applyBootPage; openBootPage does nothing while it is empty.
     */
    private String bootUrl  = "";
    private String payType  = "";//当前收款方式，1为健康钱包，0为银行卡
    private String payTitle = "";//健康钱包提示文案

    private String claimsType   = "";
    private String customerNo   = "";//customerNo ID值
    private String claimsApplyId = "";
    /**
     * Province saved with the account; set from the stored account or the picker and written back
     * by saveAccountForm.
     */
    private String bankProvince = "";//保存获取的省份
    /**
     * Copy of isRemind; "Y" together with a non-empty jkbTip makes applyBootPage show the dialog
     * before opening the boot page.
     */
    private String remindFlag = "";

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_claims_account;
    }

    @Override
    protected Presenter createPresenter() {
        return new AccountPresenterImpl(this);
    }

    /**
     * A missing extras bundle or an empty claimsApplyId closes the page, since the account request
     * and every commit are keyed by claimsApplyId.
     */
    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            claimsApplyId = bundle.getString("claimsApplyId");
            claimsType = bundle.getString("intent_key_claim_common_claimsType");
            customerNo = bundle.getString("customerNo");
            if (TextUtils.isEmpty(claimsApplyId)) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The request goes out first; the progress header, next button and error view then stay
        // hidden until applyAccountInfo or setHttpException switches them.
        requestAccountInfo();
        setProgressVisible(View.GONE);
        NewPageNullOrErrorView.hideAll(mErrorView, mLayoutAccount);
        // Restores what saveAccountForm wrote when the user last left this page.
        fillAccountForm();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        initListener();
    }

    /**
     * The wallet tip and payment type clicks return early unless healthAccountOpen, so bank-only
     * users get a fixed payment label.
     */
    public void initListener() {



        //设置健康钱包问号
        mIvPaymentHealthTip.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                hideSoftKeyBoard();
                if (!healthAccountOpen) {
                    return;
                }
                // false tells setHealthAccountInfo only to show the status (dialog, boot page or
                // toast) and never to commit.
                mPresenter.loadHealthQbOpenInfo(false);
            }
        });
        //健康钱包点击事件
        mTvPaymentType.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                if (!healthAccountOpen) {
                    return;
                }
                // The first tap fetches with showDialog true so setPayMethodInfo opens the dialog;
                // later taps reuse the cached payMethod.
                if (payMethod == null) {
                    mPresenter.loadPayMethods(true);
                } else {
                    showPaymentDialog();
                }
            }
        });
        //银行名称
        mTvBankName.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                hideSoftKeyBoard();
                // Opens the bank list with request code 83; the chosen bank comes back in
                // onActivityResult under result code 93.
                InsuranceNavigator.openAccountBank(AccountBaseActivity.this, 83, "R");
            }
        });
        //省份
        mTvProvinceSelect.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                hideSoftKeyBoard();
                // Provinces load lazily on the first tap; setBankProvinceInfo opens the picker
                // once they arrive.
                if (provinceList.size() > 0) {
                    getProvincePicker().show();
                } else {
                    mPresenter.loadBankProvinces();
                }
            }
        });
        //底部按钮
        mBtnNext.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                hideSoftKeyBoard();
                submitAccount();
            }
        });



    }

    @Override
    public void setAccountInitInfo(AccountInfoResponse data) {
        // A null response leaves the form hidden as initView left it.
        if (data == null) {
            return;
        }
        applyAccountInfo(data);

    }

    /**
     * Shows the form and records the wallet texts. For example certType "1" with jkbOpen "Y" makes
     * the wallet the default type and prefetches methods silently, while any other pair shows the
     * bank form.
     */
    private void applyAccountInfo(AccountInfoResponse data) {
        setProgressVisible(View.VISIBLE);
        NewPageNullOrErrorView.switchToView(mErrorView, mLayoutAccount);
        jkbTip     = data.jkbTip;
        payTitle   = data.wordTitle;
        remindFlag = data.isRemind;
        healthAccountOpen = TextUtils.equals("1", data.certType) && "Y".equals(data.jkbOpen);
        //如果开通健康钱包，请求支付方式接口
        if (healthAccountOpen) {
            // false prefetches without opening the dialog.
            mPresenter.loadPayMethods(false);
        }
        updatePaymentType(healthAccountOpen, false);
        if (!TextUtils.isEmpty(data.agreement)) {
            // The agreement text uses "|" as its line separator.
            mAccountAgreement.setText(data.agreement.replace("|", "\n"));
        }
    }

    /**
     * Switches between the wallet (payType "1", bank fields hidden) and the bank card (payType
     * "0"). isDefaultSelect matters only for the bank case: the arrow shows only when bank was
     * picked from the dialog, so a bank-only account shows a plain label.
     */
    private void updatePaymentType(boolean isTypeTwo, boolean isDefaultSelect) {
        if (isTypeTwo) {
            if (TextUtils.equals("R", getPageType())) {
                // Tracking fires on every switch, including the default set by applyAccountInfo,
                // but only for page type "R".
                SensorsClaimTracker.trackEvent("expense_choose_collection", "collection_type", getString(R.string.insurance_common_payment_health));
            }
            payType = "1";
            mLayoutAccountBank.setVisibility(View.GONE);
            mTvPaymentType.setText(getResources().getString(R.string.insurance_common_payment_health));
            mTvPaymentType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.insurance_icon_arrow_black, 0);
            mTvPaymentType.setCompoundDrawablePadding(DensityUtil.dp2px(this, 5));
            mIvPaymentHealthTip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(payTitle)) {
                mTvPaymentHealthTip.setVisibility(View.VISIBLE);
                mTvPaymentHealthTip.setText(payTitle);
                mTvPaymentHealthTip.setBackgroundResource(R.drawable.bg_payment_method_tip);
            } else {
                mTvPaymentHealthTip.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.equals("R", getPageType())) {
                SensorsClaimTracker.trackEvent("expense_choose_collection", "collection_type", getString(R.string.insurance_common_payment_bank));
            }
            payType = "0";
            mTvPaymentType.setText(getResources().getString(R.string.insurance_common_payment_bank));
            mTvPaymentType.setCompoundDrawablesWithIntrinsicBounds(0, 0, isDefaultSelect ? R.mipmap.insurance_icon_arrow_black : 0, 0);
            mTvPaymentType.setCompoundDrawablePadding(isDefaultSelect ? DensityUtil.dp2px(this, 5) : 0);
            mIvPaymentHealthTip.setVisibility(View.GONE);
            mTvPaymentHealthTip.setVisibility(View.GONE);
            mLayoutAccountBank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBankProvinceInfo(BankProvince data) {
        if (data == null) {
            return;
        }
        provinceList.clear();
        for (BankProvince.ContentBean info : data.content) {
            OptionCodeInfoBean bean = new OptionCodeInfoBean(info.abbrName, info.abbrName);
            provinceList.add(bean);
        }
        getProvincePicker().show();
    }

    @Override
    public void setPayMethodInfo(PayMethodBean data, boolean showDialog) {
        if (data == null) {
            return;
        }
        payMethod = data;
        if (showDialog) {
            showPaymentDialog();
        }
    }

    @Override
    public void setHealthAccountInfo(HealthQbOpenInfo data, boolean isCanSubmitInfo) {
        if (data == null) {
            hideLoadingView();
            return;
        }
        if (TextUtils.equals("1", data.getAccountType())) {
            healthAccountStatus = "Y";//已开户，直接返回反馈
            //如果非提交接口需要
            if (isCanSubmitInfo) {
                mPresenter.commitAccount(claimsApplyId, "", "", "", "", "", healthAccountStatus, "", false);
            } else {
                hideLoadingView();
                if (!TextUtils.isEmpty(jkbTip)) {
                    // Tip only: canNext true builds the dialog for an already opened account.
                    showOpenHealthDialog(Arrays.asList(jkbTip.split("\\|")), true);
                }
            }
        } else if (TextUtils.equals("2", data.getAccountType())) {
            hideLoadingView();
            healthAccountStatus = "";
            applyBootPage(data.getBootPage());
        } else {
            hideLoadingView();
            healthAccountStatus = "";
            if (!TextUtils.isEmpty(data.getMessage())) {
                ToastUtil2.getInstance().showToast(data.getMessage());
            }
        }
    }

    private void applyBootPage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        bootUrl = HealthQbOpenInfo.getBootPage(data, "native", "openHealthAccountSuccess");
        // With remind flag "Y" and tip text the user confirms in the dialog first; otherwise the
        // boot page opens at once.
        if (!TextUtils.isEmpty(jkbTip) && TextUtils.equals("Y", remindFlag)) {
            showOpenHealthDialog(Arrays.asList(jkbTip.split("\\|")), false);
        } else {
            openBootPage();
        }
    }

    /**
     * onConfirm opens bootUrl and then dismisses, onCancel only dismisses; both read the
     * openHealthDialog field, so they dismiss whichever dialog is current, and track clicks only
     * for page type "R".
     */
    private void showOpenHealthDialog(List<String> lines, boolean canNext) {
        // The dialog is built once per canNext mode. Later calls with the same canNext reuse it.
        if (openHealthDialog == null || openHealthDialogCanNext != canNext) {
            openHealthDialogCanNext = canNext;
            openHealthDialog = new OpenHealthDialog(this, new OpenHealthDialog.OnOpenHealthListener() {
                @Override
                public void onConfirm() {//开通
                    if (TextUtils.equals("R", getPageType())) {
                        trackButtonClick("expense_click_pop_open_health", getResources().getString(R.string.open_health));
                    }
                    openBootPage();
                    if (openHealthDialog != null) {
                        openHealthDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {//取消
                    if (TextUtils.equals("R", getPageType())) {
                        trackButtonClick("expense_click_pop_open_health", getResources().getString(R.string.cancel_health));
                    }
                    if (openHealthDialog != null) {
                        openHealthDialog.dismiss();
                    }
                }
            }, lines, canNext);
        }
        openHealthDialog.show();
    }

    /**
     * 跳转到健康钱包开户H5
     */
    private void openBootPage() {
        // Routes bootUrl to the app's general web page through the AppProvider service; an empty
        // bootUrl opens nothing.
        if (!TextUtils.isEmpty(bootUrl)) {
            Uri uri = Uri.parse("/app/generalWeb");
            // If appending the parameter throws, the route opens without urlString.
            try {
                uri = ComponentUtil.appendUriParameter(uri, "urlString", bootUrl);
            } catch (Exception e) {
            }
            ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(uri, getBaseContext(), null);
        }
    }

    @Override
    public void setAccountCommitSuccessInfo(AccountCommitResponse data) {
        if (data == null) {
            hideLoadingView();
            return;
        }
        if (TextUtils.equals("R", getPageType())) {
            trackCollectionType("expense_submit_account_information", true, "");
        }
        if (TextUtils.equals("R", getPageType())) {
            //如果是报销的信息，则请求影像资料类型
            mPresenter.loadImageUploadTypes(claimsApplyId);
        } else {
            mPresenter.loadExpenseImageUploadTypes(data.claimsApplyId, claimsType);
        }
    }

    @Override
    public void setImageUploadTypeInfo(ClaimsImageTypeList data) {
        if (data == null) {
            return;
        }
        InsuranceNavigator.openUploadPhotoData(this, claimsApplyId, claimsType, data);
    }

    @Override
    public void setExpenseImageUploadTypeInfo(ClaimsImageTypeList data) {
        if (data == null) {
            return;
        }
        InsuranceNavigator.openExpenseUploadPhoto(this, claimsApplyId, customerNo, data);
    }

    @Override
    public void setHttpException(int httpCode, String msg) {
        // Callbacks can arrive after the activity has finished, and its views are then left alone.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if (1 == httpCode) {
            setProgressVisible(View.GONE);
            NewPageNullOrErrorView.showError(mErrorView, msg);
            mErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, AccountBaseActivity.class);
                    requestAccountInfo();
                }
            });
        }
        if (5 == httpCode && TextUtils.equals("R", getPageType())) {
            trackCollectionType("expense_submit_account_information", false, msg);
        }
        ToastUtil2.getInstance().showToast(msg);
    }

    /**
     * Shows or hides the progress header and the next button together; the header progress is set
     * to 2 each time.
     */
    public void setProgressVisible(int visible) {
        mLayoutAccountProgress.setVisibility(visible);
        mLayoutAccountProgress.setProgress(2);
        mBtnNext.setVisibility(visible);
    }

    /**
     * Both back paths save the form first, so edits survive leaving and fillAccountForm restores
     * them.
     */
    @Override
    public void onBackPressed() {
        saveAccountForm();
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        saveAccountForm();
        super.backEvent();
    }

    /**
     * Picks whose account to prefill and save. Page type "R" uses the stored customer or, with
     * none, a bean built from the logged-in user's real name and user id. Other pages use the
     * stored customer only if adult ("Y"), substitute the user for a minor, and return null when
     * none is stored, so fill and save then do nothing.
     */
    private RelativeCustomerInfo.ContentBean resolveCustomer() {
        RelativeCustomerInfo.ContentBean customer = PhotoAppFacade.getCustomerInfo();
        if (customer != null) {
            if (TextUtils.equals("R", getPageType())) {
                return customer;
            } else {
                if (TextUtils.equals(customer.getIsAdult(), "Y")) {
                    return customer;
                } else {
                    RelativeCustomerInfo.ContentBean contentBean = new RelativeCustomerInfo.ContentBean();
                    User user = PhotoAppFacade.getUser();
                    if (user != null) {
                        contentBean.setCustomerName(user.getRealName());
                    }
                    String userId = AppPrefs.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        contentBean.setCustomerNo(userId);
                    }
                    return contentBean;
                }
            }
        }
        if (TextUtils.equals("R", getPageType())) {
            RelativeCustomerInfo.ContentBean contentBean = new RelativeCustomerInfo.ContentBean();
            User user = PhotoAppFacade.getUser();
            if (user != null) {
                contentBean.setCustomerName(user.getRealName());
            }
            String userId = AppPrefs.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                contentBean.setCustomerNo(userId);
            }
            return contentBean;
        }
        return null;
    }

    /**
     * The name is filled for any resolved customer, but bank fields load only with a customer
     * number; with no stored account, bank name, code and card number are cleared while
     * bankProvince keeps its value.
     */
    private void fillAccountForm() {
        RelativeCustomerInfo.ContentBean customer = resolveCustomer();
        if (customer == null) {
            return;
        }
        mTvPersonName.setText(customer.getCustomerName());
        if (!TextUtils.isEmpty(customer.getCustomerNo())) {
            bankAccountInfo = PhotoAppFacade.getClaimAccount(customer.getCustomerNo());
            if (bankAccountInfo != null) {
                bankProvince = bankAccountInfo.getBankProvince();
                mTvBankName.setText(bankAccountInfo.getBankName());
                bankCode = bankAccountInfo.getBankCode();
                mEditBankNumber.setText(bankAccountInfo.getBankNo());
            } else {
                mTvBankName.setText("");
                bankCode = "";
                mEditBankNumber.setText("");
            }
        }
    }

    /**
     * Stores the form under the customer number; the province comes from bankProvince, not from
     * the province label.
     */
    private void saveAccountForm() {
        RelativeCustomerInfo.ContentBean customer = resolveCustomer();
        if (customer != null && !TextUtils.isEmpty(customer.getCustomerNo())) {
            ClaimDetailInfo.ClaimsAccountInfoBean bean = new ClaimDetailInfo.ClaimsAccountInfoBean();
            bean.setClaimsAccountName(mTvPersonName.getText().toString());
            bean.setBankCode(bankCode);
            bean.setBankName(mTvBankName.getText().toString());
            bean.setBankProvince(bankProvince);
            bean.setBankNo(mEditBankNumber.getText().toString());
            PhotoAppFacade.setClaimAccount(bean, customer.getCustomerNo());//保存账户信息
        }
    }

    /**
     * Builds the picker on first use; later calls reuse it with its listener and first selection.
     */
    private OptionsPickerView getProvincePicker() {
        if (provincePicker == null) {
            initProvincePicker();
        }
        return provincePicker;
    }

    private void initProvincePicker() {
        provincePicker = new OptionsPickerView<>(this);
        provincePicker.setPicker(provinceList);
        // Preselects the stored province when a displayName matches it, and leaves the picker's
        // default row when none does; with no stored province row 0 is chosen.
        if (bankAccountInfo != null && !TextUtils.isEmpty(bankAccountInfo.getBankProvince())) {
            String province = bankAccountInfo.getBankProvince();
            mTvProvinceSelect.setText(province);
            for (int i = 0; i < provinceList.size(); i++) {
                if (TextUtils.equals(province, provinceList.get(i).displayName)) {
                    provincePicker.setSelectOptions(i);
                    break;
                }
            }
        } else {
            provincePicker.setSelectOptions(0);
        }
        provincePicker.setCyclic(false);
        provincePicker.setCancelable(true);
        provincePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position1, int option2, int options3) {
                // position1 indexes provinceList; updating bankProvince lets saveAccountForm store
                // the choice.
                selectedProvince = provinceList.get(position1).displayName;
                bankProvince = selectedProvince;
                mTvProvinceSelect.setText(selectedProvince);
            }
        });
    }

    public void showPaymentDialog() {
        // Does nothing while the method list is empty. The dialog is built once from the current
        // payMethod; selecting id "1" switches to the wallet, any other id to the bank form with
        // its arrow.
        if (ListUtil.isNotEmpty(payMethod.getPayMethodList())) {
            if (paymentDialog == null) {
                paymentDialog = new PaymentMethodDialog(this, payMethod.getPayMethodList(), payMethod.getPayTitle(), new PaymentMethodDialog.OnPaymentSelectedListener() {
                    @Override
                    public void onPaymentSelected(String selectedId, String selectedBank) {
                        updatePaymentType(TextUtils.equals("1", selectedId), true);
                        if (paymentDialog != null) {
                            paymentDialog.dismiss();
                        }
                    }
                });
            }
            paymentDialog.show();
        }
    }

    /**
     * Wallet path: status "Y" commits at once, otherwise the status query runs with
     * isCanSubmitInfo true so setHealthAccountInfo commits once the wallet is confirmed. Bank
     * path: stops with a toast at the first empty field, checked in the order name, province,
     * bank, card number.
     */
    private void submitAccount() {
        //选择支付方式
        if (healthAccountOpen && TextUtils.equals("1", payType)) {
            //已开通健康钱包
            if (TextUtils.equals("Y", healthAccountStatus)) {
                mPresenter.commitAccount(claimsApplyId, "", "", "", "", "", healthAccountStatus, "", true);
            } else {
                mPresenter.loadHealthQbOpenInfo(true);
            }
        } else {
            //银行卡，校验数据
            String name = mTvPersonName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil2.getInstance().showToastRes(R.string.insurance_toast_input_account_name);
                return;
            }
            String selectedProvince = "";
            // Province is required only while its selector is visible; a hidden selector submits
            // an empty province.
            if (mTvProvinceSelect.getVisibility() == View.VISIBLE) {
                selectedProvince = mTvProvinceSelect.getText().toString().trim();
                if (TextUtils.isEmpty(selectedProvince)) {
                    ToastUtil2.getInstance().showToastRes(R.string.insurance_toast_select_bank_province);
                    return;
                }
            }
            // Read from the label, so a bank name restored by fillAccountForm counts without a
            // fresh selection.
            bankName = mTvBankName.getText().toString();
            if (TextUtils.isEmpty(bankName)) {
                ToastUtil2.getInstance().showToastRes(R.string.insurance_toast_select_bank_name);
                return;
            }
            String bankNo = mEditBankNumber.getText().toString().trim();
            if (TextUtils.isEmpty(bankNo)) {
                ToastUtil2.getInstance().showToastRes(R.string.insurance_toast_input_bank_card);
                return;
            }
            mPresenter.commitAccount(claimsApplyId, name, bankName, bankCode, selectedProvince, bankNo, "", "", true);
        }
        // Runs after a commit or status query has started; a failed bank check returns before
        // reaching it.
        saveAccountForm();//保存账户数据
    }

    private void requestAccountInfo() {
        if (!TextUtils.isEmpty(claimsApplyId)) {
            // Sends the current city name, or an empty string when none is known.
            String currentCity = CityProviderFacade.getCurrentCity(this) == null ? "" : CityProviderFacade.getCurrentCity(this).getCityName();
            mPresenter.loadAccountInfo(currentCity, claimsApplyId);
        }
    }

    private void trackButtonClick(String event, String value) {
        SensorsClaimTracker.trackEvent(event, "button_name", value);
    }

    private void trackCollectionType(String event, boolean result, String msg) {
        // Reports whatever label the payment type view shows at that moment.
        SensorsClaimTracker.trackEventWithKeyAndResult(event, "collection_type", mTvPaymentType != null ? mTvPaymentType.getText().toString() : "", result, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 93 with data is handled; bankCode is replaced even when bankName is
        // empty, and the label then keeps the old name.
        if (93 == resultCode && data != null) {
            bankCode = data.getStringExtra("bankCode");
            bankName = data.getStringExtra("bankName");
            if (!TextUtils.isEmpty(bankName)) {
                mTvBankName.setText(bankName);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // EmptyEventIndia marks the wallet opened, so the next submitAccount commits directly;
        // other events go to the base handler.
        if (event instanceof EmptyEventIndia) {
            if (TextUtils.equals("R", getPageType())) {
                SensorsClaimTracker.trackEventWithResult("expense_open_health_result", true, "");
            }
            healthAccountStatus = "Y";//开通成功
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Subclasses override this; the base value "" skips all "R"-only tracking and takes the
     * expense upload path after a commit.
     */
    protected String getPageType(){
        return "";
    }
}
