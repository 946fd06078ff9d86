/*
 * Shows the details of one expense claim whose number arrives as the "docuno" extra. initData
 * reads that number and closes the screen if it is missing, initView prepares the views, and
 * initTitle asks the presenter to load the claim. The presenter's results come back through
 * setExpenseDetailInfo, setWalletUrl and setHttpException. The scroll content stays hidden until
 * claim data arrives. Scrolling turns a fraction between 0 and 1 into a title bar that moves from
 * transparent with white icons to opaque with black icons. The image grid shows at most four
 * images, and a separate button opens every image for the claim's applyId.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.photoview.ImageAdapter;
import com.pa.health.comp.service.view.ChangedScrollView;
import com.pa.health.comp.service.view.statusbar.StatusBarHeightView;
import com.pa.health.comp.service.view.statusbar.StatusBarUtils;
import com.pa.health.comp.service.view.statusbar.StatusBarUtils2;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.contract.DetailContract;
import com.pa.health.insurance.claims.presenter.ExpenseDetailPresenterImpl;
import com.pa.health.insurance.util.InsuranceNavigator;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.utils.PhotoPickerLauncher;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.ImageInfo;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The route path lets other modules open this screen through ARouter. The matching injector fills
 * docuNo from the same "docuno" key.
 */
@Route(path = "/insur/reimburseDetail", name = "报销详情页面")
public class ExpenseDetailActivity extends BaseActivity<DetailContract.DetailPresenter>
    implements DetailContract.DetailView {
  @BindView(R.id.layout_header)
  ConstraintLayout mLayoutHeader;

  @BindView(R.id.layout_account)
  ConstraintLayout mLayoutAccount;

  @BindView(R.id.layout_account_health)
  ConstraintLayout mLayoutAccountHealth;

  @BindView(R.id.layout_titlebar)
  StatusBarHeightView mTitleBar;

  @BindView(R.id.iv_header_go)
  ImageView mIvHeaderGo;

  @BindView(R.id.btn_all_image)
  TextView mBtnAllImage;

  @BindView(R.id.tv_header_number)
  TextView mTvHeaderNumber;

  @BindView(R.id.tv_header_status)
  TextView mTvHeaderStatus;

  @BindView(R.id.tv_header_content)
  TextView mTvHeaderContent;

  @BindView(R.id.tv_account_title)
  TextView mTvAccountTitle;

  @BindView(R.id.tv_account_name_content)
  TextView mTvAccountNameContent;

  @BindView(R.id.tv_bank_name_content)
  TextView mTvBankNameContent;

  @BindView(R.id.tv_transfer_account_content)
  TextView mTvTransferAccountContent;

  @BindView(R.id.tv_transfer_account_health_content)
  TextView mTvTransferAccountHealthContent;

  @BindView(R.id.layout_images)
  ConstraintLayout mLayoutImages;

  @BindView(R.id.recycler_images)
  RecyclerView mRecyclerView;

  @BindView(R.id.layout_complete_info)
  ConstraintLayout mLayoutCompleteInfo;

  @BindView(R.id.tv_complete_date_content)
  TextView mTvCompleteDateContent;

  @BindView(R.id.tv_real_money_content)
  TextView mTvRealMoneyContent;

  @BindView(R.id.tv_refuse_money_content)
  TextView mTvRefuseMoneyContent;

  @BindView(R.id.tv_conclusion_content)
  TextView mTvConclusionContent;

  @BindView(R.id.layout_expense_detail)
  RelativeLayout mRayoutExpenseDetail;

  @BindView(R.id.layout_expense_detail_content)
  ChangedScrollView mScrollView;

  @BindView(R.id.title_high)
  View mTitleHighView;
  @BindView(R.id.left_black)
  ImageView mLeftBlack;
  @BindView(R.id.title_black)
  TextView mTitleBlack;
  @BindView(R.id.left_white)
  ImageView mLeftWhite;
  @BindView(R.id.title_white)
  TextView mTitleWhite;
  @BindView(R.id.right_black)
  ImageView mRightBlack;
  @BindView(R.id.right_white)
  ImageView mRightWhite;
  @BindView(R.id.tip_high)
  StatusBarHeightView mTipHigh;
  private int tipHighHeight; //header背景白色高度
  private int titleViewHeight;//title_bar 白色高度
  private int statusBarHeight;//状态栏高度
  /**
   * Computed lazily on a scroll event that still finds it 0, because the heights it needs are only
   * known after layout.
   */
  private int scrollThreshold;//滑动阈值
  /**
   * Only updated by the scroll listener. setExpenseDetailInfo resets the header icons but leaves
   * this value as it is.
   */
  private float scrollFraction = 0; // 0-1 滑动百分比
  /*影像列表图片*/
  private ImageAdapter imageAdapter;
  /**
   * Holds the images shown in the grid, at most four. A tap previews this list. It stays null
   * until showImages finds images.
   */
  private List<ImageInfo> imageList;
  /*申请ID*/
  private String applyId = "";

  /**
   * Filled by the ARouter injector and then read again in initData from the intent extras.
   */
  @Autowired(name = "docuno", desc = "报销号")
  protected String docuNo;

  @Override
  protected int getlayoutId() {
    return R.layout.insurance_activity_expense_detail;
  }

  @Override
  protected Presenter createPresenter() {
    return new ExpenseDetailPresenterImpl(this);
  }

  @Override
  public void initData() {
    super.initData();
    // Without extras there is no claim number to load, so the screen closes.
    if (getIntent() == null || getIntent().getExtras() == null) {
      finish();
      return;
    }
    docuNo = getIntent().getExtras().getString("docuno");
    // Bundle.getString gives null when the key is absent or holds something other than a string.
    // In either case the screen closes.
    if (docuNo == null) {
      finish();
    }
  }

  @Override
  public void initView() {
    super.initView();
    mRightBlack.setVisibility(View.INVISIBLE);
    mRightWhite.setVisibility(View.INVISIBLE);
    mTvAccountTitle.setText(getString(R.string.insurance_expense_detail_account_info));
    // mutate keeps this alpha change from leaking to other views that share the same drawable. The
    // bar starts fully transparent.
    mTitleBar.getBackground().mutate().setAlpha(0);
    getViewHigh();
    setScrollViewListener();
    StatusBarUtils.setTranslucent(this, false);
    StatusBarUtils.setTransparent(this);
    StatusBarUtils2.setStatusBarDark(true, this);
    setupImageGrid();
  }

  public void getViewHigh() {
    // A zero-delay post defers the read until queued work has run, normally after layout. Read too
    // early, getHeight returns 0.
    mTipHigh.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            tipHighHeight = mTipHigh.getHeight();
          }
        },
        0);
    mTitleHighView.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            titleViewHeight = mTitleHighView.getHeight();
            statusBarHeight = StatusBarUtils.getStatusBarHeight(ExpenseDetailActivity.this);
          }
        },
        0);
  }

  public void setScrollViewListener() {
    mScrollView.setOnMyScrollListener(
        new ChangedScrollView.OnMyScrollListener() {
          @Override
          public void onScroll(int scrollY) {
            // Example: a 600 px header, a 150 px title and a 75 px status bar give 600 - 150 - 75
            // = 375. If the heights are still 0, the result can be 0, and it is computed again on
            // the next scroll.
            if (scrollThreshold == 0) {
              scrollThreshold = tipHighHeight - titleViewHeight - statusBarHeight;
            }
            // Past the threshold the fraction is 1. At the top or above it, the fraction is 0 and
            // is applied at once so the bar resets. Between the two it is linear: 150 / 375 gives
            // 0.4.
            if (scrollY > scrollThreshold) {
              scrollFraction = 1;
            } else if (scrollY <= 0) {
              scrollFraction = 0;
              setViewAlpha();
            } else {
              scrollFraction = (float) scrollY / scrollThreshold;
            }
            // Only fractions above 0.4, plus the zero case, repaint. At exactly 0.4 nothing
            // changes, and a quick move from 0.8 down to 0.3 keeps the 0.8 look until the top is
            // reached.
            if (scrollFraction > 0.4) {
              setViewAlpha();
            }
          }
        });
  }

  public void setViewAlpha() {

    // Above one half, the black arrow and title appear while the white ones fade. Example: at 0.8
    // the white alpha is 0.2, the bar alpha is 204 and the status bar turns dark.
    if (scrollFraction > 0.5) {
      mLeftBlack.setVisibility(View.VISIBLE);
      mTitleBlack.setVisibility(View.VISIBLE);
    } else {
      mLeftBlack.setVisibility(View.INVISIBLE);
      mTitleBlack.setVisibility(View.INVISIBLE);
    }
    mLeftWhite.setAlpha(1.0f - scrollFraction);
    mTitleWhite.setAlpha(1.0f - scrollFraction);
    // The cast truncates, so 0.5 × 255 = 127.5 gives an alpha of 127.
    mTitleBar.getBackground().mutate().setAlpha((int) (scrollFraction * 255));
    StatusBarUtils2.setStatusBarDark(scrollFraction > 0.5, this);
  }

  private void setupImageGrid() {
    // Hidden until setExpenseDetailInfo shows it, so an empty page is not displayed while loading.
    mScrollView.setVisibility(View.INVISIBLE);
    mRecyclerView.setHasFixedSize(true); // 固定内容
    mRecyclerView.setFocusable(false);
    // Four columns, matching the four-image limit in showImages, so the images fill one row.
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    // The grid sits inside the scroll view, so scrolling is left to the outer view.
    mRecyclerView.setNestedScrollingEnabled(false); // 禁止滑动
    imageAdapter = new ImageAdapter(this);
    mRecyclerView.setAdapter(imageAdapter);
    imageAdapter.setOnItemClickListener(
        new BaseRecyclerAdapter.OnItemClickListener<ImageInfo>() {
          @Override
          public void onItemClick(View v, ImageInfo data, int position) {
            // position indexes imageList, the same list given to the adapter, so the preview opens
            // at the tapped image.
            if (ListUtil.isNotEmpty(imageList)) {
              PhotoPickerLauncher.previewImages(ExpenseDetailActivity.this, position, imageList);
            }
          }
        });
  }

  @Override
  public void initTitle() {
    super.initTitle();
    mTitleWhite.setText(getString(R.string.insurance_expense_detail_title));
    mTitleBlack.setText(getString(R.string.insurance_expense_detail_title));
    // 首先获取presenter对象,获取报销详情信息
    mPresenter.loadExpenseDetail(docuNo);
    bindClickListeners();
  }

  private void bindClickListeners() {
    mTvTransferAccountHealthContent.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View view) {
            // If reading the response string fails, an empty string is used, so the wallet URL
            // request is still sent.
            SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
            String resultString;
            try {
              resultString = spartaHandler.getResponsed();
            } catch (Exception e) {
              e.printStackTrace();
              resultString = "";
            }
            // The presenter's answer arrives in setWalletUrl.
            mPresenter.loadWalletUrl("native", resultString, "openHealthAccountSuccess");
          }
        });
    mBtnAllImage.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          protected void onDebouncedClick(View view) {
            // applyId is still "" when this is tapped before the detail has loaded.
            InsuranceNavigator.openImageInformation(ExpenseDetailActivity.this, applyId);
          }
        });
  }

  @Override
  public void setExpenseDetailInfo(ClaimDetailInfo claimDetailInfo) {
    // A null result leaves the scroll content hidden.
    if (claimDetailInfo == null) {
      return;
    }
    // Puts the header back into its top state, with white icons and a non-dark status bar,
    // whatever the current scroll position.
    StatusBarUtils2.setStatusBarDark(false, this);
    mLeftWhite.setVisibility(View.VISIBLE);
    mTitleWhite.setVisibility(View.VISIBLE);
    mLeftBlack.setVisibility(View.INVISIBLE);
    mTitleBlack.setVisibility(View.INVISIBLE);
    mScrollView.setVisibility(View.VISIBLE);
    applyId = claimDetailInfo.applyId;
    mTvHeaderNumber.setText(getString(R.string.insurance_common_expense_number_string, claimDetailInfo.docuNo));

    // The status description line is hidden when the description is null or empty.
    mTvHeaderContent.setVisibility(
        TextUtils.isEmpty(claimDetailInfo.getStatusDesc()) ? View.GONE : View.VISIBLE);
    mTvHeaderContent.setText(claimDetailInfo.getStatusDesc());
    mTvHeaderStatus.setText(claimDetailInfo.getTypeName());
    ClaimDetailInfo.ClaimsSettleInfoBean claimsSettleInfoBean = claimDetailInfo.settleInfo;
    // 只有处理完成的时候才展示以下信息
    if (5 == claimDetailInfo.getType().intValue()) {
      mLayoutCompleteInfo.setVisibility(View.VISIBLE);
        if (claimsSettleInfoBean != null) {
            mTvCompleteDateContent.setText(claimsSettleInfoBean.getEndDate());
            // Amounts are formatted with two decimals in the default locale, so 123.456 becomes
            // "123.46". Some locales use a comma as the separator.
            mTvRealMoneyContent.setText(
                    getString(
                            R.string.insurance_common_yuan,
                            String.format(
                                    Locale.getDefault(), "%.2f", claimsSettleInfoBean.getExamAmt())));
            mTvRefuseMoneyContent.setText(
                    getString(
                            R.string.insurance_common_yuan,
                            String.format(
                                    Locale.getDefault(), "%.2f", claimsSettleInfoBean.getRejeAmt())));
            mTvConclusionContent.setText(claimsSettleInfoBean.getExamResult());

            // The tracker receives the raw String.valueOf of the refused amount, not the
            // two-decimal text shown on screen.
            SensorsClaimTracker.trackRejectionResult("show_expense_detail", docuNo, String.valueOf(claimsSettleInfoBean.getRejeAmt()), claimsSettleInfoBean.getExamResult());
        } else {
            // With no settlement info, both amounts read 0.00, the date and conclusion fields keep
            // their previous text, and tracking gets "0" and "".
            mTvRealMoneyContent.setText(
                    getString(
                            R.string.insurance_common_yuan,
                            String.format(Locale.getDefault(), "%.2f", (float) 0)));
            mTvRefuseMoneyContent.setText(
                    getString(
                            R.string.insurance_common_yuan,
                            String.format(Locale.getDefault(), "%.2f", (float) 0)));

            SensorsClaimTracker.trackRejectionResult("show_expense_detail", docuNo, "0", "");
        }
    } else {
      mLayoutCompleteInfo.setVisibility(View.GONE);
    }

    // 账户信息
    String toClaimString = claimDetailInfo.getClaimToJkbButton();
    // With no button text, the bank account block is shown. Otherwise the health account block
    // shows that text, and tapping it starts the wallet flow.
    if (TextUtils.isEmpty(toClaimString)) {
      mLayoutAccount.setVisibility(View.VISIBLE);
      mLayoutAccountHealth.setVisibility(View.GONE);
      ClaimDetailInfo.ClaimsAccountInfoBean claimsAccountInfoBean = claimDetailInfo.accountInfo;
      if (claimsAccountInfoBean != null) {
        mTvAccountNameContent.setText(claimsAccountInfoBean.getClaimsAccountName());
        mTvBankNameContent.setText(claimsAccountInfoBean.getBankName());
        mTvTransferAccountContent.setText(claimsAccountInfoBean.getBankNo());
      }
    } else {
      mLayoutAccount.setVisibility(View.GONE);
      mLayoutAccountHealth.setVisibility(View.VISIBLE);
      mTvTransferAccountHealthContent.setText(toClaimString);
    }

    // A null list hides the section. An empty list is handled inside showImages.
    if (claimDetailInfo.imageInfos != null) {
      showImages(claimDetailInfo.imageInfos);
    } else {
      mLayoutImages.setVisibility(View.GONE);
    }
  }

  private void showImages(List<ClaimDetailInfo.ClaimsImageInfosBean> imageInfos) {
    // Images from every group are flattened and the first four are kept. Example: groups of 3 and
    // 2 give 5 images, and 4 are shown. The rest are reachable through the all-images button.
    if (imageInfos.size() > 0) {
      List<ImageInfo> list = new ArrayList<>();
      // Rebuilt on each call so the preview list always matches what the grid shows.
      imageList = new ArrayList<>();
      for (ClaimDetailInfo.ClaimsImageInfosBean imageInfosBean : imageInfos) {
        list.addAll(imageInfosBean.getImageInfo());
      }
      if (list.size() > 0) {
        mLayoutImages.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (list.size() > 4) {
          for (int i = 0; i < 4; i++) {
            imageList.add(list.get(i));
          }
        } else {
          imageList.addAll(list);
        }
        if (imageList.size() > 0 && imageAdapter != null) {
          imageAdapter.setData(imageList);
        }
      } else {
        mLayoutImages.setVisibility(View.GONE);
      }
    } else {
      mLayoutImages.setVisibility(View.GONE);
    }
  }

  @Override
  public void setWalletUrl(HealthQbUrlInfo healthQbUrlInfo) {
    if (healthQbUrlInfo == null) {
      return;
    }
    // qb逻辑，自定义webview
    Uri webUri = Uri.parse("/app/generalWeb");
    try {
      String url = healthQbUrlInfo.getWalletUrl();
      webUri = ComponentUtil.appendQueryParam(webUri, "urlString", url);
    } catch (Exception e) {
    }
    // The route is handed to the app provider obtained through ARouter, with no callback.
    ARouter.getInstance().navigation(AppProvider.class).openUriWithCallback(webUri, getBaseContext(), null);
  }

  @Override
  public void setHttpException(int code, String errorMsg) {
    // Only the message is shown. The code is not used.
    ToastUtil2.getInstance().showToast(errorMsg);
  }

  @OnClick({R.id.left_black, R.id.left_white})
  public void onViewClicked(View view) {
    int i = view.getId();
    // There is one back arrow for each title state. Both act as back.
    if (i == R.id.left_black || i == R.id.left_white) {
      onBackPressed();
    }
  }
}
