/*
 * Shows the pay-mode choices for a renewal order, the automatic-renewal switch and the chosen
 * payment channel. The host passes beans to setPayModeList. The bean flagged defaultChoose "1" is
 * sent to onPayMode2Selected or onPayMode5Selected, which store it as monthPayMode or yearPayMode
 * and set up the toggle, the channel row and the declaration texts. The channel state (payChannel,
 * payChannelId, cardNo, accountNo) is set by the select*Channel methods and by handlePayResult,
 * and refreshContentText clears it when no channel fits. Before paying, the host calls
 * shouldInterceptPay and reads the getters, while AutoPaymentCallback supplies policy and renewal
 * data, price recalculation and the go-to-pay action.
 */
package com.pa.health.insurance.renewal.newrenewal.autorenewal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.autorenewal.AutoRenewalTransparentUnbindActivity;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.ColorClickableSpan;
import com.pa.health.insurance.util.RenewalEventTracker;
import com.pa.health.insurance.bean.PayModeListBean;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.view.ClickableColorSpan;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.AutoRenewalOpen;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.ConfirmDialog2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the switch icon and the change-channel row, as the view side of
 * AutoRenewalContract, and as PayModeAdapter's listener, so taps on grid items come back through
 * onPayMode2Selected and onPayMode5Selected.
 */
