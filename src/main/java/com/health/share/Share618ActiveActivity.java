/*
 * Shows a poster-sharing screen. initView settles the ShareInfoBean, loads its poster image
 * asynchronously, and showPoster draws a QR code of the redirect URL onto it at coordinates taken
 * from the bean, keeping the result in posterBitmap. Either share button requests storage
 * permissions; shareToWeChat then saves posterBitmap to the DCIM directory and asks for
 * confirmation. On confirmation, submitShare either opens the app named by WX_PACKAGE_NAME
 * directly or first calls the presenter's joinActivity, which answers through onShareResultSuccess
 * or onShareResultFailed. posterBitmap is the state that gates sharing: nothing is saved or shared
 * until a poster has been composed.
 */
package com.health.share;

import com.calviro.okpermission.PermissionCallback2;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.CommonConfig;
import com.health.share.active618.ShareResultContract;
import com.health.share.active618.ShareResultPresenterImpl;
import com.health.share.bean.ShareResult;
import com.health.share.util.ShareImageUtil;
import com.health.share.util.ShareSensorsTracker;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.common.bean.ShareInfoBean;
import com.pa.health.lib.common.event.ActivityShareEvent;
import com.pa.health.lib.statistics.LogFileWriter;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppPackageUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.JsonUtil;
import com.cylevo.util.QrCodeUtils;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Route(name = "", path = "/share/shareQRCode618Active")
public class Share618ActiveActivity extends BaseActivity<ShareResultContract.Presenter>
    implements ShareResultContract.View2 {
  /**
   * Package checked with isAppInstalled before saving and before submitting, and whose launch
   * intent openWeChat starts.
   */
  public static final String WX_PACKAGE_NAME = "com.tencent.mm";
  @BindView(R2.id.ivBlur) ImageView ivBlur;
  @BindView(R2.id.tvShareContent) TextView tvShareContent;
  @BindView(R2.id.ivClose) ImageView ivClose;
  @BindView(R2.id.ivSharePic) ImageView ivSharePic;
  @BindView(R2.id.tvShareWXCircle) TextView tvShareWXCircle;
  @BindView(R2.id.tvShareWX) TextView tvShareWX;
  @BindView(R2.id.clShare) ConstraintLayout clShare;
  @BindView(R2.id.ivLine) View ivLine;
  @BindView(R2.id.tvCancel) TextView tvCancel;
  /**
   * Filled from the intent by the injector. initView replaces it with the parsed activityShareInfo
   * when formApp is false.
   */
  @Autowired(name = "shareInfoBean", desc = "")
  protected ShareInfoBean shareInfo;

  /**
   * Read only when formApp is false and the string is non-empty. It is then parsed as JSON into
   * shareInfo.
   */
  @Autowired(name = "activityShareInfo", desc = "海报分享内容-来自H5")
  protected String activityShareInfo;

  // 是否来自原生页面跳转，H5跳转而来分享成功之后只弹一个 Toast 处理
  @Autowired(name = "formApp", desc = "是否来自原生页面跳转，H5跳转而来分享成功之后只弹一个 Toast 处理")
  protected boolean formApp = false;

  /**
   * Compared against "1" and "2" in initView to choose the tracking source.
   */
  @Autowired(name = "shareFrom", desc = "分享来源 1来源支付成功 2来源保单列表")
  protected String shareFrom;

  /**
   * Composed poster with the QR code drawn on it. It stays null until showPoster succeeds, and
   * shareToWeChat returns early while it is null.
   */
  private Bitmap posterBitmap;
  /**
   * Passed to joinActivity together with the "SPARTA" tag. It stays the empty string when reading
   * it from SpartaHandler throws.
   */
  private String spartaResponse;
  /**
   * The re_from query value of the redirect URL, sent with each share-click event. Map.get makes
   * it null when the URL has no such key.
   */
  private String reFrom = "";

  @Override
  protected int getlayoutId() {
    return R.layout.activity_share_insurance_active;
  }

  @Override
  protected Presenter createPresenter() {
    return new ShareResultPresenterImpl(this);
  }

  /**
   * All styling here is skipped when shareInfo is null. Content containing '|' goes through
   * FontUtils.formatText before being shown.
   */
  @Override
  public void initTitle() {
    super.initTitle();
    if (shareInfo != null) {
      String share_text = shareInfo.getContent();
      if (!TextUtils.isEmpty(share_text)) {
        if (share_text.contains("|")) {
          share_text = FontUtils.formatText(share_text);
        }
        tvShareContent.setText(share_text);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        StatusBarHelper.setStatusBarColor(this, R.color.transparent);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StatusBarHelper.setLightStatusBar(this);
      }
      GradientDrawable drawable = ShapeUtils.createCornerDrawable(Color.parseColor(""), Color.parseColor(""),
          0, DensityUtil.dpToPx(this, 12), DensityUtil.dpToPx(this, 12), 0.0F, 0.0F, 0);
      clShare.setBackgroundDrawable(drawable);
    }

  }

  @Override
  public void initView() {
    super.initView();
    // The result is set before anything can fail, so the caller receives RESULT_OK however the
    // screen is closed.
    setResult(Activity.RESULT_OK);
    SpartaHandler spartaHandler = new SpartaHandler(this.getApplicationContext());
    spartaResponse = "";
    try {
      spartaResponse = spartaHandler.getResponsed();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 来自原生页面跳转时不解析 H5 传入的分享内容
    if (!formApp && !TextUtils.isEmpty(activityShareInfo)) {
      // The parsed bean replaces the injected one completely, not field by field.
      shareInfo = JsonUtil.parseObjectSafely(activityShareInfo, ShareInfoBean.class);
    }
    // The loading view is hidden only from the image callbacks below.
    showLoadingView();

    if (shareInfo != null) {
      if (!TextUtils.isEmpty(shareInfo.getPosterImg())) {
        // The image is requested at a width and height clamped by ShareImageUtil. showPoster later
        // derives QR size and position from the returned bitmap's real size.
        ImageLoader.getInstance()
            .loadBitmapAsync(shareInfo.getPosterImg(), ShareImageUtil.getClampedWidth(this),
                ShareImageUtil.getClampedHeight(this), new ImageLoader.BitmapCallback() {
                  @Override
                  public void onSuccess(Bitmap bitmap) {
                    // The callback can arrive after the activity has finished. Touching views or
                    // finishing again at that point is avoided by returning early.
                    if (!ActivityUtils.isActivityAlive(Share618ActiveActivity.this)) {
                      return;
                    }

                    // The same URL is loaded a second time into the background view ivBlur with a
                    // 25-unit rounding.
                    ImageLoader.getInstance().loadRoundedImage(Share618ActiveActivity.this,
                        shareInfo.getPosterImg(), ivBlur, -1, 25.0F);
                    showPoster(bitmap);
                    hideLoadingView();
                  }

                  @Override
                  public void onFailure(String msg) {
                    try {
                      if (!ActivityUtils.isActivityAlive(Share618ActiveActivity.this)) {
                        return;
                      }
                      // The fallback poster is a bundled drawable. Only when that decode also
                      // yields null does the user get a toast and the screen close.
                      Bitmap defaultPoster = BitmapFactoryInstrumentation.decodeResource(getResources(),
                          R.drawable.insurance_icon_default_double11_activity);
                      if (defaultPoster == null) {
                        ToastUtil2.getInstance().show("图片下载失败，您可返回活动页面再次尝试");
                        finish();
                      } else {
                        ImageLoader.getInstance()
                            .loadRoundedImage(Share618ActiveActivity.this, shareInfo.getPosterImg(),
                                ivBlur, -1, 25.0F);
                        showPoster(defaultPoster);
                      }

                      hideLoadingView();
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
                }, new ImageLoader.ErrorCallback() {
                  @Override
                  public void onError2(String s, String errorMessage) {
                    Map<String, String> params = new HashMap<>();
                    params.put("glide_download_error_url", s);
                    params.put("glide_download_error_error_message", errorMessage);
                    StatisticsInitializer.trackClickWithParams("glide_download_error",
                        "glide_download_error", params);
                  }
                });
      }
    }

    // Example: with shareFrom null, formApp false and a bean whose source is "x", source becomes
    // "x". shareFrom "1" or "2" takes precedence over the bean.
    String source = "";
    if (TextUtils.equals(shareFrom, "1")) {
      source = "";
    } else if (TextUtils.equals(shareFrom, "2")) {
      source = "";
    } else if (!formApp && shareInfo != null) {
      source = shareInfo.getSource();
    }
    // reFrom stays the empty string when the bean or its redirect URL is empty, or when parseQuery
    // returns null.
    if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getRedirectUrl())) {
      final Map<String, String> params = ShareUtil.parseQuery(shareInfo.getRedirectUrl());
      if (params != null) {
        reFrom = params.get("re_from");
      }
    }
    bindClickListeners(source);
    ShareSensorsTracker.trackPopupShow(Share618ActiveActivity.class.getName(), "", source);
  }

  /**
   * Both share buttons take the same path and differ only in the event name they report. Close and
   * cancel both just finish.
   */
  private void bindClickListeners(final String source) {
    tvShareWX.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, Share618ActiveActivity.class);
        // The boolean result is ignored. Sharing continues from inside requestPermission, either
        // directly or from its permission callback.
        requestPermission();
        ReportUtils.reportEvent("Ins_Paid_activityShare_weChat");
        ShareSensorsTracker.trackShareClick("", source, Share618ActiveActivity.class.getName(),
            "/share/shareQRCode618Active", reFrom);
      }
    });

    tvShareWXCircle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, Share618ActiveActivity.class);
        requestPermission();
        ReportUtils.reportEvent("Ins_Paid_activityShare_circle");

        ShareSensorsTracker.trackShareClick("", source, Share618ActiveActivity.class.getName(),
            "/share/shareQRCode618Active", reFrom);
      }
    });

    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, Share618ActiveActivity.class);
        finish();
      }
    });

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, Share618ActiveActivity.class);
        finish();
      }
    });
  }

  // 申请权限
  private boolean requestPermission() {
    // shareToWeChat runs when requestPermissions returns true, or later from onPermissionsResult
    // when every permission was granted. On denial nothing happens, because onDenied is empty.
    boolean granted = com.calviro.okpermission.PermissionUtil.requestPermissions(this, SharePermissions.storagePermissions,
        new PermissionCallback2() {
          @Override
          public void onPermissionsResult(@NonNull String[] strings, @NonNull int[] ints, boolean allGranted) {
            if (allGranted) {
              shareToWeChat();
            }
          }

          @Override
          public void onDenied() {

          }

          @Override
          public void onGranted() {

          }
        });

    if (granted) {
      shareToWeChat();
    }

    return granted;
  }

  /**
   * A null bitmap is ignored. If the QR code cannot be created, posterBitmap keeps its previous
   * value and nothing is displayed.
   */
  private void showPoster(Bitmap bitmap) {
    if (bitmap == null) {
      return;
    }
    // Example: a 750 px wide poster with a ratio of 0.2 gives 750 × 0.2 × 1.3 = 195 px.
    // compositeBitmap then scales that down to 150 px.
    int qrCodeSize = (int) (bitmap.getWidth() * shareInfo.getQrCodeWidthHeight() * 1.3f);
    Bitmap qrCodeBitmap =
        QrCodeUtils.createQrCodeWithSize(shareInfo.getRedirectUrl(), qrCodeSize, qrCodeSize);
    if (qrCodeBitmap != null) {
      posterBitmap = compositeBitmap(bitmap, qrCodeBitmap);
      if (posterBitmap != null) {
        ivSharePic.setImageBitmap(posterBitmap);
      } else {
        // A failed composite closes the screen, since there would be no poster to share.
        finish();
      }
    }
  }

  /**
   * The steps run in a fixed order: poster present, app installed, file saved, then the dialog.
   * Any failing step stops the share silently, except the install check, which shows a toast.
   */
  private void shareToWeChat() {
    if (posterBitmap == null) {
      return;
    }

    if (!AppPackageUtil.isAppInstalled(WX_PACKAGE_NAME)) {
      ToastUtil2.getInstance().show("您还未安装微信");
      return;
    }

    if (!saveFile()) {
      return;
    }
    if (ActivityUtils.isActivityAlive(this)) {
      // The dialog's first button only records the click. The second one continues with
      // submitShare.
      DialogFactory.getInstance().showConfirmDialog(this, getString(R.string.share_dialog_msg_new),
          getString(R.string.share_dialog_cancel), getString(R.string.share_diglog_ok),
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              CrashTrail.getInstance().onClickEventEnter(v, Share618ActiveActivity.class);
            }
          }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              CrashTrail.getInstance().onClickEventEnter(v, Share618ActiveActivity.class);
              submitShare();
            }
          }).show();
    }
  }

  private void submitShare() {
    // Installation is checked again, because the app may have been removed while the dialog was
    // open.
    if(AppPackageUtil.isAppInstalled(WX_PACKAGE_NAME)){
      // If the bean or any of the six business fields is empty, joinActivity is skipped and the
      // app is opened at once.
      if (shareInfo == null || TextUtils.isEmpty(shareInfo.getActivityId())
        || TextUtils.isEmpty(shareInfo.getOrderNo()) || TextUtils.isEmpty(
        shareInfo.getLogicId()) || TextUtils.isEmpty(
        shareInfo.getBizSourceCate()) || TextUtils.isEmpty(
        shareInfo.getBizSourceType()) || TextUtils.isEmpty(shareInfo.getBizSourceId())) {
        openWeChat();
      } else {
        // The outcome arrives asynchronously through onShareResultSuccess or onShareResultFailed.
        mPresenter.joinActivity(shareInfo.getActivityId(), shareInfo.getOrderNo(), shareInfo.getLogicId(),
          shareInfo.getBizSourceCate(), shareInfo.getBizSourceType(), shareInfo.getBizSourceId(), spartaResponse,"SPARTA");
      }
    }else {
      ToastUtil2.getInstance().show("您还未安装微信");
    }
  }

  /**
   * Returns true unless an exception is thrown while building the path, saving the bitmap or
   * requesting the media scan.
   */
  public boolean saveFile() {
    try {
      File saveDir = AppDirs.getDcimDir(this);
      // The millisecond timestamp in the name keeps repeated shares from overwriting one another.
      String fileName = "/shareActive_" + System.currentTimeMillis() + ".jpg";
      String saveFileName = saveDir.getAbsolutePath() + fileName;

      LogFileWriter.saveBitmap(saveFileName, posterBitmap, 100);
      // Scanning registers the new JPEG with the media store so it appears among the device's
      // images. The completion listener does nothing.
      MediaScannerConnection.scanFile(this, new String[] { saveFileName }, null,
          new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
          });
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
  private void openWeChat() {
    try {
      CommonConfig.enabled = true;
      PackageManager packageManager = getPackageManager();
      Intent intent = packageManager.getLaunchIntentForPackage(WX_PACKAGE_NAME);

      // A fresh MAIN/LAUNCHER intent is built that reuses only the component of the package's
      // launch intent. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
      Intent intentWX = new Intent(Intent.ACTION_MAIN);
      intentWX.addCategory(Intent.CATEGORY_LAUNCHER);
      intentWX.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ComponentName cmp = intent.getComponent();
      intentWX.setComponent(cmp);
      startActivity(intentWX);

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Only screens opened from native pages post the success event. Every path then finishes
          // the screen.
          if (formApp && shareInfo != null) {
            String shareSuccess = shareInfo.getShareSuccessContent();
            String content;

            if (shareSuccess.contains("|")) {
              content = FontUtils.formatText(shareSuccess);
            } else {
              content = shareSuccess;
            }

            EventBusUtil.post(
                new ActivityShareEvent(shareInfo.getShareSuccessTitle(), content, shareInfo.getLeftButtonText(),
                    shareInfo.getRightButtonText(), shareInfo.getShareSuccessUrl()));
          }
          finish();
        }
      });
    } catch (Exception e) {
      // A failure to launch is only printed, so the screen stays open.
      e.printStackTrace();
    }
  }

  @Override
  public void onShareResultSuccess(ShareResult shareResult) {
    openWeChat();
  }

  @Override
  public void onShareResultFailed(String msg) {
    ToastUtil2.getInstance().show(msg);
    finish();
  }

  /**
   * 合成图片
   *
   * @param shareBitmap 背景图（卡图）
   * @param qrCodeBitmap 二维码图片
   */
  public Bitmap compositeBitmap(Bitmap shareBitmap, Bitmap qrCodeBitmap) {
    if (shareBitmap == null || qrCodeBitmap == null) {
      return null;
    }
    // Both the paste position and the QR size are fractions of the card's pixel size.
    int cardWidth = shareBitmap.getWidth();
    int cardHeight = shareBitmap.getHeight();
    //把背景图的宽高换算成分享界面上的宽高比例，从而估算出二维码粘贴坐标
    int xCoordinate = (int) (shareInfo.getxCoordinate() * cardWidth);
    // Example: a 750×1334 card with coordinates 0.1 and 0.8 places the QR code's top-left corner
    // at (75, 1067).
    int yCoordinate = (int) (shareInfo.getyCoordinate() * cardHeight);
    // RGB_565 stores no alpha channel, so the merged poster is fully opaque.
    Bitmap mergeBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(mergeBitmap);
    // One matrix serves both draws. It is still the identity when the card is drawn, and it is
    // scaled only afterwards for the QR code.
    Matrix matrix = new Matrix();
    canvas.drawBitmap(shareBitmap, matrix, null);

    int qrWidth = (int) (shareInfo.getQrCodeWidthHeight() * (float)cardWidth);
    int srcWidth = qrCodeBitmap.getWidth();
    int srcHeight = qrCodeBitmap.getHeight();
    // Both axes are scaled to qrWidth, giving a square result. Example: a 195 px source and
    // qrWidth 150 give a factor of about 0.769.
    matrix.postScale((float) qrWidth / srcWidth, (float) qrWidth / srcHeight);
    Bitmap resizeBitmap =
        Bitmap.createBitmap(qrCodeBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    canvas.drawBitmap(resizeBitmap, xCoordinate, yCoordinate, null);
    return mergeBitmap;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The close event is reported on every destruction, including after a successful share.
    ReportUtils.reportEvent("Ins_Paid_activityShare_close");
  }
}
