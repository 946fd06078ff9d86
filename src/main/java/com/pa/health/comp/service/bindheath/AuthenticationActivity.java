/*
 * Shows an identity-verification screen: it loads a list of card types, lets the user pick one,
 * and on "next" either requests a wallet URL or opens identity binding. initView reads a response
 * string from the SpartaHandler, sets up the RecyclerView with a ClaimCardAdapter and asks the
 * presenter for the page. The presenter answers through setIdPageInfo, setWalletUrl or
 * setHttpException. An item click stores the chosen card's flag in fields that onViewClicked reads
 * later, so pressing next before any selection only shows a toast. An EmptyEventIndia, or a
 * ResultEvent carrying request code 1206, opens the claim-application route and closes this
 * screen.
 */
package com.pa.health.comp.service.bindheath;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimCardInfo;
import com.pa.health.comp.service.bean.ClaimPageInfo;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.picture.decoration.DividerItemDecoration;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

/**
 * @describe 身份验证
 */
@Route(path = "/services/authIDCard",name = "身份验证")
public class AuthenticationActivity extends BaseActivity<AuthenticationContract.AuthenticationPresenter> implements AuthenticationContract.AuthenticationView {

    @BindView(R2.id.tv_id_title)
    TextView mTvIdTitle;
    @BindView(R2.id.tv_id_description)
    TextView mTvIdDescription;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_next)
    TextView mBtnNext;

    private ClaimCardAdapter mAdapter;

    /**
     * 卡类型是否被选中
     */
    private boolean mCardSelected;
    /**
     * Copied from the selected card on each item click. Only the exact string "Y" makes next
     * request a wallet URL; any other value, including null, opens identity binding instead.
     */
    private String mIsJkb;

    /**
     * Sent as the payload argument of loadWalletUrl. It stays empty if the SpartaHandler call
     * throws.
     */
    private String mResponse;
    private String mCardUrl;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected Presenter createPresenter() {
        return new AuthenticationHealthPresenterImpl(new AuthenticationModelImpl(),this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_auth_id_card,backClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        mResponse = "";
        // The read is wrapped so that an exception only prints a stack trace and initView still
        // goes on to set up the list and load the page.
        try {
            mResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 0, 40, getResources().getColor(R.color.white)));
        mAdapter = new ClaimCardAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // Each click records the selection and then rebinds every row, so the previously selected
        // row redraws as unselected and the new one as selected.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClaimCardInfo>() {
            @Override
            public void onItemClick(View view, ClaimCardInfo o, int position) {
                // Tracking runs only when the card carries an event id, so cards without one are
                // selected silently.
                if (!TextUtils.isEmpty(o.getEvenId())) {
                    trackEvent(o.getEvenId());
                }

                mCardSelected = true;
                mIsJkb = o.getIsJkb();
                mCardUrl = o.getUrl();

                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        //获取数据信息
        mPresenter.loadIdPage();
    }

    @Override
    public void setHttpException(String errorMsg) {
        // Failures from either presenter request end up here and are shown as a toast.
        ToastUtil2.getInstance().show(errorMsg);
    }

    @Override
    public void setIdPageInfo(ClaimPageInfo pageInfo) {
        // A null page returns early, before the next button is made visible.
        if (pageInfo == null) {
            return;
        }
        mBtnNext.setVisibility(View.VISIBLE);

        mTvIdTitle.setText(pageInfo.getTitle());
        mTvIdDescription.setText(pageInfo.getDescription());
        // The adapter's list comes straight from the page's identification type list.
        mAdapter.setData(pageInfo.getIdentificationTypeList());
    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo urlInfo) {
        if (urlInfo == null) {
            return;
        }
        String url = urlInfo.getWalletUrl();
        // A null or empty wallet URL does nothing. Otherwise the URL is added as the "urlString"
        // parameter of the general web route and opened through the AppProvider.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse("/app/generalWeb");
            try {
                // If appending the parameter throws, the exception is swallowed and the bare route
                // is opened without the URL.
                uri = ComponentUtil.appendParam(uri, "urlString", urlInfo.getWalletUrl());
            } catch (Exception e) {
            }
            com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(uri, getBaseContext(), null);
        }
    }

    @Override
    public void onEventMainThread(Object o) {
        // Account opened: continue to the claim application
        if(o instanceof EmptyEventIndia) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/services/claimsApply").navigation();
            finish();
        } else if (o instanceof ResultEvent){
            ResultEvent event = (ResultEvent)o;
            switch (event.requestCode) {
                // This matches the request code that onViewClicked passes to
                // ServiceNavigator.openIdentity, so returning from identity binding continues to
                // the claim application.
                case 1206:
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/services/claimsApply").navigation();
                    finish();
                    break;
                default:
                    break;
            }
        }else{
            // Events that are neither type are passed to the base activity.
            super.onEventMainThread(o);
        }
    }

    @OnClick(R2.id.btn_next)
    public void onViewClicked() {
        // Without a selection, a toast asks the user to pick a card type. With one, the "Y" flag
        // picks between the wallet-URL request and identity binding, and both paths record the
        // "Claim_Authentication_Next" click.
        if(mCardSelected){
            if("Y".equals(mIsJkb)){
                // The channel "native", the SpartaHandler response and the action
                // "openHealthAccountSuccess" are passed through the presenter and model to the API
                // unchanged.
                mPresenter.loadWalletUrl("native",mResponse,"openHealthAccountSuccess");
            }else{
                ServiceNavigator.openIdentity(getString(R.string.service_prompt_need_bind_id_first), 1206);
            }
            trackEvent("Claim_Authentication_Next");
        }else{
            ToastUtil2.getInstance().show(getString(R.string.service_auth_id_card_toast));
        }
    }


    /**
     * The same id is passed as both arguments of the click statistic.
     */
    private void trackEvent(String eventid){
        StatisticsInitializer.trackClick(eventid, eventid);
    }
}
