/*
 * Runs the blood pressure screen. On start it shows a loading view, reads from prefs whether
 * device sync is switched on, and asks the presenter to load the page data. The presenter answers
 * through onBloodPressureSuccess or onBloodPressureFailed, which fill the score card, task list,
 * tips and bottom buttons, then ask a second presenter for the banner and product card. Card
 * clicks are dropped until data has arrived. The card button either hands the SpartaHandler
 * response to syncHiHealthData or opens a record page for a result, and both a successful sync and
 * a successful record return reload with the sync flag set.
 */
package com.health.bloodpressure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.adapter.BaseAdapter2;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.bean.AwardButtonBean;
import com.health.bean.BloodPressureBean;
import com.health.bean.ExerciseDeployBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.bean.SportTaskVoListBean;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.AdvertisingPresenterImpl;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.provider.AppInterfaceHelper;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.SportTaskTypeEnum;
import com.health.task.intercept.backintercept.BaseBackIntercept;
import com.health.view.BloodPressureHorizontalScaleView;
import com.health.view.BottomSpacingDecoration;
import com.health.view.PageBottomButtonView;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;
import com.cylevo.widget.dialogfragment.CommCenterImageDialogFragment;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.List;

/**
 * 血压主页
 *
 */
@Route(name = "血压管理", path = "/health/healthBloodPressurePage")
public class BloodPressureActivity extends HealthBaseActivity<BloodPressureContract.Presenter> implements BloodPressureContract.View2,
    AdvertisingContract.AdvertisingView {
  @BindView(R.id.mTvTips) TextView mTvTips;
  @BindView(R.id.mScrollViewRoot) ScrollView mScrollViewRoot;
  @BindView(R.id.mBgColl) ViewGroup mBloodRecyclerViewBody;
  @BindView(R.id.mRecyclerView) RecyclerView mBloodRecyclerView;
  @BindView(R.id.mIvGoods) ImageView mIvGoods;
  @BindView(R.id.mErrorView) ErrorOrEmptyOrLoadingView mErrorView;
  @BindView(R.id.mTvHintCenter) TextView mTvHintCenter;
  @BindView(R.id.mTvCardTime) TextView mTvCardTime;
  @BindView(R.id.mTvValue) TextView mTvValue;
  @BindView(R.id.mBgTips) LinearLayout mTipsBody;
  @BindView(R.id.mTvTipsTitle) TextView mTvTipsTitle;
  @BindView(R.id.mPageBottomButtonView) PageBottomButtonView mPageBottomButtonView;
  @BindView(R.id.mScaleView) BloodPressureHorizontalScaleView mScaleView;
  @BindView(R.id.mTimeGroup) Group mTimeGroup;
  @BindView(R.id.mTvCardAward) TextView mTvCardAward;
  @BindView(R.id.mTvCardValueTitle) TextView mTvCardValueTitle;
  @BindView(R.id.tvButton) TextView mTvButton;
  @BindView(R.id.mIvCardHint) ImageView mIvCardHint;
  @BindView(R.id.mTvValueUnit) TextView mTvValueUnit;
  @BindView(R.id.mTopHintBody) ConstraintLayout mTopHintBody;


  @BindView(R.id.mNoBindGoodsBody) ConstraintLayout mNoBindGoodsBody;

  @BindView(R.id.mNoBindBtLayout) ConstraintLayout mNoBindBtLayout;

  @BindView(R.id.mTvNoBindTitle) TextView mTvNoBindTitle;

  @BindView(R.id.mTvNoBindToBind) TextView mTvNoBindToBind;
  @BindView(R.id.mTvBuyBt)TextView mTvBuyBt;
  @BindView(R.id.mTvNoBindSummary) TextView mTvNoBindSummary;
  @BindView(R.id.mTvCreditLabel) TextView mTvCreditLabel;
  @BindView(R.id.mBannerView) BGABanner mBannerView;
  /**
   * Starts from prefs in initView and is overwritten by the connectable flag when a result comes
   * from device sync. It decides what the card button does, and every reload passes it on.
   */
  private boolean deviceSyncEnabled;
  private BloodPressureAwardAdapter taskAdapter;
  private int loadState = NOLOADING;
  /**
   * Once the user closes the top hint, later showContent calls leave mTopHintBody out, so the hint
   * stays hidden across reloads.
   */
  private boolean topHintDismissed = false;
  private String title;
  /**
   * Last non-null page data. It stays null until the first successful load, which is why the task
   * and card click paths check it.
   */
  private BloodPressureBean bloodPressure;
  /**
   * Set only on a successful load with data; onClickPageView ignores all taps while it is false.
   */
  private boolean dataLoaded;

  private SpartaHandler spartaHandler;
  /**
   * Starts empty and keeps the last value read from spartaHandler; if a later read throws, the
   * previous value is what gets synced.
   */
  private String responseData = "";
  private AdvertisingContract.AdvertisingPresenter advertisingPresenter;



  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected int getlayoutId() {
    return R.layout.activity_blood_pressure;
  }

  @Override
  protected Presenter createPresenter() {
    // The advertising presenter is built next to the main presenter because onBloodPressureSuccess
    // calls it and onDestroy releases it.
    advertisingPresenter = new AdvertisingPresenterImpl(this);
    return new BloodPressurePresenterImpl(this, this);
  }

  @Override
  public void initTitle() {
    super.initTitle();
    // Uses the intercepting back listener when the base class provides one, otherwise the plain
    // back listener.
    decodeSystemTitle(R.string.health_blood_pressure_title, backInterceptClickListener == null ? backClickListener : backInterceptClickListener);
    overrideLeftBtnDrawable(R.mipmap.icon_arrows_left_black);
  }

  @Override
  public void initView() {
    super.initView();
    activity = this;
    title = getTitle().toString();
    spartaHandler = new SpartaHandler(activity.getApplicationContext());
    // Fill and stroke share one pale green, with the 3 dp corner radius converted to pixels for
    // this screen's density.
    GradientDrawable shape = ShapeUtils.createStrokeDrawable(Color.parseColor("#EDF7E7"), Color.parseColor("#EDF7E7"), 1, DensityUtil.dip2px(activity, 3));
    mTvCardAward.setBackgroundDrawable(shape);

    // The loading view covers both the scroll content and the top hint until the first result
    // arrives.
    mErrorView.showLoading(mScrollViewRoot, mTopHintBody);
    // Kept hidden until bindAwardButtons knows whether there are any award buttons.
    mPageBottomButtonView.setVisibility(View.GONE);
    initRecyclerView();
    //加载血压
    if (AppPrefs.getDeviceSource(SportTaskTypeEnum.HW_SDK_PRESSURE) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
      deviceSyncEnabled = true;
    } else {
      deviceSyncEnabled = false;
    }
    // First load: not a sync reload and not from device sync, so the success path replaces the
    // loading view with content.
    mPresenter.loadBloodPressure(deviceSyncEnabled, false, false);
  }

  private void initRecyclerView() {
    // Vertical scrolling is turned off so every row lays out inside the outer ScrollView, and the
    // outer view does all the scrolling.
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    mBloodRecyclerView.setLayoutManager(layoutManager);
    mBloodRecyclerView.setHasFixedSize(true);
    mBloodRecyclerView.setNestedScrollingEnabled(false);
    BottomSpacingDecoration itemDecoration = new BottomSpacingDecoration(activity);
    mBloodRecyclerView.addItemDecoration(itemDecoration);
    //血压 数据展示列表
    mBloodRecyclerView.setAdapter(taskAdapter = new BloodPressureAwardAdapter());
    taskAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseAdapter2 adapter, View v, int position) {
        // Guards against a position without an item and against taps before any page data exists.
        if (adapter.getItem(position) == null || bloodPressure == null) return;
        SportTaskVoListBean bean = (SportTaskVoListBean) adapter.getItem(position);
        // Only the standard-task row opens a dialog, and only when both the standard title and
        // content are non-empty.
        if (TextUtils.equals(bean.getDetailCode(), "BLOOD_PRESSURE_STANDARD") && !TextUtils.isEmpty(bloodPressure.standardTitle) && !TextUtils.isEmpty(bloodPressure.standardContent)) {
          CommMsgBtOneTwoDialogFragment.builder().title(bloodPressure.standardTitle)
              .content(bloodPressure.standardContent)
              .okButton(getString(R.string.health_hihealthkit_know), null).build()
              .show(getSupportFragmentManager(), "BloodPressure_task_dialog");
        }
      }
    });



  }

  //请求血压和血压相关数据
  @Override
  public void onBloodPressureSuccess(BloodPressureBean datas, boolean isHwSdkConnectable, boolean isFromSync, boolean isFromDeviceSync) {
    // Only results from a device-sync attempt may change the sync switch, so a plain reload keeps
    // the current setting.
    if (isFromDeviceSync) {
      deviceSyncEnabled = isHwSdkConnectable;
    }
    // A normal load swaps the loading view for content, including the top hint unless the user
    // dismissed it; a sync reload leaves the content alone and posts EmptyEventEcho instead.
    if (!isFromSync) {
      if (topHintDismissed) {
        mErrorView.showContent(mScrollViewRoot);
      } else {
        mErrorView.showContent(mScrollViewRoot, mTopHintBody);
      }
    } else {
      EventBusUtil.post(new EmptyEventEcho());
    }
    // A success callback without data is treated as a failure with an empty message, which leads
    // to the retry view.
    if (datas == null) {
      onBloodPressureFailed(isHwSdkConnectable, "");
      return;
    }
    dataLoaded = true;
    this.bloodPressure = datas;
    //设置血压的建议的标题
    mTvHintCenter.setText(this.bloodPressure.headingTitle);
    bindCard();
    bindTaskList();

    mTvTipsTitle.setText(this.bloodPressure.tipsTitle);
    String tipsContent = this.bloodPressure.tipsContent;
    mTvTips.setText(tipsContent);
    mTipsBody.setVisibility(TextUtils.isEmpty(tipsContent) ? View.GONE : View.VISIBLE);
    bindAwardButtons();
    if (bloodPressure != null) {
      // The banner and product card are requested after each successful bind, using these two
      // fixed position codes.
      advertisingPresenter.loadAdvertising("HRCtaskbanner", "xyglbanner");
    }
  }


  private void bindCard() {
    // An empty reading string means no measurement yet: the value shows the placeholder text and
    // the measurement time is hidden.
    boolean hasBloodPressure = !TextUtils.isEmpty(this.bloodPressure.bloodPressureStr);
    //血压得分卡
    mTvCardValueTitle.setText(this.bloodPressure.titleFirst);
    mTvCardAward.setText(this.bloodPressure.titleSecond);
    //血压值
    FontUtils.setTypeface(activity, mTvValue, "dincond-bold-webfont.ttf");
    mTvValue.setText(hasBloodPressure ? this.bloodPressure.bloodPressureStr : getString(R.string.health_sleep_time_empty));
    //单位
    mTvValueUnit.setText(this.bloodPressure.unit);
    //血压的比例尺
    mScaleView.setScaleValue(this.bloodPressure.levelList);
    //同步数据文案
    bindButton();
    //无数据时候隐藏测量时间
    mTimeGroup.setVisibility(hasBloodPressure ? View.VISIBLE : View.GONE);
    if (hasBloodPressure) {
      // Falls back to an empty string when the report or its time is missing, so the format call
      // still gets its argument.
      String reportCreateTime = (this.bloodPressure.userVdpBloodPressureReport != null && !TextUtils.isEmpty(this.bloodPressure.userVdpBloodPressureReport.reportCreateTime))
          ? this.bloodPressure.userVdpBloodPressureReport.reportCreateTime
          : "";
      mTvCardTime.setText(String.format(getString(R.string.health_blood_pressure_report_time), reportCreateTime));
    }
  }

  private void bindButton() {
    mTvButton.setText(this.bloodPressure.buttonDesc);
  }

  private void bindTaskList() {
    // The list container is hidden for a null or empty task list, but the adapter still receives
    // the list so its rows stay in step.
    mBloodRecyclerViewBody.setVisibility(!ListUtil.isEmpty(this.bloodPressure.taskList) ? View.VISIBLE : View.GONE);
    // The adapter gets the standard dialog text along with the rows.
    taskAdapter.setArrowParams(this.bloodPressure.standardTitle, this.bloodPressure.standardContent);
    taskAdapter.setNewData(this.bloodPressure.taskList);
  }

  private void bindAwardButtons() {
    // The bottom bar appears only when the server sends at least one award button.
    if (ListUtil.isEmpty(bloodPressure.awardButtonList)) {
      mPageBottomButtonView.setVisibility(View.GONE);
    } else {
      mPageBottomButtonView.setVisibility(View.VISIBLE);
      //页面底部按钮的动态配置
      mPageBottomButtonView.setData(bloodPressure.awardButtonList, new PageBottomButtonView.OnButtonClickListener() {
        @Override
        public void onButtonClick(AwardButtonBean button) {
          // The click is reported with the button caption even when the button has no URL;
          // navigation happens only for a non-empty URL.
          ReportUtils.reportClickEvent("Health_bloodpressure_bottom_button", new String[] { button.getButtonCaption() });
          if (!TextUtils.isEmpty(button.getButtonUrl())) {
            Uri uri = Uri.parse(button.getButtonUrl());
            ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
          }
        }
      });
    }
  }


  /**
   * The fast-click guard runs first, then the dataLoaded check, so taps made while the page is
   * still loading are dropped.
   */
  @OnClick({ R.id.ivHintRight, R.id.tvCardValueHistory, R.id.ivCardHint, R.id.tvButton }) protected void onClickPageView(View v) {
    if (ClickGuard.isFastClick()) {
      return;
    }
    int id = v.getId();
    //未获取数据前不允许点击
    if (!dataLoaded) {
      return;
    }
    if (id == R.id.ivHintRight) {
      ReportUtils.reportClickEvent("Health_bloodpressure_toptips", new String[] { "提示；关闭按钮" });
      if (mTopHintBody != null) {
        // Recording the dismissal keeps later showContent calls from bringing the hint back.
        topHintDismissed = true;
        mTopHintBody.setVisibility(View.GONE);
      }
    } else if (id == R.id.tvCardValueHistory) {
      ReportUtils.reportClickEvent("Health_bloodpressure_record1", new String[0]);
      if (bloodPressure != null && !TextUtils.isEmpty(bloodPressure.bloodPressureRecordRoute)) {
        Uri uri = Uri.parse(bloodPressure.bloodPressureRecordRoute);
        ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
      }
    } else if (id == R.id.ivCardHint) {
      ReportUtils.reportClickEvent("Health_bloodpressure_classificationcriteria", new String[0]);
      //跳转图片dialog
      if (bloodPressure != null && !TextUtils.isEmpty(bloodPressure.showImgUrl)) {
        // The image is loaded asynchronously, and the callback may arrive after the screen is
        // gone; the alive check keeps a dialog from opening on a finished activity.
        Glide.with(activity).asBitmap().load(bloodPressure.showImgUrl).into(new CustomTarget<Bitmap>() {
          @Override public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            if (!ActivityUtils.isAlive(activity)) {
              return;
            }
            if (bitmap != null) {
              // The dialog gets the loaded bitmap, a fixed aspect ratio, and a confirm callback
              // that only reports the close click.
              CommCenterImageDialogFragment.builder().setTitle(getString(R.string.health_blood_pressure_pic_dialog_title)).setImage(bitmap).setAspectRatio(1.1454545f).setConfirmCallback(new Runnable() {
                @Override public void run() {
                  ReportUtils.reportClickEvent("Health_bloodpressure_classificationcriteria_close", new String[0]);
                }
              }).build().showSafely(getSupportFragmentManager(), "health_blood_pressure_dialog");
            }
          }
          // Nothing is kept from the load, so there is nothing to release when it is cleared.
          @Override public void onLoadCleared(@Nullable Drawable placeholder) {
          }
        });
      }
    } else if (id == R.id.tvButton) {
      // Device-sync path: any exception from getResponsed is only logged, and the sync goes ahead
      // with whatever responseData already holds.
      if (deviceSyncEnabled) {
        if (spartaHandler != null) {
          try {
            responseData = spartaHandler.getResponsed();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        mPresenter.syncHiHealthData(responseData);
      } else {
        //同步血压数据
        ReportUtils.reportClickEvent("Health_bloodpressure_uploaddata", new String[] { "记血压；同步血压数据" });
        // Manual path: the record page opens for a result under RECORD_DATA_REQUEST_CODE, which
        // onActivityResult handles. bloodPressure is set here because dataLoaded was already
        // checked.
        if (!TextUtils.isEmpty(bloodPressure.writeDataRoute)) {
          Uri uri = Uri.parse(bloodPressure.writeDataRoute);
          ARouter.getInstance().navigation(AppProvider.class).openUriForResult(uri, activity, RECORD_DATA_REQUEST_CODE);
        }
      }
    }
  }

  /**
   * Shows the message both as a toast and on the error view. Retry shows loading and repeats a
   * first load using the current sync switch.
   */
  @Override public void onBloodPressureFailed(boolean isFromSync, String errMessage) {
    ToastUtil2.getInstance().show(errMessage);
    mErrorView.showError(mScrollViewRoot, errMessage, new Runnable() {
      @Override public void run() {
        mErrorView.showLoading(mScrollViewRoot);
        mPresenter.loadBloodPressure(deviceSyncEnabled, false, false);
      }
    });
  }

  @Override public void onAdvertisingSuccess(@NonNull HealthAdvertisingBean bean) {
    List<BannerModel> bannerModelList = bean.bannerModels;
    // The banner shows only for a non-empty list and auto-plays only for more than one item; a
    // single banner stays still.
    if (bannerModelList != null && bannerModelList.size() > 0) {
      mBannerView.setVisibility(View.VISIBLE);
      mBannerView.setAutoPlayAble(bannerModelList.size() > 1);
      mBannerView.setAdapter(new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
          if (model instanceof BannerModel) {
            ImageView imageView = (ImageView) itemView;
            // Each item is stretched to fill its view, and items without a thumbnail URL get no
            // image load.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BannerModel item = (BannerModel) model;
            if (!TextUtils.isEmpty(item.getThumbnailImage()))
              ImageLoader.getInstance().loadCenterCropImage(imageView, item.getThumbnailImage(), R.drawable.banner_advertising_bg_d8, 8);
          }
        }
      });
      mBannerView.setData(bannerModelList, null);
      mBannerView.setDelegate(new BGABanner.Delegate() {
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
          if (model instanceof BannerModel) {
            BannerModel item = (BannerModel) model;
            // The click is reported with the item's thumbnail URL and navigates only when a link
            // is set.
            if (!TextUtils.isEmpty(item.getLinkUrl())) {
              ReportUtils.reportClickEvent("Health_bloodpressuread", new String[] { item.getThumbnailImage() });
              Uri uri = Uri.parse(item.getLinkUrl());
              ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
            }
          }
        }
      });
    } else {
      mBannerView.setVisibility(View.GONE);
    }

    // The product card is shown only when the advertising result carries a bind bean; otherwise it
    // is hidden.
    ExerciseDeployBean exerciseDeployBean = bean.advertisingBindBean;
    if (exerciseDeployBean != null){
      mNoBindGoodsBody.setVisibility(View.VISIBLE);
      List<ExerciseDeployBean.ImageBean> imageList = exerciseDeployBean.imageList;
      // Only the first image is used, and an empty or null list gives an empty URL so the
      // placeholder shows.
      String logoUrlStr = ListUtil.isEmpty(imageList)? "" : imageList.get(0).picUrl;
      ImageLoader.getInstance().loadCenterCropImage(mIvGoods, logoUrlStr , R.drawable.bg_sleep_time_no_ok, 4);
      mTvNoBindTitle.setText(exerciseDeployBean.title);
      mTvNoBindSummary.setText(exerciseDeployBean.subTitle);

      // The corner label is hidden when it has no text. When it has text, the server colors are
      // applied, and the background falls back to #FFF3E6 if no color is sent.
      if (TextUtils.isEmpty(exerciseDeployBean.cornText)) {
        mTvCreditLabel.setVisibility(View.GONE);
      } else {
        mTvCreditLabel.setVisibility(View.VISIBLE);
        mTvCreditLabel.setText(exerciseDeployBean.cornText);
        if (!TextUtils.isEmpty(exerciseDeployBean.cornTextColor)) {
          mTvCreditLabel.setTextColor(Color.parseColor(exerciseDeployBean.cornTextColor));
        }
        String backColor = TextUtils.isEmpty(exerciseDeployBean.cornBackColor) ? "#FFF3E6" : exerciseDeployBean.cornBackColor;
        GradientDrawable corn = ShapeUtils.createStrokeDrawable(Color.parseColor(backColor), Color.parseColor(backColor), 0, DensityUtil.dip2px(this, 2));
        mTvCreditLabel.setBackgroundDrawable(corn);
      }

      // Picks the first button of type "1" as the use button and the first of type "2" as the buy
      // button. Null entries and other types are skipped, and the loop stops once both are found.
      // For types "2", "1", "1", buy is the first entry, use is the second, and the third is never
      // checked.
      List<ExerciseDeployBean.ExerciseDeployBtBean> buttonList = exerciseDeployBean.buttonList;
      ExerciseDeployBean.ExerciseDeployBtBean useButtonBean = null;
      ExerciseDeployBean.ExerciseDeployBtBean buyButtonBean = null;

      if (!ListUtil.isEmpty(buttonList)){
        for (ExerciseDeployBean.ExerciseDeployBtBean buttonBean : buttonList) {
          if (buttonBean != null){
            if (TextUtils.equals(buttonBean.buttonType, "1")){
              if (useButtonBean == null){
                useButtonBean = buttonBean;
              }
            } else if (TextUtils.equals(buttonBean.buttonType, "2")){
              if (buyButtonBean == null) {
                buyButtonBean = buttonBean;
              }
            }
          }
          if (useButtonBean != null && buyButtonBean != null){
            break;
          }
        }
        if (useButtonBean != null){
          mTvNoBindToBind.setVisibility(View.VISIBLE);
          mTvNoBindToBind.setText(useButtonBean.buttonText);
          // Each listener carries the page's login and identity conditions so the click can decide
          // whether identification is required.
          mTvNoBindToBind.setOnClickListener(new RouteButtonClickListener(exerciseDeployBean.loginCondition, exerciseDeployBean.identifyCondition, useButtonBean));
        } else {
          mTvNoBindToBind.setVisibility(View.GONE);
        }


        if (buyButtonBean != null){
          mTvBuyBt.setVisibility(View.VISIBLE);
          mTvBuyBt.setText(buyButtonBean.buttonText);
          mTvBuyBt.setOnClickListener(new RouteButtonClickListener(exerciseDeployBean.loginCondition, exerciseDeployBean.identifyCondition, buyButtonBean));
        } else {
          mTvBuyBt.setVisibility(View.GONE);
        }
      } else {
        mTvNoBindToBind.setVisibility(View.GONE);
        mTvBuyBt.setVisibility(View.GONE);
      }

      // The use button gets a primary-colored outline on a transparent fill; the buy button is
      // filled with the primary color. Both use a 16 dp radius.
      GradientDrawable useShape = ShapeUtils.createStrokeDrawable(this.getResources().getColor(android.R.color.transparent),
          this.getResources().getColor(R.color.primary), 1, DensityUtil.dip2px(this, 16));
      mTvNoBindToBind.setBackgroundDrawable(useShape);

      GradientDrawable buyShape = ShapeUtils.createStrokeDrawable(this.getResources().getColor(R.color.primary),
          this.getResources().getColor(R.color.primary), 1, DensityUtil.dip2px(this, 16));
      mTvBuyBt.setBackgroundDrawable(buyShape);

    }else {
      mNoBindGoodsBody.setVisibility(View.GONE);
    }

  }

  @Override
  public void onAdvertisingFailed(String errMessage) {
    // A failed ad load hides both the banner and the product card, so no stale content is left
    // from an earlier success.
    mBannerView.setVisibility(View.GONE);
    mNoBindGoodsBody.setVisibility(View.GONE);
  }

  /**
   * Opens a button's router, first sending users who are not logged in through the identity page
   * when the identity condition requires it.
   */
  @Instrumented private class RouteButtonClickListener implements View.OnClickListener {
    private String loginCondition;
    private String identifyCondition;
    private ExerciseDeployBean.ExerciseDeployBtBean buttonBean;

    public RouteButtonClickListener(String loginCondition, String identifyCondition, ExerciseDeployBean.ExerciseDeployBtBean buttonBean) {
      this.loginCondition = loginCondition;
      this.identifyCondition = identifyCondition;
      this.buttonBean = buttonBean;
    }

    @Override public void onClick(View v) {
      // Records the click for crash tracing before any navigation happens.
      CrashTrail.getInstance().onClickEventEnter(v, BloodPressureActivity.class);
      if (!TextUtils.isEmpty(buttonBean.router)) {
        // Defaults to 2. A null or non-numeric condition makes parseInt throw, which is swallowed,
        // so the route opens directly.
        int visitorModel = 2;
        try {
          visitorModel = Integer.parseInt(identifyCondition);
        } catch (Exception e) {

        }

        // Only the value 1 checks login. A user who is not logged in goes to the identity page
        // with the target route and start type 1502, and onEventMainThread later opens the URL of
        // a ResultEvent that carries this 1502 code.
        if (visitorModel == 1) {
          if (!AppInterfaceHelper.isLoggedIn()) {
            ARouter.getInstance().build("/insur/identity").withString("intent_key_show_prompt", getString(R.string.health_credit_sleep_deploy))
                .withString("intent_enter_arouter", buttonBean.router).withInt("intent_key_start_type", 1502).navigation();
          } else {
            Uri uri = Uri.parse(buttonBean.router);
            ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
          }
        } else {
          Uri uri = Uri.parse(buttonBean.router);
          ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
        }
      }
    }
  }

  @Override
  public void onSyncHealthBloodPressureSuccess(RecordBloodPressureSugarSuccessBean bean) {
      // The success toast appears only when the result has no message; a non-empty message
      // suppresses any toast.
      String errMsg = bean != null?bean.message:"";
      if (TextUtils.isEmpty(errMsg)){
          ToastUtil2.getInstance().show(getString(R.string.sync_success));
      }

      // The reload is flagged as a sync, so the success path keeps the content view and posts
      // EmptyEventEcho instead of swapping views.
      if (mPresenter != null) {
          //同步成功之后，重新加载服务器上的血压数据
          mPresenter.loadBloodPressure(deviceSyncEnabled,true,false);
      }
  }

  @Override
  public void onSyncHealthBloodPressureFailed(String errMsg) {
    ToastUtil2.getInstance().show(errMsg);
  }

  @Override
  public void onSyncSDKOutTime(int times) {
    ToastUtil2.getInstance().show(times);
  }

  //同步华为sdk数据返回
  @Override
  public void onSyncSDKFailed(boolean isCanConnectToGms, boolean isSdkSupported) {
    // 手环sdk 链接成功之后，没有数据
    if (isCanConnectToGms && !isSdkSupported) {
      ToastUtil2.getInstance().show(R.string.health_sleep_empty_data);
    }
    if (!isCanConnectToGms) {
      ToastUtil2.getInstance().show(R.string.health_hihealthkit_error_toast);
      // When sync was on but the connection fails, the reload is flagged as coming from device
      // sync, so the success path resets deviceSyncEnabled from the connectable flag.
      if (deviceSyncEnabled) {
        // 不能链接华为sdk
        mPresenter.loadBloodPressure(false,false,true);
        EventBusUtil.post(new EmptyEventEcho());
      }
    }

  }

  /**
   * 接收事件
   */
  @Override
  public void onEventMainThread(Object event) {
    super.onEventMainThread(event);
    if (event instanceof ResultEvent) {
      ResultEvent resultEvent = (ResultEvent) event;
      // Handles the return from the identity page by opening the route it sends back with code
      // 1502; other events go only to the base class.
      if (resultEvent.requestCode == 1502 && !TextUtils.isEmpty(resultEvent.url)) {
        Uri uri = Uri.parse(resultEvent.url);
        ARouter.getInstance().navigation(AppProvider.class).openUri(uri);
      }
    }
  }


  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful record page return shows loading and reloads with the sync switch off and the
    // sync flag on.
    if (requestCode == RECORD_DATA_REQUEST_CODE && resultCode == RESULT_OK) {
      ToastUtil2.getInstance().show(getString(R.string.record_success));
      if (mPresenter != null) {
        showLoadingView();
        mPresenter.loadBloodPressure(false,true,false);
      }
    }
  }

  /**
   * Returning null means this screen registers no back interceptor of its own.
   */
  @Override protected BaseBackIntercept getBackInterceptor() {
    return null;
  }


  @Override public void showLoadingDialog() {
    showAnimationLoadingDialog();
  }

  @Override public void dismissLoadingDialog(boolean isSuccess) {
    // A successful sync ends the loading animation with the sync-success text; any other result
    // simply cancels it.
    if(isSuccess) {
      showAnimationLoadingSuccess(getString(R.string.sync_success));
    } else {
      cancelAnimationLoadingDialog();
    }
  }




  @Override protected void onDestroy() {
    // The advertising presenter is released before the base teardown; the null check covers the
    // case where createPresenter never ran.
    if(advertisingPresenter != null) {
      advertisingPresenter.onDestroy();
    }
    super.onDestroy();
  }


  /**
   * Matches the request code that onActivityResult checks after the record page opens for a
   * result.
   */
  private static final int RECORD_DATA_REQUEST_CODE = 101;
  /**
   * Initial value of loadState.
   */
  private static final int NOLOADING = 3;
  /**
   * Assigned in initView and used as the Context by the inner listeners and callbacks.
   */
  private BloodPressureActivity activity;
}
