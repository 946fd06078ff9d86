/*
 * Shows how an activity uses the controller: it creates a CommonRequestController in onCreate,
 * requests the entrance image and the retention popup together, and releases the controller in
 * onDestroy. The popup answer only records whether to intercept the back press.
 * closeWithStayDialog then either shows the stored popup and finishes once it closes, or finishes
 * straight away.
 */
package com.base.commonrequest;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.base.commonrequest.entranceimage.EntranceImageListener;
import com.base.commonrequest.staydialog.StayDialogBean;
import com.base.commonrequest.staydialog.StayDialogCloseListener;
import com.base.commonrequest.staydialog.StayDialogExtra;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.commonrequest.staydialog.StayDialogShowListener;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.StayDialogHelper;
import com.pa.health.lib.common.bean.User;

/**
 * 如何使用通用请求功能
 */
public class CommonRequestDemoAct extends BaseActivity {

    CommonRequestController controller;
    StayDialogResBean stayDialogResult;
    private ImageView entranceImageView;
    /**
     * Set by the popup query's callback and false until that answer arrives, so a back press
     * before then closes the page at once.
     */
    private boolean hasStayDialog = false;

    User user;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before the two load calls below, which both use it.
        controller = new CommonRequestController(this);

        // 启动加载的请求及接口类
        loadEntranceImage();
        loadStayDialog();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.release();
        }
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getlayoutId() {
        return 0;
    }
    /**
     * 如何使用入口图功能
     */
    private void loadEntranceImage() {
        // A null typeCode makes the presenter use the config call without a type.
        controller.loadEntranceImage(
                entranceImageView,
                "summaryPage",
                "commonInfo",
                null,
                new EntranceImageListener() {
                    @Override
                    public void onLoad() {
                        // do nothing

                    }

                    @Override
                    public void onError() {
                        // do nothing

                    }

                    @Override
                    public void onRetry() {
                        // do nothing


                    }
                }
        );
    }

    /**
     * 如何使用弹窗功能
     */
    private void loadStayDialog() {
        // 请使用真实的对应id
        StayDialogExtra extra = new StayDialogExtra();
        
        extra.setValue("对应id");

        // The key is sent to the server as the page code and the value as the insurance id.
        extra.setKey("productdetailspage");
        controller.loadStayDialog(extra, new StayDialogShowListener() {
            @Override
            public void onShowWithBean(StayDialogResBean bean) {
                // 记录弹窗数据，返回时展示
                hasStayDialog = true;
                stayDialogResult = bean;

            }

            @Override
            public void onShow() {
                // 没有拦截弹窗，直接关闭页面即可
                hasStayDialog = false;

            }
        });
    }

    @Override
    public void onBackPressed() {
        closeWithStayDialog();
    }


    /**
     * 关闭页面
     */
    private void closeWithStayDialog() {
        // The flag is cleared first, so one query answer shows the popup only once; a later call
        // finishes directly.
        if (hasStayDialog) {
            hasStayDialog = false;
            StayDialogBean bean = new StayDialogBean();
            bean.setActivity(this);
                bean.setManager(controller);
            bean.setBean(stayDialogResult);
            bean.setUser(user);
            // finish runs only from onClose, after the popup has done its own handling.
            StayDialogHelper.showStayDialog(bean, new StayDialogCloseListener() {
                @Override
                public void onClose() {
                    // 在拦截弹窗处理完他们自己的逻辑后，执行关闭
                    CommonRequestDemoAct.this.finish();
                }
            });
        } else {
            this.finish();
        }
    }

}
