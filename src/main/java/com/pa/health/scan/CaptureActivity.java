/*
 * Scanning screen: a camera preview with a viewfinder, a torch toggle, and an option to decode a
 * QR image picked from the gallery. ScanHandler owns the camera and decoding; it receives the
 * lifecycle and touch events and reports decoded text through onResultCallback, which gallery
 * picks also feed. onResultCallback sends the app's own scheme to AppProvider, whitelisted domains
 * of level A or B to a web page, and everything else to AccessDeniedActivity, then closes the
 * screen. The torch state lives as a Boolean tag on torchView and is updated both by clicks and by
 * the light sensor through TorchListener.
 */
package com.pa.health.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calviro.okpermission.PermissionCallback;
import com.calviro.okpermission.PermissionUtil;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.db.WhiteListManager;
import com.db.entity.WhiteListEntity;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.PhotoConverter;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.picture.agent.PhotoSelectCallback;
import com.pa.health.picture.agent.PictureSelector;
import com.pa.health.picture.entity.LocalMedia;
import com.pa.health.picture.pubilic_utils.SelectPictureState;
import com.pa.health.scan.decode.QrDecoder;
import com.pa.health.scan.view.ViewfinderView;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtil2;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.galdedor.greentest.gen.WhiteListEntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by the given route path.
 */
