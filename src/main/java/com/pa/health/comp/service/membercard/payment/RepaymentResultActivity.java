/*
 * Shows the outcome of a repayment from an OrderBean passed in the intent extras and decides where
 * the user goes next. A productType of "1" selects one flow: the Done button and the continue link
 * post events and finish, and the detail link is hidden. Any other type opens the direct card
 * screen on Done. Every destruction posts RefreshCardEvent.
 */
package com.pa.health.comp.service.membercard.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.RepaymentConfirmInfo;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.ContinueRepaymentEvent;
import com.cylevo.event.RepaymentCompletedEvent;
import com.cylevo.event.RefreshCardEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 重新还款结果页面
 */
public class RepaymentResultActivity extends BaseActivity {

  private final String logTag = getClass().getSimpleName();

  public static final String INTENT_KEY_ORDER_BEAN = "orderBean";

  private RepaymentConfirmInfo.OrderBean orderBean;
  /**
   * Stays empty when the extras or the bean are missing, which makes every "1" check false and
   * selects the other paths.
   */
  private String productType = "";

  @BindView(R2.id.tv_order_no)
  TextView mTvOrderNo;
  @BindView(R2.id.tv_product_name)
  TextView mTvProductName;
  @BindView(R2.id.tv_money)
  TextView mTvMoney;
  @BindView(R2.id.tv_repay)
  TextView mTvRepay;
  @BindView(R2.id.tv_detail)
  TextView mTvDetail;
  @BindView(R2.id.tv_tip)
  TextView mTvTip;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.service_activity_repayment_result);
    // Binding must come before initOrderInfo, which writes to the bound TextViews.
    ButterKnife.bind(this);

    initOrderInfo();
    // The Done handler reads productType only when tapped, so it sees the value initOrderInfo
    // stored.
    initTitle();
  }

  private void initTitle() {
    SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
    systemTitle.setTitle(getString(R.string.service_label_repay_status_success));
    systemTitle.setRightTextColor(ContextCompat.getColor(this, R.color.primary));
    systemTitle.setBottomSpanLineColor(R.color.transparent);
    systemTitle.setRightBtn(getString(R.string.service_title_right_done),
        new View.OnClickListener(){
          @Override public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, RepaymentResultActivity.class);
            // For type "1" the screen closes after posting RepaymentCompletedEvent. Otherwise it
            // opens the direct card screen with a null argument, and this activity is not finished
            // here.
            if ("1".equals(productType)) {
              trackStatistics("My_Claim_preclaim_CompletedRepayment");
              EventBusUtil.post(new RepaymentCompletedEvent());
              finish();
            } else {
              ServiceNavigator.startDirectCard((Context) RepaymentResultActivity.this, (String) null);
            }
          }
        });
  }

  private void initOrderInfo() {
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) {
      LogUtil.d(logTag, "Bundle info is null, just finish.");
      finish();
      return;
    }
    // A null bean leaves every view with its layout text and productType empty.
    orderBean = (RepaymentConfirmInfo.OrderBean) bundle.getSerializable(INTENT_KEY_ORDER_BEAN);
    if (orderBean != null) {
      productType = orderBean.getProductType();
      mTvOrderNo.setText(orderBean.getOrderNo());
      mTvProductName.setText(orderBean.getProductName());
      mTvMoney.setText(orderBean.getRepayMoney());
      // The continue link appears only when continueRepay equals SHOW_NEXT_REPAY.
      mTvRepay.setVisibility(
          TextUtils.equals(RepaymentConfirmInfo.SHOW_NEXT_REPAY, orderBean.getContinueRepay()) ?
          View.VISIBLE : View.GONE);
      mTvDetail.setVisibility("1".equals(productType) ?
          View.GONE : View.VISIBLE);
      // An empty or null tip keeps whatever text the layout defines.
      if(!TextUtils.isEmpty(orderBean.getOrderTip())){
        mTvTip.setText(orderBean.getOrderTip());
      }
    }
  }

  @OnClick(R2.id.tv_detail)
  public void gotoDetail(View view) {
    ServiceNavigator.startRepaymentRecord(this);
  }


  @OnClick(R2.id.tv_repay)
  public void gotoContinueRepay(View view) {
    // Every tap closes the screen; only type "1" first logs the click and posts
    // ContinueRepaymentEvent.
    if("1".equals(productType)){
      trackStatistics("My_Claim_preclaim_ContinueRepayment");
      EventBusUtil.post(new ContinueRepaymentEvent());
    }
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Posted on every destruction, including the early finish for missing extras.
    EventBusUtil.post(new RefreshCardEvent());
  }

  private void trackStatistics(String trackCode) {
    StatisticsInitializer.trackClick(trackCode, trackCode);
  }
}
