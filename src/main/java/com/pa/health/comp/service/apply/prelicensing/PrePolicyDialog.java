/*
 * Shows a bottom-anchored, full-width confirmation dialog whose title, body and two button labels
 * come from an optional PreAuthPopUpDocument; any null or empty field keeps the layout's own text.
 * Both buttons route through this class's onClick, which forwards the click to whichever listener
 * the caller set. The dialog never dismisses itself on a button press, so those listeners must
 * call dismiss. Touches outside the window and the back key do not close it, which leaves the two
 * buttons as the way out.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pa.health.comp.service.R;
import com.pa.health.lib.common.bean.PreAuthPopUpDocument;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PrePolicyDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener noClickListener;
    private View.OnClickListener yesClickListener;

    private PreAuthPopUpDocument policyDocument;
    private Context context;

    /**
     * @param theme       Dialog的样式
     */
    public PrePolicyDialog(Context context, int theme, PreAuthPopUpDocument policyDocument) {
        super(context, theme);
        // Must be set before initViews runs, because initViews reads it to fill the texts.
        this.policyDocument = policyDocument;
        initViews(context);
    }

    // 初始化对话框布局
    private void initViews(Context context) {
        this.context = context;
        setContentView(R.layout.service_dialog_prelicensing_policy);
        // The width is then set to the display width in pixels, so the dialog spans the screen
        // horizontally.
        getWindow().setGravity(Gravity.BOTTOM);
        // 设置Dialog宽度充满全屏
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);

        // 从布局文件中获取控件
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvButtonNo = (TextView) findViewById(R.id.button_no);
        TextView tvButtonYes = (TextView) findViewById(R.id.button_yes);

        // A null document leaves all four views with their layout text; the button listeners are
        // still attached below.
        if (policyDocument != null) {
            if(!TextUtils.isEmpty(policyDocument.title)){
                tvTitle.setText(policyDocument.title);
            }
            if(!TextUtils.isEmpty(policyDocument.document)){
                tvContent.setText(policyDocument.document);
            }

            if(!TextUtils.isEmpty(policyDocument.cancleButton)){
                tvButtonNo.setText(policyDocument.cancleButton);
            }

            if(!TextUtils.isEmpty(policyDocument.confirmButton)){
                tvButtonYes.setText(policyDocument.confirmButton);
            }

        }

        tvButtonNo.setOnClickListener(this);   // 设置button监听
        tvButtonYes.setOnClickListener(this);
        this.setCanceledOnTouchOutside(false);//点击空白地方，Dialog不消失
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The down and up events of a single back press both have repeat count zero and
                // are consumed, so the back key does not dismiss the dialog. Other keys return
                // false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    //这个是返回键的点击监听
                    return true;
                }
                return false;
            }
        });
    }

    public void setNoClickListener(View.OnClickListener l) {
        this.noClickListener = l;
    }

    public void setYesClickListener(View.OnClickListener l) {
        this.yesClickListener = l;
    }

    @Override
    public void onClick(View v) {
        // Records the click with CrashTrail, then dispatches by view id; a button whose listener
        // was never set does nothing.
        CrashTrail.getInstance().onClickEventEnter(v, PrePolicyDialog.class);
        int id = v.getId();
        if (id == R.id.button_no) {
            if (noClickListener != null) {
                noClickListener.onClick(v);
            }
        } else if (id == R.id.button_yes) {
            if (yesClickListener != null) {
                yesClickListener.onClick(v);
            }
        }
    }

}
