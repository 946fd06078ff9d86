/*
 * Presents a bottom sheet for sharing a live-room entry to WeChat, either as a web link (shareMode
 * 2) or as an image poster with a QR code (shareMode 1). The constructor inflates a landscape or
 * portrait layout, and onCreate stretches the sheet and expands it. setShareData stores the entity
 * and mode, then refreshView loads the poster image asynchronously. Loading the image sets
 * imageReady, and image sharing waits on that flag. Each layout has two copies of the poster and
 * QR views: one set is shown as a preview, and the other is drawn into a bitmap when the image is
 * shared. The chosen channel, 0 for friend or 1 for moments, is passed to ShareChannelListener.
 */
package com.talvoro.live.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.image.ImageLoader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.health.share.ShareActionListener;
import com.health.share.ShareData;
import com.health.share.util.ShareTracker;
import com.health.share.util.WeChatShareHelper;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.QrCodeUtils;
import com.talvoro.live.R;
import com.talvoro.live.bean.LiveShareEntity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * @Description: 分享Dialog
 */
@Instrumented
public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {
    private LiveShareEntity shareEntity;
    private ShareActionListener shareHelper;
    /**
     * Set only by the async image load; image-mode share buttons do nothing until it is true.
     */
    private boolean imageReady;
    /**
     * Only values 1 and 2 lead to a share in onClick; any other mode leaves the share buttons
     * inert.
     */
    private int shareMode;//1：图片分享；2：链接分享

    /**
     * imageBody holds the on-screen preview; shareImageBody is the view captured into the shared
     * bitmap.
     */
    private ConstraintLayout shareImageBody, imageBody;
    private ImageView shareImage, shareImageView;
    private ImageView qrImage, shareQrImage;
    private ShareChannelListener listener;

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.live_share_dialog);
    }

    public ShareDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // getLayoutId is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialised.
        int contentId = getLayoutId();
        View contentView = View.inflate(getContext(), contentId, null);
        setContentView(contentView);
        shareImage = contentView.findViewById(R.id.ivImage);
        qrImage = contentView.findViewById(R.id.zxingImage);
        imageBody = contentView.findViewById(R.id.imageBody);

        shareImageView = contentView.findViewById(R.id.ivImageShare);
        shareQrImage = contentView.findViewById(R.id.zxingImageShare);
        shareImageBody = contentView.findViewById(R.id.imageBodyShare);

        contentView.findViewById(R.id.shareFriend).setOnClickListener(this);
        contentView.findViewById(R.id.shareFriendRing).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        // The outer layout is also a click target, and onClick dismisses the sheet when it is
        // tapped.
        contentView.findViewById(R.id.mainShareLayout).setOnClickListener(this);
    }

    /**
     * @Description: 设置分享内容数据
     */
    public void setShareData(@NonNull LiveShareEntity shareEntity, int shareMode) {
        this.shareEntity = shareEntity;
        this.shareMode = shareMode;
        // Refreshing right away means data set after construction updates the preview and starts
        // the image load.
        refreshView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API is registered when the dialog is created, before any share button can be
        // tapped.
        WeChatShareHelper.registerApi(getContext());

        int screenHeight = DensityUtil.getScreenHeight(getContext());
        // A screen height of 0 falls back to -1, which is MATCH_PARENT for window layout.
        int dialogHeight = screenHeight == 0 ? -1 : screenHeight;

        try {
            Window mWindow = getWindow();
            if (mWindow != null) {
                mWindow.setLayout(-1, dialogHeight);
                //横屏时全屏显示
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            //底部弹窗铺满高度并展开
            FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // Forcing the sheet container to MATCH_PARENT and the EXPANDED state opens the sheet
            // at full height instead of a collapsed peek.
            ViewGroup.LayoutParams linearParams = bottomSheet.getLayoutParams();
            linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setLayoutParams(linearParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            // Any failure while adjusting the window or sheet is only printed, and the dialog
            // still shows with default sizing.
            e.printStackTrace();
        }
    }

    /**
     * Landscape selects the landscape layout; portrait and any other orientation value fall back
     * to the portrait layout.
     */
    protected int getLayoutId() {
        int screenOrientation = getContext().getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {//根据屏幕横竖屏展示不同界面
            return R.layout.live_fragment_share_dialog_landscape;
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return R.layout.live_fragment_share_dialog;
        }
        return R.layout.live_fragment_share_dialog;
    }

    /**
     * @Description: 刷新界面数据显示
     */
    public void refreshView() {
        // The preview is visible only in image mode; link mode hides it and loads nothing.
        imageBody.setVisibility(shareMode == 1 ? View.VISIBLE : View.GONE);
        if (shareMode == 1 && shareEntity != null && shareImage != null && shareImageView != null &&
                !TextUtils.isEmpty(shareEntity.getShareImg())) {
            ImageLoader.getInstance().loadBitmapAsync(shareEntity.getShareImg(), new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // QR codes are drawn only after the image arrives, so both poster copies gain
                    // their QR code together with the picture.
                    refreshQrCodes();
                    int round = 12;
                    // The preview gets a rounded copy with a 12 radius and a placeholder, while
                    // the capture view below gets the raw bitmap.
                    ImageLoader.getInstance().loadRoundedImage(shareEntity.getShareImg(), shareImage, R.drawable.live_share_image_placeholder, round);
                    shareImageView.setImageBitmap(bitmap);
                    imageReady = true;
                }

                @Override
                public void onFailure(String exception) {
                    // A failed load keeps image sharing disabled; the sheet stays open and the
                    // share buttons do nothing in image mode.
                    imageReady = false;
                }
            });
        }
        // Tracking runs on every refresh, whatever the mode or image result.
        ShareTracker.trackShareButton(shareEntity);
    }

    private void refreshQrCodes() {
        if (shareMode == 1 && shareEntity != null && qrImage != null && shareQrImage != null) {
            // Both QR codes encode the share URL at 32dp square, one for the preview and one for
            // the captured poster.
            qrImage.setImageBitmap(QrCodeUtils.createQrCodeWithSize(shareEntity.getShareUrl(), DensityUtil.dp2px(getContext(), 32), DensityUtil.dp2px(getContext(), 32)));
            shareQrImage.setImageBitmap(QrCodeUtils.createQrCodeWithSize(shareEntity.getShareUrl(), DensityUtil.dp2px(getContext(), 32), DensityUtil.dp2px(getContext(), 32)));
        }
    }

    /**
     * @Description: 分享链接
     */
    private void shareWebLink(int shareMode) {
        // The parameter is the channel (0 friend, 1 moments) and shadows the shareMode field.
        if (shareEntity == null) return;

        ShareData shareData = new ShareData();
        shareData.setShareReward(ShareData.ShareReward.SHARE_COMMON);
        shareData.setStartTypeID(21);
        shareData.setEventId(shareEntity.getEventId());
        shareData.setTitle(shareEntity.getShareTitle());
        shareData.setDescription(shareEntity.getShareTxt());
        shareData.setURL(shareEntity.getShareUrl());
        shareData.setImageUrl(shareEntity.getShareThumb());
        // Channel 0 passes false and channel 1 passes true as the fourth argument; any other value
        // shares nothing but still notifies the listener.
        switch (shareMode) {
            case 0:
                WeChatShareHelper.shareWebpage(getContext(), shareHelper, shareData, false, true);
                break;
            case 1:
                WeChatShareHelper.shareWebpage(getContext(), shareHelper, shareData, true, true);
                break;
            default:
                break;
        }
        if (listener != null) {
            listener.onShareChannelSelected(shareMode);
        }
    }

    /**
     * @Description: 分享图片海报
     */
    private void shareImageToChannel(int shareMode) {
        if (shareEntity == null || getContext() == null) return;

        // The bitmap is taken from the laid-out capture view, so it reflects the image and QR code
        // already set by refreshView.
        Bitmap imageBitmap = captureShareImage();
        // The channel is turned into a boolean that is true only for moments.
        WeChatShareHelper.shareBitmapToWeChat(getContext(), shareHelper, imageBitmap, shareMode == 1,
                shareEntity.getReportTitle(), 84, shareEntity.getEventId());
        if (listener != null) {
            listener.onShareChannelSelected(shareMode);
        }
    }

    private Bitmap captureShareImage() {
        // createBitmap needs a positive width and height, so the capture view must already have
        // been measured and laid out.
        if (shareImageBody == null) return null;

        Bitmap bitmap = Bitmap.createBitmap(shareImageBody.getWidth(), shareImageBody.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);//透明色
        // Shifting by the negative scroll offset draws the visible part of the view at the
        // bitmap's origin.
        canvas.translate(-shareImageBody.getScrollX(), -shareImageBody.getScrollY());
        shareImageBody.draw(canvas);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ShareDialog.class);
        int id = v.getId();
        if (id == R.id.mainShareLayout) {
            dismiss();
        } else if (id == R.id.shareFriendRing) {
            // Fast repeated taps are dropped so one share is not sent twice.
            if (ClickGuard.isFastClick()) return;

            if (shareMode == 2) {//分享链接
                shareWebLink(1);
                dismiss();
            } else if (shareMode == 1 && imageReady) {//分享图片
                shareImageToChannel(1);
                dismiss();
            }
        } else if (id == R.id.shareFriend) {
            if (ClickGuard.isFastClick()) return;

            if (shareMode == 2) {//分享链接
                shareWebLink(0);
                dismiss();
            } else if (shareMode == 1 && imageReady) {//分享图片
                shareImageToChannel(0);
                dismiss();
            }
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    public void setShareListener(ShareChannelListener shareListener) {
        this.listener = shareListener;
    }

    public interface ShareChannelListener {
        /**
         * channel is 0 for friend or 1 for moments, the same value passed to the share helpers.
         */
        void onShareChannelSelected(int channel);
    }
}
