/*
 * Shows the outcome of an insurance payment: it reads the order from the launching intent, asks
 * the payment-result presenter for the server status, and fills the success or confirming layout
 * from the returned PaymentStatus. Three flags from the intent (pay status, renewal type,
 * new-insurance origin) drive the order number used for the query, the title resource, the texts
 * shown and which statistics events fire. After the status arrives, a share-info presenter is
 * queried when the status enables activity sharing; its success shows a share entry, and its
 * failure (or no share) leads to an optional image pop-up. Clicks on buttons, banners and links
 * open router URIs through AppProvider and report tracking events. Leaving by back or close jumps
 * to the first main tab and finishes.
 */
package com.pa.health.insurance.payment.result.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.health.share.util.ShareSensorsTracker;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.payment.active618.ShareInfoContract;
import com.pa.health.insurance.payment.active618.ShareInfoPresenterImpl;
import com.pa.health.insurance.payment.statistics.PaymentAnalytics;
import com.pa.health.insurance.payment.result.contract.PaymentResultContract;
import com.pa.health.insurance.payment.result.presenter.PaymentResultNewPresenter;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.insurance.view.BaseTracebackSensorActivity;
import com.pa.health.insurance.view.dialog.PopupNoticeDialog;
import com.pa.health.lib.common.bean.OrderInfo;
import com.pa.health.lib.common.bean.ShareInfoBean;
import com.pa.health.lib.common.event.ActivityShareEvent;
import com.pa.health.lib.common.event.PaymentResultCloseEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.PaymentStatus;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.TitledMessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付结果
 *
 */
