/*
 * Shows a poster with a QR code drawn onto it and lets the user share the result. initData
 * replaces missing or out-of-range layout values with defaults. initView loads the poster
 * asynchronously, and showPoster merges it with a QR code for codeUrl into shareBitmap, which both
 * share paths read. The two tap targets call shareToWeChat: when posterShareWay is 1 the image
 * view is captured and handed to the share helper; otherwise storage permission is requested, the
 * merged bitmap is saved to the DCIM folder, and a confirm dialog offers to open the messaging
 * app. A failed poster download closes the screen.
 */
package com.health.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calviro.okpermission.PermissionCallback2;
import com.calviro.okpermission.PermissionUtil;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.health.share.util.ShareImageUtil;
import com.health.share.util.WeChatShareHelper;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.statistics.LogFileWriter;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.QrCodeUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@Route(path = "/share/shareQRCodeActive",name = "活动分享")
public class ShareActiveActivity extends BaseActivity {
    @BindView(R2.id.ivSharePic)
    ImageView ivSharePic;
    @BindView(R2.id.llShareWX)
    LinearLayout llShareWX;
    @BindView(R2.id.llShareWXCircle)
    LinearLayout llShareWXCircle;

    @Autowired(name = "imgURL",desc = "图片地址")
    protected String imageUrl;
    @Autowired(name = "codeURL",desc = "二维码链接")
    protected String codeUrl;
    /**
     * Used as both width and height of the generated QR code; -1 marks "not supplied", and
     * initData replaces any value <= 0 with 360.
     */
    @Autowired(name = "posterQrSize",desc = "二维码大小,值需要>0")
    protected int posterQrSize=-1;
    /**
     * Size ratio handed to mergeQrCode; the sentinel, or any value <= 0, becomes a default in
     * initData.
     */
    @Autowired(name = "posterQrSizeRatio",desc = "二维码宽和图片宽度的比例,值需要>0")
    protected float posterQrSizeRatio=-1;
    /**
     * Unlike the size fields, a top or left ratio of 0 is kept; only negative values are replaced
     * with a default.
     */
    @Autowired(name = "posterQrTopRatio",desc = "二维码距离顶部的高度比例")
    protected float posterQrTopRatio=-1;
    @Autowired(name = "posterQrLeftRatio",desc = "二维码距离左边的宽度比例")
    protected float posterQrLeftRatio=-1;
    /**
     * 分享方式，0：跳转微信，1：分享到联系人
     */
    @Autowired(name = "posterShareWay",desc = "分享方式，0：跳转微信，1：分享到联系人")
    protected int posterShareWay = -1;


    /**
     * Poster with the QR code merged in. It stays null until the async load succeeds and the merge
     * returns non-null, and both share paths check it before acting.
     */
    private Bitmap shareBitmap;

