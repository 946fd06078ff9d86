/*
 * Shows a one-button auth-failure dialog that is built on the first showDialog call and reused
 * after that. The first call inflates the layout and builds a cancelable dialog through
 * DialogFactory. It also wires the button to log the click to CrashTrail and dismiss the dialog.
 * Later calls only call show() on the same dialog.
 */
package com.pa.health.comp.service.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pa.health.comp.service.R;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class AuthFailDialog {
    private Dialog dialog;
    private Context context;


    public AuthFailDialog(Context context){
        this.context = context;
    }

    public void showDialog(){
        // A null dialog means this is the first call, so the view, dialog and listener are set up
        // only once per instance.
        if(dialog == null){
            final View dialogView = LayoutInflater.from(context).inflate(R.layout.service_dialog_claims_auth_fail, null, false);
            dialog = DialogFactory.getInstance().showViewDialogFlagFirst(context, true, dialogView);
            TextView btnKnow = dialogView.findViewById(R.id.btn_know);
            btnKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, AuthFailDialog.class);
                    dialog.dismiss();
                }
            });
        }else {
            dialog.show();
        }


    }
}
