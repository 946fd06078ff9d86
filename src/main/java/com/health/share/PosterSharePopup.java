/*
 * Shows a full-screen bottom popup that previews a share poster and sends a snapshot of it to
 * WeChat. The constructor registers the WeChat API, inflates and immediately shows the window at
 * the anchor, then starts loading shareData's image. When that load succeeds, both the visible
 * preview and a second share layout get the image and a QR code for the share URL, and imageLoaded
 * is set. Share buttons do nothing until imageLoaded is true; after that, onClick renders
 * posterBody into a bitmap, hands it to WeChatShareHelper and dismisses.
 */
package com.health.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.base.image.ImageLoader;
import com.health.share.util.ShareTracker;
import com.health.share.util.WeChatShareHelper;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.QrCodeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PosterSharePopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private ShareData shareData;
    private View anchorView;
    private ImageView posterImage;
    private ImageView shareImage;
    private ImageView qrCodeImage;
    private ImageView shareQrCodeImage;
    private ShareActionListener shareHelper;
    private ConstraintLayout posterBody;
    /**
     * Becomes true only in the image-load success callback; it gates both share buttons in
     * onClick.
     */
    private boolean imageLoaded;

    public void setDismissListener(ShareDismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Called from the popup's own dismiss listener, so it fires on every dismissal: cancel, a
     * background tap, an outside touch or after a share.
     */
    private ShareDismissCallback dismissListener;

    public PosterSharePopup(Context activity, View anchorView, ShareData shareData) {
        this.context = activity;
        this.shareData = shareData;
        this.anchorView = anchorView;
        WeChatShareHelper.registerApi(context);
        // setupViews must run before loadPosterImage, because the loader only proceeds once the
        // image views have been found.
        setupViews();
        loadPosterImage();
        ShareTracker.trackShareButton(shareData);
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.share_poster_window, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.black_99)));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.commonBottomDialog);
        // With a navigation bar showing, the popup is lifted from the bottom by the bar height
        // after passing it through dpToPx.
        if (DensityUtil.isNavigationBarShown(context)) {
            int navigationBarHeight = DensityUtil.getNavigationBarHeight(context);
            showAtLocation(anchorView, Gravity.BOTTOM, 0, DensityUtil.dpToPx(context,navigationBarHeight));
        } else showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        posterImage = contentView.findViewById(R.id.ivImage);
        qrCodeImage = contentView.findViewById(R.id.zxingImage);
        shareImage = contentView.findViewById(R.id.ivImageShare);
        shareQrCodeImage = contentView.findViewById(R.id.zxingImageShare);
        posterBody = contentView.findViewById(R.id.imageBodyShare);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        contentView.findViewById(R.id.shareFriend).setOnClickListener(this);
        contentView.findViewById(R.id.shareFriendRing).setOnClickListener(this);
        contentView.findViewById(R.id.mainShareLayout).setOnClickListener(this);
        // With clipping disabled, the popup window may extend past the screen bounds.
        setClippingEnabled(false);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        });


    }


    private void loadPosterImage() {
        if (posterImage != null && shareImage != null) {
            // Nothing loads when shareData is null or has no image URL, so imageLoaded stays false
            // and sharing stays disabled.
            if (shareData != null && !TextUtils.isEmpty(shareData.getImageUrl())) {
                ImageLoader.getInstance().loadBitmapAsync(shareData.getImageUrl(), new ImageLoader.BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                // QR codes are generated only after a successful load. The visible
                                // preview is loaded again by URL with rounded corners, while the
                                // share copy gets the downloaded bitmap directly.
                                generateQrCodes();
                                ImageLoader.getInstance().loadRoundedImage(shareData.getImageUrl(), posterImage,
                                        -1, 12);
                                shareImage.setImageBitmap(bitmap);
                                imageLoaded = true;
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                imageLoaded = false;
                            }
                        }
                );
            }
        }
    }

    private void generateQrCodes() {
        if (qrCodeImage != null && shareQrCodeImage != null) {
            if (shareData != null) {
                // Both QR images encode the same shareData URL at 32 dp square.
                qrCodeImage.setImageBitmap(QrCodeUtils.createQrCodeWithSize(shareData.getURL(),
                        DensityUtil.dpToPx(context, 32), DensityUtil.dpToPx(context, 32)));
                shareQrCodeImage.setImageBitmap(QrCodeUtils.createQrCodeWithSize(shareData.getURL(),
                        DensityUtil.dpToPx(context, 32), DensityUtil.dpToPx(context, 32)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, PosterSharePopup.class);
        int id = view.getId();
        // A share tap before the image has loaded matches no branch, so nothing happens and the
        // popup stays open.
        if (id == R.id.shareFriendRing && imageLoaded) {
            // Platform 1 passes true as the boolean argument of shareBitmapToWeChat; platform 0
            // passes false.
            shareToPlatform(1);
            dismiss();
        } else if (id == R.id.shareFriend && imageLoaded) {
            shareToPlatform(0);
            dismiss();
        } else if (id == R.id.cancel || id == R.id.mainShareLayout) {
            dismiss();
        }
    }

    private void shareToPlatform(int platform) {
        Bitmap bitmap = captureCardBitmap();
        // The title is empty and shareData's event id is passed along; the bitmap is null if
        // posterBody was not found.
        WeChatShareHelper.shareBitmapToWeChat(context, shareHelper, bitmap, platform == 1, "",
                84, shareData.getEventId());
    }

    private Bitmap captureCardBitmap() {
        if (posterBody == null) return null;
        // The snapshot uses posterBody's current laid-out size; createBitmap throws if that width
        // or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(posterBody.getWidth(), posterBody.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Translating by the negative scroll offsets places the currently scrolled-to region at
        // the bitmap's origin.
        canvas.translate(-posterBody.getScrollX(), -posterBody.getScrollY());
        posterBody.draw(canvas);
        return bitmap;
    }
}