@Instrumented
public class AutoPaymentView extends LinearLayout implements View.OnClickListener,
    AutoRenewalContract.AutoRenewalView, PayModeAdapter.PayModeListener {

  private TextView msgText, contentText, topMsgText, openTipText;
  protected TextView autoRenewalStatus;
  private ImageView switchIcon;
  protected ImageView channelIcon;
  protected View payChannelLayout;
  private LinearLayout payModeListLayout;
  private RecyclerView payModeRecycler;
  private PayModeAdapter payModeAdapter;
  private View toggleLayout;
  private Context context;
  private AutoRenewalContract.AutoRenewalPresenter presenter;
  private AutoPaymentCallback callback;
  /**
   * payChannel holds a channel code: "0" from selectWechatChannel, "7" from
   * selectHealthCardChannel, "3" from selectBankCardChannel, or null or empty when none is chosen;
   * in the bank-card case accountNo holds the card bin passed in.
   */
  private String payChannel, payChannelId, cardNo, accountNo, blockBox;
  /**
   * yearPayMode is the bean selected with pay mode 5 and monthPayMode the one with pay mode 2;
   * neither is cleared here, so getCurrPayMode picks the active one by its defaultChoose flag
   * rather than by which was set last.
   */
  private PayModeListBean monthPayMode, yearPayMode;

  public AutoPaymentView(Context context) {
    super(context);
    initView(context);
  }

  public AutoPaymentView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public AutoPaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void setBlockBox(String blockBox) {
    this.blockBox = blockBox;
  }

  /**
   * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout
   * and findViewById can be called on it directly; only the switch icon and the change row route
   * clicks to onClick.
   */
  private void initView(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.insurance_layout_order_auto_payment, this, true);
    payChannelLayout = findViewById(R.id.ll_zidongjiaofei_paychannel);
    channelIcon = findViewById(R.id.img_zidongjiaofei_icon);
    openTipText = findViewById(R.id.tv_zidongjiaofei_open_tip);
    switchIcon = findViewById(R.id.iv_has_zidongjiaofei);
    contentText = findViewById(R.id.tv_zidongjiaofei_content);
    autoRenewalStatus = findViewById(R.id.tv_auto_renewal_status);
    msgText = findViewById(R.id.tv_zidongjiaofei_msg);
    topMsgText = findViewById(R.id.tv_zidongjiaofei_top_msg);
    payModeListLayout = findViewById(R.id.ll_pay_mode_list);
    payModeRecycler = findViewById(R.id.recycler_pay_mode_list);
    toggleLayout = findViewById(R.id.rl_auto_renewal_toogle);
    switchIcon.setOnClickListener(this);
    findViewById(R.id.ll_zidongjiaofei_change_right).setOnClickListener(this);
  }

  /**
   * Resets remindHandled so the close-reminder dialog in shouldInterceptPay can appear again on
   * the next pay attempt after a failed request.
   */
  public void setHttpException(String exceptionMsg) {
    remindHandled = false;
    ToastUtil2.getInstance().show(exceptionMsg);
  }

  public void setWalletUrl(final HealthQbUrlInfo healthQbUrlInfo) {
    // Does nothing for a null info; otherwise opens the common web view route with the wallet URL.
    if (healthQbUrlInfo != null) {
      ARouter.getInstance().build("/app/commonWebView").withString("urlString",
          healthQbUrlInfo.getWalletUrl()).navigation();
    }
  }

  public void setmAutoPaymentInterface(AutoPaymentCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    CrashTrail.getInstance().onClickEventEnter(v, AutoPaymentView.class);
    int id = v.getId();
    // The selection is flipped first, and every later step (bean flag, status text, declarations,
    // tracking) reads the new isSelected value.
    if (id == R.id.iv_has_zidongjiaofei) {
      switchIcon.setSelected(!switchIcon.isSelected());
      if (switchIcon.isSelected()) {
        // The bean keeps 1 for on and 2 for off, the same values getAutoRenewal returns as strings
        // for pay mode 5.
        yearPayMode.setAutoRenewalSwitch(1);
        payChannelLayout.setVisibility(VISIBLE);
        autoRenewalStatus.setText(getContext().getString(R.string.label_on_open_status));
        // With no channel yet, the recommended type picks one: "0" selects WeChat, "7" the health
        // card, and any other value leaves it empty, so refreshContentText then clears the state
        // and shows the choose-channel prompt.
        if (TextUtils.isEmpty(payChannel)) {
          if (TextUtils.equals("0", yearPayMode.getRecommendTiecardType())) {
            selectWechatChannel();
          } else if (TextUtils.equals("7", yearPayMode.getRecommendTiecardType())) {
            selectHealthCardChannel();
          }
        } else {
          // An already chosen channel is kept; only the reminder flag starts over.
          remindHandled = false;
        }
        // Runs after any recommended selection so the row shows the channel just set, or is
        // cleared if the current mode's channel list does not allow it.
        refreshContentText();
      } else {
        yearPayMode.setAutoRenewalSwitch(2);
        autoRenewalStatus.setText(getContext().getString(R.string.label_on_close_status));
        // Switching off resets remindHandled, so the next shouldInterceptPay call may show the
        // reminder dialog again.
        remindHandled = false;
        payChannelLayout.setVisibility(GONE);
      }
      // Both declaration texts pick their open or close variant from the new switch state, so they
      // must be refreshed after the toggle.
      refreshDeclaration();
      // An empty noticeKey means only a "{%}" placeholder, if present, becomes a link; no
      // bind-card key is highlighted here.
      setDeclarationText(
          switchIcon.isSelected() ? yearPayMode.autoRenewalDeclarationOpenDetail
              : yearPayMode.autoRenewalDeclarationCloseDetail, "",
          yearPayMode.getAutoRenewalNotice(), yearPayMode.getAutoRenewalNoticeUrl());
      if (null != context) {
        TraceBackSensorUtil.trackRecallInput(context,
            "确认订单",
            "设置重新投保",
            switchIcon.isSelected() ? "是" : "否");
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        sensorsPropertiesBuilder.putBoolean("is_xubao", true);
        sensorsPropertiesBuilder.putBoolean("is_auto_renewal",
            switchIcon.isSelected());
        // Product fields are tracked only when selectIndex is below the list size and that entry
        // is non-null; e.g. with two products and selectIndex 2 the event is sent without them.
        if (callback.getRenewalInfo() != null
            && callback.getRenewalInfo().getProductList() != null && callback.getRenewalInfo()
            .getProductList()
            .size() > callback.getRenewalInfo().getSelectIndex() && callback.getRenewalInfo()
            .getProductList()
            .get(callback.getRenewalInfo().getSelectIndex()) != null) {
          sensorsPropertiesBuilder.putString("insurance_name",
              callback.getRenewalInfo()
                  .getProductList()
                  .get(callback.getRenewalInfo().getSelectIndex())
                  .getProductName());
          sensorsPropertiesBuilder.putString("ins_plan_name",
              callback.getRenewalInfo().getBenLevelName());
          sensorsPropertiesBuilder.putString("ins_plan_id",
              callback.getRenewalInfo().getBenLevel());
          sensorsPropertiesBuilder.putString("insurance_code",
              callback.getRenewalInfo()
                  .getProductList()
                  .get(callback.getRenewalInfo().getSelectIndex())
                  .getProductCode());
          sensorsPropertiesBuilder.putString("ins_id",
              callback.getRenewalInfo()
                  .getProductList()
                  .get(callback.getRenewalInfo().getSelectIndex())
                  .getInsuranceId());
        }
        RenewalEventTracker.trackAutoRenewalClick(sensorsPropertiesBuilder);
      }
    } else if (id == R.id.ll_zidongjiaofei_change_right) {
      // Taps on the change row are ignored while the whole view is hidden.
      if (getVisibility() == GONE) {
        return;
      }
      // The chooser opens only when the current mode offers at least one channel.
      if (getCurrPayMode() != null && getCurrPayMode().getTiecardTypeList() != null
          && getCurrPayMode().getTiecardTypeList().size() > 0) {
        getHealthDialog();
      }
    }
  }

  /**
   * Set to true once the user answers the reminder dialog; reset by request errors, by toggling
   * the switch and by a pay check that passes without the dialog.
   */
  private boolean remindHandled = false;

  /**
   * Returns true when the host must stop the payment. It returns false when hidden or with no
   * current mode. With mode 2, or mode 5 with the switch on, and no channel, it opens the chooser
   * and returns true. With mode 5, the switch off, prompt flag "1" and the reminder not yet
   * answered, it shows the dialog and returns true. Example: the user taps go-pay in the dialog,
   * so remindHandled is true; the next call skips the dialog, resets the flag and returns false.
   */
  public boolean shouldInterceptPay() {
    if (getVisibility() == GONE) {
      return false;
    }
    if (getCurrPayMode() == null) {
      return false;
    }
    if ((getCurrPayMode().getPayMode().intValue() == 5 && switchIcon.isSelected())
        ||
        getCurrPayMode().getPayMode().intValue() == 2) {
      if (TextUtils.isEmpty(payChannel)) {
        getHealthDialog();
        return true;
      }
    }
    // Click tracking happens only after the channel check has passed.
    if (switchIcon.isSelected()) {
      StatisticsInitializer.trackClick("My_InsPolicy_xubaoqianzhiautopay_open",
          "My_InsPolicy_xubaoqianzhiautopay_open");
    } else {
      StatisticsInitializer.trackClick("My_InsPolicy_xubaoqianzhiautopay_close",
          "My_InsPolicy_xubaoqianzhiautopay_close");
      if (!remindHandled && getCurrPayMode() != null
          && getCurrPayMode().getPayMode().intValue() == 5 && TextUtils.equals(
          getCurrPayMode().getAutoRenewalPromptIsShow(), "1")) {
        ConfirmDialog2.show2(getContext(), getCurrPayMode().getAutoRenewalPromptTitle(),
            getCurrPayMode().getAutoRenewalPromptMsg(),
            getContext().getString(R.string.insurance_remind_dialog_gopay),
            getContext().getString(R.string.insurance_remind_dialog_open_autorenewal),
            new OnClickListener() {
              @Override
              public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoPaymentView.class);
                StatisticsInitializer.trackClick("Ins_Order_remind_pay", "Ins_Order_remind_pay");
                // Marks the reminder answered before gotoPay, so a pay check made from there
                // passes instead of showing the dialog again.
                remindHandled = true;
                if (callback != null) {
                  callback.gotoPay();
                }
              }
            }, new OnClickListener() {
              @Override
              public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoPaymentView.class);
                StatisticsInitializer.trackClick("Ins_Order_remind_open", "Ins_Order_remind_open");
                remindHandled = true;
                // Re-enters the switch branch of onClick, turning auto-renewal on and possibly
                // picking the recommended channel; it does not start payment.
                AutoPaymentView.this.onClick(switchIcon);
              }
            });
        return true;
      } else {
        remindHandled = false;
      }
    }
    return false;
  }

  /**
   * The year bean takes precedence: if both beans are flagged "1", yearPayMode is returned; null
   * when neither is flagged, which every caller checks before use.
   */
  private PayModeListBean getCurrPayMode() {
    if (yearPayMode != null && TextUtils.equals(yearPayMode.getDefaultChoose(), "1")) {
      return yearPayMode;
    }
    if (monthPayMode != null && TextUtils.equals(monthPayMode.getDefaultChoose(), "1")) {
      return monthPayMode;
    }
    return null;
  }

  /**
   * Opens the channel chooser only when the current mode has channel options and a callback is
   * set, tracks the entry event, and passes the current channel, source code, account and identity
   * flag to the builder, with request code 80.
   */
  private void getHealthDialog() {
    if (getCurrPayMode() != null
        && getCurrPayMode().getTiecardTypeList() != null
        && getCurrPayMode().getTiecardTypeList().size() > 0
        && null != callback) {
      SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
      sensorsPropertiesBuilder.putString("payment_type",
          getCurrPayMode().getPayModeName());

      if (callback.getRenewalInfo() != null
          && callback.getRenewalInfo().getProductList() != null && callback.getRenewalInfo()
          .getProductList()
          .size() > callback.getRenewalInfo().getSelectIndex() && callback.getRenewalInfo()
          .getProductList()
          .get(callback.getRenewalInfo().getSelectIndex()) != null) {
        sensorsPropertiesBuilder.putString("insurance_name",
            callback.getRenewalInfo()
                .getProductList()
                .get(callback.getRenewalInfo().getSelectIndex())
                .getProductName());
        sensorsPropertiesBuilder.putString("insurance_code",
            callback.getRenewalInfo()
                .getProductList()
                .get(callback.getRenewalInfo().getSelectIndex())
                .getProductCode());
        sensorsPropertiesBuilder.putString("ins_plan_name",
            callback.getRenewalInfo().getBenLevelName());
      }
      RenewalEventTracker.trackXubaoEnterAutoPay(sensorsPropertiesBuilder);
      // A bank-card channel ("3") is passed as null while the other codes pass through unchanged.
      String currPayChannel = "3".equals(payChannel) ? null : payChannel;
      // Source code "4" is sent for pay mode 5 and "3" for every other mode.
      String autoRenewSourceCode = (getCurrPayMode().getPayMode().intValue() == 5)
          ? "4"
          : "3";
      // Falls back to "" when the renewal info, its product list or the selected index is not
      // usable.
      String needIdentify = callback.getRenewalInfo() != null
          && callback.getRenewalInfo().getProductList() != null
          && callback.getRenewalInfo().getProductList().size() > callback.getRenewalInfo()
          .getSelectIndex() ?
          callback.getRenewalInfo()
          .getProductList()
          .get(callback.getRenewalInfo().getSelectIndex())
          .getNeedIdentify() : "";
      // The cast needs the list to be an ArrayList at run time, and show needs this view's context
      // to be an Activity.
      AutoRenewalTransparentUnbindActivity
          .newBuilder()
          .setUnBindPolicy(callback.getRenewalAccountName(), callback.getPolicyNo())
          .setOpenList(
              (ArrayList<AutoRenewalOpen>) getCurrPayMode().getTiecardTypeList())
          .setSubTitle(getCurrPayMode().getPayModeDesc())
          .setAutoRenewSourceCode(
              autoRenewSourceCode)
          .setCurrPayChannel(
              currPayChannel)
          .setEnAccountNo(accountNo)
          .setEventIdHealth("My_InsPolicy_xubaoqianzhipayment_healthpay")
          .setEventIdCard("My_InsPolicy_xubaoqianzhipayment_bankCard")
          .setRequestCode(80)
          .setPolicyId(callback.getPolicyId())
          .setNeedIdentify(needIdentify)
          .show((Activity) getContext());
    }
  }

  /**
   * Passes null for all four channel fields, so a non-empty list wipes any channel chosen earlier.
   */
  public void setPayModeList(List<PayModeListBean> list, String showSwitch) {
    setPayModeList(list, showSwitch, null, null, null,
        null);
  }

  /**
   * A null or empty list hides the view and leaves all state untouched. Otherwise the channel
   * fields are stored first, because the selection methods called below read payChannel, and a new
   * presenter is created on each call.
   */
  public void setPayModeList(List<PayModeListBean> list, String showSwitch, String payChannel,
      String payChannelId, String cardNo, String accountNo) {
    if (list != null && list.size() > 0) {
      this.payChannel = payChannel;
      this.payChannelId = payChannelId;
      this.cardNo = cardNo;
      this.accountNo = accountNo;
      setVisibility(VISIBLE);
      // Only showSwitch "1" shows the pay-mode grid; otherwise the grid is hidden but the default
      // bean is still applied.
      if (TextUtils.equals(showSwitch, "1")) {
        payModeListLayout.setVisibility(VISIBLE);
        initPayModeList(list);
      } else {
        payModeListLayout.setVisibility(GONE);
      }
      presenter = new AutoRenewalPresenterImpl(getContext(), this);
      // Each bean flagged "1" with mode 2 or 5 is applied in list order with computePrice false,
      // so the initial load never asks the host to recalculate the price; beans with other modes
      // or a null mode are skipped.
      for (PayModeListBean monthPayModeBean : list) {
        if (TextUtils.equals(monthPayModeBean.getDefaultChoose(), "1")) {
          if (monthPayModeBean.getPayMode() != null
              && monthPayModeBean.getPayMode().intValue() == 2) {
            onPayMode2Selected(monthPayModeBean, false);
          } else if (monthPayModeBean.getPayMode() != null
              && monthPayModeBean.getPayMode().intValue() == 5) {
            onPayMode5Selected(monthPayModeBean, false);
          }
        }
      }
    } else {
      setVisibility(GONE);
    }
  }

  /**
   * A new adapter is built on each call, and the existing decorations are removed before one is
   * added, so calling this again does not stack spacing.
   */
  private void initPayModeList(List<PayModeListBean> list) {
    payModeAdapter = new PayModeAdapter();
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
        2);
    payModeRecycler.setLayoutManager(gridLayoutManager);
    payModeAdapter.setData(list);
    payModeRecycler.setAdapter(payModeAdapter);
    // left spacing between items, none for the first one
    while (payModeRecycler.getItemDecorationCount() > 0) {
      payModeRecycler.removeItemDecorationAt(0);
    }
    payModeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // In the two-column grid the check is by adapter position, so, for example, position 2,
        // which starts the second row, still gets the 10dp left offset.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.set(0, 0, 0, 0);
        } else {
          outRect.set(DensityUtil.dp2px(getContext(), 10), 0, 0, 0);
        }
      }
    });
    payModeAdapter.setListener(this);
  }

  /**
   * The channel fields are always updated; the row text, icon and bind-card message change only
   * while the view is visible and either the switch is on or the current mode is 2.
   */
  public void selectWechatChannel() {
    cardNo = null;
    accountNo = null;
    payChannel = "0";
    // WeChat and health-card channels use the current user id as the channel id, and the card
    // fields are cleared.
    payChannelId = AppPrefs.getCurrentUid();
    if (getVisibility() == VISIBLE) {
      if (switchIcon.isSelected() || (getCurrPayMode() != null &&
          getCurrPayMode().getPayMode().intValue() == 2)) {
        contentText.setText(
            getContext().getString(R.string.insurance_confirm_order_zidongjiaofei_wechat));
        if (getCurrPayMode() != null) {
          loadChannelIcon(getCurrPayMode().getTiecardTypeList(),
              "0", channelIcon);
        }
        if (getCurrPayMode() != null &&
            getCurrPayMode().getPayMode().intValue() == 2) {
          updateBindCardMessage(getCurrPayMode().getTiecardTypeList(), payChannel);
        }
      }
    }
  }

  /**
   * An empty "openFailed" extra means success: the "payChannelCode" extra then selects the
   * bank-card ("3"), health-card ("7") or WeChat ("0") channel. On failure only tracking runs and
   * the channel stays as it was. An unknown code selects nothing and records an empty colMode. The
   * callback must be set, because it is read for the tracking fields.
   */
  public void handlePayResult(Intent data) {
    String fail = data.getStringExtra("openFailed");
    SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
    if (null != getCurrPayMode()) {
      sensorsPropertiesBuilder.putString("payment_type",
          getCurrPayMode().getPayModeName());
    }
    if (callback.getRenewalInfo() != null && callback.getRenewalInfo().getProductList() != null
        && callback.getRenewalInfo().getProductList().size() > callback.getRenewalInfo()
        .getSelectIndex() && callback.getRenewalInfo().getProductList()
        .get(callback.getRenewalInfo().getSelectIndex()) != null) {
      sensorsPropertiesBuilder.putString("insurance_name",
          callback.getRenewalInfo()
              .getProductList()
              .get(callback.getRenewalInfo().getSelectIndex())
              .getProductName());
      sensorsPropertiesBuilder.putString("insurance_code",
          callback.getRenewalInfo()
              .getProductList()
              .get(callback.getRenewalInfo().getSelectIndex())
              .getProductCode());
      sensorsPropertiesBuilder.putString("ins_plan_name",
          callback.getRenewalInfo().getBenLevelName());
    }
    String colMode = "";
    if (TextUtils.isEmpty(fail)) {
      String payCode = data.getStringExtra("payChannelCode");
      if (TextUtils.equals(payCode, "3")) {
        sensorsPropertiesBuilder.putString("col_mode",
            "银行卡");
        colMode = "银行卡扣款";
        // These locals shadow the fields; selectBankCardChannel stores the returned card bin as
        // accountNo.
        String cardNo = data.getStringExtra("renewal_backdata");
        String payChannelId = data.getStringExtra("renewal_backdata_id");
        String cardBin = data.getStringExtra("renewal_encard_no");
        selectBankCardChannel(cardNo, payChannelId, cardBin);
      } else if (TextUtils.equals(payCode, "7")) {
        sensorsPropertiesBuilder.putString("col_mode",
            "健康宝");
        colMode = "健康宝支付";
        selectHealthCardChannel();
      } else if (TextUtils.equals(payCode, "0")) {
        sensorsPropertiesBuilder.putString("col_mode",
            "微信支付");
        colMode = "微信支付";
        selectWechatChannel();
      }
      sensorsPropertiesBuilder.putBoolean("is_success", true);
    } else {
      String payCode = data.getStringExtra("payChannelCodeError");
      if (TextUtils.equals(payCode, "3")) {
        sensorsPropertiesBuilder.putString("col_mode",
            "银行卡");
        colMode = "银行卡扣款";
      } else if (TextUtils.equals(payCode, "7")) {
        sensorsPropertiesBuilder.putString("col_mode",
            "健康宝");
        colMode = "健康宝支付";
      } else if (TextUtils.equals(payCode, "0")) {
        sensorsPropertiesBuilder.putString("col_mode",
            "微信支付");
        colMode = "微信支付";
      }
      sensorsPropertiesBuilder.putBoolean("is_success", false);
      sensorsPropertiesBuilder.putString("fail_reason", fail);
    }
    RenewalEventTracker.trackXubaoOpenAutoPayResult(sensorsPropertiesBuilder);
    TraceBackSensorUtil.trackRecallInput(context,
        getResources().getString(R.string.insurance_title_confir_order),
        "扣款方式", colMode);
  }

  /**
   * Same visibility and mode rules as selectWechatChannel; the row text formats the card number
   * into the card string resource.
   */
  private void selectBankCardChannel(String cardNo, String payChannelId, String cardBin) {
    this.cardNo = cardNo;
    this.accountNo = cardBin;
    payChannel = "3";
    this.payChannelId = payChannelId;
    if (getVisibility() == VISIBLE) {
      if (switchIcon.isSelected() || (getCurrPayMode() != null &&
          getCurrPayMode().getPayMode().intValue() == 2)) {
        contentText.setText(
            String.format(getContext().getString(R.string.insurance_confirm_order_zidongjiaofei_card),
                this.cardNo));
        if (getCurrPayMode() != null) {
          loadChannelIcon(getCurrPayMode().getTiecardTypeList(),
              "3", channelIcon);
        }
        if (getCurrPayMode() != null &&
            getCurrPayMode().getPayMode().intValue() == 2) {
          updateBindCardMessage(getCurrPayMode().getTiecardTypeList(), payChannel);
        }
      }
    }
  }

  /**
   * Same flow as selectWechatChannel, but with channel "7" and its own content string and icon.
   */
  public void selectHealthCardChannel() {
    cardNo = null;
    accountNo = null;
    payChannel = "7";
    payChannelId = AppPrefs.getCurrentUid();
    if (getVisibility() == VISIBLE) {
      if (switchIcon.isSelected() || (getCurrPayMode() != null &&
          getCurrPayMode().getPayMode().intValue() == 2)) {
        contentText.setText(
            getContext().getString(R.string.insurance_confirm_order_zidongjiaofei_content));
        if (getCurrPayMode() != null) {
          loadChannelIcon(getCurrPayMode().getTiecardTypeList(),
              "7", channelIcon);
        }
        if (getCurrPayMode() != null &&
            getCurrPayMode().getPayMode().intValue() == 2) {
          updateBindCardMessage(getCurrPayMode().getTiecardTypeList(), payChannel);
        }
      }
    }
  }

  /**
   * Renders the stored channel in priority order: health card, then bank card only when a card
   * number exists, then WeChat only when there is no current mode or its list contains "0".
   * Example: payChannel "0" while the current mode lists only "3" and "7" falls to the last
   * branch, which hides the icon, shows the choose-channel prompt and clears all four channel
   * fields.
   */
  private void refreshContentText() {
    if (TextUtils.equals(payChannel, "7")) {
      contentText.setText(
          getContext().getString(R.string.insurance_confirm_order_zidongjiaofei_content));
      loadChannelIcon(getCurrPayMode() != null ? getCurrPayMode().getTiecardTypeList() : null,
          "7", channelIcon);
    } else if (!TextUtils.isEmpty(cardNo) && TextUtils.equals(payChannel,
        "3")) {
      contentText.setText(
          String.format(getContext().getString(R.string.insurance_confirm_order_zidongjiaofei_card),
              cardNo));
      loadChannelIcon(getCurrPayMode() != null ? getCurrPayMode().getTiecardTypeList() : null,
          "3", channelIcon);
    } else if (TextUtils.equals(payChannel,
        "0")
       && (getCurrPayMode() == null || containsChannelCode(
        getCurrPayMode().getTiecardTypeList(),
        "0"))) {
      contentText.setText(
          getContext().getString(R.string.insurance_confirm_order_zidongjiaofei_wechat));
      loadChannelIcon(getCurrPayMode() != null ? getCurrPayMode().getTiecardTypeList() : null,
          "0", channelIcon);
    } else {
      contentText.setText(
          R.string.insurance_confirm_order_zidongjiaofei_dialog_title);
      channelIcon.setVisibility(GONE);
      cardNo = null;
      accountNo = null;
      payChannel = null;
      payChannelId = null;
    }
  }

  /**
   * For mode 5 the answer follows the switch ("1" on, "2" off); other modes return the bean's own
   * value, and null means no current mode.
   */
  public String getAutoRenewal() {
    if (getCurrPayMode() != null) {
      if (getCurrPayMode().getPayMode().intValue() == 5) {
        return switchIcon.isSelected() ? "1" : "2";
      }
      return getCurrPayMode().getAutoRenewal();
    }
    return null;
  }

  /**
   * Uses the icon URL of the first entry whose code matches; the image is hidden when the list is
   * empty, the code is empty or no matching entry has a URL.
   */
  private void loadChannelIcon(List<AutoRenewalOpen> autoRenewalOpens, String channelId,
      ImageView imageView) {
    if (autoRenewalOpens == null || autoRenewalOpens.size() == 0 || TextUtils.isEmpty(channelId)) {
      imageView.setVisibility(GONE);
      return;
    }
    String url = null;
    for (AutoRenewalOpen autoRenewalOpen : autoRenewalOpens) {
      if (TextUtils.equals(autoRenewalOpen.getCode(), channelId)) {
        url = autoRenewalOpen.getIconUrl();
        break;
      }
    }
    if (TextUtils.isEmpty(url)) {
      imageView.setVisibility(GONE);
      return;
    }
    imageView.setVisibility(VISIBLE);
    ImageLoader.getInstance()
        .loadPlaceholderImage(getContext(), url, imageView, R.drawable.bg_integral_9);
  }

  /**
   * For mode 5 with the switch off, null is returned so no channel is submitted; other modes
   * return the stored channel even when it is null.
   */
  public String getPayChannel() {
    if (getCurrPayMode() != null) {
      if (getCurrPayMode().getPayMode().intValue() == 5) {
        return switchIcon.isSelected() ? payChannel : null;
      }
      return payChannel;
    }
    return null;
  }

  /**
   * Follows the same rule as getPayChannel, so the channel and its id are always both present or
   * both null for mode 5.
   */
  public String getPayChannelId() {
    if (getCurrPayMode() != null) {
      if (getCurrPayMode().getPayMode().intValue() == 5) {
        return switchIcon.isSelected() ? payChannelId : null;
      }
      return payChannelId;
    }
    return null;
  }

  public String getPayMode() {
    if (getCurrPayMode() != null) {
      // Returns the integer pay mode as text, e.g. "5".
      return getCurrPayMode().getPayMode().toString();
    }
    return null;
  }

  /**
   * Stores the bean as yearPayMode and restores the switch from its saved state (1 is on).
   * refreshContentText runs before the recommended selection so a stored channel that no longer
   * fits is cleared first and can then be replaced by the recommendation.
   */
  @Override
  public void onPayMode5Selected(PayModeListBean monthPayModeBean, boolean computePrice) {
    TraceBackSensorUtil.trackRecallInput(context,
        getResources().getString(R.string.insurance_title_confir_order),
        "缴费方式", "年缴");
    yearPayMode = monthPayModeBean;
    toggleLayout.setVisibility(View.VISIBLE);
    msgText.setVisibility(VISIBLE);
    if (monthPayModeBean.getAutoRenewalSwitch() == 1) {
      payChannelLayout.setVisibility(VISIBLE);
      switchIcon.setSelected(true);
      autoRenewalStatus.setText(getContext().getString(R.string.label_on_open_status));
      refreshContentText();
      if (TextUtils.isEmpty(payChannel)) {
        if (TextUtils.equals("0", yearPayMode.getRecommendTiecardType())) {
          selectWechatChannel();
        } else if (TextUtils.equals("7", yearPayMode.getRecommendTiecardType())) {
          selectHealthCardChannel();
        }
      }
    } else {
      autoRenewalStatus.setText(getContext().getString(R.string.label_on_close_status));
      switchIcon.setSelected(false);
      payChannelLayout.setVisibility(GONE);
    }
    // A bindType of 1 hides the switch and status; refreshDeclaration then hides the top message
    // as well, because it checks the switch's visibility.
    if (monthPayModeBean.getBindType() != null && monthPayModeBean.getBindType() == 1) {
      switchIcon.setVisibility(GONE);
      autoRenewalStatus.setVisibility(GONE);
    }
    refreshDeclaration();
    setDeclarationText(
        switchIcon.isSelected() ? monthPayModeBean.autoRenewalDeclarationOpenDetail :
                          monthPayModeBean.autoRenewalDeclarationCloseDetail,
        "", monthPayModeBean.getAutoRenewalNotice(), monthPayModeBean.getAutoRenewalNoticeUrl());
    // A non-empty recommend text is shown as a tip next to the toggle, and an empty one hides the
    // tip.
    if (!TextUtils.isEmpty(monthPayModeBean.getRecommend())) {
      openTipText.setText(monthPayModeBean.getRecommend());
      openTipText.setVisibility(VISIBLE);
    } else {
      openTipText.setVisibility(GONE);
    }
    // Only user-driven selections pass computePrice true, so setPayModeList's initial routing
    // never triggers a price recalculation.
    if (callback != null && computePrice) {
      callback.calcPrice();
    }
  }

  /**
   * The top message is hidden whenever the switch is hidden; otherwise it shows the current mode's
   * open or close declaration, and is hidden when that text is empty or there is no current mode.
   */
  private void refreshDeclaration() {
    if (switchIcon.getVisibility() == GONE) {
      topMsgText.setVisibility(GONE);
      return;
    }
    PayModeListBean payModeListBean = getCurrPayMode();
    if (switchIcon.isSelected()) {
      if (payModeListBean != null && !TextUtils.isEmpty(payModeListBean.getAutoRenewalDeclarationOpen())) {
        topMsgText.setVisibility(VISIBLE);
        topMsgText.setText(payModeListBean.getAutoRenewalDeclarationOpen());
      } else {
        topMsgText.setVisibility(GONE);
      }
    } else {
      if (payModeListBean != null && !TextUtils.isEmpty(payModeListBean.getAutoRenewalDeclarationClose())) {
        topMsgText.setVisibility(VISIBLE);
        topMsgText.setText(payModeListBean.getAutoRenewalDeclarationClose());
      } else {
        topMsgText.setVisibility(GONE);
      }
    }
  }

  /**
   * Stores the bean as monthPayMode; this mode has no switch, so the toggle is hidden and the
   * channel row is always shown.
   */
  @Override
  public void onPayMode2Selected(PayModeListBean monthPayModeBean, boolean computePrice) {
    TraceBackSensorUtil.trackRecallInput(context,
        getResources().getString(R.string.insurance_title_confir_order),
        "缴费方式", "月缴");
    monthPayMode = monthPayModeBean;
    toggleLayout.setVisibility(GONE);
    payChannelLayout.setVisibility(VISIBLE);
    refreshContentText();
    if (TextUtils.isEmpty(payChannel)) {
      if (TextUtils.equals("0", monthPayModeBean.getRecommendTiecardType())) {
        selectWechatChannel();
      } else if (TextUtils.equals("7", monthPayModeBean.getRecommendTiecardType())) {
        selectHealthCardChannel();
      }
    }
    // Runs even when no channel could be chosen; a null payChannel matches no entry, so the
    // message is hidden.
    updateBindCardMessage(monthPayModeBean.getTiecardTypeList(), payChannel);
    if (callback != null && computePrice) {
      callback.calcPrice();
    }
  }


  /**
   * Joins up to three bind-card messages from the first entry matching the channel, in order 1, 2,
   * 3. Message 2 becomes the key that setDeclarationText highlights. Example: "A", "B", "C" give
   * "ABC" with key "B" at index 1. No match, or all three empty, hides msgText.
   */
  private void updateBindCardMessage(List<AutoRenewalOpen> autoRenewalOpens, String payChannel) {
    StringBuilder sb = new StringBuilder();
    String noticeKey = null;
    String autoRenewalNotice = null, autoRenewalUrl = null;
    for (int i = 0; i < (autoRenewalOpens == null ? 0 : autoRenewalOpens.size()); i++) {
      if (TextUtils.equals(payChannel, autoRenewalOpens.get(i).getCode())) {
        if (!TextUtils.isEmpty(autoRenewalOpens.get(i).getBindCardMessage1())) {
          sb.append(autoRenewalOpens.get(i).getBindCardMessage1());
        }
        if (!TextUtils.isEmpty(autoRenewalOpens.get(i).getBindCardMessage2())) {
          sb.append(autoRenewalOpens.get(i).getBindCardMessage2());
          noticeKey = autoRenewalOpens.get(i).getBindCardMessage2();
        }
        if (!TextUtils.isEmpty(autoRenewalOpens.get(i).getBindCardMessage3())) {
          sb.append(autoRenewalOpens.get(i).getBindCardMessage3());
        }
        autoRenewalNotice = autoRenewalOpens.get(i).getAutoRenewalNotice();
        autoRenewalUrl = autoRenewalOpens.get(i).getAutoRenewalNoticeUrl();
        break;
      }
    }
    if (TextUtils.isEmpty(sb.toString())) {
      msgText.setVisibility(GONE);
    } else {
      setDeclarationText(sb.toString(), noticeKey, autoRenewalNotice, autoRenewalUrl);
      msgText.setVisibility(VISIBLE);
    }
  }

  /**
   * Turns every "|" into a newline, replaces the "{%}" placeholder with the notice text, then
   * styles the noticeKey match and links the notice. A null declaration hides msgText.
   */
  private void setDeclarationText(String declaration, String noticeKey, String autoRenewalNotice,
      final String autoRenewalUrl) {
    int startIndex = -1;
    if (declaration != null) {
      if (declaration.contains("|")) {
        declaration = declaration.replaceAll("\\|", "\n");
      }
    }
    // "{%}" is replaced by the notice text, which becomes a clickable link
    int start = -1;
    if (declaration != null && declaration.contains("{%}")
        && autoRenewalNotice != null) {
      // The link start is taken from the first placeholder before replace swaps every occurrence,
      // so only the first inserted notice is linked. Example: "Read {%} now" with notice "Terms"
      // becomes "Read Terms now", and the link covers indexes 5 to 10.
      start = declaration.indexOf("{%}");
      declaration = declaration.replace("{%}", autoRenewalNotice);

    }
    if (declaration != null && !TextUtils.isEmpty(noticeKey)) {
      // The key is searched in the text after both replacements, so its index already accounts for
      // inserted newlines and notice text.
      startIndex = declaration.indexOf(noticeKey);
    }
    if (declaration != null) {
      msgText.setVisibility(VISIBLE);
      SpannableString spannableInfo = new SpannableString(declaration);
      // Only a match after the first character gets the primary-colored span.
      if (startIndex > 0) {
        spannableInfo
            .setSpan(new ColorClickableSpan(R.color.primary) {
                       @Override
                       public void onClick(View widget) {

                       }
                     }, startIndex,
                noticeKey.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      final String content = autoRenewalNotice;
      // Without a placeholder start stays -1, so no link is added.
      if (start >= 0) {
        // Tapping the linked notice hands its text and URL to the host through
        // showAutoRenewalNotice.
        spannableInfo.setSpan(new ClickableColorSpan(getContext(), R.color.color_4A90E2) {
          @Override
          public void onClick(View widget) {
            if (callback != null) {
              callback.
                  showAutoRenewalNotice(content, autoRenewalUrl);
            }
          }
        }, start, content.length() + start,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      msgText.setText(spannableInfo);
      // The movement method lets the clickable spans receive taps, and the transparent highlight
      // stops a colored background from flashing on a tapped link.
      msgText.setMovementMethod(LinkMovementMethod.getInstance());
      msgText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    } else {
      msgText.setVisibility(GONE);
    }
  }

  /**
   * Returns true if any entry's code equals the given id; a null or empty list yields false.
   */
  private boolean containsChannelCode(List<AutoRenewalOpen> autoRenewalOpens, String channelId) {
    if (autoRenewalOpens != null && autoRenewalOpens.size() > 0) {
      for (AutoRenewalOpen autoRenewalOpen : autoRenewalOpens) {
        if (TextUtils.equals(autoRenewalOpen.getCode(), channelId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Implemented by the host. calcPrice runs after user-driven mode changes, gotoPay runs from the
   * reminder dialog, the policy, account and renewal data feed the channel chooser and tracking,
   * and showAutoRenewalNotice handles taps on the notice link.
   */
  public interface AutoPaymentCallback {
    void calcPrice();

    void gotoPay();

    String getPolicyNo();

    String getPolicyId();

    String getRenewalAccountName();

    StandardNewRenewalInfo getRenewalInfo();

    void showAutoRenewalNotice(String autoRenewalNotice, String autoRenewalUrl);
  }
}
