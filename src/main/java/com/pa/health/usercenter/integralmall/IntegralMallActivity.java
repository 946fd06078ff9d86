/*
 * On create, sets the layout and title, then asks IntegralRouterPresenterImpl for upgrade routing
 * info; the answer decides where the user goes. A non-empty router URL is opened through
 * AppProvider and the screen stays open. An empty URL or a failure shows a tip toast, and the
 * screen closes two seconds later; a null bean also closes it, with no toast. Other methods show a
 * points balance with its banner, split coupon lists into goods and coupons, and open detail
 * screens on clicks. Each records analytics through one shared timing field.
 */
package com.pa.health.usercenter.integralmall;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.MarketCouponList;
import com.pa.health.lib.common.bean.UserIntegral;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.banner.BannerFragment;
import com.pa.health.usercenter.bean.HasUpgradeBean;
import com.pa.health.usercenter.bean.UpGradeInfoBean;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.integral.integralrouter.IntegralRouterContract;
import com.pa.health.usercenter.integral.integralrouter.IntegralRouterPresenterImpl;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.CountdownTimer;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(name = "积分商城", path = "/usercenter/scoreStore")
public class IntegralMallActivity extends BaseActivity implements IntegralRouterContract.IntegralRouterView, CouponListAdapter.OnCardItemClickListener {

    @BindView(R2.id.tv_integral)
    TextView mIntegralTV;
    @BindView(R2.id.tv_integral_expired)
    TextView mIntegralExpired;
    private TextView hotGoodsTitleTV;
    private TextView hotCouponTitleTV;
    private RecyclerView hotGoodsRecyclerView;
    private RecyclerView hotCouponRecyclerView;
    private CouponListAdapter goodsAdapter;
    private CouponListAdapter couponAdapter;
    /**
     * Balance string from the last refreshUserIntegral call, passed on to the coupon detail and
     * points detail screens; it is null until a balance arrives.
     */
    private String integralValue;
    /**
     * Same timing window as on the result screen: each report measures from the previous one or
     * from construction, then resets it.
     */
    private long lastTrackTime;
    private final String className = this.getClass().getSimpleName();
    /**
     * Kept so onDestroy can hand the lifecycle end to the presenter.
     */
    private IntegralRouterPresenterImpl routerPresenter;

