/*
 * Shows a blocking prompt over the order list: a remote image with an optional confirm button and
 * an optional cancel button, both described by a BlockingInfo. The layout is inflated in the
 * constructor, so the view fields are ready before show(OrderListView, BlockingInfo) loads the
 * image and fills in the button texts. Confirm and cancel are forwarded to the LifecycleCallback
 * as start and stop. The display and confirm clicks are reported to SensorsTracker using the
 * BlockingInfo that show stored.
 */
package com.pa.health.insurance.myorders.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.image.ImageLoader;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.OrderListModel;
import com.pa.health.insurance.myorders.callback.LifecycleCallback;
import com.pa.health.insurance.myorders.OrderListContract.OrderListView;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 拦截弹窗
 */
@Instrumented
public class BlockingDialog extends Dialog implements DialogInterface.OnShowListener,
        View.OnClickListener {

    private Context context;
    private ImageView imageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private View blankView;

    private LifecycleCallback callback;

    /**
     * Set only by show(...) after the info passes its checks. While it is null, neither onShow nor
     * the confirm click records a tracking event.
     */
    private OrderListModel.BlockingInfo blockingInfo;

    public BlockingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Because the view is built here rather than in onCreate, the buttons and image view can
        // be used as soon as the dialog is constructed.
        initView();
    }

    private void initView() {
        setContentView(R.layout.insurance_dialog_block);
        imageView = findViewById(R.id.iv_bg);
        confirmButton = findViewById(R.id.tv_go);
        cancelButton = findViewById(R.id.tv_keep);
        blankView = findViewById(R.id.view_blank);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Taps outside the window do not close it. The confirm and cancel buttons call dismiss
        // themselves.
        setCanceledOnTouchOutside(false);
        setOnShowListener(this);
    }

    public void setCallback(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window takes the full screen width, and its height wraps the content.
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    /**
     * Does not call Dialog.show() itself. The exposure event in onShow fires only if this method
     * has stored blockingInfo before the dialog appears.
     */
    public void show(OrderListView orderListView, OrderListModel.BlockingInfo blockingInfo) {
        // Without an image URL there is nothing to show, so the dialog is dismissed and no load or
        // progress indicator starts.
        if (blockingInfo == null || TextUtils.isEmpty(blockingInfo.getImageUrl())) {
            dismiss();
            return;
        }
        this.blockingInfo = blockingInfo;
        if (orderListView != null) {
            // The list's progress indicator covers the asynchronous image load and is hidden on
            // both success and failure.
            orderListView.showProgress();
        }
        ImageLoader.getInstance().loadBitmapAsync(blockingInfo.getImageUrl(), new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (orderListView != null) {
                    orderListView.hideProgress();
                }
                imageView.setImageBitmap(bitmap);
                // Each button is hidden when its text is empty. The blank spacer follows the
                // cancel text, so with no cancel text both the spacer and the cancel button
                // disappear.
                confirmButton.setVisibility(TextUtils.isEmpty(blockingInfo.getConfirmBtnTxt()) ? View.GONE : View.VISIBLE);
                confirmButton.setText(blockingInfo.getConfirmBtnTxt());
                blankView.setVisibility(TextUtils.isEmpty(blockingInfo.getCancelTxt()) ? View.GONE : View.VISIBLE);
                cancelButton.setVisibility(TextUtils.isEmpty(blockingInfo.getCancelTxt()) ? View.GONE : View.VISIBLE);
                cancelButton.setText(blockingInfo.getCancelTxt());
            }

            @Override
            public void onFailure(String message) {
                if (orderListView != null) {
                    orderListView.hideProgress();
                }
                // Closes the dialog only if it is showing. The failure message is shown as a toast
                // only while ActivityUtils.isContextAlive reports true for the context.
                if (isShowing()) {
                    dismiss();
                }
                if (ActivityUtils.isContextAlive(context)) {
                    ToastUtil2.getInstance().show(message);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, BlockingDialog.class);
        int i = view.getId();
        // Confirm reports start to the callback, sends a resource_click event with the image URL,
        // button text and router URL, and then dismisses.
        if (i == R.id.tv_go) {
            if (callback != null) {
                callback.start();
            }
            if (blockingInfo != null) {
                SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
                sensorsPropertiesBuilder.putString("current_page_name",context.getString(R.string.insurance_order_block_dialog_name));
                sensorsPropertiesBuilder.putString("image",blockingInfo.getImageUrl());
                sensorsPropertiesBuilder.putString("title",blockingInfo.getConfirmBtnTxt());
                sensorsPropertiesBuilder.putString("router_url",blockingInfo.getRouterUrl());
                SensorsTracker.getInstance().track("resource_click", sensorsPropertiesBuilder);
            }
            dismiss();
        } else if (i == R.id.tv_keep) {
            if (callback != null) {
                callback.stop();
            }
            dismiss();
        }
    }


    @Override
    public void onShow(DialogInterface dialog) {
        // Records a popupwindow_show exposure. The dialog name is used as the pop name, page name
        // and pop type, the confirm text as the page title, and the router URL is included.
        if (blockingInfo != null) {
            // 曝光记录
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
            sensorsPropertiesBuilder.putString( "pop_name",context.getString(R.string.insurance_order_block_dialog_name));
            sensorsPropertiesBuilder.putString( "page_title", blockingInfo.getConfirmBtnTxt());
            sensorsPropertiesBuilder.putString( "page_name",context.getString(R.string.insurance_order_block_dialog_name));
            sensorsPropertiesBuilder.putString( "pop_type",context.getString(R.string.insurance_order_block_dialog_name));
            sensorsPropertiesBuilder.putString( "router_url", blockingInfo.getRouterUrl());
            SensorsTracker.getInstance().track("popupwindow_show", sensorsPropertiesBuilder);
        }
    }
}
