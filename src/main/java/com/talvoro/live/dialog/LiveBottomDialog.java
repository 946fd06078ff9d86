/*
 * Bottom-anchored confirm dialog that asks whether to forbid a user in the live chat. The caller
 * stores the target user id with setFromUserId and a ForbidDialogListener with
 * setDialogOnclickListener before the dialog is shown. The confirm button reports that id through
 * onForbidUser and the cancel button calls onCancel, and both then dismiss the dialog.
 */
package com.talvoro.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.talvoro.live.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LiveBottomDialog extends AlertDialog {
    private Context context;
    private ForbidDialogListener myDialogOnclickListener;

    /**
     * Passed back unchanged on confirm; stays null if setFromUserId was never called.
     */
    private String mFromUserId;


    public LiveBottomDialog(Context context) {
        super(context, R.style.AddrDialogStyle);
        this.context = context;
    }

    /**
     * Builds the content view and wires both buttons, so the listener must already be set when a
     * button is tapped because it is called without a null check.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        View view = View.inflate(getContext(), R.layout.live_chat_forbidden_dialog, null);

        Button btnSure = (Button) view.findViewById(R.id.button1);
        Button btnCancel = (Button) view.findViewById(R.id.button2);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, LiveBottomDialog.class);
                myDialogOnclickListener.onForbidUser(mFromUserId);
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, LiveBottomDialog.class);
                myDialogOnclickListener.onCancel();
                dismiss();
            }
        });

        setContentView(view);
        Window win = this.getWindow();

        WindowManager.LayoutParams lp = win.getAttributes();
        // Stretches the dialog to the display's full pixel width and pins it to the bottom centre,
        // after setContentView so the window attributes apply to the inflated content.
        lp.width = win.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        win.setAttributes(lp);
    }

    public interface ForbidDialogListener {


        public void onCancel();

        public void onForbidUser(String fromUserId);
    }


    public void setFromUserId(String fromUserId) {
        mFromUserId = fromUserId;
    }

    public void setDialogOnclickListener(ForbidDialogListener op) {
        myDialogOnclickListener = op;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }
}