    public IntegralMallActivity() {
        lastTrackTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_integral_mall);
        setupTitle();
        initPresenter();
    }

    private void setupTitle(){
        initTitle(R.string.usercenter_title_integral_upgrade, mBackClickListener);
    }

    private void initPresenter(){
        routerPresenter = new IntegralRouterPresenterImpl(this);
        // The request starts right away, and its callback drives navigation or closing.
        routerPresenter.loadRouterInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers the case where initPresenter never ran.
        if (routerPresenter != null) {
            routerPresenter.onDestroy();
        }
    }

    private void showBanner(BannerListModel content){
        FragmentTransaction mFragmentManager = getSupportFragmentManager().beginTransaction();

        BannerFragment mBannerFragment = new BannerFragment();
        Bundle mBundle = new Bundle();
        // The banner content travels as a Serializable argument under param_content.
        mBundle.putSerializable("param_content", content);
        mBannerFragment.setArguments(mBundle);
        mFragmentManager.add(R.id.integral_banner_ll, mBannerFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved, but the add can then be lost if the state is restored.
        mFragmentManager.commitAllowingStateLoss();
    }

    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
        if (hotCouponRecyclerView != null) {
        }
    }

    public void showUpgradeInfo(HasUpgradeBean hasUpgradeBean) {
        // A null bean does nothing; otherwise the screen closes whether or not a URL was opened.
        if (hasUpgradeBean != null) {
            String url = hasUpgradeBean.getUpgradeUrl();
            if(!TextUtils.isEmpty(url)){
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
            }
            finish();
        }
    }

    public void refreshUserIntegral(UserIntegral userIntegral) {
        // A null value leaves the current balance, expiry line and banner as they are.
        if (userIntegral == null) {
            return;
        }

        integralValue = userIntegral.getIntegral();
        mIntegralTV.setText(integralValue);
        // The expiry line is hidden when the description is null or empty.
        if (TextUtils.isEmpty(userIntegral.getExpireIntegralDesc())) {
            mIntegralExpired.setVisibility(View.GONE);
        } else {
            mIntegralExpired.setVisibility(View.VISIBLE);
            mIntegralExpired.setText(userIntegral.getExpireIntegralDesc());
        }
        BannerListModel bannerListModel = new BannerListModel();
        // A new banner model is built from this balance's banner on every refresh.
        bannerListModel.setContent(userIntegral.getBanner());
        showBanner(bannerListModel);
    }

    public void setHttpException(String message) {
        // Shows the message, then always closes the screen.
        ToastUtil2.getInstance().show(message);
        finish();
    }


    public void showMarketCouponList(MarketCouponList response) {

        // A null response or content changes nothing on screen.
        if (response == null || response.getContent() == null) {
            return;
        }

        List<MarketCouponList.MarketCoupon> couponList = response.getContent();
        List<MarketCouponList.MarketCoupon> coinList = new ArrayList<>();
        List<MarketCouponList.MarketCoupon> couponListTmp = new ArrayList<>();
        // An empty list hides both titles only; the recycler views and adapters keep their
        // previous state.
        if (couponList.size() > 0) {
            int size = couponList.size();
            for (int i = 0; i < size; i++) {
                // Type 1 goes to goods and type 2 to coupons, and any other value is dropped.
                // Example: types [1, 2, 3, 1] give 2 goods and 1 coupon.
                int couponType = couponList.get(i).getVirtual();
                if (couponType == 1) {
                    //积分商品
                    coinList.add(couponList.get(i));
                } else if (couponType == 2) {
                    //优惠券
                    couponListTmp.add(couponList.get(i));
                }
            }
            // Each section's title and list are visible only when its filtered list is non-empty.
            hotGoodsTitleTV.setVisibility(coinList.size() > 0 ? View.VISIBLE: View.GONE);
            hotGoodsTitleTV.setText(getString(R.string.usercenter_tv_hot_exchange_goods));
            hotGoodsRecyclerView.setVisibility(coinList.size() > 0 ? View.VISIBLE: View.GONE);
            hotCouponTitleTV.setVisibility(couponListTmp.size() > 0 ? View.VISIBLE: View.GONE);
            hotCouponTitleTV.setText(getString(R.string.usercenter_tv_hot_exchange_hint));
            hotCouponRecyclerView.setVisibility(couponListTmp.size() > 0 ? View.VISIBLE: View.GONE);

            // Each adapter is given the type its list was filtered by.
            goodsAdapter.setCoupons(coinList, 1);
            couponAdapter.setCoupons(couponListTmp, 2);
        } else {
            hotGoodsTitleTV.setVisibility(View.GONE);
            hotCouponTitleTV.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCardItemClick(String couponID, int couponType, String couponName, String yaxisPos) {
        int type = couponType;
        String id = couponID;
        PageNavigator.openCouponDetail(this, id, integralValue, couponName);
        if(type == 1)
            trackEventWithParams("My_Mall_merchandise", couponName, yaxisPos);
        else
            trackEventWithParams("My_Mall_coupon", couponName,yaxisPos);
    }


    @OnClick(R2.id.tv_integral_detail)
    public void gotoIntegralDetail(View view) {
        // The balance may still be null if no refresh has happened yet.
        PageNavigator.openIntegralDetail(this, integralValue);
        trackEvent("My_Mall_pointsdetail");
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void trackEvent(String pageEvent){
        // Reported as a page view rather than a timed event, but it still resets the shared window
        // afterwards.
        StatisticsReporter.reportPageView(this, pageEvent, lastTrackTime, true);
        lastTrackTime = System.currentTimeMillis();
    }

    private void trackEventWithParams(String pageEvent, String couponName, String yaxisPos) {
        Map<String, String> params = new HashMap<>();
        // Both parameters are optional. Example: couponName "A" with an empty yaxisPos sends only
        // content.
        if(!TextUtils.isEmpty(couponName)) {
            params.put("content", couponName);
        }
        if(!TextUtils.isEmpty(yaxisPos)) {
            params.put("yAxisPos", yaxisPos);
        }
        StatisticsReporter.reportTimedEvent(this, pageEvent, params, lastTrackTime);
        lastTrackTime = System.currentTimeMillis();
    }

    @Override
    public void getIntegralRouterSuccess(UpGradeInfoBean upGradeInfoBean) {
        // Branches: non-empty URL opens it, empty URL shows the tip and closes, and a null bean
        // closes without a tip.
        if(upGradeInfoBean != null){
            if(!TextUtils.isEmpty(upGradeInfoBean.getRouterUrl())) {
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(upGradeInfoBean.getRouterUrl()));
            }else{
                ToastUtil2.getInstance().show(R.string.integral_mall_upgrade_tip);
                // 2000 ms in total with 1000 ms ticks; onTick does nothing, so the only effect is
                // finish when the countdown ends.
                CountdownTimer timer = new CountdownTimer(2000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        finish();
                    }
                };
                timer.start();
            }
        }else{
            CountdownTimer timer = new CountdownTimer(2000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    finish();
                }
            };
            timer.start();
        }
    }

    @Override
    public void getIntegralRouterFailed(String msg) {
        // The failure message is not shown; the same fixed tip as for an empty URL appears
        // instead, followed by the same two-second close.
        ToastUtil2.getInstance().show(R.string.integral_mall_upgrade_tip);
        CountdownTimer timer = new CountdownTimer(2000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }
}