@Route(name = "", path = "/insur/paymentResult")
public class PaymentResultNewActivity extends BaseTracebackSensorActivity<PaymentResultContract.PaymentResultPresenter>
        implements ShareInfoContract.ShareInfoView, PaymentResultContract.PaymentResultView {

    @BindView(R.id.iv_payment_result)
    ImageView mIvPaymentResult;
    @BindView(R.id.tv_payment_result)
    TextView mTvPaymentResult;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_applicant)
    TextView mTvApplicant;
    @BindView(R.id.tv_insurant)
    TextView mTvInsurant;
    @BindView(R.id.tv_guarantee_period)
    TextView mTvGuaranteePeriod;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.tv_member_explain)
    TextView mTvMemberExplain;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_share_explain)
    TextView mTvShareExplain;
    @BindView(R.id.tv_button_right)
    TextView mTvButtonRight;
    @BindView(R.id.tv_order_detail)
    TextView mTvOrderDetail;

    @BindView(R.id.banner_image)
    ImageView mBannerImage;
    @BindView(R.id.layout_banner_image)
    ConstraintLayout mLayoutBannerImage;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;     // 成功之后的布局
    @BindView(R.id.new_page_null_or_error_view)
    NewPageNullOrErrorView mNewPageNullOrErrorView;// 异常提示

    private final String tag = getClass().getSimpleName();
    /**
     * Latest status from the presenter; stays null until showPayResultUI runs, so every reader
     * checks it for null first.
     */
    private PaymentStatus paymentStatus;
    private OrderInfo orderInfo;
    private ShareInfoBean shareInfo;
    /**
     * Starts as the intent's pay flag and is replaced by the server status once it arrives.
     */
    private boolean paySuccess;
    /**
     * Renewal type from the intent; the value 4 selects the manual order number, the renewal title
     * and a distinct tracking resource.
     */
    private int productRenewal;
    private ShareInfoPresenterImpl shareInfoPresenter;
    /**
     * String resource for the page title, chosen by initResTitle and reused in sensor events, so
     * initResTitle must run before any of those events.
     */
    private int titleResId;
    /**
     * Set from the intent; selects the query arguments, the fallback fields in bindResultViews and
     * which statistics events fire.
     */
    private boolean fromNewInsurance;
    private AppProvider appProvider;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_payment_result_new;
    }

    @Override
    protected Presenter createPresenter() {
        return new PaymentResultNewPresenter(this);
    }

    /**
     * Sends a click event whose id is also its name, adding "insuranceId_insuranceName" as content
     * when an order is known.
     */
    private void trackStatistics(String eventId) {
        Map<String, String> map = new HashMap<>();
        if (orderInfo != null) {
            map.put("content", orderInfo.getInsuranceId() + "_" + orderInfo.getInsuranceName());
        }
        StatisticsInitializer.trackClickWithParams(eventId, eventId, map);
    }

    /**
     * Adds the current insurance id and name, joined by PaymentAnalytics, under "currentContent"
     * before delegating; a null map is replaced by a new one, so the added key only reaches the
     * base call in that case.
     */
    @Override
    protected boolean isSpecialStatistics(Map<String, String> paramsMap) {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        String insuranceId = null;
        String insuranceName = null;
        if (orderInfo != null) {
            insuranceId = orderInfo.getInsuranceId();
            insuranceName = orderInfo.getInsuranceName();
        }
        paramsMap.put("currentContent", PaymentAnalytics.joinKeys(insuranceId, insuranceName));
        super.isSpecialStatistics(paramsMap);
        return true;
    }

    /**
     * Also called again by the reload button of the error view, so each call repeats the status
     * query and creates a fresh share presenter.
     */
    @Override
    public void initData() {

        try {
            StatusBarHelper.setStatusBar(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no extras there is no order to query, so the page closes at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            LogUtil.d(tag, "Bundle info is null, just finish.");
            finish();
            return;
        }
        // Only an OrderInfo payload proceeds; anything else finishes the page like a missing
        // bundle.
        Serializable serializable = bundle.getSerializable("intent_key_order_info");
        if (serializable != null && serializable instanceof OrderInfo) {
            orderInfo = (OrderInfo) serializable;
            paySuccess = bundle.getBoolean("intent_key_pay_status");
            productRenewal = bundle.getInt("intent_name_product_renewal");
            fromNewInsurance = bundle.getBoolean("intent_key_from_new_insurance");
            // From new insurance with renewal type 4 the query uses the manual order number plus
            // "1"; otherwise the normal order number is used, with the insurance id only for new
            // insurance.
            if (fromNewInsurance) {
                if (productRenewal == 4) {
                    mPresenter.loadPaymentResult(orderInfo.getManualOrderNo(), orderInfo.getInsuranceId(), "1");
                } else {
                    mPresenter.loadPaymentResult(orderInfo.getOrderNo(), orderInfo.getInsuranceId(), "");
                }
            } else {
                mPresenter.loadPaymentResult(orderInfo.getOrderNo(), "", "");
            }

            // Created after the status request is sent; showPayResultUI uses it, so the status
            // response is expected after initData returns.
            shareInfoPresenter = new ShareInfoPresenterImpl(this);
            appProvider = ARouter.getInstance().navigation(AppProvider.class);
            initResTitle();

            // Page view uses the intent's pay flag, as the server status is not known yet.
            TraceBackSensorUtil.trackRecallPageView(this, paySuccess ?
                    getString(R.string.insurance_label_pay_status_success) :
                    getString(R.string.insurance_label_pay_status_confirming), "");
        } else {
            LogUtil.d(tag, "PaymentInfo is null, just finish.");
            finish();
        }
    }

    /**
     * Success from new insurance picks the renewal title only for type 4, other new-insurance
     * success picks the plain success title, and success from any other origin picks the renewal
     * title; any failure shows the confirming title.
     */
    public void initResTitle() {
        if (paySuccess) {
            if (fromNewInsurance) {
                if (productRenewal == 4) {
                    titleResId = R.string.insurance_pay_label_pay_status_success_renewal;
                } else {
                    titleResId = R.string.insurance_label_pay_status_success;
                }

            } else {
                titleResId = R.string.insurance_pay_label_pay_status_success_renewal;
            }
        } else {
            titleResId = R.string.insurance_label_pay_status_confirming;
        }
    }

    /**
     * Entry point for the presenter's status response; a null status keeps whatever view is
     * currently shown.
     */
    @Override
    public void showPayResultUI(PaymentStatus payStatus) {
        if (payStatus == null) {
            return;
        }

        // Switches from the error or empty view to the result scroll view.
        NewPageNullOrErrorView.switchToView(mNewPageNullOrErrorView, mScrollView);

        paymentStatus = payStatus;
        // Only status 2 counts as paid; for example status 1 shows the confirming icon and title.
        paySuccess = 2 == paymentStatus.getStatus();

        // Copies insurant and duration into the order so bindResultViews can fall back on them and
        // the order-detail page receives them.
        if (fromNewInsurance) {
            orderInfo.setInsurant(paymentStatus.getInsurantName());
            orderInfo.setInsuredDuration(payStatus.getInsuredDuration());
        }
        // Recomputed because paySuccess may have changed from the intent's value.
        initResTitle();

        bindResultViews();
        // When sharing is enabled, the pop-up waits for the share-info result (it runs from
        // showResultFailed); otherwise it is shown now.
        if (1 == payStatus.getActivityShareShow()) {
            shareInfoPresenter.loadShareInfo(orderInfo.getOrderNo(), fromNewInsurance ? "1" : "2", "1");
        } else {
            showPopUpNotice();
        }
        // Reports the paid-order details, including dates, amount and result message, with the
        // title chosen above.
        if (orderInfo != null) {
            SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
            builder.putString("page_title", getString(titleResId));
            builder.putString("order_id", orderInfo.getOrderNo());
            builder.putString("order_datetime", payStatus.getOrderDate());
            builder.putString("start_date", payStatus.getOrderStartDate());
            builder.putString("expire_date", payStatus.getOrderEndDate());
            builder.putString("amount", payStatus.getPrice());
            builder.putString("description", payStatus.getResult_msg());

            TraceBackSensorUtil.trackRecallPaySuccess(this, builder);
        }
    }

    /**
     * 加载弹屏广告
     */
    private void showPopUpNotice() {
        // Shown only when the status carries a pop-up notice with pop status 1; the image is
        // loaded first and the dialog is built in the callback, while a failed load shows nothing.
        if (paymentStatus != null && paymentStatus.getPopUpNotice() != null && paymentStatus.getPopStatus() == 1) {
            ImageLoader.getInstance().loadBitmapAsync(paymentStatus.getPopUpNotice().getImgUrl(), new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    String title = paymentStatus == null ? (fromNewInsurance ? "" : "") :
                            TextUtils.equals("1", paymentStatus.getIsRenewal()) ? "" : "";
                    PopupNoticeDialog.BuilderFactory.newBuilder().setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }).setMigrationScene(title).create(PaymentResultNewActivity.this, bitmap, paymentStatus.getPopUpNotice())
                            .show();
                }

                @Override
                public void onFailure(String s) {

                }
            });
        }
    }

    /**
     * Shows a server error when a network is present, otherwise a no-network message, and wires
     * the reload button.
     */
    @Override
    public void setHttpException(String e) {
        if (DensityUtil2.isNetworkConnected(this)) {
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, e);
        } else {
            NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView, getResources().getString(R.string.tip_no_network));
        }
        mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PaymentResultNewActivity.class);
                // Re-runs the whole load from the intent, then hides the error view until the next
                // response.
                PaymentResultNewActivity.this.initData();
                NewPageNullOrErrorView.hideAll(mNewPageNullOrErrorView, mScrollView);
            }
        });
    }

    /**
     * Share entry appears only when title, content and activity URL are all non-empty; the info is
     * kept for gotoShare either way.
     */
    @Override
    public void showResult(ShareInfoBean info) {
        shareInfo = info;
        if (!TextUtils.isEmpty(info.getPaySuccPageTitle()) &&
                !TextUtils.isEmpty(info.getPaySuccPageContent()) &&
                !TextUtils.isEmpty(info.getPaySuccPageActUrl())) {
            mTvShare.setVisibility(View.VISIBLE);
            mTvShareExplain.setVisibility(View.VISIBLE);
            mTvShare.setText(info.getPaySuccPageTitle());
            mTvShareExplain.setText(info.getPaySuccPageContent());
        }
    }

    /**
     * With no share info, the pop-up notice is the fallback.
     */
    @Override
    public void showResultFailed() {
        showPopUpNotice();
    }

    /**
     * Each text field from the status is set only when non-empty, so layout defaults stay
     * otherwise; member rights need name, tips and URL all present.
     */
    private void bindResultViews() {
        if (paySuccess) {
            mIvPaymentResult.setImageResource(R.drawable.insurance_pay_result_status);
            if (fromNewInsurance) {
                if (productRenewal == 4) {
                    mTvPaymentResult.setText(R.string.insurance_pay_label_pay_status_success_renewal);
                } else {
                    mTvPaymentResult.setText(R.string.insurance_label_pay_status_success);
                }
            } else {
                mTvPaymentResult.setText(R.string.insurance_pay_label_pay_status_success_renewal);
            }
        } else {
            mIvPaymentResult.setImageResource(R.drawable.insurance_icon_pay_confirming);
            mTvPaymentResult.setText(R.string.insurance_label_pay_status_confirming);
        }

        // Without a status, new-insurance orders fall back on the fields stored in the order;
        // other orders keep the layout defaults.
        if (paymentStatus != null) {
            if (!TextUtils.isEmpty(paymentStatus.getInsuranceName())) {
                mTvProductName.setText(paymentStatus.getInsuranceName());
            }

            if (!TextUtils.isEmpty(paymentStatus.getApplicantName())) {
                mTvApplicant.setText(getString(R.string.insurance_applicant, paymentStatus.getApplicantName()));
            }

            if (!TextUtils.isEmpty(paymentStatus.getInsurantName())) {
                mTvInsurant.setText(getString(R.string.insurance_insurant, paymentStatus.getInsurantName()));
            }

            if (!TextUtils.isEmpty(paymentStatus.getInsuredDuration())) {
                mTvGuaranteePeriod.setText(getString(R.string.insurance_guarantee_period_value, paymentStatus.getInsuredDuration()));
            }

            if (paymentStatus.getMemberRightsInfo() != null) {
                if (!TextUtils.isEmpty(paymentStatus.getMemberRightsInfo().getMemberRightsName())
                        && !TextUtils.isEmpty(paymentStatus.getMemberRightsInfo().getMemberRightsTips())
                        && !TextUtils.isEmpty(paymentStatus.getMemberRightsInfo().getMemberRightsUrl())) {
                    mTvMember.setVisibility(View.VISIBLE);
                    mTvMemberExplain.setVisibility(View.VISIBLE);
                    mTvMember.setText(paymentStatus.getMemberRightsInfo().getMemberRightsName());
                    mTvMemberExplain.setText(paymentStatus.getMemberRightsInfo().getMemberRightsTips());
                }
            }

            // 底部提示语
            if (!TextUtils.isEmpty(paymentStatus.getTipMessage())) {
                mTvMessage.setVisibility(View.VISIBLE);
                // Brackets in the tip message mark the part passed to highlightBracketText.
                mTvMessage.setText(highlightBracketText(paymentStatus.getTipMessage()));
            } else {
                mTvMessage.setVisibility(View.GONE);
            }

            // 支付成功banner
            if (!TextUtils.isEmpty(paymentStatus.getImage())) {
                mLayoutBannerImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageWithTransform(this, paymentStatus.getImage(), mBannerImage, R.drawable.insurance_bg_order_detail_image, 3);
            } else {
                mLayoutBannerImage.setVisibility(View.GONE);

            }

        } else if (fromNewInsurance) {
            mTvProductName.setText(orderInfo.getInsuranceName());
            mTvInsurant.setText(orderInfo.getInsurant());
            mTvGuaranteePeriod.setText(orderInfo.getInsuredDuration());
        }

        // The right button is visible only when it has a name, though its click also needs an app
        // URL to act.
        if (paymentStatus != null && paymentStatus.getPaymentCompletionRightButton() != null
                && !TextUtils.isEmpty(paymentStatus.getPaymentCompletionRightButton().getButtonName())) {
            mTvButtonRight.setVisibility(View.VISIBLE);
            mTvButtonRight.setText(paymentStatus.getPaymentCompletionRightButton().getButtonName());
        } else {
            mTvButtonRight.setVisibility(View.GONE);
        }
    }

    /**
     * Hardware back and the base back event both skip tracking for new insurance, open the first
     * main tab and close this page.
     */
    @Override
    public void onBackPressed() {
        if (!fromNewInsurance) {
            uploadStatisticsReturn();
        }
        ARouter.getInstance().navigation(AppProvider.class).openTabBarWithIndex(0);
        finish();
    }

    @Override
    protected void backEvent() {
        if (!fromNewInsurance) {
            uploadStatisticsReturn();
        }
        ARouter.getInstance().navigation(AppProvider.class).openTabBarWithIndex(0);
        finish();
    }

    /**
     * Top back button: new insurance tracks "Ins_Paid_return", other orders the return event, then
     * both report the recall click and a button event with empty values.
     */
    @OnClick(R.id.iv_button_back)
    public void gotoMainPage(View v) {
        if (fromNewInsurance) {
            trackStatistics("Ins_Paid_return");
        } else {
            uploadStatisticsReturn();
        }
        TraceBackSensorUtil.trackRecallClick(this, getString(titleResId), "");
        uploadPaySuccessSensorsEvent("", "", "");
        ARouter.getInstance().navigation(AppProvider.class).openTabBarWithIndex(0);
        finish();
    }

    public void uploadStatisticsReturn() {
        StatisticsInitializer.trackClick("renewal_binding_home", "renewal_binding_home");
    }

    /**
     * The click event is sent even when the button has no URL and nothing else happens.
     */
    @OnClick(R.id.tv_button_right)
    public void gotoButtonRight(View v) {
        trackStatistics("Ins_Paid_detail");
        if (paymentStatus != null && paymentStatus.getPaymentCompletionRightButton() != null
                && !TextUtils.isEmpty(paymentStatus.getPaymentCompletionRightButton().getAppButtonUrl())) {
            // For any type other than 4 the page switches to the second main tab and finishes
            // before the URI is opened; type 4 opens the URI over this page.
            if (productRenewal != 4) {
                ARouter.getInstance().navigation(AppProvider.class).openTabBarWithIndex(1);
                finish();
            }
            appProvider.openUri(Uri.parse(paymentStatus.getPaymentCompletionRightButton().getAppButtonUrl()));
            uploadPaySuccessSensorsEvent(paymentStatus.getPaymentCompletionRightButton().getButtonName(),
                    paymentStatus.getPaymentCompletionRightButton().getAppButtonUrl(), "");
        }
    }

    /**
     * Both member views share this handler and act only when a rights URL exists.
     */
    @OnClick({R.id.tv_member, R.id.tv_member_explain})
    public void gotoMember(View v) {
        if (paymentStatus != null && paymentStatus.getMemberRightsInfo() != null &&
                !TextUtils.isEmpty(paymentStatus.getMemberRightsInfo().getMemberRightsUrl())) {
            appProvider.openUri(Uri.parse(paymentStatus.getMemberRightsInfo().getMemberRightsUrl()));
            uploadPaySuccessSensorsEvent("", paymentStatus.getMemberRightsInfo().getMemberRightsUrl(), "");
        }
    }

    /**
     * Relies on showResult having stored share info with an activity URL.
     */
    @OnClick({R.id.tv_share, R.id.tv_share_explain})
    public void gotoShare(View v) {
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getPaySuccPageActUrl())) {
            appProvider.openUri(Uri.parse(shareInfo.getPaySuccPageActUrl()));
            uploadPaySuccessSensorsEvent("", shareInfo.getPaySuccPageActUrl(), "");
        }
    }

    /**
     * New insurance tracks the detail event, other orders the renewal-details event.
     */
    @OnClick(R.id.tv_order_detail)
    public void gotoOrderDetail(View v) {
        if (fromNewInsurance) {
            trackStatistics("Ins_Paid_detail");
        } else {
            StatisticsInitializer.trackClick("renewal_binding_details", "renewal_binding_details");
        }

        uploadPaySuccessSensorsEvent("", "", "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_order_info", orderInfo);
        // Request code 10 is used here, while onActivityResult reacts only to 101.
        ARouter.getInstance().build("/insur/orderdetail").with(bundle).navigation(this, 10);
    }

    /**
     * Banner clicks act only with a router URL; new insurance also sends the ad-click event
     * through trackPayEvent.
     */
    @OnClick(R.id.link_user_view)
    public void gotoBanner(View v) {
        if (paymentStatus == null) {
            return;
        }
        if (!TextUtils.isEmpty(paymentStatus.getRouterUrl())) {
            if (fromNewInsurance) {
                trackStatistics("");
                SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                builder.putString("page_name", "");
                builder.putString("router_url", paymentStatus.getRouterUrl());
                trackPayEvent("pay_success_ad_click", builder);
            } else {
                StatisticsInitializer.trackClick("renewal_binding_award", "renewal_binding_award");
            }

            uploadPaySuccessSensorsEvent("", paymentStatus.getRouterUrl(), paymentStatus.getImage());
            appProvider.openUri(Uri.parse(paymentStatus.getRouterUrl()));
        }
    }

    /**
     * Shows a titled dialog for a share event only when title, content, cancel text and confirm
     * text are all non-empty; the router URL is not checked.
     */
    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof ActivityShareEvent) {
            final ActivityShareEvent event = (ActivityShareEvent) obj;
            if (event == null || TextUtils.isEmpty(event.title) || TextUtils.isEmpty(event.content) || TextUtils.isEmpty(event.cancelText) || TextUtils.isEmpty(event.confirmText)) {
                return;
            }
            TitledMessageDialog.create(this).setTitle(event.title).setMessage(event.content).setCancelText(event.cancelText).setOkText(event.confirmText).setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PaymentResultNewActivity.class);
                    // Confirm opens the event's router URL and reports the confirm text.
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(event.routerUrl));
                    ReportUtils.reportEventWithContent("Ins_Paid_activityShareSucceed_address", event.confirmText);
                    ShareSensorsTracker.trackShareSuccessPopupClick("填写收货地址", "", PaymentResultNewActivity.class.getName(), "/insur/paymentResult");
                }
            }).setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PaymentResultNewActivity.class);
                    ReportUtils.reportEventWithContent("Ins_Paid_activityShareSucceed_addressClose", event.cancelText);
                }
            }).show();
            // Tracked right after the dialog is shown, independent of which button is pressed
            // later.
            ShareSensorsTracker.trackPopupShow(PaymentResultNewActivity.class.getName(), "分享成功弹窗", "");
        }
    }

    /**
     * Posts a close event on every destroy, including the early finish paths of initData, where
     * the share presenter was never created and the null check applies.
     */
    @Override
    protected void onDestroy() {
        EventBusUtil.post(new PaymentResultCloseEvent());
        super.onDestroy();
        if (shareInfoPresenter != null) {
            shareInfoPresenter.onDestroy();
        }
    }

    /**
     * Adds insurance id and name from the status when present, creating a builder if none is
     * passed.
     */
    private void trackPayEvent(String event, SensorsPropertiesBuilder builder) {
        if (builder == null) {
            builder = new SensorsPropertiesBuilder();
        }
        if (paymentStatus != null) {
            builder.putString("", paymentStatus.getInsuranceId());
            builder.putString("insurance_name", paymentStatus.getInsuranceName());
        }
        InsuranceTrackUtil.trackEvent(event, builder);
    }

    /**
     * Common payload for every button click: resource type, insurance fields when a status exists
     * (an id of "0" is replaced), and the given button name, URL and image.
     */
    public void uploadPaySuccessSensorsEvent(String buttonName, String routerUrl, String imgUrl) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("resource",
                fromNewInsurance ? productRenewal == 4 ?
                        "月缴主动缴费" : "" : "");
        if (paymentStatus != null) {
            builder.putString("",
                    TextUtils.equals("0", paymentStatus.getInsuranceId()) ? "" : paymentStatus.getInsuranceId());
            builder.putString("insurance_code", paymentStatus.getInsuranceCode());
            builder.putString("insurance_name", paymentStatus.getInsuranceName());
        }
        builder.putString("button_name", buttonName);
        builder.putString("router_url", routerUrl);
        builder.putString("img_url", imgUrl);

        InsuranceTrackUtil.trackEvent("pay_success_button_click", builder);
    }

    /**
     * Request code 101 re-runs the pop-up notice check; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                showPopUpNotice();
                break;
            default:
                break;
        }
    }



    /**
     * Only the first "[" and first "]" are used; for "Pay [now] ok" start is 4, end is 8, the text
     * becomes "Pay now ok" and the span covers 4 to 7, the word "now".
     */
    private CharSequence highlightBracketText(String originStr) {
        // Text without both brackets is returned unchanged.
        if (originStr.contains("[") && originStr.contains("]")) {
            int start = originStr.indexOf("[");
            int end = originStr.indexOf("]");
            String result = originStr.replace("[", "").replace("]", "");
            try {
                Spannable spannable = new SpannableStringBuilder(result);
                // "]" sits one place further left once "[" is removed
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }
        return originStr;
    }

}
