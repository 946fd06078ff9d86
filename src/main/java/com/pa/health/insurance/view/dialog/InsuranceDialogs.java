/*
 * Static helpers that inflate one of three dialog layouts, fill in the texts and hand the view to
 * DialogFactory, returning the resulting dialog to the caller. The duty dialog lists frame
 * messages through DutyMsgAdapter, and the message dialog also converts full-width characters with
 * toHalfWidth. Each helper keeps its latest dialog in a static field, which its default button
 * handler dismisses. When a caller passes its own click listener, the helper adds no dismiss, so
 * the caller must close the returned dialog itself.
 */
package com.pa.health.insurance.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.pa.health.insurance.view.duty.DutyMsgAdapter;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class InsuranceDialogs {

    /**
     * Overwritten by every showDutyDialog call, so the default cancel handler dismisses the dialog
     * from the most recent call.
     */
    private static Dialog dutyDialog;
    private static Dialog msgDialog;
    private static Dialog commonDialog;

    public static Dialog showDutyDialog(Context context,String title, String age, List<InsuranceDutyMsg.FrameMessage> data, View.OnClickListener cancelListener){
        // Null or empty data yields null and shows nothing, so callers must null-check the result.
        if(data==null||data.size()==0){
            return null;
        }
        AppProvider provider = ARouter.getInstance().navigation(AppProvider.class);
        View view= LayoutInflater.from(context).inflate(R.layout.insurance_dialog_insurance_duty_msg, null, false);
        TextView titleView=view.findViewById(R.id.tv_insurance_duty_title);
        TextView ageView=view.findViewById(R.id.tv_insurance_duty_age);
        TextView cancelView=view.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(!TextUtils.isEmpty(age)){
            ageView.setText(age);
        }
        // The adapter copies data in setMessages, so later changes to the caller's list do not
        // reach the dialog.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DutyMsgAdapter adapter=new DutyMsgAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setMessages(data);
        dutyDialog = DialogFactory.getInstance().showViewDialog(context, view);
        if(cancelListener==null){
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsuranceDialogs.class);
                    dutyDialog.dismiss();
                }
            });
        }else{
            cancelView.setOnClickListener(cancelListener);
        }
        return dutyDialog;
    }

    public static Dialog showMsgDialog(Context context, String msg, String cancelStr,View.OnClickListener listener){
        // An empty or null message returns null before anything is inflated, so the later
        // emptiness check on msg always passes.
        if(TextUtils.isEmpty(msg)){
            return null;
        }
        AppProvider provider = ARouter.getInstance().navigation(AppProvider.class);
        View view=LayoutInflater.from(context).inflate(R.layout.insurance_dialog_msg,null,false);
        TextView msgView= view.findViewById(R.id.tv_msg);
        TextView closeView=view.findViewById(R.id.btn_close);
        if(!TextUtils.isEmpty(msg)){
            msgView.setText(toHalfWidth(msg));
        }
        if(!TextUtils.isEmpty(cancelStr)){
            closeView.setText(cancelStr);
        }
        msgDialog = DialogFactory.getInstance().showViewDialog(context, view);
        // Neither outside touches nor the back key close this dialog, so the close button is the
        // only exit the helper provides.
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.setCancelable(false);
        if(listener==null){
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsuranceDialogs.class);
                    msgDialog.dismiss();
                }
            });
        }else{
            closeView.setOnClickListener(listener);
        }
        return msgDialog;
    }

    /**
     * Unlike the other two helpers, an empty or null msg still shows the dialog, and the layout's
     * default text stays.
     */
    public static Dialog showCommonDialog(Context context, String msg, View.OnClickListener listener){
        View view=LayoutInflater.from(context).inflate(R.layout.insurance_dialog_common_no_title,null,false);
        TextView commonView=view.findViewById(R.id.tv_common);
        TextView knowView=view.findViewById(R.id.tv_know);
        if(!TextUtils.isEmpty(msg)){
            commonView.setText(msg);
        }
        commonDialog = DialogFactory.getInstance().showViewDialog(context, view);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        if(listener==null){
            knowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsuranceDialogs.class);
                    commonDialog.dismiss();
                }
            });
        }else{
            knowView.setOnClickListener(listener);
        }
        return commonDialog;
    }
    /**
     * 将全角字符转换为半角字符
     */
    public static String toHalfWidth(String s) {
        char[] cs = s.toCharArray();
        // Works on a char copy: code 12288 becomes 32, and every char strictly between 65280 and
        // 65375 is shifted down by 65248. For example, 65281 becomes 33, while 65280 and 65375
        // themselves stay unchanged. A null s throws NullPointerException at toCharArray.
        for (int i=0; i<cs.length; i++) {
            if (cs[i] == 12288) { //全角空格
                cs[i] = (char)32;
                continue;
            }
            if (cs[i]>65280 && cs[i]<65375) {
                cs[i] = (char)(cs[i]-65248);
            }
        }
        return new String(cs);
    }
}
