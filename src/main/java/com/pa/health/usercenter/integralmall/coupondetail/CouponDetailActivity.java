/*
 * Shows one coupon's details and lets the user exchange it for integral. onCreate binds the views,
 * reads couponId and couponName from the intent and asks the presenter to load the detail. The
 * presenter then calls back through the CouponDetailView methods to toggle progress, fill the
 * page, report errors or report the exchange outcome. The exchange button sends the coupon id
 * together with the value read from SpartaHandler at start-up, and statistics events record page
 * timing and exchange success or failure.
 */
package com.pa.health.usercenter.integralmall.coupondetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.image.ImageLoader;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.CouponDetail;
import com.pa.health.usercenter.bean.ExchangeCoupon;
import com.pa.health.usercenter.cache.LinkifyUtils;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.EmptyEventT;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/usercenter/couponDetail", name = "卡券详情")
public class CouponDetailActivity extends BaseActivity implements CouponDetailContract.CouponDetailView {

    @BindView(R2.id.ll_detail_info)
    View mDetailView;
    @BindView(R2.id.ll_button)
    View mButtonView;
    @BindView(R2.id.iv_coupon_logo)
    ImageView mLogoIV;
    @BindView(R2.id.tv_coupon_name)
    TextView mCouponNameTV;
    @BindView(R2.id.tv_coupon_value)
    TextView mCouponValueTV;
    @BindView(R2.id.tv_exchange_info)
    TextView mExchangedTV;
    @BindView(R2.id.tv_coupon_detail_desc)
    TextView mCouponDescTV;
    @BindView(R2.id.tv_coupon_integral)
    TextView mCouponIntegralTV;

    @BindView(R2.id.tv_list_title)
    TextView mListTitle;
    @BindView(R2.id.recycler_view_mall)
    RecyclerView mRecyclerViewMall;
    @BindView(R2.id.line1)
    View mLine1;
    CouponDetailAdapter listAdapter;

    private final String TAG = getClass().getSimpleName();
    private CouponDetailContract.CouponDetailPresenter presenter;
    @Autowired(desc = "卡券ID", name = "intent_key_coupon_id")
    protected String couponId;
    @Autowired(desc = "卡券名称", name = "intent_key_coupon_name")
    protected String couponName;
    /**
     * Holds the value from SpartaHandler.getResponsed, or "" if that call throws. It is sent with
     * every exchange request.
     */
    private String response;

