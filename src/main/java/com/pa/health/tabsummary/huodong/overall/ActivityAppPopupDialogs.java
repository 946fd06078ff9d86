/*
 * Builds the activity popup dialog from an inflated layout, with an image sized from the screen, a
 * get button and a give-up button. Each click reaches its listener before the dialog decides
 * whether to close. The get button closes at once, unless isLogin is set, in which case it closes
 * only when the application already reports a logged-in user. The back key and outside touches do
 * not close the dialog, and every dismissal runs onDismiss when it is given.
 */
package com.pa.health.tabsummary.huodong.overall;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.widget.DialogFactory;

public class ActivityAppPopupDialogs {
    public static Dialog create(Context context, Bitmap bitmap,
                                View.OnClickListener onGetListener, View.OnClickListener listener, Runnable onDismiss, final boolean isLogin){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity_app_pop, null, false);
        ImageView iv_huodong = (ImageView) view.findViewById(com.health.R.id.iv_huodong);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iv_huodong.getLayoutParams();

        // The result is read as width at index 0 and height at index 1.
        int[] screenSize = DensityUtil.getScreenSize(context);
        int screenWidth = screenSize[0];
        int screenHeight = screenSize[1];

        lp.width = screenWidth;
        // Height scales with width, multiplying before dividing so integer division truncates only
        // once. A 1080-pixel-wide screen gives 693, and a 720-pixel one gives 693*720/1080 = 462.
        lp.height = 693 * screenWidth / 1080;

        // The top margin scales with screen height: a 1920-pixel-high screen gives 119*1920/640 =
        // 357 pixels.
        lp.setMargins(0, 119 * screenHeight / 640, 0, 0);
        iv_huodong.setLayoutParams(lp);

        // A null bitmap leaves whatever image the layout defines.
        if (bitmap != null) {
            iv_huodong.setImageBitmap(bitmap);
            LogUtil.d("ActivityAppPopDialog",bitmap.getWidth()+" "+bitmap.getHeight());
        }

        final TextView getButton = view.findViewById(R.id.get_button);
        final TextView giveUpButton = view.findViewById(R.id.give_up_button);

        // Both colour arguments are equal, so stroke and fill match; 6dp is converted to pixels
        // for the current density.
        getButton.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(Color.parseColor("#FEB22B"),
                Color.parseColor("#FEB22B"),
                1, DensityUtil.dp2px(context,6)));

        giveUpButton.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(Color.parseColor("#C6C6C6"),
                Color.parseColor("#C6C6C6"),
                1, DensityUtil.dp2px(context,6)));

        Dialog dialog = DialogFactory.getInstance().showFullWidthDialog(context,
                view,
                true,
                R.style.CustomUploadChannelDialog,
                true,
                Gravity.TOP);
        // Together these stop outside touches and the back key from closing the dialog, so with
        // isLogin set the get button alone may leave it open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, ActivityAppPopupDialogs.class);
                // The login check runs right after this listener returns, so a login that finishes
                // later does not close the dialog through this handler.
                if(onGetListener != null) onGetListener.onClick(v);
                if (isLogin){//登录的情况,保持死点，登录成功关闭
                    if (PAHApplication.getInstance().isLogin()){
                        dialog.dismiss();
                    }
                }else{
                    dialog.dismiss();
                }
            }
        });

        giveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, ActivityAppPopupDialogs.class);
                if(listener != null) listener.onClick(v);
                // Give up always closes, after its listener has run.
                dialog.dismiss();
            }
        });

        // Every dismissal, whether from either button or an outside dismiss() call, passes through
        // here. The inner parameter shadows the outer dialog variable.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        });

        return dialog;
    }
}
