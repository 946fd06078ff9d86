/*
 * Dialog that previews the entered real name, certificate type and number, birthday and sex, and
 * asks the user to confirm or cancel. The constructor sets the layout and finds the views, so
 * setInfo() works any time after construction. The confirm button runs the listener from
 * setOnConfirmListener(), then dismisses; the cancel button calls cancel().
 */
package com.pa.health.insurance.perinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class PerInfoPreviewDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView realNameText; // 真实姓名
    private TextView typeNameText; // 证件类型
    private TextView typeNumberText; // 证件号码
    private TextView birthdayText; // 生日
    private TextView sexText; // 性别
    /**
     * Optional; when it is unset, confirm only dismisses the dialog.
     */
    private View.OnClickListener confirmListener;

    public PerInfoPreviewDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Both buttons use this dialog as their listener, and onClick() tells them apart by view id.
     */
    private void initView(Context ctx){
        this.context = ctx;
        setContentView(R.layout.insurance_dialog_perinfor_preview);
        findViewById(R.id.tv_cancel_change_insurance).setOnClickListener(this);
        findViewById(R.id.tv_save_insurance).setOnClickListener(this);
        realNameText = (TextView) findViewById(R.id.tv_real_name);
        typeNameText = (TextView) findViewById(R.id.tv_type_name);
        typeNumberText =(TextView) findViewById(R.id.tv_type_number);
        birthdayText = (TextView) findViewById(R.id.tv_brithday);
        sexText = (TextView) findViewById(R.id.tv_sex);
    }

    public void setInfo(String realName,String typeName,String typeNumber,String birthday,String sex){
        realNameText.setText(realName);
        typeNameText.setText(typeName);
        typeNumberText.setText(typeNumber);
        birthdayText.setText(birthday);
        sexText.setText(sex);
    }

    public void setOnConfirmListener(View.OnClickListener onClickListener){
        confirmListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, PerInfoPreviewDialog.class);
        int id = view.getId();
        if (id == R.id.tv_cancel_change_insurance) {
            // Uses cancel() rather than dismiss(), so a cancel listener set on the dialog also
            // runs.
            cancel();
        } else if (id == R.id.tv_save_insurance) {
            if(confirmListener != null){
                // The listener runs before dismiss(), while the dialog is still showing.
                confirmListener.onClick(view);
            }

            dismiss();
        }
    }
}
