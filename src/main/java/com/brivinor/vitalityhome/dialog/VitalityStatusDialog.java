/*
 * Shows a level-change dialog for the vitality screen, with its message and level icon chosen from
 * the target level and the prize flag for an upgrade, downgrade or invalid status. The layout is
 * set at construction. Back and outside touches cannot cancel the dialog, so only a button or a
 * dismiss call closes it. Each button runs its listener before dismissing.
 */
package com.brivinor.vitalityhome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.cylevo.util.StringUtils2;
import com.brivinor.R;
import com.brivinor.vitalityhome.VitalityHomeActivity;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class VitalityStatusDialog extends Dialog {

    private Context context;

    public VitalityStatusDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setContentView( R.layout.dialog_vitality_upgrade );

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void showUpgradeMessage(String toLevel, int hasPrize, String fromLevel) {
        TextView textView = ((TextView) findViewById( com.cylevo.lib.R.id.tv_msg ));

        // hasPrize selects the text: 0 and 1 each have their own string, and any other value gets
        // the plain upgrade string; toLevel fills the format argument.
        if( 0 == hasPrize ) {
            textView.setText( context.getString( R.string.dialog_msg_vitality_upgrade_has_prize_0, toLevel) );
        }else if( 1 == hasPrize ) {
            textView.setText( context.getString( R.string.dialog_msg_vitality_upgrade_has_prize_1, toLevel) );
        }else {
            textView.setText( context.getString( R.string.dialog_msg_vitality_upgrade, toLevel) );
        }

        // Only V1, V2 and V3 set an icon; any other level leaves the icon the layout already
        // shows.
        if( VitalityHomeActivity.VITALITY_REWARD_V1.equals( toLevel ) ) {
            setLevelIcon(R.mipmap.jxtx_sjj_icon_v1);
        }else if( VitalityHomeActivity.VITALITY_REWARD_V2.equals( toLevel ) ) {
            setLevelIcon(R.mipmap.jxtx_sjj_icon_v2);
        }else if( VitalityHomeActivity.VITALITY_REWARD_V3.equals( toLevel ) ) {
            setLevelIcon(R.mipmap.jxtx_sjj_icon_v3);
        }
    }

    public void showInvalidMessage(String toLevel, int hasPrize, String fromLevel) {
        TextView textView = ((TextView) findViewById( com.cylevo.lib.R.id.tv_msg ));

        // Unlike the upgrade case, a hasPrize other than 0 or 1 leaves the message text unchanged,
        // although the icon is still set.
        if( 0 == hasPrize ) {
            textView.setText( context.getString( R.string.dialog_msg_vitality_invalid_0, toLevel) );
        }else if( 1 == hasPrize ) {
            textView.setText( context.getString( R.string.dialog_msg_vitality_invalid_1, toLevel) );
        }
        setLevelIcon(R.mipmap.jxtx_sx_icon);
    }

    /**
     * The argument order is insurance name, prize flag, target level and then source level, while
     * the view's downgrade call puts the level before the prize flag.
     */
    public void showDowngradeMessage(String insuranceName, int hasPrize, String toLevel, String fromLevel) {
        TextView textView = ((TextView) findViewById( com.cylevo.lib.R.id.tv_msg ));

        // Picks one of four texts by prize flag and insurance name. An empty name uses downgrade_2
        // or downgrade_3 with only the level, and a present name uses downgrade_0 or downgrade_1
        // with the name followed by the level. Any other prize flag changes no text.
        if( 0 == hasPrize ) {
            if( TextUtils.isEmpty(insuranceName) ) {
                textView.setText( context.getString( R.string.dialog_msg_vitality_downgrade_2, toLevel) );
            }else {
                textView.setText( context.getString( R.string.dialog_msg_vitality_downgrade_0, insuranceName, toLevel) );
            }
        }else if( 1 == hasPrize ) {
            if( TextUtils.isEmpty(insuranceName) ) {
                textView.setText( context.getString( R.string.dialog_msg_vitality_downgrade_3, toLevel) );
            }else {
                textView.setText( context.getString( R.string.dialog_msg_vitality_downgrade_1, insuranceName, toLevel) );
            }
        }
        setLevelIcon(R.mipmap.jxtx_sx_icon);
    }

    /**
     * Needs iv_level_icon in the layout.
     */
    public void setLevelIcon(int resId) {
        ((ImageView) findViewById( R.id.iv_level_icon ) ).setImageResource(resId);
    }

    /**
     * Gives callers direct access to the second icon view, which this class itself never sets.
     */
    public ImageView getLevelIconTmpView() {
        return ((ImageView) findViewById( R.id.iv_level_icon_tmp ) );
    }

    public void setButtons(String leftBT, final View.OnClickListener leftListener, String rightBT, final View.OnClickListener rightListener) {

        TextView spanView = (TextView) findViewById(com.cylevo.lib.R.id.span_view);
        TextView mBtnLeft = (TextView) findViewById(com.cylevo.lib.R.id.btn_left);
        TextView mBtnRight = (TextView) findViewById(com.cylevo.lib.R.id.btn_right);

        // An empty label hides its button and the separator, and a single remaining button gets
        // the one-button background.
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
                    // Logs the click and runs the listener before dismissing, so the listener
                    // still runs on a showing dialog; LotteryDialog uses the reverse order.
                    CrashTrail.getInstance().onClickEventEnter(v, VitalityStatusDialog.class);
                    if (null != leftListener) {
                        leftListener.onClick(v);
                    }
                    dismiss();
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
                    CrashTrail.getInstance().onClickEventEnter(v, VitalityStatusDialog.class);
                    if (null != rightListener) {
                        rightListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }
}
