/*
 * Hosts the claim-record screen: a ViewPager with two tabs, ClaimGoingFragment at position 0 and
 * ClaimClosedFragment at position 1, each given this activity's intent extras, starting on the tab
 * named by the "tabPosition" extra. The fragments reach back into this activity, toggling the
 * apply button, banner container and warning strip through its package-visible fields and passing
 * adverts to setClaimsAdvertList. Tapping the warning text asks the presenter for a reminder shown
 * in a ConfirmDialog. Confirming that dialog requests a wallet URL, passing the Sparta response
 * read in initData, and setWalletUrl opens the result in the app's web route. Tab changes, back
 * presses and taps are recorded for statistics.
 */
package com.pa.health.comp.service.claimlist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.banner.BannerFragment;
import com.pa.health.comp.service.claimlist.claimshealthbag.ClaimsHealthBagContract;
import com.pa.health.comp.service.claimlist.claimshealthbag.ClaimsHealthBagIPresenterImpl;
import com.pa.health.comp.service.claimlist.claimshealthbag.ClaimsHealthBagModelImpl;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.tablayout.TabLayout;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.SensorsClaimHomeBean;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.cylevo.view.stmarttablayout.utils.v4.FragmentPagerItems;
import com.cylevo.widget.ConfirmDialog;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(name = "理赔记录", path = "/services/claimsList")
public class ClaimListActivity extends BaseActivity<ClaimsHealthBagContract.ClaimsHealthBagPresenter> implements ClaimsHealthBagContract.ClaimsHealthBagView {
    /**
     * Looked up in initView; initTabPosition checks it for null before selecting a page.
     */
    private ViewPager mViewPager;
    /**
     * Package-visible so ClaimListBaseFragment.showClaimList can show it only when the user is
     * bound and hide it otherwise.
     */
    @BindView(R2.id.btn_apply_claim)
    TextView mBtnApplyClaim;

    /**
     * Fragments show this container when a list response carries adverts, and setClaimsAdvertList
     * adds a BannerFragment into it.
     */
    @BindView(R2.id.layout_claims_banner)
    LinearLayout mLayoutClaimsBanner;
    /**
     * Found in initView and driven by the fragments from each response's banner words; once the
     * user closes it, the fragments keep it hidden.
     */
    LinearLayout mWarningLayout;
    TextView mWarningTextView;

    /**
     * Set first by the generated injector and then again from the extras in initTabPosition.
     * trackTabSelected ignores any value other than 0 and 1.
     */
    @Autowired(name = "tabPosition", desc = "0:理赔中；1：已结案")
    protected int mTabPosition = 0;

