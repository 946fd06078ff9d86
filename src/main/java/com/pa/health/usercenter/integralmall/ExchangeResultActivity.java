/*
 * Shows the result of a points-mall exchange passed in the launching intent: a status line and a
 * description taken from an ExchangeCoupon extra. The title's right button, the mall button and
 * the exchange-list button all close the screen, and the exchange-list button opens the coupon
 * list first. The two button clicks report timed analytics events tagged with the coupon name.
 */
package com.pa.health.usercenter.integralmall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pa.health.lib.statistics.StatisticsReporter;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.ExchangeCoupon;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

public class ExchangeResultActivity extends BaseActivity {
    private final String className = this.getClass().getSimpleName();
    @BindView(R2.id.tv_status)
    TextView mStatusTV;
    @BindView(R2.id.tv_desc)
    TextView mDescTV;
    /**
     * Start of the current timing window: set when the activity is constructed and reset after
     * each report. Each event therefore measures the time since creation or since the previous
     * event.
     */
    private long lastTrackTime;
    /**
     * Read from the intent and used only as the analytics content parameter.
     */
    private String couponName;

    public ExchangeResultActivity() {
        lastTrackTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_exchange_result);
        // Binding must happen before loadExchangeResult, which writes into mStatusTV and mDescTV.
        ButterKnife.bind(this);
        initTitle();
        loadExchangeResult();
    }

    private void loadExchangeResult() {
        Bundle mBundle = getIntent().getExtras();
        // With no extras nothing is filled in, and the screen stays open showing the layout's own
        // text.
        if(mBundle != null){
            ExchangeCoupon mExchangeResult =  (ExchangeCoupon) mBundle.getSerializable("intent_key_exchange_result");
            couponName = mBundle.getString("intent_key_coupon_name");
            // A missing result closes the screen before any text is set; couponName has already
            // been read by then.
            if (mExchangeResult == null) {
                LogUtil.d(className, "mCouponID is null, just finish.");
                finish();
                return;
            }
            mStatusTV.setText(mExchangeResult.getResultDesc());
            mDescTV.setText(mExchangeResult.getDesc());
        }

    }

    private void initTitle() {
        // The base initTitle sets up the back action; the SystemTitle from the layout then gets
        // its title and right button.
        initTitle(R.string.usercenter_title_exchange_result, mBackClickListener);
        SystemTitle mSystemTitle = (SystemTitle) findViewById(R.id.system_title);
        mSystemTitle.setTitle(getString(R.string.usercenter_title_exchange_result));
        mSystemTitle.setRightTextColor(ContextCompat.getColor(this, R.color.primary));
        mSystemTitle.setRightBtn(getString(R.string.usercenter_btn_complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before the screen closes.
                CrashTrail.getInstance().onClickEventEnter(v, ExchangeResultActivity.class);
                finish();
            }
        });
    }

    @OnClick({R2.id.btn_mall, R2.id.btn_exchange_list})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_mall) {
            trackEvent("My_Mall_exchange_back");
            finish();

        } else if (view.getId() == R.id.btn_exchange_list) {
            // The coupon list is opened before finish, so it is launched from this screen while it
            // is still alive.
            PageNavigator.openCouponList(this);
            trackEvent("My_Mall_exchange_checkresult");
            finish();
        }
    }

    private void trackEvent(String pageEvent){
        Map<String, String> params = new HashMap<>();
        // content is added only when a name is present, so the event may carry an empty map.
        if(!TextUtils.isEmpty(couponName)) {
            params.put("content", couponName);
        }
        StatisticsReporter.reportTimedEvent(this, pageEvent, params, lastTrackTime);
        // Resetting here starts the next event's window at this report.
        lastTrackTime = System.currentTimeMillis();
    }

}