@Route(name = "扫码页面", path = "/scan/QRCodeScan")
@Instrumented
public class CaptureActivity extends BaseActivity implements View.OnClickListener, LightSensorListener.TorchListener,
        CaptureCallback {
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    /**
     * Created in initCamera; the lifecycle and touch methods still null-check it before use.
     */
    private ScanHandler scanHandler;
    /**
     * Its tag holds the current torch state as a Boolean; onClick reads it and setTorch writes it.
     */
    private View torchView;
    private TextView openLightText;

    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.zxl_capture;
    }

    @Override
    public void initView() {
        super.initView();
        surfaceView = findViewById(getSurfaceViewId());
        viewfinderView = findViewById(getViewfinderViewId());
        torchView = findViewById(R.id.ll_torch);
        openLightText = findViewById(R.id.tv_open_light);
        // The tag must be a Boolean before any click, because onClick casts it directly.
        torchView.setTag(false);
        // Must run before the getLightSensorListener call below, which dereferences scanHandler.
        initCamera();
        decodeSystemTitle(R.string.scan_title_scan_QR, backClickListener);
        overrideLeftBtnDrawable(R.mipmap.ic_new_info_back);
        overrideTitleActionBtn(getString(R.string.scan_select_gallery), R.color.black_light, new View.OnClickListener() {

            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaptureActivity.class);
                StatisticsInitializer.trackClick("My_Welfare_groupe_scan_photo","My_Welfare_groupe_scan_photo");
                // A true return opens the gallery at once; otherwise it opens only from the
                // callback, and only if every permission was granted.
                if (PermissionUtil.requestPermissions(CaptureActivity.this, PhotoAppFacade.getPermissions(),
                        new PermissionCallback() {

                            @Override
                            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean allGranted) {
                                if (allGranted) {
                                    pickQrFromGallery();
                                }
                            }
                        })) {
                    pickQrFromGallery();
                }
            }
        });
        // Lets automatic torch changes from the light sensor update the label and tag here.
        scanHandler.getLightSensorListener().setTorchListener(this);
        torchView.setOnClickListener(this);
        adjustLayoutMargins();
        // Requested last, once the handler exists; the outcome is only logged, except that
        // declining the rationale dialog closes the screen.
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // has is true when the permissions were already held at request time.
        final boolean has = PermissionUtil.requestPermissions(this, PhotoAppFacade.getPermissionsExtra(), new PermissionCallback() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean allGranted) {
                if (allGranted) {
                    LogUtil.debug("CaptureActivity", "获取到了权限");
                } else {
                    LogUtil.debug("CaptureActivity", "用户拒绝了权限或之前选择了不再提示");
                }
            }

            @Override
            public void onReturnFromSettings() {
                super.onReturnFromSettings();
                LogUtil.debug("CaptureActivity", "从设置开启权限返回回调");
            }

            @Override
            public void onRationaleDenied() {
                super.onRationaleDenied();
                LogUtil.debug("CaptureActivity", "拒绝了权限-弹出自定义提示对话框，点击了拒绝后回调");
                // Closes the scanner, since it cannot work without the denied permissions.
                finish();
            }
        });
        if (has) {
            LogUtil.debug("CaptureActivity", "已获取权限");
        } else {
            LogUtil.debug("CaptureActivity", "没权限");
        }
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        scanHandler = new ScanHandler(this, surfaceView, viewfinderView);
        // The callback and beep flag are set before onCreate, so the handler is fully configured
        // when it starts.
        scanHandler.setResultCallback(this);
        scanHandler.setPlayBeep(true);
        scanHandler.onCreate();
    }

    private void adjustLayoutMargins() {
        // Both margins scale with element 1 of the screen size. For example, 1280 gives a hint
        // margin of 1280 × 0.09375 = 120 px and a torch margin of 1280 × 0.0703125 = 90 px.
        int mWidth = DensityUtil.getScreenSize((Context) this)[1];
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.tv_hint).getLayoutParams();
        layoutParams.topMargin = (int) (mWidth * 0.09375f);
        findViewById(R.id.tv_hint).setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById(R.id.img_light_toggle).getLayoutParams();
        layoutParams2.topMargin = (int) (mWidth * 0.0703125f);
        findViewById(R.id.img_light_toggle).setLayoutParams(layoutParams2);
    }

    /**
     * 生命周期onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        if (scanHandler != null) {
            scanHandler.onResume();
            // Re-syncs the label and tag with the handler's actual torch state, which may have
            // changed while the screen was paused.
            setTorch(scanHandler.isTorchOn());
        }
        LogUtil.debug("CaptureActivity", "onResume--");
    }

    /**
     * 生命周期onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        if (scanHandler != null) {
            scanHandler.onPause();
        }
    }

    /**
     * 生命周期onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanHandler != null) {
            scanHandler.onDestroy();
        }
    }

    /**
     * 点击屏幕
     *
     * @param event 手指屏幕触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scanHandler != null) {
            // The touch is forwarded to the handler and still passed to super, so normal handling
            // continues.
            scanHandler.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * @param result 扫描回来的结果
     */
    @Override
    public boolean onResultCallback(String result) {
        // Nothing is tracked or opened when ActivityUtils reports the activity invalid, or when
        // the result is null or empty; the method then returns false and the screen stays open.
        if (!ActivityUtils.isActivityValid(this)) {
            return false;
        }
        if (TextUtils.isEmpty(result)) {
            return false;
        }

        StatisticsInitializer.trackClick("my_showsaoyisao_saomachenggong","my_showsaoyisao_saomachenggong");
        LogUtil.print(result);
        // The app's own scheme goes straight to the in-app URI router, with no whitelist check.
        if (result.startsWith("pajkb://")) {
            // 协议跳转
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(result));
        } else {
            String level = queryAuthLevel(result);
            // Only levels A and B are opened; an empty level (no whitelist row) or any other value
            // leads to the access-denied page.
            if (TextUtils.equals(level, "A") || TextUtils.equals(level, "B")) {
                String url = result;
                // Marks the request as coming from the app. A URL without '?' gets "?c=APP"; one
                // that already has a query, such as ending in "?id=1", becomes "?id=1&c=APP".
                url += url.contains("?") ? "&c=APP" : "?c=APP";
                ARouter.getInstance().navigation(AppProvider.class).openWebPage(url);
            } else {
                showAccessDenied(result);
            }
        }
        // Reached after every one of the three branches, so the scanner always closes once a
        // non-empty result is handled.
        finish();
        return true;
    }

    private String queryAuthLevel(String url) {
        if (TextUtils.isEmpty(url)) return "";
        // The host is taken from the URL and encoded the same way as the stored urlDomain column,
        // so the equality match compares like with like.
        String urlDomain2 = DensityUtil2.encodeDomain(StringUtil2.extractHost(url));//把url转成域名
        List<WhiteListEntity> whiteListEntities = WhiteListManager.queryWhiteList(this, WhiteListEntityDao.Properties.urlDomain
                .eq(urlDomain2));
        if (whiteListEntities == null || whiteListEntities.size() == 0) {
            return "";
        } else {
            // With several matching rows, the first one returned by the query decides the level.
            return whiteListEntities.get(0).getAuthLevel();
        }
    }

    /**
     * 从图库选择二维码
     */
    private void pickQrFromGallery() {
        // QR-selection mode, limited to one picture.
        SelectPictureState state = PhotoConverter.toPictureState(SelectPhotoState.QRCODE_SELECT, 1);
        PhotoSelectCallback callback = new PhotoSelectCallback() {
            @Override
            public void onMediaSelected(LocalMedia media) {

            }

            @Override
            public void onMediaListSelected(List<LocalMedia> medias) {
                // Only the first photo is decoded; a null or empty list does nothing and shows no
                // toast.
                ArrayList<Photo> requestUrls = (ArrayList<Photo>) PhotoConverter.toPhotoList(medias);
                if (requestUrls != null && requestUrls.size() > 0) {
                    String result = QrDecoder.decodeFromFile(requestUrls.get(0).getPath());
                    if (!TextUtils.isEmpty(result)) {
                        // Goes through the same routing as a camera scan, including finishing the
                        // screen.
                        onResultCallback(result);
                    } else {
                        ToastUtil2.getInstance().show(R.string.scan_not_found_qrcode);
                    }
                }
            }
        };
        // Starts the picker with an empty preselected list.
        PictureSelector.create(this, false, callback).dispatchSelect(state, PhotoConverter.toLocalMediaList(new ArrayList<>()));
    }

    @Override
    public void setTorch(boolean newSetting) {
        // Only updates the tag and label; the camera torch itself is switched by the caller.
        // Returns early until both views are bound.
        if (torchView == null || openLightText == null) return;
        torchView.setTag(newSetting);
        if (newSetting) {
            openLightText.setText(getString(R.string.scan_label_close_light));
        } else {
            openLightText.setText(getString(R.string.scan_label_open_light));
        }
    }

    private void showAccessDenied(String result) {
        Intent intent = new Intent(this, AccessDeniedActivity.class);
        intent.putExtra(AccessDeniedActivity.INTENT_KEY_RESULT, result);
        // Passes the raw scanned text so the denied page can show and copy it.
        startActivity(intent);
    }

    /**
     * 按返回键，退出当前页面
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The hardware back key ends here and backEvent covers the other back path; both record
        // the same event name.
        StatisticsInitializer.trackClick("My_Welfare_groupe_scan_back","My_Welfare_groupe_scan_back");
    }

    @Override
    protected void backEvent() {
        super.backEvent();
        StatisticsInitializer.trackClick("My_Welfare_groupe_scan_back","My_Welfare_groupe_scan_back");
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, CaptureActivity.class);
        if (torchView == null) return;
        boolean tag = (boolean) torchView.getTag();
        if (scanHandler != null) {
            scanHandler.setTorch(!tag);
            setTorch(!tag);
            StatisticsInitializer.trackClick("My_Welfare_groupe_scan_light","My_Welfare_groupe_scan_light");
        }
    }
}
