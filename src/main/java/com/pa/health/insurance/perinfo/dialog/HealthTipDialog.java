/*
 * Shows a health tip dialog. The first showHealthTip() call inflates the layout, builds the dialog
 * and wires its button; later calls reuse that dialog.
 */
package com.pa.health.insurance.perinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pa.health.insurance.R;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class HealthTipDialog{

    private Context context;
    /**
     * Null until the first showHealthTip() call and never reset afterwards, so the layout is
     * inflated and the button is wired only once.
     */
    private Dialog dialog;

    public HealthTipDialog(Context context){
        this.context = context;
    }

    public void showHealthTip(){
        if(dialog == null){
            View view = LayoutInflater.from(context).inflate(R.layout.insurance_dialog_health_tip, null, false);
            // The first call builds the dialog through DialogFactory and calls no show() here;
            // only later calls reach the else branch and show().
            dialog = DialogFactory.getInstance().showViewDialog(context,view);
            view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the click with CrashTrail before dismissing.
                    CrashTrail.getInstance().onClickEventEnter(v,HealthTipDialog.class );
                    dismissHealthTip();
                }
            });
        }else{
            dialog.show();
        }
    }

    /**
     * Does nothing before the first show. Dismissing keeps the dialog so it can be shown again.
     */
    public void dismissHealthTip(){
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
