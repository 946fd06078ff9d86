/*
 * Screen that assembles a shareable long image from image paths in the launching Intent and lets
 * the user save it to the gallery or share it through WeChatShareHelper. initData reads the
 * extras, initTitle styles the transparent title bar and records pageName, and initView shapes the
 * bottom area by image type and loads the top, background, content and bottom images. The save and
 * share handlers each capture content_ll as a bitmap, so the output is whatever that container
 * shows at click time. Closing paths send type-specific tracking events, and finish deletes the
 * cached share-image directory.
 */
package com.health.share.shareImage;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.health.share.R;
import com.health.share.ShareActionListener;
import com.health.share.util.WeChatShareHelper;
import com.pa.health.baselib.appdir.AppDirManager;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.LogFileWriter;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.picture.widget.longimage.ImageSource;
import com.pa.health.picture.widget.longimage.SubsamplingScaleImageView;
import com.dorlevo.storage.StorageUtils;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FileUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class CommShareImageActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.system_title)
    SystemTitle mSystemTitle;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.iv_bottom)
    ImageView mIvBottom;
    @BindView(R.id.content_ll_inner)
    LinearLayout content_ll_inner;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_bottom_shadow)
    LinearLayout ll_bottom_shadow;
    /**
     * Intent extra keys; each is paired with the field below it that initData fills from the extra
     * of that name.
     */
    public static String PATH_TOP = "comm_share_image_top_path";
    private String topPath;
    public static String BG_PATH = "comm_share_image_bg_path";
    private String bgPath;
    public static String CONTENT_PATH = "comm_share_image_content_path";
    private List<String> contentPaths;
    public static String BOTTOM_PATH = "comm_share_image_bottom_path";
    private String bottomPath;
    public static String KEY_IMG_TYPE = "comm_share_image_type";
    private String imgType;
    /**
     * Path returned by the last prepareShare call and handed to the share helper.
     */
    private String shareImagePath;
    public static String KEY_EVENT_ID = "comm_share_image_eventId";
    private String eventId;
    public static String KEY_TITLE = "comm_share_image_title";
    private String title;
    /**
     * Simple class name set in initTitle and sent as page_name by the share tracking calls.
     */
    private String pageName;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_comm_share_image;
    }

    @Override
    public void initData() {
        super.initData();
        topPath = getIntent().getStringExtra(PATH_TOP);
        bgPath = getIntent().getStringExtra(BG_PATH);
        // Unchecked cast of a Serializable extra; it is null when the extra is absent, and
        // initView then adds no content images.
        contentPaths = (List<String>) getIntent().getSerializableExtra(CONTENT_PATH);
        bottomPath = getIntent().getStringExtra(BOTTOM_PATH);
        // imgType drives both layout and tracking: only "1" and "2" get special handling, while
        // any other value or null falls through to the default branches.
        imgType = getIntent().getStringExtra(KEY_IMG_TYPE);
        eventId = getIntent().getStringExtra(KEY_EVENT_ID);
        title = getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mSystemTitle.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        decodeSystemTitle(R.string.share_text, backClickListener);
        mSystemTitle.setLeftBtnDrawable(R.mipmap.ic_x_close);
        mSystemTitle.setBottomSpanLineColor(R.color.transparent);
        mSystemTitle.findViewById(R.id.fl_title_right).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mSystemTitle.findViewById(R.id.tv_title).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mSystemTitle.findViewById(R.id.title_parent_inner_rl).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        // Status bar styling is applied only from API 23 (M) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBar(this);
            StatusBarHelper.setStatusBarColor(CommShareImageActivity.this, R.color.transparent);
        }
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CommShareImageActivity.class);
                // Records a cancel event for type "1" or "2", then closes the screen through
                // finish, which also clears the cached image directory.
                if (TextUtils.equals("1", imgType)) {
                    StatisticsInitializer.trackClick("Health_sleep_report_cancel", "Health_sleep_report_cancel");
                } else if (TextUtils.equals("2", imgType)) {
                    StatisticsInitializer.trackClick("Health_weight_report_cancel", "Health_weight_report_cancel");
                }
                finish();
            }
        });
        // The share handlers send this value, so they depend on initTitle having run first.
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // The bottom image's layout params are fetched once and reused by both typed branches; the
        // default branch leaves them unchanged.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvBottom.getLayoutParams();
        if (TextUtils.equals("1", imgType)) {
            // Type "1": a negative top margin of 2 dp pulls the bottom bar up by that amount. The
            // shadow is fixed at 284 x 77 dp and the bottom image at 270 x 63 dp, so the shadow is
            // 14 dp wider and 14 dp taller than the image.
            LinearLayout.LayoutParams layoutParams_bottom = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
            layoutParams_bottom.setMargins(0, -DensityUtil.dp2px(CommShareImageActivity.this, 2), 0, 0);
            ll_bottom.setLayoutParams(layoutParams_bottom);

            LinearLayout.LayoutParams layoutParams_bottom_shadow = (LinearLayout.LayoutParams) ll_bottom_shadow.getLayoutParams();
            layoutParams_bottom_shadow.width = DensityUtil.dp2px(CommShareImageActivity.this, 284);
            layoutParams_bottom_shadow.height = DensityUtil.dp2px(CommShareImageActivity.this, 77);
            ll_bottom_shadow.setLayoutParams(layoutParams_bottom_shadow);

            ll_bottom.setPadding(DensityUtil.dp2px(CommShareImageActivity.this, 5), 0, DensityUtil.dp2px(CommShareImageActivity.this, 4), DensityUtil.dp2px(CommShareImageActivity.this, 5));
            layoutParams.width = DensityUtil.dp2px(CommShareImageActivity.this, 270);
            layoutParams.height = DensityUtil.dp2px(CommShareImageActivity.this, 63);
            mIvBottom.setLayoutParams(layoutParams);
            ll_bottom_shadow.setBackgroundResource(R.drawable.bg_shadow_share_bottom);
            ll_bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else if (TextUtils.equals("2", imgType)) {
            // Type "2": only the height is set, to 51 dp, so the bottom image keeps the width from
            // the layout file; the bar gets 10 dp of bottom padding.
            mIvBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            ll_bottom.setPadding(0, 0, 0, DensityUtil.dp2px(CommShareImageActivity.this, 10));
            layoutParams.height = DensityUtil.dp2px(CommShareImageActivity.this, 51);
            mIvBottom.setLayoutParams(layoutParams);
            ll_bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7F8FB));
        } else {
            ll_bottom.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        // A missing top path hides the top image instead of leaving an empty slot.
        if (!TextUtils.isEmpty(topPath)) {
            mIvTop.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageBitmap(CommShareImageActivity.this, topPath, mIvTop, -1, null, 0);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bgPath)) {
            ImageLoader.getInstance().loadRoundedBackground(this, bgPath, true, root_view, -1, 25.0F);
        }
        // Clearing first keeps a repeated initView from stacking duplicate content images.
        content_ll_inner.removeAllViews();
        if (!ListUtil.isEmpty(contentPaths)) {
            for (String url : contentPaths) {
                // Each path gets its own inflated view. Inflating with a null parent drops the XML
                // layout attributes of that view's root, so content_ll_inner's default layout
                // params apply when it is added.
                View contentView = LayoutInflater.from(CommShareImageActivity.this).inflate(R.layout.view_comm_large_iv, null);
                content_ll_inner.addView(contentView);
                SubsamplingScaleImageView contentIv = (SubsamplingScaleImageView) contentView.findViewById(R.id.subsamplingScaleImageView);
                contentIv.setVisibility(View.VISIBLE);
                // Zoom is disabled so the content cannot be rescaled before it is captured; the
                // path is passed as a URI string.
                contentIv.setZoomEnabled(false);
                contentIv.setImage(ImageSource.uri(url));
            }
        }
        if (!TextUtils.isEmpty(bottomPath)) {
            mIvBottom.setVisibility(View.VISIBLE);
            // Type "1" passes 6 as the last loader argument where the other types pass 0; the type
            // "2" and default branches are identical.
            if (TextUtils.equals("1", imgType)) {
                ImageLoader.getInstance().loadImageBitmap(CommShareImageActivity.this, bottomPath, mIvBottom, -1, null, 6);
            } else if (TextUtils.equals("2", imgType)) {
                ImageLoader.getInstance().loadImageBitmap(CommShareImageActivity.this, bottomPath, mIvBottom, -1, null, 0);
            } else {
                ImageLoader.getInstance().loadImageBitmap(CommShareImageActivity.this, bottomPath, mIvBottom, -1, null, 0);
            }
        } else {
            mIvBottom.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lnl_save_local)
    public void toSaveLocal() {
        // Records a save event for type "1" or "2", then writes the capture into the DCIM
        // directory and adds it to the album. The name uses the current time in milliseconds, so a
        // save at 1000 ms gives shareActive_1000.jpg and saves in different milliseconds get
        // distinct files.
        if (TextUtils.equals("1", imgType)) {
            StatisticsInitializer.trackClick("Health_sleep_report_save", "Health_sleep_report_save");
        } else if (TextUtils.equals("2", imgType)) {
            StatisticsInitializer.trackClick("Health_weight_report_save", "Health_weight_report_save");
        }
        //以当前的时间命名
        String filename = AppDirs.getDcimDir(this).getAbsolutePath() + "/shareActive_" + System.currentTimeMillis() + ".jpg";
        //保存文件
        saveFile(true, filename);
    }

    @OnClick(R.id.lnl_share_weixin)
    public void toShareWeixin() {
        // Starts the share with isFriend false, then records the share event; types other than "1"
        // and "2" share without recording.
        prepareShare(false);
        if (TextUtils.equals("1", imgType)) {
            shareEvent(pageName, "", this.getString(R.string.comm_share_from_sleep), this.getString(R.string.comm_share_to_weixin));
        } else if (TextUtils.equals("2", imgType)) {
            shareEvent(pageName, "", this.getString(R.string.comm_share_from_weight), this.getString(R.string.comm_share_to_weixin));
        }
    }

    @OnClick(R.id.lnl_share_weixin_friend)
    public void toSharePengyouquan() {
        // Same flow as toShareWeixin but with isFriend true and the matching share-source text.
        prepareShare(true);
        if (TextUtils.equals("1", imgType)) {
            shareEvent(pageName, "", this.getString(R.string.comm_share_from_sleep), this.getString(R.string.comm_share_to_weixin_friend));
        } else if (TextUtils.equals("2", imgType)) {
            shareEvent(pageName, "", this.getString(R.string.comm_share_from_weight), this.getString(R.string.comm_share_to_weixin_friend));
        }
    }

    /**
     * Sends one health_share event. The callers in this class always pass an empty share id, put
     * the origin text in event_name and put the destination text in share_source.
     */
    public static void shareEvent(String pageName, String shareId, String eventName, String shareSource) {
        SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
        sensorsPropertiesBuilder.putString("page_name", pageName)
                .putString("event_name", eventName)
                .putString("share_id", shareId)
                .putString("share_source", shareSource);
        SensorsTracker.getInstance().track("health_share", sensorsPropertiesBuilder);
    }

    private void prepareShare(Boolean isFriend) {
        // Captures content_ll and writes it as JPEG under a fixed name. It then registers the
        // WeChat API and hands the saved path to the share helper.
        Bitmap itemlongbitmap = StorageUtils.captureView(content_ll);
        String imageName = "COMMON_SHARE_MONTAGE_IMG_SHAREWEIXIN.jpeg";


        shareImagePath = StorageUtils.saveBitmap(CommShareImageActivity.this, itemlongbitmap, imageName, Bitmap.CompressFormat.JPEG);

        WeChatShareHelper.registerApi(CommShareImageActivity.this);
        // The listener shows the loading view on confirm and hides it on cancel. The share title
        // is the title extra with a fixed suffix, and a null title becomes the text "null" in
        // front of that suffix.
        WeChatShareHelper.shareImagePath(CommShareImageActivity.this, new ShareActionListener() {
            @Override
            public void onConfirm() {
                showLoadingView();
            }

            @Override
            public void onCancel() {
                hideLoadingView();
            }
        }, isFriend, title + "分享", 101, eventId, shareImagePath);
    }

    /**
     * 保存文件
     */
    public String saveFile(boolean isSaveToAlbum, String bm_path) {
        // Captures content_ll, writes it at quality 100 to bm_path and recycles the bitmap. It
        // returns bm_path on success, or an empty string if any step throws, and shows toasts only
        // when saving to the album.
        try {
            Bitmap itemlongbitmap = StorageUtils.captureView(content_ll);
            LogFileWriter.saveBitmap(bm_path, itemlongbitmap, 100);
            // The bitmap is not used after writing, so it is recycled at once; the null and
            // isRecycled checks cover a failed or already recycled capture.
            if (itemlongbitmap != null && !itemlongbitmap.isRecycled()) {
                itemlongbitmap.recycle();
            }
            if (isSaveToAlbum) {
                // The media scan lets gallery apps see the file. Its callback is empty and the
                // toast is shown without waiting for the scan.
                MediaScannerConnection.scanFile(CommShareImageActivity.this, new String[]{bm_path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                ToastUtil2.getInstance().showToast("已保存到系统相册");
            }
            return bm_path;
        } catch (Exception e) {
            e.printStackTrace();
            if (isSaveToAlbum) {
                ToastUtil2.getInstance().showToast("保存失败");
            }
        }
        return "";
    }

    @Override
    public void backEvent() {
        // Records a close event for type "1" or "2" before the base class handles back.
        if (TextUtils.equals("1", imgType)) {
            StatisticsInitializer.trackClick("Health_sleep_report_close", "Health_sleep_report_close");
        } else if (TextUtils.equals("2", imgType)) {
            StatisticsInitializer.trackClick("Health_weight_report_close", "Health_weight_report_close");
        }
        super.backEvent();
    }

    @Override
    public void finish() {
        //清理缓存图片
        FileUtils.delete(AppDirManager.getInstance()
                .getExternalAppDir(CommShareImageActivity.this, "common_share_img"));
        super.finish();
    }

    @Override
    protected Presenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Requests a garbage collection as the screen goes away; the runtime treats this only as a
        // hint.
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
}
