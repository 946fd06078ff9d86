/*
 * Dialog that previews a poster bitmap and shares it to WeChat. showPoster stores the bitmap and
 * shows a rounded-corner copy in posterView. For type 0 it also puts the original into a
 * size-limited shareImageView, and it builds a placeholder ShareData with an empty title and event
 * id. Each share button dismisses the dialog and sends either a snapshot of shareImageView (type
 * 0) or the stored bitmap (any other type), with true for the friend button and false for the
 * other. Every dismissal runs the optional finish callback.
 */
package com.health.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.screenshot.ShareUtilsProvider;
import com.health.share.util.WeChatShareHelper;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 分享弹框
 *
 */
@Instrumented
public class ShareDialog extends Dialog implements View.OnClickListener {
    private ImageView posterView;
    private ImageView shareImageView;
    private Bitmap shareBitmap;
    /**
     * Run from the dismiss listener, so it also fires on the dismiss that showPoster does first
     * and on the one onClick does before sharing.
     */
    private ShareUtilsProvider.ShareFinishedCallback dismissCallback;
    /**
     * 0：分享预览控件的截图，其他值：直接分享传入的位图
     */
    private int shareType;

    /**
     * 平分组件自带分享数据
     */
    private ShareData shareData;
    private ShareActionListener shareHelper;

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.share_image_dialog);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View dialogView = View.inflate(getContext(), R.layout.share_comm_dialog, null);
        setContentView(dialogView);
        posterView = dialogView.findViewById(R.id.share_poster_iv);
        shareImageView = dialogView.findViewById(R.id.share_poster_share_iv);
        dialogView.findViewById(R.id.share_button_friend_layout).setOnClickListener(this);
        dialogView.findViewById(R.id.share_button_weixin_layout).setOnClickListener(this);
        dialogView.findViewById(R.id.share_button_cancel_tv).setOnClickListener(this);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissCallback != null) {
                    dismissCallback.onShareFinished();
                }
            }
        });
    }

    public void setDismissCallback(ShareUtilsProvider.ShareFinishedCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens when the dialog window is created, not in the constructor.
        WeChatShareHelper.registerApi(getContext());
        // 解放高度
        try {
            // This runs after super.onCreate so the window exists; any failure is only logged, and
            // the dialog keeps its default size.
            Window window = getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPoster(Bitmap bitmap, int type) {
        // Dismissing first lets a call made while the dialog is visible replace its content and
        // show it again; it also triggers the dismiss callback.
        dismiss();
        // A null bitmap leaves the dialog dismissed and keeps the earlier shareData; before any
        // successful call, shareData stays null and onClick returns early.
        if (posterView != null && bitmap != null) {
            this.shareType = type;
            shareData = new ShareData();
            shareData.setTitle("");
            shareData.setEventId("");
            shareData.setStartTypeID(0);
            this.shareBitmap = bitmap;
            Bitmap newBitmap = createRoundedBitmap(bitmap, DensityUtil.dpToPx(getContext(), 5));
            posterView.setImageBitmap(newBitmap);
            posterView.setVisibility(View.VISIBLE);
            if (type == 0) {
                int screenWidth = DensityUtil.dpToPx(getContext(), 220);
                // The height keeps the bitmap's aspect ratio at a 220 dp width; e.g. 220 dp = 660
                // px on a 3x screen, and a 1080x1920 bitmap gives (660/1080)*1920 ≈ 1173 px.
                int imageHeight = (int) ((screenWidth / (float) shareBitmap.getWidth()) * shareBitmap.getHeight());
                shareImageView.setAdjustViewBounds(true);
                shareImageView.setMaxWidth(screenWidth);
                shareImageView.setMaxHeight(imageHeight);
                shareImageView.setImageBitmap(bitmap);
            }
            show();
        }
    }

    // 生成圆角位图
    private Bitmap createRoundedBitmap(Bitmap bitmap, float cornerRadius) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The anti-aliased rounded rectangle is drawn first as a mask; SRC_IN then keeps the
        // source pixels only where that mask is opaque, which cuts off the corners. The source
        // bitmap is left unchanged.
        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return roundedBitmap;
    }

    private Bitmap captureShareImage() {
        if (shareImageView == null) return null;
        // 使用ARGB_4444会减少内存，分享图片可能会有些模糊
        Bitmap bitmap = Bitmap.createBitmap(shareImageView.getWidth(), shareImageView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        shareImageView.draw(canvas);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ShareDialog.class);
        // Every click dismisses the dialog first, so the cancel button needs no branch of its own.
        dismiss();
        if (shareData == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.share_button_friend_layout) {
            // A tap that ClickGuard reports as too fast is dropped; the dialog has already been
            // dismissed by then.
            if (ClickGuard.isFastClick()) return;
            // Type 0 shares whatever shareImageView currently renders; any other type shares the
            // stored bitmap unchanged.
            if (shareType == 0) {
                WeChatShareHelper.shareBitmapToWeChat(getContext(), shareHelper, captureShareImage(), true,
                        shareData.getTitle(), shareData.getStartTypeID(), shareData.getEventId());
            } else {
                WeChatShareHelper.shareBitmapToWeChat(getContext(), shareHelper, shareBitmap, true,
                        shareData.getTitle(), shareData.getStartTypeID(), shareData.getEventId());
            }
        } else if (id == R.id.share_button_weixin_layout) {
            if (ClickGuard.isFastClick()) return;
            if (shareType == 0) {
                WeChatShareHelper.shareBitmapToWeChat(getContext(), shareHelper, captureShareImage(), false,
                        shareData.getTitle(), shareData.getStartTypeID(), shareData.getEventId());
            } else {
                WeChatShareHelper.shareBitmapToWeChat(getContext(), shareHelper, shareBitmap, false,
                        shareData.getTitle(), shareData.getStartTypeID(), shareData.getEventId());
            }
        }
    }
}