    /**
     * Built on the first non-null reminder and reused after that; it is dismissed when the wallet
     * URL arrives, on an HTTP error and in onDestroy.
     */
    private ConfirmDialog mIdentificationDialog;
    /**
     * Passed unchanged to loadWalletUrl when the user confirms the reminder dialog.
     */
    private String mSpartaResponse = "";
    /**
     * Becomes true when the close icon is tapped and is never reset. Fragments read it through
     * isClose so a later refresh does not bring the strip back.
     */
    private boolean mClosed = false;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claim_list;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets this activity as its view and answers through
        // setIdentificationReminder, setWalletUrl and setHttpException below.
        return new ClaimsHealthBagIPresenterImpl(new ClaimsHealthBagModelImpl(), this);

    }

    @Override
    public void initData() {
        super.initData();
        // Uses the application context so the handler does not hold this activity.
        SpartaHandler mSpartaHandler = new SpartaHandler(getApplicationContext());
        mSpartaResponse = "";
        // If getResponsed throws, the stack trace is printed and the field stays empty, so the
        // screen still opens.
        try {
            mSpartaResponse = mSpartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_title_claim_list, backClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        mViewPager = findViewById(R.id.claim_list_vp);
        mWarningLayout = findViewById(R.id.layout_claims_list_warning);
        mWarningTextView = findViewById(R.id.tv_my_order_warning);
        // Both tabs receive the same intent extras as arguments. The order of the two add calls
        // fixes the positions 0 and 1 that mTabPosition and trackTabSelected rely on.
        FragmentPagerItemAdapter pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.service_claim_status_going, ClaimGoingFragment.class, getIntent().getExtras())
                .add(R.string.service_claim_list_tab_closed, ClaimClosedFragment.class, getIntent().getExtras())
                .create());

        mViewPager.setAdapter(pagerItemAdapter);

        TabLayout tabLayout = findViewById(R.id.viewpagertab);
        tabLayout.setupWithViewPager(mViewPager);

        // Runs after the adapter is set so setCurrentItem has pages to select. The listener is
        // added afterwards so the initial selection is not also reported through onPageSelected,
        // since initTabPosition tracks it itself.
        initTabPosition();
        initPageChangeListener();
    }

    private void initPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                trackTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTabPosition() {
        Bundle bundle = getIntent().getExtras();
        // With extras present, a missing key yields 0, which replaces any injected value. With no
        // extras the field keeps its current value.
        if (bundle != null) {
            mTabPosition = bundle.getInt("tabPosition", 0);
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(mTabPosition);
        }
        // Records the starting tab even when it is 0 and no page change fires.
        trackTabSelected(mTabPosition);
    }

    /**
     * Sends the same tab label to both statistics services; for example, position 1 sends the
     * closed-tab string as content and as tab_name.
     */
    private void trackTabSelected(int position) {
        switch (position) {
            case 0:
                trackEventWithContent("My_Service_claim_set", getString(R.string.service_claim_status_going));
                SensorsClaimTracker.trackEvent("click_claimmark_page_tab", "tab_name", getString(R.string.service_claim_status_going));
                break;
            case 1:
                trackEventWithContent("My_Service_claim_set", getString(R.string.service_claim_list_tab_closed));
                SensorsClaimTracker.trackEvent("click_claimmark_page_tab", "tab_name", getString(R.string.service_claim_list_tab_closed));
                break;
            default:
                break;
        }
    }

    private void gotoApplyClaim() {
        User user = PhotoAppFacade.getUser();
        // A missing user or a hasBound of 2 goes to identity verification with request code 1208.
        // ClaimListBaseFragment waits for that code before it reloads. Every other user goes
        // straight to the claim application.
        if (user == null || user.getHasBound().equals(2)) {
            ServiceNavigator.openIdentity("", 1208);
        } else {
            ServiceNavigator.startApplyClaim(this);
        }
    }

    private void showBanner(BannerListModel list) {
        // Each call adds a new BannerFragment to the container, wrapping the list under
        // "param_content".
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BannerFragment fragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_content", list);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.layout_claims_banner, fragment);
        // commitAllowingStateLoss keeps the commit from throwing if a list response arrives after
        // the activity state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Called by the fragments with a non-empty advert list from the claim list response.
     */
    public void setClaimsAdvertList(List<BannerModel> bannerList) {
        BannerListModel list = new BannerListModel();
        list.setContent(bannerList);

        showBanner(list);
    }

    private void trackEvent(String name) {
        // The event name is used as both the event id and its label.
        StatisticsInitializer.trackClick(name, name);
    }

    private void trackEventWithContent(String name, String content) {
        // Content is added only when non-empty, so an empty label sends an empty parameter map.
        Map<String, String> vars = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            vars.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(name, name, vars);
    }

    @Override
    protected void backEvent() {
        // Toolbar back and system back, in onBackPressed below, record the same event.
        trackEvent("My_Service_claim_selfback");
        super.backEvent();
    }

    @Override
    public void onBackPressed() {
        trackEvent("My_Service_claim_selfback");
        super.onBackPressed();
    }

    @OnClick({R2.id.tv_my_order_warning, R2.id.imv_my_order_warning_close, R2.id.btn_apply_claim})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_my_order_warning) {
            // The fast-click guard stops double taps from sending repeated reminder requests; the
            // answer comes back in setIdentificationReminder.
            if (!ClickGuard.isFastClick()) {
                mPresenter.loadIdentificationReminder();
                trackEvent("My_InsPolicy_authentication_banner");
            }
        } else if (view.getId() == R.id.imv_my_order_warning_close) {
            // Hiding the strip alone is not enough, because the next list refresh would show it
            // again; mClosed stops that.
            mWarningLayout.setVisibility(View.GONE);
            mClosed = true;
            trackEvent("My_InsPolicy_authentication_banner_close");
        } else if (view.getId() == R.id.btn_apply_claim) {
            // Three statistics events are sent before navigating, and only when the tap passes the
            // fast-click guard.
            if(!ClickGuard.isFastClick()) {
                trackEvent("My_Service_claim_self");
                trackEvent("public_clickzizhulipei");
                SensorsClaimTracker.trackEnterClaimsApplyButton("理赔记录-自助理赔", (SensorsClaimHomeBean) null);
                gotoApplyClaim();
            }
        }
    }

    public boolean isClose() {
        return mClosed;
    }

    @Override
    public void setIdentificationReminder(ClaimDialogContent claimDialogContent) {
        // Null content is ignored and no dialog appears.
        if (claimDialogContent == null) {
            return;
        }
        // The reminder text is fixed when the dialog is first built; later calls only show the
        // same dialog again.
        if (mIdentificationDialog == null) {
            mIdentificationDialog = new ConfirmDialog(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ClaimListActivity.class);
                            trackEvent("My_InsPolicy_authentication_pop_cancel");
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ClaimListActivity.class);
                            trackEvent("My_InsPolicy_authentication_pop_start");
                            // The answer arrives in setWalletUrl on success or setHttpException on
                            // failure, and both dismiss this dialog.
                            mPresenter.loadWalletUrl("native", mSpartaResponse, "openHealthAccountSuccess");
                        }
                    }, claimDialogContent.getClaimsRecordReminder(), getString(R.string.dialog_reminder),
                    getString(R.string.dialog_cancel), 1, 1);
        }
        mIdentificationDialog.show();
    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo) {
        // A null result leaves the dialog open and does not navigate.
        if (healthQbUrlInfo == null) {
            return;
        }
        if (mIdentificationDialog != null) {
            mIdentificationDialog.dismiss();
        }

        // The wallet URL rides as the "urlString" query parameter on the in-app "/app/generalWeb"
        // route, which AppProvider then opens.
        Uri uri = Uri.parse("/app/generalWeb");
        // If appending the wallet URL throws, the error is logged and no navigation happens.
        try {
            uri = ComponentUtil.appendQueryParameter(uri, "urlString", healthQbUrlInfo.getWalletUrl());
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        ARouter.getInstance().navigation(AppProvider.class).navigate(uri,
                getBaseContext(), null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving the activity it was built on.
        if (mIdentificationDialog != null) {
            mIdentificationDialog.dismiss();
        }
    }

    @Override
    public void setHttpException(String message) {
        // Errors from either presenter request close any open dialog before the message is
        // toasted.
        if (mIdentificationDialog != null) {
            mIdentificationDialog.dismiss();
        }
        ToastUtil2.getInstance().show(message);
    }

    public void setQueryUserAccountInfo(HealthQbOpenInfo info) {

    }
}
