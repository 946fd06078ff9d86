/*
 * Base screen for showing one exchanged coupon: onCreate sets the subclass layout, configures the
 * title bar, reads the coupon id, refresh flag and type from the intent, then creates a presenter
 * that fetches the detail. The presenter reports back through the view callbacks, where
 * showCouponDetail fills the bound views and errors appear as toasts. Shared helpers send click
 * events and a Sensors page-view event built from the coupon's title, column type, usage status
 * and tab name. finish hands needRefresh back to the caller as the result.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.image.ImageLoader;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.ExchangedCouponDetail;
import com.pa.health.usercenter.cache.LinkifyUtils;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * 已兑换优惠劵详情页基类（在这里做一些公用属性和判断的提取）
 */
public abstract class ExchangedCouponBaseDetailActivity extends BaseActivity
        implements ExchangedCouponContract.ExchangedCouponView {

    @BindView(R2.id.ll_detail_info)
    View mDetailView;
    @BindView(R2.id.iv_coupon_logo)
    ImageView mLogoIV;
    @BindView(R2.id.tv_coupon_name)
    TextView mCouponNameTV;
    @BindView(R2.id.tv_valid_date)
    TextView mValidDateTV;
    @BindView(R2.id.tv_coupon_detail_desc)
    TextView mCouponDescTV;
    @BindView(R2.id.iv_expired_logo)
    ImageView mLogoExpiredIV;

    protected ExchangedCouponContract.ExchangedCouponPresenter presenter;
    protected String couponId;
    protected boolean needRefresh;
    protected int couponType;

    /**
     * Runtime subclass name used as the log tag, so log lines name the concrete detail page rather
     * than this base class.
     */
    private final String simpleName = getClass().getSimpleName();

    /**
     * readIntentExtras touches mDetailView, so it runs after the layout is set; extras are read
     * before initPresenter because the request needs couponId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initTitleBar();

        readIntentExtras();
        initPresenter();
        //页面埋点
        trackPageEvent("My_Welfare_coupon_detail");
    }

    /**
     * Reads the coupon id, the refresh flag (false when absent) and the coupon type (0 when
     * absent, as Bundle.getInt defaults). A missing id calls finish, which still reports
     * needRefresh back. The detail container is hidden here and only revealed once
     * showCouponDetail runs.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            couponId = extras.getString("intent_key_coupon_id");
            needRefresh = extras.getBoolean("coupon_detail_request_is_refresh",false);
            couponType = extras.getInt("couponType");
            if (couponId == null) {
                LogUtil.d(simpleName, "mCouponID is null, just finish.");
                finish();
            }
        }
        mDetailView.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        initTitle(R.string.usercenter_title_coupon_detail, mBackListener);
        setBackIcon(R.mipmap.ic_new_info_back);
    }

    /**
     * Both the system back key and the title-bar back (backEvent) record the same back event
     * before leaving the page.
     */
    @Override
    public void onBackPressed() {
        trackPageEvent("My_Welfare_coupon_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPageEvent("My_Welfare_coupon_back");
        super.backEvent();
    }

    /**
     * Uses the same string as both the event id and its label.
     */
    private void trackPageEvent(String content) {
        StatisticsInitializer.trackClick(content, content);
    }

    /**
     * The content parameter is added only when non-empty; otherwise the event is sent with an
     * empty map rather than a blank value.
     */
    protected void trackEventWithContent(String eventName, String content) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(eventName, eventName, params);
    }

    /**
     * Nothing is sent when statistics are disabled. Each optional property is added only when its
     * text is non-empty, so an unmapped coupon column such as "5" produces no coupon_type key at
     * all.
     */
    protected void trackCouponDetailView(ExchangedCouponDetail detail) {
        if (!StatisticsInitializer.isEnabled()) {
            return;
        }
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("page_title", getString(R.string.usercenter_coupon_detail));
        if (!TextUtils.isEmpty(detail.getTitle())) {
            properties.putString("coupon_kind", detail.getTitle());
        }
        if (!TextUtils.isEmpty(getCouponTypeText(detail.getCouponColumn()))) {
            properties.putString("coupon_type", getCouponTypeText(detail.getCouponColumn()));
        }
        if (!TextUtils.isEmpty(getUsageStatusText(detail))) {
            properties.putString("coupon_status", getUsageStatusText(detail));
        }
        if (!TextUtils.isEmpty(detail.getTabName())) {
            properties.putString("bottom_name", detail.getTabName());
        }
        SensorsTracker.getInstance().track("coupon_mycoupon_page_view", properties);
    }

    /**
     * Used takes priority: a coupon with a used time and used flag 1 reads as used even if
     * expireStatus is also 1; otherwise expireStatus 1 reads as invalid and anything else as
     * unused.
     */
    private String getUsageStatusText(ExchangedCouponDetail detail) {
        if (!TextUtils.isEmpty(detail.getUsedTime()) && detail.getUsed() == 1 ) {
            return getString(R.string.usercenter_coupon_used);
        } else if (detail.getExpireStatus() == 1 ) {
            return getString(R.string.usercenter_coupon_invalid);
        } else {
            return getString(R.string.usercenter_coupon_unused);
        }
    }

    /**
     * Maps the column string to a label: "1" normal, "2" material, "3" QR code, "4" discount, "6"
     * the usercenter_coupon_parun text. Any other number, such as "5", gives an empty string, and
     * null or non-numeric text like " 2" makes parseInt throw, which is caught and also gives an
     * empty string.
     */
    private String getCouponTypeText(String couponColumn) {
        try {
            int couponTypeNum = Integer.parseInt(couponColumn);
            if (couponTypeNum == 1) {
                return getString(R.string.usercenter_coupon_normal);
            } else if (couponTypeNum == 2) {
                return getString(R.string.usercenter_coupon_material);
            } else if (couponTypeNum == 3) {
                return getString(R.string.usercenter_coupon_QRcode);
            } else if (couponTypeNum == 4) {
                return getString(R.string.usercenter_coupon_discount);
            } else if (couponTypeNum == 6) {
                return getString(R.string.usercenter_coupon_parun);
            } else {
                return "";
            }
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Passes this activity for both constructor arguments and requests the detail right away;
     * subclasses calling it again create a new presenter each time.
     */
    protected void initPresenter() {
        presenter = new ExchangedCouponPresenterImpl(this, this);
        presenter.requestCouponDetail(couponId);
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
        ToastUtil2.getInstance().showToast(msg);
    }

    protected abstract int getLayoutId();

    /**
     * Default rendering: reveals the container, loads the image only when a URL exists, uses an
     * empty string instead of null in the formatted date text, and turns each "|" in the
     * description into a line break before making URLs clickable.
     */
    @Override
    public void showCouponDetail(ExchangedCouponDetail detail) {
        mDetailView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(detail.getFullImage())) {
            ImageLoader.getInstance().loadImage(detail.getFullImage(), mLogoIV, R.drawable.bg_loading, false);
        }
        mCouponNameTV.setText(detail.getTitle());
        String expDate = detail.getExpireDate();
        expDate = TextUtils.isEmpty(expDate) ? "" : expDate;
        mValidDateTV.setText(getString(R.string.usercenter_tv_valid_date, String.valueOf(expDate)));
        if (!TextUtils.isEmpty(detail.getDesc())) {
            mCouponDescTV.setText(detail.getDesc().replace("|", "\n"));
            LinkifyUtils.linkifyUrls(this, mCouponDescTV);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

    @Override
    public void commitAdressSuccess() {
        //提交回执信息成功！
        ToastUtil2.getInstance().showToast(R.string.usercenter_hint_commit_success);
    }

    /**
     * Every exit, including the missing-id case, returns RESULT_OK carrying the current
     * needRefresh value so the caller can decide whether to reload.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("coupon_detail_request_is_refresh",needRefresh);
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