    @Override
    public void initData() {
        super.initData();
        // Size and size ratio test <= 0, so 0 is replaced, while top and left test < 0, so 0
        // survives. For example, posterQrTopRatio 0 is kept, while -1 becomes the default.
        if (posterQrSize<=0)posterQrSize=360;
        if (posterQrSizeRatio<=0) posterQrSizeRatio=0.23703703f;
        if (posterQrTopRatio<0) posterQrTopRatio=0.49888393f;
        if (posterQrLeftRatio<0) posterQrLeftRatio=0.65925926f;
        // A negative share way becomes 0. Way 1 shows a tip toast at start. Any other value passes
        // through unchanged and takes the storage branch of shareToWeChat.
        if(posterShareWay<0){
            posterShareWay = 0;
        }else if(posterShareWay == 1) {
            ToastUtil2.getInstance().showToast(R.string.share_tip);
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.share_title,backClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        // The loading view stays until the image callback resolves; on success it is hidden only
        // while the activity is still valid.
        showLoadingView();
        ImageLoader.getInstance().loadBitmapAsync(imageUrl, new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap response) {
                // The callback can arrive after the activity has gone away, so the merge and the
                // view update run only while it is valid.
                if (ActivityUtils.isActivityValid(ShareActiveActivity.this)) {
                    showPoster(response);
                    hideLoadingView();
                }
            }

            @Override
            public void onFailure(String s) {
                // Without the poster there is nothing to share, so a failed download ends the
                // screen.
                hideLoadingView();
                ToastUtil2.getInstance().showToast(R.string.tip_network_error2);
                ShareActiveActivity.this.finish();
            }
        });
        // Listeners are attached before the bitmap arrives, which is why both share paths guard
        // against a null shareBitmap.
        bindClickListeners();
    }

    private void bindClickListeners() {
        llShareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ShareActiveActivity.class);
                StatisticsInitializer.trackClick("InviteFriends_Share_Towechat", "InviteFriends_Share_Towechat");
                shareToWeChat(false);
            }
        });
        llShareWXCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ShareActiveActivity.class);
                StatisticsInitializer.trackClick("InviteFriends_Share_Tocircle", "InviteFriends_Share_Tocircle");
                shareToWeChat(true);
            }
        });
    }
    private void shareToWeChat(boolean isTimeLine){
        // Way 1 shares a capture of the ImageView rather than shareBitmap itself. It still
        // requires shareBitmap, so the view is known to show the merged poster.
        if(posterShareWay == 1){// 分享到微信好友
           if (shareBitmap == null) return;
            Integer title = 40;

            Bitmap shareLogo = loadBitmapFromView(ivSharePic);
            // The activity finishes right after handing the capture to the helper, whatever the
            // helper does with it.
            WeChatShareHelper.shareBitmapToWeChat(this, null, shareLogo, isTimeLine, "", title, null);
            finish();
        }else{
            // Every way other than 1 saves the image and asks the user to open the messaging app;
            // the boolean result is not used here.
            requestStoragePermission();
        }
    }

    /**
     * 将布局转化成BimMap
     * @param view 需要转化BimMap的view
     * @return 返回转化后的bitmap
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap screenshot;
        // Uses the view's current size, so the view must already be laid out: a zero width or
        // height makes createBitmap throw. ARGB_4444 needs half the memory of ARGB_8888 at lower
        // colour depth.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offsets draws the part of the view that is on screen,
        // not the content at the origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        return screenshot;
    }

    private boolean requestStoragePermission(){
        // A true return from requestPermissions is treated as "already granted" and opens the
        // dialog at once. Otherwise the dialog opens from the callback only when every permission
        // is granted, and a denial does nothing.
        boolean result=PermissionUtil.requestPermissions(this, SharePermissions.storagePermissions, new PermissionCallback2() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean isAllGranted) {
                if (isAllGranted){
                    showPosterDialog();
                }
            }

            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {

            }
        });

        if (result){
            showPosterDialog();
        }
        return result;
    }

    private void showPoster(Bitmap posterBitmap) {
        // The QR code for codeUrl is generated as a posterQrSize square, then merged using the
        // size ratio, the left ratio and the top ratio, in that order.
        shareBitmap = ShareImageUtil.mergeQrCode(
                posterBitmap,
                QrCodeUtils.createQrCodeWithSize(
                        this.codeUrl,
                        this.posterQrSize,
                        this.posterQrSize),
                this.posterQrSizeRatio,
                this.posterQrLeftRatio,
                this.posterQrTopRatio);

        // If merging yields null, the view keeps what it showed and shareBitmap stays null, which
        // disables both share paths.
        if (this.shareBitmap != null) {
            this.ivSharePic.setImageBitmap(this.shareBitmap);
        }
    }

    private void showPosterDialog(){
        if (shareBitmap == null) return;
        // The dialog appears only after the image is written, so a save failure skips it without
        // telling the user.
        if (!saveFile()) return;
        // Permission results may come back after the activity is finishing, and no dialog is shown
        // then.
        if (ActivityUtils.isActivityValid(this)) {
            // The first listener only records the cancel click; the second records it and launches
            // the messaging app.
            DialogFactory.getInstance().showConfirmDialog(
                    this, getString(R.string.share_dialog_msg),
                    getString(R.string.share_dialog_cancel), getString(R.string.share_diglog_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ShareActiveActivity.class);
                            StatisticsInitializer.trackClick("InviteFriends_Share_Picture_X", "InviteFriends_Share_Picture_X");
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ShareActiveActivity.class);
                            StatisticsInitializer.trackClick("InviteFriends_Share_Picture_towechat", "InviteFriends_Share_Picture_towechat");
                            openWeChat();
                        }
                    }).show();
        }
    }

    /**
     * 往MediaStore插入照片，并且刷新系统相册
     */
    public boolean saveFile() {
        try {
            // A millisecond timestamp in the name gives each save its own file instead of
            // overwriting the previous poster.
            String path = AppDirs.getDcimDir(this).getAbsolutePath() + "/shareActive_" + System.currentTimeMillis() +".jpg";
            LogFileWriter.saveBitmap(path, shareBitmap, 100);
            // Scanning the new path lets the gallery index it. The completion callback is empty,
            // so the method returns true before the scan finishes.
            MediaScannerConnection.scanFile(this, new String[]{path}, null,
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
            // If the package is not installed, the launch intent is null, so getComponent throws
            // and the catch shows the not-installed toast.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // A fresh MAIN/LAUNCHER intent carrying only the copied component, plus NEW_TASK,
            // opens the app at its entry screen in its own task.
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(intent.getComponent());
            startActivity(launchIntent);

        } catch (Exception e) {
            ToastUtil2.getInstance().showToast(R.string.wx_not_installed2);
            e.printStackTrace();
        }
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_share_active;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is used; all logic lives in the activity.
        return null;
    }
}
