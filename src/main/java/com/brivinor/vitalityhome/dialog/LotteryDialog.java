/*
 * Shows a lottery result dialog with a message, a reward image and one or two buttons. Its layout
 * is set at construction, so the setters can be called at any time afterwards. Touches outside do
 * not close it, and the back key is reported to an optional listener without being consumed. Each
 * button closes the dialog before running the caller's listener.
 */
package com.brivinor.vitalityhome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.cylevo.util.StringUtils2;
import com.brivinor.R;
import com.brivinor.vitalityhome.view.RewardCardView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LotteryDialog extends Dialog {

    private Context context;
    private LotteryDialog.BackKeyListener backKeyListener;

    public LotteryDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        setContentView( R.layout.dialog_vitality_lottery );

        setCanceledOnTouchOutside(false);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Fires only on the first down event of a back press, so a held key, its repeats
                // and its release do not notify again.
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    if (backKeyListener != null) {
                        backKeyListener.onBackKey();
                    }
                }

                // Returning false leaves the back key unconsumed, so the dialog's normal back
                // handling still runs after the listener.
                return false;
            }
        } );

    }

    /**
     * Can be set after construction, because the key handler reads the field at press time;
     * passing null stops the notification.
     */
    public void setBackKeyListener( BackKeyListener listener ) {
        this.backKeyListener = listener;
    }

    /**
     * The layout must contain com.cylevo.lib's tv_msg id, or findViewById returns null here.
     */
    public void setMessage( String message ) {
        ((TextView)findViewById( com.cylevo.lib.R.id.tv_msg ) ).setText( message );
    }

    /**
     * Hands the URL to the layout's RewardCardView, which must exist under the id rewardCardView.
     */
    public void setRewardImage( String imageUrl ) {
        ((RewardCardView) findViewById(R.id.rewardCardView)).setRewardImageView( imageUrl );
    }

    public void setButtons(String leftBT, final View.OnClickListener leftListener, String rightBT, final View.OnClickListener rightListener) {

        TextView spanView = (TextView) findViewById(com.cylevo.lib.R.id.span_view);
        TextView mBtnLeft = (TextView) findViewById(com.cylevo.lib.R.id.btn_left);
        TextView mBtnRight = (TextView) findViewById(com.cylevo.lib.R.id.btn_right);

        // An empty label hides its button and the separator. When only one label is given, that
        // button gets the single-button background; for example, a left label with an empty right
        // label.
        if (StringUtils2.isEmpty(leftBT)) {
            mBtnLeft.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        } else {
            if (StringUtils2.isEmpty(rightBT)) {
                mBtnLeft.setBackgroundResource(com.cylevo.lib.R.drawable.common_dialog_one_btn_bg);
            }
            mBtnLeft.setText(leftBT);
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the click, dismisses, then runs the caller's listener, so the listener
                    // runs on an already dismissed dialog; with a null listener the click only
                    // closes the dialog.
                    CrashTrail.getInstance().onClickEventEnter(v, LotteryDialog.class);
                    dismiss();
                    if (null != leftListener) {
                        leftListener.onClick(v);
                    }
                }
            });
        }

        if (StringUtils2.isEmpty(rightBT)) {
            mBtnRight.setVisibility(View.GONE);
            spanView.setVisibility(View.GONE);
        } else {
            if (StringUtils2.isEmpty(leftBT)) {
                mBtnRight.setBackgroundResource(com.cylevo.lib.R.drawable.common_dialog_one_btn_bg);
            }
            mBtnRight.setText(rightBT);
            mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the left button: log, dismiss, then the optional listener.
                    CrashTrail.getInstance().onClickEventEnter(v, LotteryDialog.class);
                    dismiss();
                    if (null != rightListener) {
                        rightListener.onClick(v);
                    }
                }
            });
        }
    }

    public interface BackKeyListener{
        void onBackKey();
    }
}
