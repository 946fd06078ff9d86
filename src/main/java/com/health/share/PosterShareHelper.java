/*
 * Builds a share poster and shows it in a ShareDialog. requestPoster asks the presenter for share
 * data. When the reply has shareType 1 and poster info, loadQrCodeImage fetches the background
 * image asynchronously and parses the QR size and position strings, and composePoster draws a QR
 * code with the app logo onto that background. Every failure path falls through to
 * composePoster(null, null), which uses a bundled default background and a fresh QrCodeData: an
 * error callback, null data, a failed image load or an unparsable number. The loading flag blocks
 * a second request until the presenter answers.
 */
package com.health.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.base.appointment.LoadingDialog;
import com.base.image.ImageLoader;
import com.health.share.bean.QrCodeData;
import com.health.share.bean.ShareDataBean;
import com.health.share.presenter.SharePosterContract;
import com.health.share.presenter.SharePosterPresentImpl;
import com.cylevo.util.QrCodeUtils;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PosterShareHelper {
    private SharePosterContract.Presenter presenter;
    private Context context;
    private ShareDialog shareDialog;
    /**
     * True while a presenter request is pending; showShareData and showError both clear it, so
     * repeated taps in the meantime are ignored.
     */
    private boolean loading = false;


    public PosterShareHelper(Context context) {
        this.context = context;
        presenter = new SharePosterPresentImpl(null);
    }

    public void requestPoster() {
        if (context == null) return;
        if (loading) {
            return;
        }
        // The presenter is created in the constructor and created again here only if it has become
        // null.
        if (presenter == null) {
            presenter = new SharePosterPresentImpl(null);
        }
        // Only showShareData and showError dismiss this dialog and clear the flag; the presenter's
        // own loading callbacks below are left empty.
        LoadingDialog.show(context, "", false, null);
        loading = true;
        presenter.requestSharePoster("FENXIANG", "MYFENXIANG", "NONPROFIT", new SharePosterContract.View2() {
            @Override
            public void showShareData(ShareDataBean shareDataBean) {
                LoadingDialog.dismissIfShowing();
                loading = false;
                // Only shareType 1 carries a poster; any other type or a null bean goes straight
                // to the default poster.
                if (shareDataBean == null || shareDataBean.getShareType() != 1) {
                    composePoster(null, null);
                    return;
                }
                ShareDataBean.PosterInfoDTO posterInfo = shareDataBean.getPosterInfo();
                if (posterInfo == null) {
                    composePoster(null, null);
                    return;
                }
                String backgroundUrl = posterInfo.getPosterImg();
                String qrCodeUrl = posterInfo.getRedirectUrl();
                String qrCodeSize = posterInfo.getQrCodeWidthHeight();
                String qrCodeLeft = posterInfo.getxCoordinate();
                String qrCodeTop = posterInfo.getyCoordinate();
                // The size and coordinates stay strings until the background image has loaded;
                // they are parsed only in its success callback.
                loadQrCodeImage(backgroundUrl, qrCodeUrl, qrCodeSize, qrCodeLeft, qrCodeTop);
            }

            @Override
            public void showLoadingView() {
            }

            @Override
            public void hideLoadingView() {
            }

            @Override
            public void showError(String errorMsg) {
                LoadingDialog.dismissIfShowing();
                composePoster(null, null);
                loading = false;
            }
        });
    }

    private void loadQrCodeImage(String backgroundUrl, String qrCodeUrl, String qrCodeSize, String qrCodeLeft, String qrCodeTop) {
        ImageLoader.getInstance().loadBitmapAsync(backgroundUrl, new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    try {
                        QrCodeData qrCodeData = new QrCodeData();
                        qrCodeData.setQrCodeUrl(qrCodeUrl);
                        // Float.parseFloat throws on a null or non-numeric string; the catch then
                        // recycles the downloaded background and falls through to the default
                        // poster.
                        qrCodeData.setQrCodeSize(Float.parseFloat(qrCodeSize));
                        qrCodeData.setQrCodeLeft(Float.parseFloat(qrCodeLeft));
                        qrCodeData.setQrCodeTop(Float.parseFloat(qrCodeTop));
                        composePoster(bitmap, qrCodeData);
                        return;
                    } catch (Exception e) {
                        bitmap.recycle();
                        e.printStackTrace();
                    }
                }
                composePoster(null, null);
            }

            @Override
            public void onFailure(String errorMessage) {
                composePoster(null, null);
            }
        });
    }

    private void composePoster(Bitmap bitmap, QrCodeData qrCodeData) {
        // If either argument is null, both are replaced: the bundled background image and a new
        // QrCodeData holding whatever values it starts with.
        if (bitmap == null || qrCodeData == null) {
            bitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.share_comm_dialog_default);
            qrCodeData = new QrCodeData();
        }
        try {
            // Size and left are fractions of the background width and top is a fraction of its
            // height; e.g. size 0.25, left 0.1 and top 0.7 on an 800x1200 background give 200+2 =
            // 202, 80 and 840+2 = 842 px.
            int qrCodeSize = (int) (qrCodeData.getQrCodeSize() * bitmap.getWidth()) + 2;
            int qrCodeLeft = (int) (qrCodeData.getQrCodeLeft() * bitmap.getWidth());
            int qrCodeTop = (int) (qrCodeData.getQrCodeTop() * bitmap.getHeight()) + 2;


            Bitmap appBmp = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.share_app_icon);
            // The QR code is generated at least 200 px wide and then scaled to qrCodeSize; with
            // qrCodeSize 150 it renders at 200 and the matrix scales by 0.75.
            int dstQrSize = Math.max(qrCodeSize, 200);
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCodeWithLogo(qrCodeData.getQrCodeUrl(), dstQrSize, appBmp);
            Bitmap scaledQrCode;
            if (qrCodeBitmap != null) {
                // 已经生成了带logo的二维码图片，根据要求缩放这个图片
                Matrix matrix = new Matrix();
                float scale = (float) qrCodeSize / (float) qrCodeBitmap.getWidth();
                matrix.postScale(scale, scale); //长和宽放大缩小的比例
                scaledQrCode = Bitmap.createBitmap(qrCodeBitmap, 0, 0, qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(), matrix, false);
                // createBitmap with a matrix produced a new scaled bitmap, so the unscaled QR code
                // and the logo can be recycled here.
                qrCodeBitmap.recycle();
                if (appBmp != null) {
                    appBmp.recycle();
                }
            } else {
                scaledQrCode = null;
            }
            // 在背景上绘制二维码图片局部
            if (scaledQrCode != null) {
                // The poster is a new bitmap of the background's size; the background bitmap
                // itself is not recycled here.
                Bitmap bitmapPoster = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmapPoster);
                canvas.drawBitmap(bitmap, 0, 0, null); // 如果作为海报弹框共用的函数，这里可能需要加上同比例缩小的代码
                canvas.drawBitmap(scaledQrCode, qrCodeLeft, qrCodeTop, null);
                // The dialog is created once and reused; a poster that arrives while the dialog is
                // already showing is not shown.
                if (shareDialog == null) shareDialog = new ShareDialog(context);
                if (!shareDialog.isShowing()) shareDialog.showPoster(bitmapPoster, 1);
                scaledQrCode.recycle();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no QR bitmap was produced or an exception was thrown; the toast says the
        // share data could not be fetched.
        ToastUtil2.getInstance().show("分享数据获取失败");
    }

}
