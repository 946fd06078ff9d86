/*
 * Lists the user's bank cards for automatic renewal deduction and submits the chosen card, or
 * sends the user to a web page to add a new one. initView requests the list from the presenter and
 * sets up the adapter. The load callbacks fill the adapter or show an error with a retry.
 * Selecting a card enables or disables submit, and submit calls updateAutoRenewalAccount. Both a
 * successful update and a successful add-card page end with RESULT_OK and finish.
 */
package com.pa.health.insurance.autorenewal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.lib.common.bean.User;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.util.UrlEncodeUtils;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * @function 银行卡列表
 */
@Route(path = "/insur/selectPolicyBindBankCard", name = "用户的银行卡列表")
public class UserBankCardListActivity extends BaseActivity<BankCardListMvp.BankCardListPresenterContract> implements BankCardListAdapter.BankCardSelectListener, BankCardListMvp.BankCardListView {

    @Autowired(name = "autoRenewSourceCode", desc = "不能为空;场景id（1-新保月缴前置绑卡，2-新保年缴前置绑卡，3-续保月缴前置绑卡(续保暂无月缴),4-续保年缴前置绑卡，5-后置月缴绑卡，6-后置年缴绑卡）")
    protected String autoRenewSourceCode;
    @Autowired(name = "policyId", desc = "订单id;场景5，6必传")
    protected String policyId;
    @Autowired(name = "colMode", desc = "绑卡类型;(3-前置银行卡，5-后置银行卡)")
    protected String colMode;
    @Autowired(name = "oldPolicyNo", desc = "保单号;场景3，4必传")
    protected String oldPolicyNo;
    /**
     * The card currently bound; it is moved to the top, preselected, and cannot be resubmitted.
     */
    @Autowired(name = "enAccountNo", desc = "当前绑定的加密银行卡号")
    protected String enAccountNo;
    /**
     * When empty, tapping add card does nothing.
     */
    @Autowired(name = "addCardUrl", desc = "新增银行卡的h5链接")
    protected String addCardUrl;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.content_layout)
    LinearLayout layoutContent;
    @BindView(R2.id.page_status_view)
    NewPageNullOrErrorView nullOrErrorView;
    @BindView(R2.id.tv_submit)
    TextView mTvSubmit;

    private BankCardListAdapter bankCardAdapter;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_user_bank_card_list;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter is given this activity as its view, so results come back through the
        // callbacks below.
        return new UserBankCardListPresentImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        decodeSystemTitle(R.string.insurance_bank_card_list_title, backClickListener);
        // Content stays hidden until the list loads.
        layoutContent.setVisibility(View.GONE);
        mPresenter.loadBankCardList(policyId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        bankCardAdapter = new BankCardListAdapter(this);
        mRecyclerView.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnBankCardSelectListener(this);
    }

    @OnClick(R2.id.tv_submit)
    public void onViewClicked() {
        // Submit does nothing until the adapter has a selected card; the selected card supplies
        // all the account and branch fields.
        if (bankCardAdapter != null && bankCardAdapter.getSelectedCard() != null && mPresenter != null) {
            mPresenter.updateAutoRenewalAccount(autoRenewSourceCode, colMode, policyId, oldPolicyNo,
                    bankCardAdapter.getSelectedCard().getEnAccountNo(), bankCardAdapter.getSelectedCard().getBankNo(),
                    bankCardAdapter.getSelectedCard().getBankName(), bankCardAdapter.getSelectedCard().getSubBranchCode(),
                    bankCardAdapter.getSelectedCard().getSubBranchName());
        }
    }

    @Override
    public void getBankCardListSuccess(BankCardListBean result) {
        NewPageNullOrErrorView.switchToView(nullOrErrorView, layoutContent);
        // With no current card, the list is shown in server order.
        if(TextUtils.isEmpty(enAccountNo)){
            bankCardAdapter.setCards(result.getAccountList());
        }else{
            bankCardAdapter.setSelectedAccountNo(enAccountNo);
            // The list is changed inside the for-each loop, but the method returns right after, so
            // iteration never continues over the changed list. For example, if enAccountNo matches
            // B in [A,B,C], the list becomes [B,A,C] with B selected.
            for(BankCardListBean.BankCardBean card : result.getAccountList()){
                if(TextUtils.equals(enAccountNo, card.getEnAccountNo())){
                    result.getAccountList().remove(card);
                    result.getAccountList().add(0, card);
                    bankCardAdapter.setSelectedCard(card);
                    bankCardAdapter.setCards(result.getAccountList());
                    return;
                }
                // With no match, cards are set once a card's bank number equals that of the last
                // card. For [A,B,C] this normally happens at C, leaving the order unchanged; an
                // earlier card sharing C's bank number causes an extra setCards call.
                if(result.getAccountList() == null || !TextUtils.equals(card.getBankNo(), result.getAccountList()
                        .get(result.getAccountList().size() - 1).getBankNo())){
                    continue;
                }
                bankCardAdapter.setCards(result.getAccountList());
            }
        }
    }

    @Override
    public void getBankCardListFailed(String msg) {
        NewPageNullOrErrorView.showError(nullOrErrorView, msg);
        // Reload repeats the same request by policyId.
        nullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UserBankCardListActivity.class);
                if (mPresenter != null){
                    mPresenter.loadBankCardList(policyId);
                }
            }
        });
    }

    @Override
    public void updateAutoRenewalAccountSuccess(UpdateAutoRenewalCard result) {
        // isDestroyed exists only from API 17, so it is checked only on those versions; either
        // test means no dialog should be shown.
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }
        BankCardSuccessDialog successDialog = new BankCardSuccessDialog(this, result == null ? null : result.getDialogMsg());
        // RESULT_OK is sent only after the success dialog is dismissed.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        successDialog.show();
    }

    @Override
    public void updateAutoRenewalAccountFailed(String error) {
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }
        // On failure the screen stays open so the user can pick again.
        new BankCardFailedDialog(this, error).show();
    }

    @Override
    public void onSelectBankCard(BankCardListBean.BankCardBean card) {
        // Re-selecting the current card disables submit and greys the button, since there is
        // nothing to change.
        if(TextUtils.equals(enAccountNo, card.getEnAccountNo())){
            mTvSubmit.setEnabled(false);
            mTvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.insurance_circle_cdcdcd_bg));
        }else{
            mTvSubmit.setEnabled(true);
            mTvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_coupon_bg_detail_exchange));
        }
    }

    @Override
    public void onAddBankCard() {
        User user = InsuranceCallbackFacade.getUser();
        if (!TextUtils.isEmpty(addCardUrl)) {
            // Appends with "&" when the URL already has a query and "?" otherwise; for example, a
            // URL without "?" gets "?autoRenewSourceCode=…&colMode=…".
            String tag = addCardUrl.contains("?") ? "&" : "?";
            // policyId is added only when non-empty; the real name is URL-encoded because it may
            // contain non-ASCII characters. Request code 1004 is matched in onActivityResult.
            ARouter.getInstance().build("/app/commonWebView").withString("urlString", addCardUrl + tag
                    + "autoRenewSourceCode=" + autoRenewSourceCode
                    + "&colMode=" + colMode
                    + (TextUtils.isEmpty(policyId) ? "" : "&policyId=" + policyId)
                    + "&accountName=" + UrlEncodeUtils.encode(user.getRealName())).navigation(this, 1004);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1004 with non-null data and RESULT_OK closes this screen as a success; the
        // data itself is not read.
        if(requestCode == 1004 && data != null){
            if(resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
