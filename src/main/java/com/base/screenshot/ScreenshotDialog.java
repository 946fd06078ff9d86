/*
 * Shows a full-screen preview of a captured screenshot and turns taps into listener callbacks. The
 * owner calls setContent with a preview bitmap and the file path, then setListener, then shows the
 * dialog. Any registered tap dismisses the dialog first and then reports help, share or close. For
 * share, captureShareImage reloads the file at the stored path and appends a rendering of the
 * bottom layout, with a freshly generated QR code, beneath it. The listener receives that combined
 * bitmap, or null when it can't be built.
 */
package com.base.screenshot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.QrCodeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.File;

/**
 * 截屏预览弹框
 */
@Instrumented
public class ScreenshotDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout rootView;
    private ImageView showImage;
    private LinearLayout helpView;
    private View shareView;
    private ImageView cancelView;
    private ImageView qrCodeView;
    private ConstraintLayout bottomLayout;

    private ScreenshotActionListener listener;
    private String imagePath;

    public ScreenshotDialog(@NonNull Context context) {
        this(context, R.style.screenshot_image_dialog);
    }

    /**
     * Inflates the layout and binds the views once per instance. All four views registered here
     * route to onClick, so the ids checked there must match these.
     */
    public ScreenshotDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View root = View.inflate(getContext(), R.layout.layout_show_screenshot, null);
        setContentView(root);

        rootView = root.findViewById(R.id.root_view_content);
        showImage = root.findViewById(R.id.show_img);
        helpView = root.findViewById(R.id.tv_help);
        shareView = root.findViewById(R.id.tv_share);
        cancelView = root.findViewById(R.id.iv_cancel);
        qrCodeView = root.findViewById(R.id.share_image_bottom_qrcode_iv);
        bottomLayout = root.findViewById(R.id.share_image_bottom_layout);

        rootView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        try{
            Window window = getWindow();
            if(null != window){
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null bitmap leaves the image view as it was, but the path is still stored, and a later
     * share reloads the image from that path.
     */
    public void setContent(Bitmap screenshotBitmap, String imagePath){
        this.imagePath = imagePath;
        if(null != screenshotBitmap){
            showImage.setImageBitmap(screenshotBitmap);
        }
    }

    public void setListener(ScreenshotActionListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ScreenshotDialog.class);
        dismiss();
        if(null==listener){
            return;
        }
        int id = v.getId();
        if(id == R.id.tv_help){
            // 帮助
            listener.onHelpClick();
        } else if(id == R.id.tv_share){
            // 分享
            Bitmap shareBitmap = captureShareImage(imagePath);
            // The bitmap may be null when the file can't be read or the bottom layout has no size,
            // so the listener must handle null.
            listener.onShareClick(shareBitmap);
        } else if(id == R.id.iv_cancel){
            // 关闭
            listener.onCloseClick();
        }
    }

    /**
     * 制作分享的截屏图片
     */
    @SuppressWarnings({"ConstantConditions"})
    private Bitmap captureShareImage(String imagePath){
        Bitmap inputBitmap = null; // 截屏图片
        Bitmap cutBitmap = null;// 底部二维码区域的图片

        // Without the QR view, no share image is built and null is returned.
        if(null==qrCodeView){
            return null;
        }
        String url = "https://m.app.example/activity/2019/new_old_user_register/index_new.html?re_from=operation_user_share_APP";

        // The QR code is 60 dp square, converted to pixels. It is set before the bottom layout is
        // drawn below, so the rendered strip reflects it.
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCodeWithSize(url, DensityUtil.dp2px(getContext(), 60), DensityUtil.dp2px(getContext(), 60)));

        try {
            Uri uri = Uri.fromFile(new File(imagePath));
            inputBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);

            if(null != inputBitmap){
                // Renders the bottom layout at its current laid-out size. A layout that was never
                // measured has zero width or height, which makes createBitmap throw, and the catch
                // then leads to a null return.
                cutBitmap = Bitmap.createBitmap(bottomLayout.getWidth(),bottomLayout.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(cutBitmap);
                canvas.drawColor(Color.TRANSPARENT);// 填充颜色,透明色
                bottomLayout.draw(canvas);
                canvas.setBitmap(null);

                // Stacks the two images left-aligned. For a 1080×2340 screenshot and a 1080×300
                // strip, the result is 1080×2640, with the strip drawn at y 2340.
                Bitmap tmpBitmap = Bitmap.createBitmap(inputBitmap.getWidth(),
                        inputBitmap.getHeight() + cutBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas tmpCanvas = new Canvas(tmpBitmap);
                tmpCanvas.drawBitmap(inputBitmap, 0, 0, null);
                tmpCanvas.drawBitmap(cutBitmap, 0, inputBitmap.getHeight(), null);
                return tmpBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cutBitmap != null) {
                cutBitmap.recycle();
            }
            if(null != inputBitmap){
                inputBitmap.recycle();
            }
        }
        return null;
    }
    /**
     * Each callback fires after the dialog has already been dismissed.
     */
    interface ScreenshotActionListener {
        void onHelpClick();
        void onShareClick(Bitmap bitmap);
        void onCloseClick();
    }
}
