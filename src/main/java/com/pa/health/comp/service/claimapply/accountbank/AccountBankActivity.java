/*
 * Shows a bank picker grouped by letter. On start it asks the presenter for the full bank list,
 * adds an optional grid header of often-used banks, and keeps a side letter bar and the list in
 * step in both directions. A bank picked here, or one sent back by the search screen opened with
 * request code 74, is returned with result code 93 in the bankCode and bankName extras. The bank
 * type and currency code from the launching intent go to both the list request and the search
 * screen. A failed load shows an error view whose reload button repeats the same request.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseActivity;
import com.pa.city.view.SideLetterBar;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.BankInfo;
import com.pa.health.comp.service.bean.BankList;
import com.pa.health.comp.service.bean.BankListBean;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class AccountBankActivity extends BaseActivity<BankContract.Presenter> implements BankContract.View2 {

    /**
     * Outer list adapter, with one row per letter group. It also holds the header offset and the
     * letter-to-position index used for scrolling.
     */
    private BankGroupAdapter mAdapter;
    @BindView(R2.id.tv_list_search)
    TextView mTvListSearch;
    @BindView(R2.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R2.id.bank_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.errorView)
    NewPageNullOrErrorView mErrorView;

    /**
     * Set in setAccountBankInfo before buildGroupIndex, so that group positions shift by one when
     * the header exists.
     */
    private boolean mHasOftenUseBank = false; //是否用常用银行

    /**
     * Stays empty unless the launching intent has extras. If extras exist without a bankType key,
     * getStringExtra makes it null, and it is forwarded as it is.
     */
    private String mBankType = "";
    //币种
    private String mCurrencyCode = "";

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_account_bank;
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
        // The currency is read here rather than in initData, but before loadBankList at the end of
        // this method, so the first request already carries it.
        Intent data = getIntent();
        if(null!=data){
            mCurrencyCode=data.getStringExtra("currencyCode");
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new BankGroupAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnBankSelectListener(new BankGroupAdapter.BankSelectListener() {
            @Override
            public void onBankSelected(BankInfo info) {
                // Taps that ClickGuard reports as fast clicks are ignored, so a quick double tap
                // does not deliver two selections.
                if (!ClickGuard.isFastClick()) {
                    Intent i = new Intent();
                    i.putExtra("bankCode", info.getBankCode());
                    i.putExtra("bankName", info.getBankName());
                    // Every selection path on this screen returns result code 93 with the same two
                    // extras.
                    setResult(93, i);
                    finish();
                }
            }
        });

        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getGroupPosition returns -1 for a letter with no group. Otherwise the position
                // already includes the header offset, and offset 0 puts that group's title at the
                // top.
                int position = mAdapter.getGroupPosition(letter);
                LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position,0);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                // -1 means no item is completely visible, for example while the list is still
                // empty.
                if (firstCompletelyVisibleItemPosition < 0) {
                    return;
                }
                // Each outer row is one letter group, so subtracting the header count turns an
                // adapter position into the same index as the groupCode list given to the letter
                // bar. With the header present, position 3 becomes letter 2, and position 0 (the
                // header) falls to letter 0.
                int groupPosition = firstCompletelyVisibleItemPosition - mAdapter.mHeaderOffset;
                if (groupPosition >= 0) {
                    mLetterBar.setChoose(groupPosition);
                } else {
                    mLetterBar.setChoose(0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        loadBankList();
    }


    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_claim_account_bank_title, backClickListener);
    }

    @Override
    public void setAccountBankInfo(BankList bankList) {
        // A null list changes nothing on screen.
        if (bankList == null) {
            return;
        }
        mErrorView.setVisibility(View.GONE);
        mTvListSearch.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLetterBar.setVisibility(View.VISIBLE);
        // Often-used banks appear as a four-column grid, built from the same item layout as a
        // letter group. It is added as a list header, so it scrolls with the list and shifts every
        // group row by one.
        if (bankList.oftenUseBank != null && bankList.oftenUseBank.bankList != null
                && bankList.oftenUseBank.bankList.size() > 0) {
            View viewAdd = LayoutInflater.from(this).inflate(R.layout.service_account_bank_item, null);
            TextView tv_title = viewAdd.findViewById(R.id.tv_title);
            tv_title.setText(bankList.oftenUseBank.title);
            RecyclerView recyclerView = viewAdd.findViewById(R.id.bank_recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            final BankHotAdapter adapter = new BankHotAdapter(bankList.oftenUseBank.bankList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseAdapter2 baseAdapter, View view, int position) {
                    BankInfo bankInfo = adapter.getItem(position);
                    if (!ClickGuard.isFastClick()) {
                        Intent i = new Intent();
                        i.putExtra("bankCode", bankInfo.getBankCode());
                        i.putExtra("bankName", bankInfo.getBankName());
                        setResult(93, i);
                        finish();
                    }
                }
            });
            mAdapter.addHeaderView(viewAdd);
            mHasOftenUseBank = true;
        } else {
            mHasOftenUseBank = false;
        }

        // Letter bar entries are each group's groupCode in list order, so bar index i matches
        // group row i.
        if (bankList.pySortBankList != null && bankList.pySortBankList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (BankListBean bankGroup : bankList.pySortBankList) {
                list.add(bankGroup.groupCode);
            }
            mLetterBar.setVisibility(View.VISIBLE);
            mLetterBar.setData(list);
            mAdapter.setNewData(bankList.pySortBankList);
            // Must come after setNewData, because buildGroupIndex walks the adapter's current
            // data.
            mAdapter.buildGroupIndex(mHasOftenUseBank);
        }
    }

    private void loadBankList() {
        // The list screen sends empty search text; the search screen sends the typed keyword
        // through the same presenter call.
        mPresenter.loadBankList("",mBankType,mCurrencyCode);
    }

    @Override
    public void setHttpException(String error) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // The reload listener repeats loadBankList with the same bank type and currency.
        NewPageNullOrErrorView.showError(mErrorView, "");
        mErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AccountBankActivity.class);
                loadBankList();
            }
        });
        ToastUtil2.getInstance().showToast(error);
    }

    @OnClick(R2.id.tv_list_search)
    public void onViewClicked() {
        // Opens the search screen with request code 74 and forwards the same bank type and
        // currency, so it queries with the same parameters.
        ServiceNavigator.startAccountBankSearchForResult(this, 74,mBankType,mCurrencyCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen answers with 94, and this screen relays the choice under its own code
        // 93, so its caller sees one code for either path. If the data is null it still finishes,
        // but sets no result.
        if (74 == requestCode && 94 == resultCode) {
            if (data != null) {
                Intent i = new Intent();
                i.putExtra("bankCode", data.getStringExtra("bankCode"));
                i.putExtra("bankName", data.getStringExtra("bankName"));
                setResult(93, i);
            }
            finish();
        }
    }
}
