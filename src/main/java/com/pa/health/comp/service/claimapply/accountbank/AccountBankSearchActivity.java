/*
 * Search screen for banks. The trimmed keyword is sent through the shared presenter when the
 * keyboard's search action fires, and matches are listed with the keyword passed to the adapter.
 * Picking a result returns bankCode and bankName with result code 94 and closes the screen with a
 * bottom slide-out animation. No matches shows the server's notice text when there is one, and a
 * failed request shows an error view whose reload button repeats the last search. The keyboard is
 * raised on open, when the field gains focus and after the field is cleared.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseActivity;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.BankInfo;
import com.pa.health.comp.service.bean.BankList;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ClearableEditText;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class AccountBankSearchActivity extends BaseActivity<BankContract.Presenter> implements BankContract.View2 {

    @BindView(R2.id.edit_search)
    ClearableEditText mEditSearch;
    @BindView(R2.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R2.id.line1)
    View mLine1;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.errorView)
    NewPageNullOrErrorView mErrorView;

    private String mBankType = "";
    //搜索关键字
    private String mSearchText = "";
    //银行列表
    private List<BankInfo> mBanks = new ArrayList<>();
    //币种
    private String mCurrencyCode = "" ;
    private BankSearchAdapter mAdapter;


    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_account_bank_search;
    }

    @Override
    protected BankContract.Presenter createPresenter() {
        return new AccountBankPresenterImpl(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBankType = getIntent().getStringExtra("bankType");
        }
    }

    @Override
    public void initView() {
        super.initView();
        Intent data = getIntent();
        if(null!=data){
            mCurrencyCode=data.getStringExtra("currencyCode");
        }
        mEditSearch.setClearDrawable(getResources().getDrawable(R.mipmap.service_icon_search_delete));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BankSearchAdapter(mBanks);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                BankInfo bankInfo = mAdapter.getItem(position);
                if (!ClickGuard.isFastClick()) {
                    Intent i = new Intent();
                    i.putExtra("bankCode", bankInfo.getBankCode());
                    i.putExtra("bankName", bankInfo.getBankName());
                    // 94 is the code AccountBankActivity checks for request 74 before it relays
                    // the pick as 93.
                    setResult(94, i);
                    finish();
                }
            }
        });
        initListeners();
        showSoftKeyBoard();
    }

    protected void initListeners() {
        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyBoard();
                }
            }
        });
        mEditSearch.setClearListener(new Runnable() {
            @Override
            public void run() {
                showSoftKeyBoard();
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // mSearchText is updated on every editor action, not only on search, so a reload
                // after an error uses the latest trimmed text.
                mSearchText = v.getText().toString().trim();
                // Only the search action is consumed. Other actions return false so that default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    // Empty input only hides the keyboard. Over 200 characters a toast replaces
                    // the request, so 201 characters never reach the presenter, while 200 do.
                    if (!mSearchText.isEmpty()) {
                        if (mSearchText.length() > 200) {
                            ToastUtil2.getInstance().showToast(getString(R.string.service_claim_account_bank_long));
                        } else {
                            searchBanks();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AccountBankSearchActivity.class);
                finish();
            }
        });
    }

    private void searchBanks() {
        if (mPresenter != null) {
            mPresenter.loadBankList(mSearchText, mBankType,mCurrencyCode);
        }
    }

    @Override
    public void setAccountBankInfo(BankList bankList) {
        if (bankList == null) {
            return;
        }
        // Writes the trimmed keyword back into the field, so the visible text matches what was
        // searched.
        if (!TextUtils.isEmpty(mSearchText)) {
            mSearchText = mSearchText.trim();
            mEditSearch.setText(mSearchText.trim());
        }
        mErrorView.setVisibility(View.GONE);
        if (bankList.searchBank != null && bankList.searchBank.bankList != null
                && bankList.searchBank.bankList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvEmptyContent.setVisibility(View.GONE);
            // Refilled in place, because the adapter was built around this same list.
            mBanks.clear();
            mBanks.addAll(bankList.searchBank.bankList);
            // The keyword is set before setNewData, so the rows rebound by it already see the
            // keyword.
            mAdapter.setKeyword(mSearchText);
            mAdapter.setNewData(mBanks);
        } else {
            // With no matches the old results are hidden but stay in mBanks.
            mRecyclerView.setVisibility(View.GONE);
            if (bankList.searchBank != null && !TextUtils.isEmpty(bankList.searchBank.notice)) {
                mTvEmptyContent.setVisibility(View.VISIBLE);
                mTvEmptyContent.setText(bankList.searchBank.notice);
            } else {
                mTvEmptyContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setHttpException(String error) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // The reload listener calls searchBanks, which reuses mSearchText, bank type and currency.
        NewPageNullOrErrorView.showError(mErrorView, "");
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AccountBankSearchActivity.class);
                searchBanks();
            }
        });
        ToastUtil2.getInstance().showToast(error);
    }

    /**
     * Every exit, including cancel and a selection, passes through here, so the bottom slide-out
     * animation applies to each.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void showSoftKeyBoard() {
        // Focus comes first so the input method can attach to the field. The error view is hidden,
        // and the base method runs only when the field is not already the active input target.
        if (!mEditSearch.hasFocus()) {
            mEditSearch.requestFocus();
        }
        mErrorView.setVisibility(View.GONE);
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && !inputManager.isActive(mEditSearch)) {
            super.showSoftKeyBoard();
        }
    }

    @Override
    protected void hideSoftKeyBoard() {
        // Focus is cleared so that a later tap on the field regains it and the focus listener
        // raises the keyboard again.
        if (mEditSearch.hasFocus()) {
            mEditSearch.clearFocus();
        }
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && inputManager.isActive(mEditSearch)) {
            super.hideSoftKeyBoard();
        }
    }
}
