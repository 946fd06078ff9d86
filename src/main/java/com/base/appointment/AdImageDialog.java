/*
 * Shows a full-width popup with one remote image and a close button, using the activity and
 * response bean taken from a StayDialogBean. The constructor builds the views at once, so the
 * content view and click handlers exist before onCreate resizes the window. Each click first sends
 * a SensorsData event through trackClick and a RecallTracker click. Closing hands control to the
 * listener or finishes the host activity, while tapping the image opens its router URI and
 * dismisses.
 */
package com.base.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.staydialog.StayDialogBean;
import com.base.commonrequest.staydialog.StayDialogCloseListener;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.image.ImageLoader;
import com.base.widget.RecallTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class AdImageDialog extends Dialog {
    ImageView adImage;
    private Activity activity;
    private Context context;
    /**
     * Response data: its JumpLinkPop supplies the image and router URLs, and its BizSource
     * supplies the tracking properties.
     */
    StayDialogResBean bean;

    StayDialogCloseListener callback;

    public AdImageDialog(StayDialogBean stayDialogBean, int style, StayDialogCloseListener closeListener) {
        super(stayDialogBean.getActivity(), style);
        activity=stayDialogBean.getActivity();
        bean=stayDialogBean.getBean();
        callback=closeListener;
        initViews(stayDialogBean.getActivity());
    }

    private void initViews(Context context) {
        this.context=context;
        setContentView(R.layout.dialog_ad);
        adImage = (ImageView) findViewById(R.id.iv_huodong);
        ImageLoader.getInstance().loadImage(adImage,bean.getJumpLinkPop().getImageUrl(), R.drawable.ad_bg_d8, 6);
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AdImageDialog.class);
                // Type 0 marks the tracked event as a close.
                trackClick(0);
                dismiss();
                // Without a close listener, closing the popup also closes the host page
                if(callback==null){
                    if(ActivityUtils.isActivityAlive(activity)){
                        activity.finish();
                    }
                }else{
                    callback.onClose();
                }
                RecallTracker.trackRecallClick(context,"产品详情页_图片弹窗","关闭");
            }
        });
        findViewById(R.id.iv_huodong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AdImageDialog.class);
                trackClick(1);
                // With no router URL the tap still tracks and dismisses but navigates nowhere;
                // unlike the close button, this path never calls the close listener or finishes
                // the activity.
                if(bean.getJumpLinkPop().getRouterUrl()!=null){
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.getJumpLinkPop().getRouterUrl()));
                }
                RecallTracker.trackRecallClick(context,"产品详情页_图片弹窗","点击图片");
                dismiss();
            }
        });
        // Reported while the views are built in the constructor, not when the dialog is actually
        // shown.
        RecallTracker.trackRecallView(context,"产品详情页_图片弹窗","图片弹窗");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The popup spans the full width and its height fits the content.
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * Copies the bean's BizSource into an org.json object by serialising it with fastjson and
     * parsing the result, adds close=true for type 0 and close=false for any other type, and sends
     * it as popupwindow_click; any exception is swallowed, so a tracking failure never interrupts
     * the click handler.
     */
    private void trackClick(int type){
        try {
            String strJson = JSONObject.toJSONString(bean.getBizSource()).toString();
            org.json.JSONObject jsonObject=new org.json.JSONObject(strJson);
            if(type==0){
            jsonObject.put("close",true);
        }else{
                jsonObject.put("close",false);
            }
            SensorsDataAPI.sharedInstance().track("popupwindow_click",jsonObject);
        }catch (Exception e){

        }
    }
}