    /**
     * Start time of the timed page event. trackPageEvent reports the time since this value and
     * then resets it.
     */
    private long startTime = System.currentTimeMillis();
    private List<CouponDetail.CouponMemberLevelInfo> memberLevels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before ButterKnife binds the fields, and the
        // views must exist before initViews uses them. initViews must also read couponId from the
        // intent before initPresenter loads with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_coupon_detail);
        ButterKnife.bind(this);
        initToolbar();
        initViews();
        initPresenter();
    }

    private void initViews() {
        SpartaHandler sh = new SpartaHandler(getApplicationContext());
        response = "";
        try {
            response = sh.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the same extras as the @Autowired fields, straight from the intent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            couponId = bundle.getString("intent_key_coupon_id");
            couponName = bundle.getString("intent_key_coupon_name");
            // A missing coupon id closes the page.
            if (couponId == null) {
                LogUtil.d(TAG, "mCouponID is null, just finish.");
                finish();
            }
        }
        // The detail and button areas stay hidden until showCouponDetail has data.
        mDetailView.setVisibility(View.GONE);
        mButtonView.setVisibility(View.GONE);

        mRecyclerViewMall.setHasFixedSize(true);
        mRecyclerViewMall.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewMall.setLayoutManager(layoutManager);
        mRecyclerViewMall.setNestedScrollingEnabled(false);
        listAdapter = new CouponDetailAdapter(this);
        mRecyclerViewMall.setAdapter(listAdapter);
    }

    private void initToolbar() {
        initTitle(R.string.usercenter_title_coupon_detail, mBackClickListener);
    }

    private void initPresenter() {
        presenter = new CouponDetailPresenterImpl(this, this);
        presenter.loadCouponDetail(couponId);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance(this).show(msg);
        // Reports the same failure event as a rejected exchange, for any HTTP error message the
        // view receives.
        trackPadEvent("public_coupons_donghuanshibai");
    }

    @Override
    public void showCouponDetail(CouponDetail couponDetail) {
        mDetailView.setVisibility(View.VISIBLE);
        mButtonView.setVisibility(View.VISIBLE);

        //会员权益数据
        if (couponDetail.getMemberGradeIntegralInfo() != null) {
            // The divider, title and list appear only for a non-empty member list. A null or empty
            // list hides all three.
            if (couponDetail.getMemberGradeIntegralInfo().size() > 0) {
                mLine1.setVisibility(View.VISIBLE);
                mRecyclerViewMall.setVisibility(View.VISIBLE);
                mListTitle.setVisibility(View.VISIBLE);
                mListTitle.setText(R.string.usercenter_coupon_detail_member);
                mListTitle.setTypeface(Typeface.SANS_SERIF);
                mListTitle.setTextSize(17);
                listAdapter.setData(couponDetail.getMemberGradeIntegralInfo());
            } else {
                mLine1.setVisibility(View.GONE);
                mListTitle.setVisibility(View.GONE);
                mRecyclerViewMall.setVisibility(View.GONE);
            }
        } else {
            mLine1.setVisibility(View.GONE);
            mListTitle.setVisibility(View.GONE);
            mRecyclerViewMall.setVisibility(View.GONE);
        }

        // Without a full image URL, the logo keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(couponDetail.getFullImage())) {
            ImageLoader.getInstance().loadImageWithTransform(this,
                    couponDetail.getFullImage(), mLogoIV,
                    R.drawable.bg_loading, 3);
        }
        mCouponNameTV.setText(couponDetail.getTitle());
        // The price shows only when isShowPrice equals "0". The value (or "" if it is null) is
        // followed by the unit, so value "20" and unit "%" give "20%".
        if (TextUtils.equals(couponDetail.getIsShowPrice(), "0")) {
            mCouponValueTV.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(couponDetail.getValue() == null ? "" : couponDetail.getValue()).append(couponDetail.getUnit());
            mCouponValueTV.setText(sb);
        } else {
            mCouponValueTV.setVisibility(View.GONE);
        }
        mExchangedTV.setText(getString(R.string.usercenter_tv_coupon_detail_exchanged, String.valueOf(couponDetail.getExchanged())));
        if (!TextUtils.isEmpty(couponDetail.getDesc())) {
            // Each "|" in the description becomes a line break, so "a|b" shows as two lines. URLs
            // in the result are then made clickable.
            mCouponDescTV.setText(couponDetail.getDesc().replace("|", "\n"));
            LinkifyUtils.linkifyUrls(this, mCouponDescTV);
        }
        mCouponIntegralTV.setText(getString(R.string.usercenter_tv_integral_suffix_number, couponDetail.getIntegral()));
    }

    @Override
    public void exchangeSuccess(ExchangeCoupon exchangeCoupon) {
        // A null result is only logged, and the page stays open.
        if (exchangeCoupon == null) {
            LogUtil.d(TAG, "ExchangeCoupon is null");
            return;
        }
        // Result 1 counts as success: the page opens the result screen with the coupon name, posts
        // an EmptyEventT to event-bus subscribers and closes itself. Any other result shows the
        // returned desc as a toast.
        if (1 == exchangeCoupon.getResult()) {
            trackPadEvent("public_coupons_donghuanchenggong");
            PageNavigator.openExchangeResult(this, exchangeCoupon, couponName);
            EventBusUtil.post(new EmptyEventT());
            finish();
        } else {
            ToastUtil2.getInstance(this).show(exchangeCoupon.getDesc());
            trackPadEvent("public_coupons_donghuanshibai");
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

    @OnClick(R2.id.btn_exchange)
    public void exchangeCoupon(View view) {
        if (view.getId() == R.id.btn_exchange) {
            // Both tracking events run right after the request is handed to the presenter,
            // whatever its outcome.
            presenter.exchangeCoupon(couponId, response);
            trackPageEvent("My_Mall_exchange");
            trackPadEvent("My_Welfare_coupon_detail_use");
        }
    }

    /*************************
     * 上报数据
     ***************************/
    private void trackPageEvent(String eventId) {
        Map<String, String> map = new HashMap<>();
        // The content attribute is left out when the coupon name is empty.
        if (!TextUtils.isEmpty(couponName)) {
            map.put("content", couponName);
        }
        StatisticsReporter.reportTimedEvent(this, eventId, map, startTime);
        // Resetting makes the next timed event measure from this report.
        startTime = System.currentTimeMillis();
    }

    private void trackPadEvent(String eventId) {
        Map<String, String> attrs = new HashMap<>();
        // couponName may be null here, in which case it is stored as a null value.
        attrs.put("pad_title", couponName);
        attrs.put("pad_deal", "非金融");
        StatisticsInitializer.trackClickWithParams(eventId, eventId, attrs);
    }
}
