/*
 * Bottom dialog that shows the title, content and button text from a HealthQueryIntegralBean and
 * reports a button tap to its ReceiveListener with the stored task id. The view is inflated and
 * wired only on the first show(); later calls reshow the same Dialog. setPageInfo supplies the
 * page codes for tracking and belongs before show(), since the show event reads them at once.
 */
package com.health.exercise.integral;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.R;
import com.health.dialog.HealthTrackingEvents;
import com.health.exercise.integral.bean.HealthQueryIntegralBean;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

// 领取积分提示框, 提示文案由后台返回
public class ReceiveIntegralDialog {
    private Context context;
    private Dialog dialog;
    private ReceiveListener listener;
    private HealthQueryIntegralBean integralBean;
    private String taskId = "";

    private String pageId;
    private String pageCode;


    public ReceiveIntegralDialog(Context context, String healthParentCode, HealthQueryIntegralBean result, ReceiveListener listener) {
        this.context = context;
        integralBean = result;
        // The healthParentCode is kept as taskId and is what onReceive passes back.
        taskId = healthParentCode;
        this.listener = listener;
    }



    public void show() {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.health_receive_integral_dialog, null, false);

            // On the first call the Dialog comes from showBottomDialog, and dialog.show() is not
            // called here.
            dialog = DialogFactory.getInstance().showBottomDialog(context, view, false);
            String title;
            String content;
            String btnText;
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvFeeling = view.findViewById(R.id.tv_integral_count);
            TextView tvGo = view.findViewById(R.id.btn_receive_integral);
            // With a null bean the texts stay as inflated, and neither the button nor the close
            // icon gets a listener.
            if (integralBean != null) {
                title = integralBean.title;
                content = integralBean.content;
                btnText = integralBean.button;
                tvTitle.setText(title);
                tvFeeling.setText(content);
                tvGo.setText(btnText);
                // Debounced so a double tap within 500 ms sends one claim, not two.
                tvGo.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        listener.onReceive(taskId);
                    }
                });
                view.findViewById(R.id.iv_integral_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReceiveIntegralDialog.class);
                        // Closing only dismisses, so the Dialog and its listeners stay for reuse.
                        dismiss();
                        HealthTrackingEvents.trackUploadTaskDataOnly(pageCode, pageId, context.getString(R.string.sensors_health_close_pop_window));

                    }
                });
            }
        } else {
            dialog.show();
        }
        // Runs on every call, first or repeat, so each show logs one event.
        HealthTrackingEvents.trackUploadTaskDataOnly(pageCode, pageId, context.getString(R.string.sensors_health_show_pop_window));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // Before the first show() there is no Dialog, so this reports false.
        if (dialog == null)
            return false;
        return dialog.isShowing();
    }
    public interface ReceiveListener {
        void onReceive(String taskId);
    }

    public void setPageInfo(String pageCode, String pageId) {
        this.pageCode = pageCode;
        this.pageId = pageId;
    }
}
